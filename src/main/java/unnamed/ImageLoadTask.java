/*
 * Makes sure the viewer's image file exists locally and then draws it into the zoom view. loadData
 * downloads from the activity's file URL to its file path only when nothing exists at that path,
 * and updateView decodes the file it receives into a bitmap for the ImageZoomView.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.galmetra.android.R;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.comp.ImageZoomView;
import com.galmetra.android.ems.EmsImageViewActivity;
import com.galmetra.service.util.ServiceAsync;
import com.galmetra.service.util.ServiceContext;
import com.galmetra.service.util.ServiceUtil;

import java.io.File;

/**
 * 图片不在本地时先下载，再显示
 */
public final class ImageLoadTask implements ServiceAsync.Task {
    final EmsImageViewActivity activity;

    public ImageLoadTask(EmsImageViewActivity imageViewActivity) {
        this.activity = imageViewActivity;
    }

    @Override
    public Object loadData() {
        File file = new File(EmsImageViewActivity.getFilePath(this.activity));
        if (!file.exists()) {
            // The download request carries ApplicationContext.getCorpCode() as the corp_code
            // cookie.
            ServiceContext ctx = new ServiceContext();
            ctx.addCookie("corp_code", ApplicationContext.getCorpCode());
            ServiceUtil.storeFile(EmsImageViewActivity.getFileUrl(this.activity), ctx, EmsImageViewActivity.getFilePath(this.activity));
        }
        // The same File is returned on both paths, so a non-null result alone does not show that
        // storeFile stored anything.
        return file;
    }

    @Override
    public void updateView(Object data) {
        if (data != null) {
            File file = (File) data;
            ((ImageZoomView) this.activity.findViewById(R.id.ems_indeximageview_img)).setImage(BitmapFactory.decodeFile(file.getPath()));
        }
    }
}
