/*
 * Base list adapter for exam navigation: subclasses fill the shared results list in refresh, and
 * the count and items are read straight from it.
 */
package com.galmetra.android.ems.ctrl;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题导航Adapter基类.
 */
public abstract class EmsBaseAdapter<T> extends BaseAdapter {

	protected Activity activity;

	protected List<T> results = new ArrayList<T>();

	public EmsBaseAdapter(Activity activity) {
		this.activity = activity;
	}

	/** 重新加载数据 */
	public abstract void refresh();

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is simply the row position.
		return position;
	}
}
