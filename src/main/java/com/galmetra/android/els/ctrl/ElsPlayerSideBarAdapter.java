/*
 * Supplies the rows of the player side bar's SCO node list, reusing recycled row views when they
 * are offered. Each row is highlighted when its id matches currentScoId. It also shows a
 * download-status icon if download info exists, a title numbered from 1, and either a study
 * percentage or a completion marker.
 */
package com.galmetra.android.els.ctrl;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.els.domain.ElsCourseSco;

import java.util.List;

/**
 * 播放器侧边栏的节点列表适配器
 */
public class ElsPlayerSideBarAdapter extends BaseAdapter {
	private Activity activity;

	/**
	 * The list reference is kept as passed in, and getCount and getItem index straight into it.
	 */
	private List<ElsCourseSco> scoList;

	/**当前播放的sco id**/
	private String currentScoId;

	public ElsPlayerSideBarAdapter(Activity activity,String currentScoId,List<ElsCourseSco> scos) {
		this.activity = activity;
		this.currentScoId = currentScoId;
		this.scoList = scos;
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
		// The row id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//如果没有可复用的视图，创建布局
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.els_player_side_item, null);
		}

		//判断是否是当前播放的课程，以便切换背景色
		ElsCourseSco sco = scoList.get(position);
		Resources res = convertView.getResources();
		// If currentScoId is null, equals returns false, so no row is highlighted.
		if(sco.getId().equals(currentScoId)) {
			convertView.setBackgroundColor(res.getColor(R.color.item_current_playing));
		} else {
			convertView.setBackgroundColor(res.getColor(R.color.item_normal));
		}

		// A recycled view gets its tag overwritten with the new position on every bind.
		convertView.setTag(position);

		//下载状态图标，根据视频总大小与已下载大小是否相等来显示
		ImageView play_status =(ImageView)convertView.findViewById(R.id.play_status);
		// INVISIBLE hides the icon but keeps its space, so titles stay aligned across rows.
		if(sco.getDownload() == null) {
			play_status.setVisibility(View.INVISIBLE);
		} else {
			play_status.setVisibility(View.VISIBLE);
			Long vedioSize = sco.getVedioSize();
			Long vedioDownloadSize=sco.getVedioDownloadSize();
			// The item counts as downloaded only if the size is positive and fully matched: 500 of
			// 500 shows downloaded, while 300 of 500 shows the error icon.
			if(vedioSize >0 && vedioSize.equals(vedioDownloadSize)) {
				play_status.setImageResource(R.drawable.downloaded);
			} else {
				play_status.setImageResource(R.drawable.downloaded_error);
			}
		}

		//标题
		TextView title = (TextView) convertView.findViewById(R.id.title);
		String scoName = ElsUtil.formatScoName(sco.getScoName());
		// Position 0 gives "1 name".
		title.setText(position+1 +" "+scoName);

		//进度条百分比
		TextView progressLabel = (TextView)convertView.findViewById(R.id.progress_label);
		View complete = convertView.findViewById(R.id.complete_label);

		Integer studyTime =sco.getStudyTime();
		Integer totalTime=sco.getTotalTime();
		// Without a nonzero total time no progress can be computed, so both indicators are hidden.
		if(totalTime == null || totalTime.intValue() == 0) {
			progressLabel.setVisibility(View.GONE);
			complete.setVisibility(View.INVISIBLE);
		} else {
			Boolean completeStudy = sco.getStudyComplete();
			if(completeStudy == null || completeStudy.equals(false)) {
				progressLabel.setVisibility(View.VISIBLE);
				complete.setVisibility(View.GONE);
				// Integer division truncates: studyTime 45 and totalTime 120 give 4500/120 = 37,
				// shown as "37%".
				int percent = (int)(studyTime * 100/totalTime);
				String progress = percent+"%";
				progressLabel.setText(progress);
				progressLabel.setBackgroundDrawable(null);
			}else {
				progressLabel.setVisibility(View.GONE);
				complete.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	public String getCurrentScoId() {
		return currentScoId;
	}

	/**
	 * Only rows bound after this call pick up the new highlight, and rows already shown keep their
	 * old background until getView runs again.
	 */
	public void setCurrentScoId(String currentScoId) {
		this.currentScoId = currentScoId;
	}

}
