/*
 * Backs a list of one logged-in user's video items (sco records), either unfinished downloads or
 * finished ones, loading them and their parent courses through ElsOfflineService. getView binds
 * each row and keeps two maps between row views and items in step, so refreshProgress can find the
 * row currently showing a given item and repaint it from ElsDownloader's live progress. The
 * downloadMode flag picks which set is loaded. The editMode flag switches rows to checkboxes whose
 * state lives in selectedFlags, indexed by list position, which deleteDownloadCancelItems
 * consumes. Static accessors expose internal state to the separate listener classes.
 */
package com.galmetra.android.els.ctrl;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.els.ElsDownloaderActivity;
import com.galmetra.android.els.domain.ElsCourse;
import com.galmetra.android.els.domain.ElsCourseSco;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DownloadClickListener;
import unnamed.DownloadProgressItemListener;
import unnamed.SelectCheckListener;

/**
 * 视频下载列表适配器
 */
public class ElsDownloaderAdapter extends BaseAdapter {
	/**
	 * Supplies the layout inflater for new rows and is handed out through getActivity.
	 */
	private ElsDownloaderActivity activity;
	
	/**
	 * True lists unfinished downloads and false lists finished ones; passed straight to the query
	 * in loadDownloadSco.
	 */
	private boolean downloadMode = true;
	
	/**
	 * One progress listener per item, cached so repeated binds of the same item register the same
	 * listener object.
	 */
	private Map<ElsCourseSco,ElsDownloader.DownloadListener> listenerMap;
	
	/**
	 * Item to the row view currently displaying it; refreshProgress does nothing for an item with
	 * no entry here.
	 */
	private Map<ElsCourseSco,View> scoViews;
	
	/**
	 * Reverse of scoViews, used in getView to find which item a recycled view showed before.
	 */
	private Map<View,ElsCourseSco> viewScos;
	
	/**适配器加载的记录**/
	private List<ElsCourseSco> scoList;
	
	/**每项是否选中，在编辑模式会被用这个数组标记是否删除**/
	private boolean[] selectedFlags;
	
	/**记录对应的课程**/
	private Map<String,ElsCourse> courseMap;
	
	/**编辑模式下会显示checkbox标记条目**/
	private boolean editMode = false;
	
	/**
	 * 创建适配器并加载下载条目
	 */
	public ElsDownloaderAdapter(ElsDownloaderActivity activity) {
		this.activity = activity;
		scoViews = new HashMap<>();
		viewScos = new HashMap<>();
		listenerMap = new HashMap<>();
		// The list is loaded here because getCount reads scoList as soon as the adapter is
		// attached.
		loadDownloadSco();
	}

	@Override
	public int getCount() {
		return scoList.size();
	}

	@Override
	public Object getItem(int position) {
		return scoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**构造一个监听器，监听下载过程**/
	private ElsDownloader.DownloadListener getOrCreateListener(ElsCourseSco sco) {
		ElsDownloader.DownloadListener listener = listenerMap.get(sco);
		if(listener == null) {
			// Created lazily on first request, then reused for every later call with the same
			// item.
			listener = new DownloadProgressItemListener(this,sco);
			listenerMap.put(sco, listener);
		}
		return listener;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//如果没有可复用的视图，创建布局
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.els_course_download_item, null);
			// Listeners are attached once per inflated view, not on every bind; the row's current
			// position is written to its tag further down on each bind.
			convertView.setOnClickListener(new DownloadClickListener(this));

			CheckBox cb = (CheckBox)convertView.findViewById(R.id.checkbox);
			cb.setOnCheckedChangeListener(new SelectCheckListener(this,convertView));
		}
		
		//排除这个视图老的映射关系
		ElsCourseSco lastDisplay = viewScos.get(convertView);
		// Without this, a recycled view would still be mapped to the item it showed earlier, and
		// progress for that item would paint over the new row.
		scoViews.remove(lastDisplay);
		
		//获取新的映射关系
		ElsCourseSco sco = scoList.get(position);
		viewScos.put(convertView, sco);
		scoViews.put(sco, convertView);
		// Set on every bind, since a recycled view moves between positions.
		convertView.setTag(position);
		
