/*
 * Feeds a list view with one row per attachment. Each row shows the attachment's file name without
 * its last extension, and a thumbnail that EmsUtil.loadImage fills from the attachment URL and a
 * local path under the paper's directory, scaled to a size taken from dimension resources. The
 * adapter keeps the list it is given, and setAttachments only replaces that reference without
 * notifying the view.
 */
package com.galmetra.android.ems.ctrl;

import com.galmetra.android.R;
import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.common.util.IntegerPair;
import com.galmetra.android.ems.domain.EmsAttachment;
import com.galmetra.android.ems.util.EmsUtil;

import java.io.File;
import java.util.List;

public class EmsAttachmentAdapter extends BaseAdapter {

	private Activity activity;
	private List<EmsAttachment> attachments;
	/**
	 * Every row uses this id to resolve its local image directory through EmsUtil.getPaperPath.
	 */
	private String paperId;

	public EmsAttachmentAdapter(Activity activity, List<EmsAttachment> attachments, String paperId) {
		this.activity = activity;
		this.attachments = attachments;
		this.paperId = paperId;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public List<EmsAttachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<EmsAttachment> attachments) {
		this.attachments = attachments;
	}

	@Override
	public int getCount() {
		return attachments.size();
	}

	@Override
	public Object getItem(int position) {
		return attachments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so ids follow the list order, not the attachment.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {	
			// A row is inflated only when no recycled view is given; a recycled row's text and
			// thumbnail are overwritten below.
			view = activity.getLayoutInflater().inflate(R.layout.ems_attachment_item, null);
		}
		EmsAttachment attachment = attachments.get(position);
		
		String fileName = attachment.getFileName();
		// Only the last extension is cut: "scan.page1.jpg" shows as "scan.page1", a name with no
		// dot shows unchanged, and ".png" shows as an empty string.
		int dotPos = fileName.lastIndexOf(".");
		if (dotPos != -1) {
			fileName = fileName.substring(0, dotPos);
		}
		((TextView) view.findViewById(R.id.attachfilename)).setText(fileName);

		String paperPath = EmsUtil.getPaperPath(paperId);
		// The local path keeps the full name with its extension, for example the paper directory
		// plus "/photo.jpg".
		String paperFilePath = paperPath + File.separator + attachment.getFileName();
		Resources resources = activity.getResources();
		// Both sizes are read as whole pixels from dimension resources and passed as the desired
		// thumbnail size.
		int width = resources.getDimensionPixelSize(R.dimen.ems_exam_question_view_load_image_width);
		int height = resources.getDimensionPixelSize(R.dimen.ems_exam_question_view_load_image_height);
		IntegerPair desiredSize = new IntegerPair(width, height);
		EmsUtil.loadImage(attachment.getUrl(), paperFilePath,
				(ImageView) view.findViewById(R.id.attachthumbnail), desiredSize);
		return view;
	}

}
