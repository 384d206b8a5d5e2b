package com.galmetra.android.comp;

/**
 * 状态监听事件
 *
 */
public interface TouchListView$OnStateChangeListener {
	
	/**
	 * 每次状态变化调用的事件
	 * @param listView 当前的listview
	 * @param newState 当前的状态
	 * @param oldState 未变化时的状态
	 */
	public void stateChanged(TouchListView listView, TouchListView$TouchState newState, TouchListView$TouchState oldState);
}
