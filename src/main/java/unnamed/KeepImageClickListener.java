package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmetra.android.wb.WbNewImageView;

public final class KeepImageClickListener
        implements android.view.View.OnClickListener
{
    public KeepImageClickListener(WbNewImageView activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("delete", false);
        this.activity.setResult(300, intent);
        this.activity.finish();
    }

    final WbNewImageView activity;
}