		String couresId = sco.getCourseId();
		ElsCourse course = courseMap.get(couresId);
		
		TextView title = (TextView) convertView.findViewById(R.id.title);
		title.setText(sco.getScoName().trim());
		
		TextView course_name = (TextView) convertView.findViewById(R.id.course_name);
		course_name.setText(course.getCourseName());
		
		// Runs after the maps are updated, so scoViews resolves this item to this row.
		refreshProgress(sco);

		//某些视图在不同情况下隐藏显示
		ImageView control = (ImageView)convertView.findViewById(R.id.control);
		CheckBox checkbox = (CheckBox)convertView.findViewById(R.id.checkbox);
		ProgressBar progress = (ProgressBar)convertView.findViewById(R.id.download_progress);
		TextView progressLabel = (TextView)convertView.findViewById(R.id.progress_label);
		if(!editMode) {
			checkbox.setVisibility(View.GONE);
			if(downloadMode) {
				control.setVisibility(View.VISIBLE);
				progress.setVisibility(View.VISIBLE);
				progressLabel.setVisibility(View.VISIBLE);
				if(ElsDownloader.isDownloading(sco)) {
					// Registered only while a download is active; getOrCreateListener keeps it to
					// one listener per item.
					ElsDownloader.registListener(sco, getOrCreateListener(sco));
				}
			} else {
				progress.setVisibility(View.GONE);
				control.setVisibility(View.INVISIBLE);
				progressLabel.setVisibility(View.INVISIBLE);
			}
		}else {
			control.setVisibility(View.GONE);
			progress.setVisibility(View.GONE);
			checkbox.setVisibility(View.VISIBLE);
			// Restored from selectedFlags because a recycled checkbox keeps whatever state it had
			// for its previous row.
			checkbox.setChecked(selectedFlags[position]);
		}
	
