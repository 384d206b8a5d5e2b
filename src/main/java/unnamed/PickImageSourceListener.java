package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.galmetra.android.wb.util.WbUtil;

final class PickImageSourceListener
        implements android.content.DialogInterface.OnClickListener
{
    PickImageSourceListener(PickImageClickListener click)
    {
        this.click = click;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        if (which == 1)
        {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", WbUtil.generateWbImage());
            click.activity.startActivityForResult(intent, 100);
            return;
        } else
        {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/*");
            click.activity.startActivityForResult(intent, 200);
            return;
        }
    }

    final PickImageClickListener click;
}
