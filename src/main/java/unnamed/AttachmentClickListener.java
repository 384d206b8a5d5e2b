/*
 * Click handler for an attachment image that asks the question activity to show it enlarged,
 * passing the source text and the attachment's URL.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.ems.EmsQuestionActivity;
import com.galmetra.android.ems.domain.EmsAttachment;

/**
 * 附件图片点击监听
 */
public final class AttachmentClickListener implements View.OnClickListener {
    private final EmsAttachment attachment;
    private final String sourceText;
    final EmsQuestionActivity activity;

    public AttachmentClickListener(EmsQuestionActivity activity, String sourceText, EmsAttachment attachment) {
        this.activity = activity;
        this.sourceText = sourceText;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View viewEl) {
        // Both values are fixed at construction, so each click shows the attachment this listener
        // was built with.
        this.activity.showBigImage(this.sourceText, this.attachment.getUrl());
    }
}
