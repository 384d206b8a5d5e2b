/*
 * Click handler that saves the bitmap shown in the zoom view of WbImageViewActivity by calling
 * WbUtil.saveImage with "wb" as the first argument. It reports the outcome through
 * WbViewUtil.showMsg.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.galmetra.android.R;
import com.galmetra.android.comp.ImageZoomView;
import com.galmetra.android.wb.WbImageViewActivity;
import com.galmetra.android.wb.util.WbUtil;
import com.galmetra.android.wb.util.WbViewUtil;

public final class SaveImageClickListener
        implements android.view.View.OnClickListener
{
    public SaveImageClickListener(WbImageViewActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        Bitmap image = ((ImageZoomView)this.activity.findViewById(R.id.pub_img_view_zoomImageView)).getImage();
        // If the zoom view holds no bitmap, for example before ImageLoadedCallback has delivered
        // one, the handler shows a message and saves nothing.
        if (image == null)
        {
            WbViewUtil.showMsg(this.activity, "\u4FDD\u5B58\u7684\u56FE\u7247\u4E0D\u80FD\u4E3A\u7A7A\uFF01");
            return;
        }
        // A non-null return counts as success, and the viewer then closes. A null return shows a
        // failure message and keeps the viewer open.
        if (WbUtil.saveImage("wb", image) != null)
        {
            WbViewUtil.showMsg(this.activity, "\u4FDD\u5B58\u56FE\u7247\u6210\u529F\uFF01");
            this.activity.finish();
            return;
        } else
        {
            WbViewUtil.showMsg(this.activity, "\u4FDD\u5B58\u56FE\u7247\u5931\u8D25\uFF01");
            return;
        }
    }

    final WbImageViewActivity activity;
}
