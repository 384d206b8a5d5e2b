package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.galmetra.android.wb.WbNewContentActivity;

public final class PickImageClickListener
        implements android.view.View.OnClickListener
{
    public PickImageClickListener(WbNewContentActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setItems(0x7f070000, new PickImageSourceListener(this));
        builder.setNegativeButton(0x7f05001e, new DismissDialogClickListener2(this));
        builder.show();
    }

    final WbNewContentActivity activity;
}
