/*
 * Touch handler that passes every touch event to the toggle button's handleTouch and returns its
 * result. That method decides whether the event is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.galmetra.android.comp.TbcToggleButton;

public final class ToggleButtonTouchListener
        implements android.view.View.OnTouchListener
{
    public ToggleButtonTouchListener(TbcToggleButton button)
    {
        this.button = button;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        return this.button.handleTouch(event);
    }

    final TbcToggleButton button;
}
