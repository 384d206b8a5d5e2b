/*
 * Shows a search result image enlarged: the tapped ImageView's drawable goes into imgFacade in the
 * search adapter's main view and its container is made visible, the same steps the home image
 * preview takes.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.galmetra.android.R;
import com.galmetra.android.wb.ctrl.WbSquareController.WbSearchAdapter;

public final class WbSearchImageClickListener implements OnClickListener {
    
    final WbSearchAdapter adapter;

    public WbSearchImageClickListener(WbSearchAdapter adapter) {
        this.adapter = adapter;
    }
    
	@Override
	public final void onClick(View view) {
		ImageView imageView = (ImageView)view;
		Drawable drawable = imageView.getDrawable();
		WbSearchAdapter.getMainView(adapter).findViewById(R.id.pub_inc_share_index_main_container).setVisibility(View.VISIBLE);
		((ImageView)WbSearchAdapter.getMainView(adapter).findViewById(R.id.imgFacade)).setImageDrawable(drawable);
	}
}
