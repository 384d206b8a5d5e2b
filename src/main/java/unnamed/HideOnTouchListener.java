/*
 * Touch handler that hides the view it is attached to on any touch event. It returns true to
 * consume the event, so the view's own touch handling, and with it any click, does not run.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.galmetra.android.wb.WbIndexActivity;

public final class HideOnTouchListener
        implements android.view.View.OnTouchListener
{

    public HideOnTouchListener(WbIndexActivity activity)
    {
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        view.setVisibility(View.GONE);
        return true;
    }

    final WbIndexActivity activity;
}
