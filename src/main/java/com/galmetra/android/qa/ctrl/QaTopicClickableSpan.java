/*
 * Styles a topic name inside text and, when it is enabled, opens the topic's question list on tap.
 * updateDrawState fixes the colour and removes the underline, and onClick launches
 * QaTopicQuestionActivity with the topic as the "topic" extra.
 */
package com.galmetra.android.qa.ctrl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.qa.QaTopicQuestionActivity;

/** 话题点击事件。 */
public class QaTopicClickableSpan extends ClickableSpan {
	private int color;
	/**
	 * Defaults to false, but the constructor always overwrites it.
	 */
	private boolean clickable = false;
	private Activity activity;
	private String topic;

	public QaTopicClickableSpan(Activity activity_a, int color_a, 
			boolean clickable_a, String topic_a) {
		this.activity = activity_a;
		this.color = color_a;
		this.topic = topic_a;
		this.clickable = clickable_a;
	}

	@Override
	public void onClick(View v) {
		// Both conditions must hold; a disabled span, or a click on a view that is not a TextView,
		// does nothing.
		if (this.clickable && (v instanceof TextView)) {
			Intent intent = new Intent(this.activity,QaTopicQuestionActivity.class);
			intent.putExtra("topic", this.topic);
			this.activity.startActivity(intent);
		}
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setColor(this.color);// 字体颜色
		tp.setUnderlineText(false);// 去掉下划线
	}

	public int getColor() {
		return color;
	}

	/**
	 * A new colour only shows when the text is drawn again, because updateDrawState reads it at
	 * draw time.
	 */
	public void setColor(int color) {
		this.color = color;
	}

	public boolean isClickable() {
		return clickable;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

}
