/*
 * Shows a separate pressed background while an enabled TextView is touched and restores the
 * original background on release or cancel, while the usual TextView touch handling still runs.
 */
package com.galmetra.android.comp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.galmetra.android.R;

/**
 * TextImageButton
 * TextView 可以点击并且可以自定义按下时背景的组件.
 * 
 * 可以用来代替TextView
 * 
 */

public class TextImageButton extends TextView {

    /**
     * 构造
     */
    public TextImageButton(Context cxt, AttributeSet atts) {
        super(cxt, atts);
        // Snapshot of the inflated background, restored on every release or cancel.
        this.normalBackground = this.getBackground();

        // load background images
        int pressedBg = atts.getAttributeResourceValue("http://schemas.android.com/apk/res/com.galmetra.android"
                , "pressed_background", 0);
        // A resource id of 0 means the namespaced attribute is absent, so the styleable value is
        // tried.
        if (pressedBg <= 0) {
            TypedArray sa = cxt.obtainStyledAttributes(atts, R.styleable.TextImageButton);
            pressedBg = sa.getResourceId(R.styleable.TextImageButton_pressed_background, 0);
            sa.recycle();
        }

        // Without a pressed resource both states share the normal background, so touching shows no
        // change.
        this.pressedBackground = pressedBg > 0 ? this.getResources().getDrawable(pressedBg)
                                         : this.normalBackground;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = false;
        // A disabled button keeps its background and leaves the event entirely to TextView.
        if (!this.isEnabled()) {
            flag = super.onTouchEvent(event);
        }
        else {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.setBackgroundDrawable(this.pressedBackground);
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                this.setBackgroundDrawable(this.normalBackground);
                break;
            }

            default: {
                break;
            }
            }
            // The background swap happens before TextView processes the event, so clicks and
            // listeners still work as in a plain TextView.
            flag = super.onTouchEvent(event);
        }

        return flag;
    }


    /**
     * 拿到按下时的背景
     * @return
     */
    public Drawable getPressStateImage() {
        return this.pressedBackground;
    }

    /**
     * 设置按下时的背景
     * @param pressedBackground
     */
    @SuppressWarnings("unused")
    public void setPressStateImage(Drawable pressedBackground) {
        this.pressedBackground = pressedBackground;
    } 

    // 原生：按下时的背景色
    private Drawable pressedBackground;

    // 原生：普通时的背景色
    private Drawable normalBackground;
}
