/*
 * Opens the large view of one attachment picture when tapped, handing the paper activity a local
 * cache path and the remote file URL.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.qsm.QsmPaperActivity;
import com.galmetra.android.qsm.domain.QsmAttachment;

final class QsmAttachmentClickListener implements View.OnClickListener
{
    private final QsmPaperActivity activity;
    private final QsmAttachment attachment;
    final QsmPaperAttachmentTask owner;

    QsmAttachmentClickListener(QsmPaperAttachmentTask owner, QsmPaperActivity activity, QsmAttachment attachment)
    {
        this.owner = owner;
        this.activity = activity;
        this.attachment = attachment;
    }

    @Override
    public final void onClick(View v)
    {
        // Attachments with the same file name map to the same cache path.
        String path = CommonUtil.getCommonPath() + "/cache/image/" + attachment.getFileName();

        activity.showBigImage(path, attachment.getFileUrl());
    }
}
