/*
 * Binds a list of replay records to rows, each showing a title, a line with the answerer's name
 * and formatted time, and the content text. The adapter holds the list by reference and reads it
 * directly for count, items and ids.
 */
package com.galmetra.android.qsm.ctrl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.android.qsm.QsmUtil;
import com.galmetra.android.R;
import com.galmetra.android.qsm.domain.QsmReplay;

import java.util.List;

public class QsmReplayAdapter extends BaseAdapter {
	
	private Activity activity;
	
	private List<QsmReplay> replays;
	
	public QsmReplayAdapter(Activity activity, List<QsmReplay> replays){
		this.replays = replays;
		this.activity = activity;
	}

	public List<QsmReplay> getReplays() {
		return replays;
	}

	/**
	 * Only swaps the reference; the list redraws once notifyDataSetChanged is called.
	 */
	public void setReplays(List<QsmReplay> replays) {
		this.replays = replays;
	}

	@Override
	public int getCount() {
		return replays.size();
	}

	@Override
	public Object getItem(int position) {
		return replays.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift if the list is replaced or reordered.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; all three text fields are overwritten below, so no stale
		// text remains.
		if(convertView == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.qsm_qusstionnaire_replay_item, null);
		}
		
		QsmReplay replay = replays.get(position);
		
		TextView titleView = (TextView)convertView.findViewById(R.id.qsmReplayItemTitleView);
		titleView.setText(replay.getTitle());
		
		TextView userNameView = (TextView)convertView.findViewById(R.id.qsmReplayItemUserNameView);
		// Joins two fixed labels with the user name and the time formatted by QsmUtil.getDate.
		userNameView.setText("回答人："+replay.getUserName()+"   回答时间："+QsmUtil.getDate(replay.getTime()));
		
		TextView content = (TextView)convertView.findViewById(R.id.qsmReplayItemContentView);
		content.setText(replay.getContent());
		
		return convertView;
	}
}
