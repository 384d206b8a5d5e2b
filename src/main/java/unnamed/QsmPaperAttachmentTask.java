/*
 * Loads one object's attachments from the offline service in loadData and, in updateView, binds
 * them onto the picture container views held from the paper activity.
 */
package unnamed;

import com.galmetra.android.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.base.ImageCache;
import com.galmetra.android.qsm.QsmPaperActivity;
import com.galmetra.android.qsm.ctrl.QsmOfflineService;
import com.galmetra.android.qsm.domain.QsmAttachment;
import com.galmetra.service.util.ServiceAsync;

import java.util.List;

public final class QsmPaperAttachmentTask implements ServiceAsync.Task
{
    private final String objectId;
    private final List pictureContainers;
    private final QsmPaperActivity activity;

    public QsmPaperAttachmentTask(QsmPaperActivity activity, List pictureContainers, String objectId)
    {
        this.activity = activity;
        this.pictureContainers = pictureContainers;
        this.objectId = objectId;
    }

    @Override
    public final void updateView(Object result)
    {
        // A null result hides the placeholder image, when the layout has one, and binds nothing.
        if (result == null)
        {
            ImageView mock = (ImageView) activity.findViewById(R.id.qsm_mock);

            if (mock != null)
                mock.setVisibility(View.GONE);

            return;
        }

        List attachments = (List) result;
        // Binds only as many pairs as both lists hold: with 3 containers and 5 attachments the
        // last 2 attachments are skipped; with 5 containers and 3 attachments the last 2
        // containers are left untouched.
        int count = Math.min(pictureContainers.size(), attachments.size());

        for (int i = 0; i < count; i++)
        {
            QsmAttachment attachment = (QsmAttachment)attachments.get(i);
            View view = (View)pictureContainers.get(i);

            // 设置图片Id
            view.setTag(attachment.getId());

            // 设置图片标题
            String fileName = attachment.getFileName();

            if (fileName != null)
            {
                // Strips only the last extension: "scan.page.jpg" becomes "scan.page"; a name
                // without a dot is kept whole.
                int lastDotIndex = fileName.lastIndexOf(".");

                if (lastDotIndex != -1)
                    fileName = fileName.substring(0, lastDotIndex);
            }

            TextView titleView = (TextView) view.findViewById(R.id.qsm_paper_picture_title);

            titleView.setText(fileName);

            // 设置图片内容
            ImageView pictureView = (ImageView) view.findViewById(R.id.qsm_paper_picture_picture);

            ImageCache.fillImageView(pictureView, attachment.getFileUrl());

            // Each listener holds its own attachment, so a tap opens the picture bound at this
            // index.
            view.setOnClickListener(new QsmAttachmentClickListener(this, activity, attachment));
        }
    }

    @Override
    public final Object loadData()
    {
        List attachments = QsmOfflineService.getAttachments(objectId);

        return attachments;
    }
}
