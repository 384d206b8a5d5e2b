/*
 * TextWatcher that shows in the count view how many of 140 characters remain after each edit. The
 * before-change and on-change callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.wb.WbNewContentActivity;

public final class WordCountWatcher
        implements TextWatcher
{
    public WordCountWatcher(WbNewContentActivity activity)
    {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable)
    {
        // For example, 25 characters show 115. Text longer than 140 characters shows a negative
        // number, because nothing clamps the result.
        int length = editable.length();
        ((TextView)this.activity.getContentView().findViewById(R.id.wbContentCount)).setText(String.valueOf(140 - length));
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    final WbNewContentActivity activity;
}
