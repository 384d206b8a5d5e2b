/*
 * Clickable text span that colors its range and, on tap, opens either the topic screen or a user
 * profile screen depending on its type. WbUtil creates these for @names and topic tags, then calls
 * setActivity, which onClick needs to build and start the Intent.
 */
package com.galmetra.android.wb.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.common.util.IntegerPair;
import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.wb.WbTopicActivity;
import com.galmetra.android.wb.WbUserProfileActivity;
import com.galmetra.android.wb.domain.Topic;

public class WbClickableSpan extends ClickableSpan {
	private IntegerPair pair;
	private int color;
	/**
	 * When false the span still draws its color but clicks do nothing.
	 */
	private boolean clickable = false;
	private Activity activity;

	private Type type;
	/**
	 * A Topic for TOPIC spans and a nickname String for USER spans; onClick casts accordingly, so
	 * a mismatched value throws ClassCastException.
	 */
	private Object data;

	public WbClickableSpan(IntegerPair pair, int color, boolean clickable,
			Type type, Object data) {
		this.pair = pair;
		this.color = color;
		this.clickable = clickable;
		this.data = data;
		this.type = type;
	}

	public enum Type {
		USER, TOPIC
	}

	@Override
	public void onClick(View widget) {
		// Requires activity to have been set through setActivity before the tap.
		if (clickable && widget instanceof TextView) {
			if (type == Type.TOPIC) {
				Topic topic = (Topic) data;// 取得topic的值
				Intent myIntent = new Intent(activity,
						WbTopicActivity.class);
				// The topic travels as JSON under the key topic, so the receiving screen must
				// parse it back.
				String jtopic = JsonUtil.toJson(topic);
				myIntent.putExtra("topic", jtopic);
				activity.startActivity(myIntent);
			} else if (type == Type.USER) {
				String userNickName = (String) data;
				Intent intent = new Intent(activity,
						WbUserProfileActivity.class);
				intent.putExtra(WbConstrants.WB_ANOTHER_USER_NICK_NAME,
						userNickName);
				activity.startActivity(intent);
			}
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Applies the color whether or not the span is clickable and drops the default link
		// underline.
		ds.setColor(color);
		ds.setUnderlineText(false);
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public IntegerPair getPair() {
		return pair;
	}

	public void setPair(IntegerPair pair) {
		this.pair = pair;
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
