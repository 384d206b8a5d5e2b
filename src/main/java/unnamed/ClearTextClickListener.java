/*
 * Click handler that empties the content text field of a WbNewContentActivity, looking the field
 * up through the activity's content view each time it is clicked.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.galmetra.android.R;
import com.galmetra.android.wb.WbNewContentActivity;

public final class ClearTextClickListener
        implements android.view.View.OnClickListener
{
    public ClearTextClickListener(WbNewContentActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        ((EditText)this.activity.getContentView().findViewById(R.id.wbContent)).setText("");
    }

    final WbNewContentActivity activity;
}
