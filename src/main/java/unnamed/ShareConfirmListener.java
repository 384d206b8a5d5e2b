/*
 * Share button handler. It rejects blank text, then text longer than 140 characters. Otherwise it
 * sends the text with the question id to QaHomeService.shareQuestion and shows a success or
 * failure toast based on the reply's state entry.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.qa.QaQustionDetail;
import com.galmetra.android.qa.ctrl.QaHomeService;

import java.util.Map;

final class ShareConfirmListener implements DialogInterface.OnClickListener {
	final ShareClickListener owner;
	private final EditText input;

	ShareConfirmListener(final ShareClickListener owner, final EditText input) {
		this.owner = owner;
		this.input = input;
	}
	
	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {
		final Editable text = this.input.getText();
		// Blankness is checked on trimmed text, but the length limit below uses the untrimmed
		// text, so outer spaces count toward the 140.
		if (text == null || text.toString().trim().length() == 0) {
			Toast.makeText(this.owner.detail, "分享内容不能为空!", Toast.LENGTH_SHORT).show();
		} else if (text.length() > 140) {
			Toast.makeText(this.owner.detail, "分享内容过长！", Toast.LENGTH_SHORT).show();
		} else {
			final Map<String, String> shareQuestion = ServiceManager.getService(QaHomeService.class).shareQuestion(QaQustionDetail.corpCodeOf(this.owner.detail), QaQustionDetail.userIdOf(this.owner.detail), QaQustionDetail.questionOf(this.owner.detail).getQuestionId(), text.toString());
			String s;
			// A null reply, or a state entry other than "true", counts as failure.
			if (shareQuestion != null && Boolean.parseBoolean(shareQuestion.get("state"))) {
				s = "分享问题成功!";
			} else {
				s = "分享问题失败!";
			}
			Toast.makeText(this.owner.detail, s, Toast.LENGTH_SHORT).show();
		}
	}
}
