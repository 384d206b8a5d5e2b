/*
 * Opens a share dialog for the shown question. The dialog holds an eight-line, multi-line text box
 * prefilled with the trimmed question title. Its share button is wired to ShareConfirmListener and
 * its cancel button to ShareCancelListener.
 */
package unnamed;

import com.galmetra.android.R;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galmetra.android.qa.QaQustionDetail;

public final class ShareClickListener implements View.OnClickListener {
    final QaQustionDetail detail;

	public ShareClickListener(final QaQustionDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public final void onClick(final View view) {
		final EditText editText = new EditText(this.detail);
		editText.setGravity(Gravity.TOP);
		editText.setSingleLine(false);
		editText.setLines(8);
		// The prefilled title can be edited, and the result must still pass the blank and
		// 140-character checks in ShareConfirmListener.
		editText.setText(QaQustionDetail.questionOf(this.detail).getTitle().toString().trim());
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The margins take effect because the box sits inside the LinearLayout built below.
		layoutParams.setMargins(10, 10, 10, 10);
		editText.setLayoutParams(layoutParams);
		final LinearLayout linearLayout = new LinearLayout(this.detail);
		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		linearLayout.addView(editText);
		new AlertDialog.Builder(this.detail).setView(linearLayout).setPositiveButton("分享到微博", new ShareConfirmListener(this, editText)).setNegativeButton(R.string.cancel, new ShareCancelListener(this)).show();
	}
}
