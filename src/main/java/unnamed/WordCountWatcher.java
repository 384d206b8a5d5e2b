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
        int i = editable.length();
        ((TextView)this.activity.getContentView().findViewById(R.id.wbContentCount)).setText(String.valueOf(140 - i));
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    final WbNewContentActivity activity;
}
