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
        if (this.activity.getImageUri() != null)
        {
            Intent intent = new Intent(this.activity, WbNewImageView.class);
            intent.putExtra("image_url", this.activity.getImageUri().toString());
            this.activity.startActivityForResult(intent, 300);
        }
    }

    final WbNewContentActivity activity;
}
