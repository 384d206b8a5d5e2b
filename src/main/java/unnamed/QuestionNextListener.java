/*
 * Advances to the next question on a click. The current answer is saved first, so it is kept
 * whether the paper moves on or ends.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.ems.EmsQuestionActivity;

public final class QuestionNextListener
  implements View.OnClickListener
{
  final EmsQuestionActivity activity;

  public QuestionNextListener(EmsQuestionActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.saveAnswer();
    // With a question count of 10, index 9 advances to 10, while an index of 10 or more shows the
    // exit dialog instead.
    if (EmsQuestionActivity.getQuestionIndex(this.activity) >= EmsQuestionActivity.getPaper(this.activity).getQuestionCount().intValue())
    {
      EmsQuestionActivity.showExitDialog(this.activity);
      return;
    }
    // The index is raised before the buttons, the progress text and the question reload, so each
    // of those reads the new position.
    EmsQuestionActivity.setQuestionIndex(this.activity, 1 + EmsQuestionActivity.getQuestionIndex(this.activity));
    EmsQuestionActivity.refreshPrevButton(this.activity);
    EmsQuestionActivity.refreshNextButton(this.activity);
    EmsQuestionActivity.refreshProgressText(this.activity);
    EmsQuestionActivity.reloadQuestion(this.activity);
  }
}
