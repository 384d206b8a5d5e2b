/*
 * Drives the shared button widgets with synthetic touch events. show lays out and draws a view
 * inside a fresh content view, then hooks up a listener that adds to one shared click counter.
 * touch sends a down followed by an up or a cancel at the same point. A cancelled gesture has to
 * click none of the three button types and must not toggle. A toggle button built in code has to
 * flip on each up without losing its background.
 */
package com.galmetra.android.comp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared buttons: what a finger's gesture on them does. */
@RunWith(RobolectricTestRunner.class)
public class CompTest {

    /**
     * JUnit makes one instance per test, so each test gets a new activity and a counter starting
     * at 0.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * An array, so the listener lambda can increment it.
     */
    private final int[] clicks = new int[1];

    /** Puts the view on the screen, drawn as a device draws it before a finger can reach it, counting its clicks. */
    private View show(View v) {
        LinearLayout root = new LinearLayout(activity);
        root.addView(v, 200, 80);
        activity.setContentView(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // One full measure, layout and draw pass before any touch; the view gets 200×80 at the top
        // left of a 480×800 root.
        root.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        v.setOnClickListener(x -> clicks[0]++);
        return v;
    }

    /** A finger down inside the view, then the given end (up, or a cancel when a parent takes the gesture over). */
    private static void touch(View v, int end) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // Both events share one down time and come 50 ms apart at (20, 20), inside the 200×80
        // view.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, end, 20, 20, 0));
    }

    @Test
    public void aCancelledGestureClicksNoButton() {
        TbcToggleButton toggle = (TbcToggleButton) show(new TbcToggleButton(activity, Robolectric.buildAttributeSet().build()));
        touch(toggle, MotionEvent.ACTION_CANCEL);
        assertEquals(0, clicks[0]);
        assertFalse(toggle.isToggled());
        touch(show(new Button(activity, Robolectric.buildAttributeSet().build())), MotionEvent.ACTION_CANCEL);
        touch(show(new ImageStateButton(activity)), MotionEvent.ACTION_CANCEL);
        // show replaces the content view each time, and all three buttons count into the same
        // counter, so 0 covers them all.
        assertEquals(0, clicks[0]);
    }

    @Test
    public void aToggleButtonMadeInCodeTogglesAndKeepsItsBackground() {
        TbcToggleButton toggle = new TbcToggleButton(activity);
        ColorDrawable bg = new ColorDrawable(0xff3366cc);
        toggle.setBackgroundDrawable(bg);
        show(toggle);
        touch(toggle, MotionEvent.ACTION_UP);
        assertTrue(toggle.isToggled());
        touch(toggle, MotionEvent.ACTION_UP);
        assertFalse(toggle.isToggled());
        assertEquals(2, clicks[0]);
        // This is the very drawable set before showing, not a replacement.
        assertSame(bg, toggle.getBackground());
    }
}
