package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmetra.android.wb.WbNewContentActivity;
import com.galmetra.android.wb.WbNewImageView;

public final class ViewImageClickListener
        implements android.view.View.OnClickListener
{
    public ViewImageClickListener(WbNewContentActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        if (WbNewContentActivity.getImageUri(this.activity) != null)
        {
            Intent intent = new Intent(this.activity, WbNewImageView.class);
            intent.putExtra("image_url", WbNewContentActivity.getImageUri(this.activity).toString());
            this.activity.startActivityForResult(intent, 300);
        }
    }

    final WbNewContentActivity activity;
}
