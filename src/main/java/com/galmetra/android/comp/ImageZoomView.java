/*
 * A View that draws a bitmap at an adjustable scale, panned with one finger and zoomed with a
 * two-finger pinch. Touch handling updates the shared offsetX, offsetY and scale fields and
 * invalidates the view. onDraw clamps the offsets to the scaled image size and maps a source
 * rectangle of the bitmap onto the view, centring any axis that fits. dragging switches the move
 * handler between panning and pinch zoom.
 */
package com.galmetra.android.comp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ImageZoomView extends View
{
  /**
   * Bitmap filtering smooths the image when drawBitmap stretches or shrinks it.
   */
  private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
  private final Rect srcRect = new Rect();
  private final Rect dstRect = new Rect();

  /**
   * downX and downY hold the last pointer position for step-by-step pan deltas. startX and startY
   * hold where the gesture began, for the 5 px tap test.
   */
  private float downX;
  private float downY;
  /**
   * Scroll distance in scaled-image pixels from the image's top-left corner to the view's top-left
   * corner.
   */
  private float offsetX;
  private float offsetY;
  private float startX;
  private float startY;
  private Bitmap image;
  /**
   * A pinch that widens by its starting finger distance moves scale by this fraction of the
   * minScale..maxScale range.
   */
  private double zoomRatio = 0.5D;
  private double scaleRate = 0.0D;
  private double lastDistance = 0.0D;
  private float minScale = 0.2F;
  private float scale = 1.0F;
  private float maxScale = 4.0F;
  private boolean dragging = true;

  public Bitmap getImage()
  {
    return this.image;
  }

  public void setImage(Bitmap image) {
    this.image = image;
    invalidate();
  }

  public ImageZoomView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public float getScale() {
    return this.scale;
  }

  public void setScale(float scale) {
    // Only non-positive values are rejected. Values are not clamped here, so setScale(10) is kept
    // even though pinching stops at maxScale.
    if (scale <= 0.0F) return;

    this.scale = scale;
    invalidate();
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    switch (event.getAction() & MotionEvent.ACTION_MASK)
    {
    case MotionEvent.ACTION_DOWN:
      this.dragging = true;
      this.downX = event.getX();
      this.downY = event.getY();
      this.startX = event.getX();
      this.startY = event.getY();
      break;
    case MotionEvent.ACTION_UP:
      // A release more than 5 px from the start on either axis returns early without reaching
      // super.onTouchEvent. A smaller release clears dragging and passes the event on.
      if ((Math.abs(event.getX() - this.startX) > 5.0F) || (Math.abs(event.getY() - this.startY) > 5.0F)) return true;
      this.dragging = false;
      break;
    case MotionEvent.ACTION_POINTER_UP:
      this.dragging = true;
      break;
    // A second finger switches to zoom mode. For example, fingers 190 px apart give scaleRate =
    // (4.0 - 0.2) / 190 * 0.5 = 0.01 per pixel, so spreading another 190 px adds 1.9 to scale.
    case MotionEvent.ACTION_POINTER_DOWN:
      this.dragging = false;
      this.lastDistance = spacing(event);
      this.scaleRate = ((this.maxScale - this.minScale) / this.lastDistance * this.zoomRatio);
      return true;
    case MotionEvent.ACTION_MOVE:
      if (this.dragging)
      {
        // Moving the finger right lowers the offset, so the image follows the finger. Negative
        // offsets clamp to 0 here, and the upper bound is applied in onDraw.
        this.offsetX += this.downX - event.getX();
        this.offsetY += this.downY - event.getY();

        if (this.offsetX < 0.0F) this.offsetX = 0.0F;
        if (this.offsetY < 0.0F) this.offsetY = 0.0F;
        invalidate();

        this.downX = event.getX();
        this.downY = event.getY();
      }
      else
      {
        double distance = spacing(event);
        // Scale changes only when the distance changes and scale is not already at that limit.
        // lastDistance is updated only then, so movement at a limit keeps the old reference
        // distance.
        if ((distance < this.lastDistance) && (this.scale > this.minScale)) {
          this.scale = (float)(this.scale - (this.lastDistance - distance) * this.scaleRate);

          if (this.scale < this.minScale) {
            this.scale = this.minScale;
          }
          this.lastDistance = distance;
          invalidate();
        } else if ((distance > this.lastDistance) && (this.scale < this.maxScale)) {
          this.scale = (float)(this.scale + (distance - this.lastDistance) * this.scaleRate);

          if (this.scale > this.maxScale) {
            this.scale = this.maxScale;
          }
          this.lastDistance = distance;
          invalidate();
        }
      }
      break;
    case MotionEvent.ACTION_CANCEL:
    case MotionEvent.ACTION_OUTSIDE:
    }
    return super.onTouchEvent(event);
  }

  /**
   * Euclidean distance between pointer indexes 0 and 1. It needs at least two pointers on screen.
   */
  private static double spacing(MotionEvent event)
  {
    float dx = Math.abs(event.getX(0) - event.getX(1));
    float dy = Math.abs(event.getY(0) - event.getY(1));
    return Math.sqrt(dx * dx + dy * dy);
  }

  protected void onDraw(Canvas canvas) {
    if (this.image == null) {
      return;
    }

    int cws = getWidth();
    int chs = getHeight();

    // Size of the whole image at the current scale, truncated to whole pixels.
    int dws = (int)(this.image.getWidth() * this.scale);
    int dhs = (int)(this.image.getHeight() * this.scale);

    // Math.abs turns any negative offset positive, then the offset is capped at the scroll range
    // dws - cws.
    this.offsetX = Math.min(Math.abs(this.offsetX), dws - cws);
    this.offsetY = Math.min(Math.abs(this.offsetY), dhs - chs);

    // There are four cases, by whether each axis fits in the view. An axis that fits shows its
    // full bitmap extent centred. An axis that overflows shows the slice starting at offset/scale
    // and spanning view size/scale bitmap pixels, stretched to fill the view. For example, at
    // scale 2 with a 400 px view and offsetX 300, src spans 150 to 350.
    if ((dws <= cws) && (dhs <= chs)) {
      this.srcRect.left = 0;
      this.srcRect.top = 0;
      this.srcRect.right = this.image.getWidth();
      this.srcRect.bottom = this.image.getHeight();

      this.dstRect.left = ((cws - dws) / 2);
      this.dstRect.top = ((chs - dhs) / 2);
      this.dstRect.right = (this.dstRect.left + dws);
      this.dstRect.bottom = (this.dstRect.top + dhs);
    } else if ((dws <= cws) && (dhs > chs)) {
      this.srcRect.left = 0;
      this.srcRect.top = ((int)(this.offsetY / this.scale));
      this.srcRect.right = this.image.getWidth();
      this.srcRect.bottom = ((int)(this.srcRect.top + chs / this.scale));

      this.dstRect.left = ((cws - dws) / 2);
      this.dstRect.right = (this.dstRect.left + dws);
      this.dstRect.top = 0;
      this.dstRect.bottom = getHeight();
    } else if ((dws > cws) && (dhs <= chs)) {
      this.srcRect.left = ((int)(this.offsetX / this.scale));
      this.srcRect.top = 0;
      this.srcRect.right = ((int)(this.srcRect.left + cws / this.scale));
      this.srcRect.bottom = this.image.getHeight();

      this.dstRect.left = 0;
      this.dstRect.top = ((chs - dhs) / 2);
      this.dstRect.right = getWidth();
      this.dstRect.bottom = (this.dstRect.top + dhs);
    } else {
      this.srcRect.left = ((int)(this.offsetX / this.scale));
      this.srcRect.top = ((int)(this.offsetY / this.scale));
      this.srcRect.right = ((int)(this.srcRect.left + cws / this.scale));
      this.srcRect.bottom = ((int)(this.srcRect.top + chs / this.scale));

      this.dstRect.left = 0;
      this.dstRect.top = 0;
      this.dstRect.right = getWidth();
      this.dstRect.bottom = getHeight();
    }

    canvas.drawBitmap(this.image, this.srcRect, this.dstRect, this.paint);
  }
}
