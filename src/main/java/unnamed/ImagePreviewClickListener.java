/*
 * Shows a tapped image enlarged: the clicked ImageView's drawable is copied into the imgFacade
 * view of the home controller's main view, and the container holding it is made visible.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.galmetra.android.R;
import com.galmetra.android.wb.ctrl.WbHomeController;

/**
 * 图片预览器.
 */
public final class ImagePreviewClickListener implements OnClickListener {
    
    final WbHomeController controller;

    public ImagePreviewClickListener(WbHomeController controller){
        this.controller = controller;
    }
    
	@Override
	public final void onClick(View view) {
		// The listener must be attached only to ImageView instances, or this cast throws
		// ClassCastException.
		ImageView imageView = (ImageView)view;
		Drawable drawable = imageView.getDrawable();
		WbHomeController.getMainView(controller).findViewById(R.id.pub_inc_share_index_main_container).setVisibility(View.VISIBLE);
		((ImageView)WbHomeController.getMainView(controller).findViewById(R.id.imgFacade)).setImageDrawable(drawable);
	}
}
