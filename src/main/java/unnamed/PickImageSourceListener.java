/*
 * Handles a choice in the image source dialog. Item index 1 opens the camera with
 * WbUtil.generateWbImage() as the output target, and any other index opens a content picker
 * limited to images. Results come back to the activity with request code 100 for the camera and
 * 200 for the picker.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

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
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, WbUtil.generateWbImage());
            click.activity.startActivityForResult(intent, 100);
            return;
        } else
        {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // CATEGORY_OPENABLE limits the choices to content that can be opened as a stream.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            click.activity.startActivityForResult(intent, 200);
            return;
        }
    }

    final PickImageClickListener click;
}
