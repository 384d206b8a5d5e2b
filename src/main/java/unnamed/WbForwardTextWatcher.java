/*
 * Keeps the remaining-character label of the forward-and-comment screen in step with the content
 * box; only afterTextChanged does any work.
 */
package unnamed;

import com.galmetra.android.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.galmetra.android.wb.WbForwardAndCommentActivity;

public final class WbForwardTextWatcher implements TextWatcher {
    final WbForwardAndCommentActivity activity;

    public WbForwardTextWatcher(WbForwardAndCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 每次改变编辑框文本都会调用这个回调
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 在改变编辑框文本前都会调用这个回调
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // 改变编辑框文本后调用这个回调
        int length = s.length();

        // 显示可以输入的字
        TextView textView = (TextView) activity.findViewById(R.id.forward_comment_contentnum);

        // The remaining count is 140 minus the current length: 25 characters show "115", and 150
        // characters show "-10", since the value is not clamped.
        textView.setText("" + (140 - length));
    }
}
