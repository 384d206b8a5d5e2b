/*
 * An abstract paged adapter that binds a TouchListView to a list of items. Subclasses supply
 * loadData, updateMainView and the row views. updateData sets the refreshing or footer-busy state,
 * fetches data, lets the subclass merge it, recomputes currentPage from the item count, then shows
 * or hides the load-more footer based on totalCount. The first load runs on the caller's thread,
 * and later loads go through ServiceAsync. An empty list is shown as a single empty-view row.
 */
package com.galmetra.android.comp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galmetra.android.base.Page;
import com.galmetra.service.util.ServiceAsync;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ListAdapterLoadTask;
import unnamed.ListRefreshClickListener;
import unnamed.RefreshStateListener;

public abstract class ListAdapter<T> extends BaseAdapter {
	public static final int DEFAULT_PAGE_SIZE = 20;

	protected TouchListView listView;
	protected TouchListFooter footer;
	protected List<T> contents;
	protected Activity activity;
	/**
	 * -1 marks the total and the page as unknown until a load sets them. reset restores this.
	 */
	protected long totalCount = -1;
	protected int currentPage = -1;
	protected boolean firstLoadData = true;
	protected int pageSize = DEFAULT_PAGE_SIZE;
	protected View listEmptyView;

	public ListAdapter(Activity activity, int listId) {
		super();
		this.activity = activity;
		contents = new ArrayList<T>();
		listView = (TouchListView) this.activity.findViewById(listId);
		listView.setOnStateChangeListener(new RefreshStateListener(this));
		if (footer != null) {
			footer.getFooterView().setOnClickListener(
					new ListRefreshClickListener(this));
		}
	}

	/**
	 * Leaves the list view as it is. The next updateData runs a synchronous first load again.
	 */
	public void reset() {
		this.firstLoadData = true;
		this.totalCount = -1;
		this.currentPage = -1;

		this.contents.clear();
	}

	public void updateData(boolean isFirst) {
		this.updateListViewBeforeLoadData(isFirst);
		// The flag is cleared only after the synchronous path, so only the first call, or the
		// first after reset, loads inline.
		if (!firstLoadData) {
			ServiceAsync.async(new ListAdapterLoadTask(this, isFirst));
		} else {
			Object data = this.loadData(isFirst);
			this.updateMainView(isFirst, data);
			this.updatePageNumber();
			this.updateListViewAfterLoadData();
			firstLoadData = false;
		}
	}

	protected void updateListViewBeforeLoadData(boolean isFirst) {
		// A first load shows the header refresh state and drops the footer. A later load shows the
		// footer's busy state instead.
		if (isFirst) {
			listView.updateCurrentState(TouchListView.TouchState.REFRESH, 0f);
			if (listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footer.getFooterView());
			}
		} else {
			footer.onFooterActionStrat();
		}
	}

	public abstract Object loadData(boolean isFirst);

	public abstract void updateMainView(boolean isFirst, Object data);

	/**
	 * Rounds size / pageSize up. For example, 45 items with a page size of 20 gives 2, then 3
	 * because of the remainder of 5.
	 */
	public void updatePageNumber() {
		int size = contents.size();
		currentPage = size / pageSize;

		if (size % pageSize != 0) {
			currentPage++;
		}
	}

	/**
	 * Uses footer directly, so setFooter must have been called before any load. A footer is added
	 * only when none is present, which avoids adding it twice.
	 */
	public void updateListViewAfterLoadData() {
		footer.onFooterActionEnd();
		listView.updateCurrentState(TouchListView.TouchState.DONE, new Date());
		Page<T> page = new Page<T>(pageSize);
		page.setTotal(totalCount);
		page.setPageNo(currentPage);

		if (page.isHasNext()) {
			if (listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footer.getFooterView());
			}
		} else {
			listView.removeFooterView(footer.getFooterView());
		}
	}

	/**
	 * 获得加载数据分页对象
	 */
	protected Page<T> getDataPage(boolean isFirst) {
		// A first load gets a page carrying only the page size. A later load asks for the page
		// after currentPage, so currentPage 2 requests 3.
		Page<T> page = new Page<T>(pageSize);
		if (!isFirst) {
			page.setTotal(totalCount);
			page.setPageNo(currentPage + 1);
		}
		return page;
	}

	@Override
	public int getCount() {
		// Counting 1 for an empty list lets the list draw the empty view as its only row. getItem
		// then returns null and getItemId returns 1.
		if (contents.size() == 0) {
			return 1;
		}// 如果List总数为0,那么返回总数为1
		return contents.size();
	}

	@Override
	public Object getItem(int position) {
		if (contents.size() == 0) {
			return null;
		}
		return contents.get(position);
	}

	@Override
	public long getItemId(int position) {
		if (contents.size() == 0) {
			return 1;
		}
		return position;
	}

	@Override
	public boolean isEmpty() {
		return contents.size() == 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 如果索引页为空,显示空页
		if (contents.size() == 0) {
			// Built once and cached, then reused on every empty state, including after reset.
			if (null == listEmptyView) {
				listEmptyView = this.getEmptyView(position, convertView, parent);
			}
			return listEmptyView;
		}
		View itemView = this.getItemView(position, convertView, parent);
		return itemView;
	}

	protected abstract View getEmptyView(int position, View convertView,
			ViewGroup parent);

	protected abstract View getItemView(int position, View view,
			ViewGroup parent);

	public List<T> getContents() {
		return contents;
	}

	public void setContents(List<T> contents) {
		this.contents = contents;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public TouchListFooter getFooter() {
		return footer;
	}

	/**
	 * Registers the click listener on the footer view each time a non-null footer is set.
	 */
	public void setFooter(TouchListFooter footer) {
		this.footer = footer;
		if (footer != null) {
			footer.getFooterView().setOnClickListener(
					new ListRefreshClickListener(this));
		}
	}
}
