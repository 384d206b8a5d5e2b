/*
 * Supplies fixed 80 by 60 pixel image views, one per attachment, for an adapter-backed widget. For
 * an attachment marked as downloaded, it decodes the file named by the attachment's id under
 * imageDir. The file is first measured to get a downsampling factor from
 * ImageUtil.getImageSampleSize, then decoded at that reduced size. If the attachment is not
 * downloaded, or any step throws, the view's current image is left as it was.
 */
package com.galmetra.android.ems.ctrl;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galmetra.android.common.util.ImageUtil;
import com.galmetra.android.ems.domain.EmsAttachment;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

/**
* 图片适配器
*/
public class EmsImageAdapter extends BaseAdapter {
     
     /* 上下文 */
     private Context context;
     
     private List<EmsAttachment> attachments;

     /**
      * The directory prefix for image files. It is joined with "/" and the attachment id, not the
      * file name.
      */
     private String imageDir;//图片文件夹目录
     
     public EmsImageAdapter(Context context, List<EmsAttachment> attachments) {
          this.context = context;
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
          return position;
     }

     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
          if (convertView == null) {
               ImageView imageView = new ImageView(context);
               // The size is given in raw pixels. It matches the maxSize below, so the sample size
               // aims at the view's own size.
               imageView.setLayoutParams(new ViewGroup.LayoutParams(80, 60));
               imageView.setAdjustViewBounds(true);
               imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
               convertView = imageView;
          }
          EmsAttachment attachment = this.attachments.get(position);
          if (attachment.getDownload()) {
               try {
                    String filePath = this.imageDir + "/" + attachment.getId();
                    // This stream is opened only to measure the image and is closed before
                    // decodeFile opens the file again by path.
                    InputStream is = new FileInputStream(filePath);
                    Pair<Integer, Integer> maxSize = new Pair<Integer, Integer>(80, 60);
                    int sampleSize = ImageUtil.getImageSampleSize(is, maxSize);
                    is.close();
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // A sample size of 4 decodes a quarter of the width and height, which is one
                    // sixteenth of the pixels.
                    opts.inSampleSize = sampleSize;
                    ((ImageView) convertView).setImageBitmap(BitmapFactory.decodeFile(filePath, opts));
               } catch (Exception e) {
                    // TODO: 没有图片的处理
               }
          }
          return convertView;
     }

}
