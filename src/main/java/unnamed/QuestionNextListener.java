package unnamed;

import android.view.View;

import com.galmetra.android.ems.EmsQuestionActivity;

public final class QuestionNextListener
  implements View.OnClickListener
{
  final EmsQuestionActivity activity;

  public QuestionNextListener(EmsQuestionActivity paramEmsQuestionActivity)
  {
    this.activity = paramEmsQuestionActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.saveAnswer();
    if (EmsQuestionActivity.getQuestionIndex(this.activity) >= EmsQuestionActivity.getPaper(this.activity).getQuestionCount().intValue())
    {
      EmsQuestionActivity.showExitDialog(this.activity);
      return;
    }
    EmsQuestionActivity localEmsQuestionActivity = this.activity;
    EmsQuestionActivity.setQuestionIndex(localEmsQuestionActivity, 1 + EmsQuestionActivity.getQuestionIndex(localEmsQuestionActivity));
    EmsQuestionActivity.refreshPrevButton(this.activity);
    EmsQuestionActivity.refreshNextButton(this.activity);
    EmsQuestionActivity.refreshProgressText(this.activity);
    EmsQuestionActivity.reloadQuestion(this.activity);
  }
}
