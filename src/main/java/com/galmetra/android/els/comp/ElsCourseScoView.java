/*
 * Shows one course SCO as a button whose compound drawables reflect its state, plus a thin
 * progress bar under the text. In download mode a tap toggles a right-hand selected or unselected
 * icon, and items already downloaded show a fixed icon instead. Otherwise a left icon marks
 * downloaded or studying, a right icon marks complete or studying, and onDraw adds a track and
 * progress line for partial progress. The setters only store values, so callers must call
 * updateCourseScoView afterwards to refresh the icons; the constructor calls it once after loading
 * colors and drawables.
 */
package com.galmetra.android.els.comp;

import com.galmetra.android.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galmetra.android.comp.TextImageButton;

public class ElsCourseScoView extends TextImageButton {

	/**
	 * Percent of study done; onDraw draws only values from 1 to 99, and updateCourseScoView treats
	 * 100 or more as complete.
	 */
	private int progress;

	private int progressColor;

	private int trackColor;

	/**
	 * Picks between the selection icon set and the study icon set in updateCourseScoView and
	 * disables the bar in onDraw.
	 */
	private boolean downloadMode = false;

	/**
	 * In download mode this overrides selection: a downloaded item shows its own icon and taps no
	 * longer toggle it.
	 */
	private boolean downloaded = false;

	private boolean selectedMark;

	private Drawable completeDrawable;

	private Drawable studyingDrawable;

	private Drawable downloadedDrawable;

	private Drawable selectedDrawable;

	private Drawable unselectedDrawable;

	/**
	 * Touch position at ACTION_DOWN, compared at release to tell a tap from a drag.
	 */
	private float downX;

	private float downY;

	public ElsCourseScoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources resources = getResources();
		progressColor = resources.getColor(R.color.els_course_sco_progress);
		trackColor = resources.getColor(R.color.els_course_sco_track);
		completeDrawable = resources.getDrawable(R.drawable.els_course_sco_complete);
		studyingDrawable = resources.getDrawable(R.drawable.els_course_sco_studying);
		selectedDrawable = resources.getDrawable(R.drawable.els_course_sco_selected);
		unselectedDrawable = resources.getDrawable(R.drawable.els_course_sco_unselected);
		downloadedDrawable = resources.getDrawable(R.drawable.course_sco_pause);
		updateCourseScoView();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The superclass runs first so normal button press and click handling still happens;
		// returning true consumes every event.
		super.onTouchEvent(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.downX = event.getX();
				this.downY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				float endX = event.getX();
				float endY = event.getY();
				boolean cancelSelected = false;
				// Movement over 15 px on either axis counts as a drag. Example: down at (10,10),
				// up at (30,12) gives dx 20, so no toggle.
				if(Math.abs(endX - downX) > 15 || Math.abs(endY - downY) > 15) {
					cancelSelected = true;
				}
				// Toggling applies only to items not yet downloaded in download mode, and the icon
				// is refreshed at once.
				if(!cancelSelected && downloadMode && !downloaded) {
					selectedMark = !selectedMark;
					this.updateCourseScoView();
				}
				break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The bar is skipped at 0 and at 100 or more, where the complete icon is shown instead.
		if(!downloadMode && progress > 0 && progress < 100) {
			TextPaint paint = new TextPaint(getPaint());
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(5);
			Rect rect = new Rect();
			getDrawingRect(rect);
			// The bar sits 10 px below the text baseline and is inset 15 px from each side.
			int y = this.getBaseline() + 10;
			int startX = rect.left + 15;
			int endX = rect.right - 15;
			// track color
			paint.setColor(trackColor);
			canvas.drawLine(startX, y, endX, y, paint);
			// line to progress
			float endXProgress = startX + (endX - startX) * progress * 1.0f / 100;
			paint.setColor(progressColor);
			canvas.drawLine(startX, y, endXProgress, y, paint);
		}
	}

	public void updateCourseScoView() {
		if(downloadMode) {
			if(downloaded) {
				this.setCompoundDrawablesWithIntrinsicBounds(null, null, downloadedDrawable, null);
			} else if(selectedMark) {
				this.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedDrawable, null);
			} else {
				this.setCompoundDrawablesWithIntrinsicBounds(null, null, unselectedDrawable, null);
			}
		} else {
			// In study mode the left icon shows whether the video is downloaded.
			Drawable leftDrawable = downloaded ? downloadedDrawable : studyingDrawable;
			if(progress >= 100) {
				setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, completeDrawable, null);
			} else if(leftDrawable.equals(studyingDrawable)) {
				setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, studyingDrawable, null);
			} else {
				setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
			}
		}
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		// Neither redraws nor changes icons; call updateCourseScoView and let the view redraw.
		this.progress = progress;
	}

	public boolean isDownloadMode() {
		return downloadMode;
	}

	public void setDownloadMode(boolean downloadMode) {
		this.downloadMode = downloadMode;
	}

	public boolean isDownloaded() {
		return downloaded;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public boolean isSelectedMark() {
		return selectedMark;
	}

	public void setSelectedMark(boolean selectedMark) {
		this.selectedMark = selectedMark;
	}
}
