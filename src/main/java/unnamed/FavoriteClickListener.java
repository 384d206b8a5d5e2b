/*
 * Toggles whether the shown question is a favorite. The action is fixed at click time: DELETE when
 * it already is a favorite, ADD otherwise. The service call runs in the background. The UI thread
 * then updates the flag, the button label and a toast.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.qa.QaQustionDetail;
import com.galmetra.android.qa.ctrl.QaHomeService;
import com.galmetra.service.util.ServiceAsync;

import java.util.Map;

public final class FavoriteClickListener implements View.OnClickListener {
	private final TextView favoriteButton;
    final QaQustionDetail detail;

	public FavoriteClickListener(final QaQustionDetail detail, final TextView textView) {
		this.detail = detail;
		this.favoriteButton = textView;
	}
	
	@Override
	public final void onClick(final View view) {
		// Chosen before going async, so the action reflects the favorite state at the moment of
		// the click.
		final String s = QaQustionDetail.questionOf(this.detail).getIsFavorite() ? "DELETE" : "ADD";
		ServiceAsync.execute(() -> {
			final Map<String, String> favoriteQuestion = ServiceManager.getService(QaHomeService.class).favoriteQuestion(QaQustionDetail.corpCodeOf(this.detail), QaQustionDetail.userIdOf(this.detail), QaQustionDetail.questionOf(this.detail).getQuestionId(), s);
			this.detail.runOnUiThread(() -> {
				String message;
				// The flag is read again on the UI thread, and only a successful reply flips it.
				// So it still matches the sent action unless another click's result landed first.
				if (QaQustionDetail.questionOf(this.detail).getIsFavorite()) {
					// Success means a non-null reply whose "state" entry parses as true. A missing
					// entry parses as false and counts as failure.
					if (favoriteQuestion != null && Boolean.parseBoolean(favoriteQuestion.get("state"))) {
						message = "取消收藏成功!";
						QaQustionDetail.questionOf(this.detail).setIsFavorite(false);
						this.favoriteButton.setText("收藏");
					} else {
						message = "取消收藏失败!";
					}
				} else if (favoriteQuestion != null && Boolean.parseBoolean(favoriteQuestion.get("state"))) {
					message = "收藏成功!";
					this.favoriteButton.setText("取消收藏");
					QaQustionDetail.questionOf(this.detail).setIsFavorite(true);
				} else {
					message = "收藏失败!";
				}
				Toast.makeText(this.detail, message, Toast.LENGTH_SHORT).show();
			});
		});
	}
}