		return convertView;
	}
	
	/**刷新进度**/
	public static void refreshProgressOf(ElsDownloaderAdapter adp,ElsCourseSco sco) {
		// Static entry point for callers outside the adapter, since refreshProgress is private.
		adp.refreshProgress(sco);
	}

	/**刷新进度**/
	private void refreshProgress(final ElsCourseSco sco) {
		View convertView = scoViews.get(sco);
		if(convertView!= null) {
			ElsDownloader.Progress downloadProgress = ElsDownloader.getDownloadProgress(sco);
			int state = downloadProgress.state;
			long vedioDownloadSize = downloadProgress.downloadedSize;
			long vedioSize = downloadProgress.totalSize;
			
			//绘制下载状态，暂停、下载中、其他
			ImageView control = (ImageView)convertView.findViewById(R.id.control);
			// Treated as finished only when both sizes match and the total is positive, so an
			// unstarted item reporting 0 of 0 falls through to the state icons.
			if(vedioDownloadSize == vedioSize&& vedioSize > 0 ) {
				control.setVisibility(View.INVISIBLE);//已下载完成，隐藏控制按钮
			}else {
				if(state == ElsDownloader.PROCESSING) {
				    control.setImageResource(R.drawable.download_btn_download);
				}else if(state == ElsDownloader.STOPED){
					control.setImageResource(R.drawable.download_btn_pause);
				}else {
				    control.setImageResource(R.drawable.download_btn_controlling);
				}
			}
			
			//绘制进度条和显示描述
			Resources res = convertView.getResources();
			TextView progressLabel = (TextView)convertView.findViewById(R.id.progress_label);
			ProgressBar progress = (ProgressBar)convertView.findViewById(R.id.download_progress);
			TextView progressDesc = (TextView)convertView.findViewById(R.id.progress_desc);
			// A zero total skips the division below and shows 0%.
			if(vedioSize == 0) {
				progress.setMax(100);
				progress.setProgress(0);
				progressDesc.setText(res.getString(R.string.els_download_size,0f,0f));
				progressLabel.setText("0%");
			}else{
				float size = CommonUtil.getSize(vedioDownloadSize, 2, 2);
				float total = CommonUtil.getSize(vedioSize, 2, 2);
			    String sizeDesc = res.getString(R.string.els_download_size, size,total);
			    progressDesc.setText(sizeDesc);
				progress.setMax((int)vedioSize);
				progress.setProgress((int)vedioDownloadSize);
			    // Whole-number percent of bytes; for example 3,000,000 of 12,000,000 gives
			    // 300,000,000 / 12,000,000 = 25, shown as "25%".
			    int percent = (int)(vedioDownloadSize * 100/vedioSize);
				String text = percent+"%";
				progressLabel.setText(text);
			}
		}
	}
	
	/**加载缓存的视频课程条目**/
	public void loadDownloadSco() {
		//初始化映射关系
		String userId = ApplicationContext.getLoginUserId();
		scoList = ElsOfflineService.loadDownloadScos(userId,downloadMode);
		if(scoList == null) {
			// A null result is replaced by an empty list so getCount and getView still work.
			scoList = new ArrayList<ElsCourseSco>(0);
		}
		List<String> courseIds = new ArrayList<>();
		for(ElsCourseSco sco : scoList) {
			courseIds.add(sco.getCourseId());
		}
		// Sized to the new list, so reloading clears any selection.
		selectedFlags = new boolean[scoList.size()];
		// Several items can share a course id; the returned map is keyed by course id, so each
		// course appears once.
		courseMap = ElsOfflineService.getCourseByCourseIds(courseIds, userId);
	}
	
	/**删除下载条目**/
	public void deleteDownloadCancelItems() {
		 List<ElsCourseSco> toDelete = new ArrayList<>();
		 // Walks from the end so removing an index doesn't shift entries not yet visited; with
		 // flags [true, false, true], index 2 is removed, then index 0.
		 for(int idx = selectedFlags.length -1;idx >= 0; idx--) {
			 if(selectedFlags[idx]) {
				 toDelete.add(scoList.remove(idx));
			 }
		 }
		 //删除本地存储
         ElsDownloader.removeDownload(toDelete);
		 // A fresh all-false array matching the shortened list.
		 selectedFlags = new boolean[scoList.size()];
		 
		 //刷新列表
		 notifyDataSetChanged();
	}
	
	/**切换下载中/已下载模式**/
	public void changeDownloadMode(boolean currentDownloadMode) {
		if(downloadMode != currentDownloadMode) {
			downloadMode = currentDownloadMode;
			// Reloads only on a real change; this method does not itself notify the list view.
			loadDownloadSco();
		}
	}
	
	/**改变全部视图的是否被选中状态**/
	public void changeAllSelectedStatus(boolean value) {
		Arrays.fill(selectedFlags, value);
		notifyDataSetChanged();
	}

	/**是否处于编辑模式**/
	public boolean isEditMode() {
		return editMode;
	}

	/**设置是否处于编辑模式**/
	public void setEditMode(boolean editMode) {
		// Does not refresh the list; rows change mode only on their next getView.
		this.editMode = editMode;
	}
	
	/**是否为下载中模式（否则为已下载模式）**/
	public static boolean isDownloadMode(ElsDownloaderAdapter adp) {
		return adp.downloadMode;
	}
	
	/**返回下载的条目列表**/
	public static List<ElsCourseSco> getScoList(ElsDownloaderAdapter adp) {
		return adp.scoList;
	}
	
	/**返回所属的Activity**/
	public static ElsDownloaderActivity getActivity(ElsDownloaderAdapter adp) {
		return adp.activity;
	}
	
	
	/**获取条目当前是否被选中**/
	public static boolean[] getSelectedFlags(ElsDownloaderAdapter adp) {
		// Returns the live array, so writes by the listeners change the selection directly.
		return adp.selectedFlags;
	}
	
	/**获取下载监听器映射**/
	public static Map<ElsCourseSco,ElsDownloader.DownloadListener> getListenerMap(ElsDownloaderAdapter adp) {
		return adp.listenerMap;
	}
	
	/**获取或创建条目的下载监听器**/
	public static ElsDownloader.DownloadListener getListener(ElsDownloaderAdapter adp,ElsCourseSco sco) {
		return adp.getOrCreateListener(sco);
	}
}
