/*
 * Save handler for the question edit dialog. It copies the trimmed title and the raw topic text
 * into the activity's current question, marks it as a title modification and turns its share flag
 * off. It then saves the question in the background through QaQuestionService. The result is
 * checked back on the UI thread, which shows a failure toast or redraws the question header. The
 * question object is changed before the call, so the local edits stay even when the save fails.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.qa.QaQustionDetail;
import com.galmetra.android.qa.ctrl.QaQuestionService;
import com.galmetra.android.wb.util.WbUtil;
import com.galmetra.service.util.ServiceAsync;

import java.util.Map;

final class EditQuestionSaveListener implements DialogInterface.OnClickListener {
	/**
	 * Its detail field is the activity that every step below reads and updates.
	 */
	final EditQuestionClickListener owner;
	private final EditText topicView;
	private final TextView titleView;

	EditQuestionSaveListener(final EditQuestionClickListener owner, final TextView textView, final EditText editText) {
		this.owner = owner;
		this.titleView = textView;
		this.topicView = editText;
	}
	
	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {

		// Trimming makes a whitespace-only title count as empty, and the stored title has no outer
		// spaces.
		String s = this.titleView.getText().toString().trim();
		if (s == null || s.length() == 0) {
			Toast.makeText(this.owner.detail, "问题内容不能为空!", Toast.LENGTH_SHORT).show();
			return;
		} else {
			QaQustionDetail.questionOf(this.owner.detail).setTitle(s.toString());
			QaQustionDetail.questionOf(this.owner.detail).setTopic(this.topicView.getText().toString());
			// The operation and modify types travel to saveQuestion inside the question object.
			QaQustionDetail.questionOf(this.owner.detail).setOperationType("MODIFY");
			QaQustionDetail.questionOf(this.owner.detail).setModifyType("TITLE");
			// The share flag is forced off before saving; the check only skips writing a value
			// that is already false.
			if (QaQustionDetail.questionOf(this.owner.detail).getShareInWeibo()) {
				QaQustionDetail.questionOf(this.owner.detail).setShareInWeibo(false);
			}
			
			// The service call runs off the UI thread; the toast and the header refresh go through
			// runOnUiThread because they touch views.
			ServiceAsync.execute(() -> {
				Map<String, String> result = ServiceManager.getService(QaQuestionService.class).saveQuestion(QaQustionDetail.corpCodeOf(this.owner.detail), QaQustionDetail.userIdOf(this.owner.detail), QaQustionDetail.questionOf(this.owner.detail));
				this.owner.detail.runOnUiThread(() -> {
					if (!WbUtil.isRemoteCallSuccess(result)) {
						Toast.makeText(this.owner.detail, "提交问题失败!", Toast.LENGTH_SHORT).show();
					} else {
						this.owner.detail.fillQuestionHeader();
					}
				});
			});
		}
	}
}
