/*
 * Handles the save button of the answer dialog. Blank input is rejected with a toast. Otherwise it
 * builds an Answer from the current question's id and the typed text and submits it through
 * QaQuestionService on the calling thread. On success the activity's answer adapter reloads; on
 * failure a message is shown.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.qa.QaQustionDetail;
import com.galmetra.android.qa.ctrl.QaQuestionService;
import com.galmetra.android.qa.domain.Answer;
import com.galmetra.android.wb.util.WbUtil;
import com.galmetra.android.wb.util.WbViewUtil;

final class AnswerConfirmListener implements DialogInterface.OnClickListener {
	final AnswerClickListener owner;
	private final EditText input;

	AnswerConfirmListener(final AnswerClickListener owner, final EditText input) {
		this.owner = owner;
		this.input = input;
	}
	
	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {
		final Editable text = this.input.getText();
		// The blank check trims, so input of only spaces counts as empty. setContent below still
		// gets the untrimmed text, so "  ok " is stored with its spaces.
		if (text != null && text.toString().trim().length() != 0) {
			final QaQuestionService qaQuestionService = ServiceManager.getService(QaQuestionService.class);
			final Answer answer = new Answer();
			answer.setQuestionId(QaQustionDetail.questionOf(this.owner.detail).getQuestionId());
			answer.setContent(text.toString());
			if (!WbUtil.isRemoteCallSuccess(qaQuestionService.addAnswer(QaQustionDetail.corpCodeOf(this.owner.detail), QaQustionDetail.userIdOf(this.owner.detail), answer))) {
				WbViewUtil.showMsg(this.owner.detail, "提交问题失败!");
			} else {
				// The true flag asks the adapter for a full refresh rather than the next page.
				QaQustionDetail.answerAdapterOf(this.owner.detail).loadMoreData(true);
			}
		} else {
			Toast.makeText(this.owner.detail, "问题内容不能为空!", Toast.LENGTH_SHORT).show();
		}
	}
}
