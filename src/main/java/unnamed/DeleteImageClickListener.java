package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmetra.android.wb.WbNewImageView;

public final class DeleteImageClickListener
        implements android.view.View.OnClickListener
{
    public DeleteImageClickListener(WbNewImageView activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("delete", true);
        this.activity.setResult(300, intent);
        this.activity.finish();
    }

    final WbNewImageView activity;
}
