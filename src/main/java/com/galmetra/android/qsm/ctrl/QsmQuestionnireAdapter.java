/*
 * Paged list adapter for the logged-in user's questionnaires, built on the shared ListAdapter.
 * loadData reads the total count and one page from the local database, after a full sync when
 * refreshing; updateMainView then replaces or extends the rows. getItemView binds each row and
 * sets the join button's text, color and enabled state from the joined flag and the current time.
 * startQuestionnaire opens the prepare screen for a tapped row.
 */
package com.galmetra.android.qsm.ctrl;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.Page;
import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.comp.Button;
import com.galmetra.android.comp.ListAdapter;
import com.galmetra.android.qsm.QsmIndexActivity;
import com.galmetra.android.qsm.QsmUtil;
import com.galmetra.android.R;
import com.galmetra.android.qsm.domain.QsmUserQuestionnaire;

import java.util.Date;
import java.util.List;

import unnamed.QsmQuestionnaireItemClickListener;

public class QsmQuestionnireAdapter extends ListAdapter<QsmUserQuestionnaire>{

	public QsmQuestionnireAdapter(Activity activity, int listId) {
		super(activity, listId);
	}

	@Override
	public void updateMainView(boolean isRefresh, Object data) {
		// Null data leaves the list unchanged; on refresh the old rows are cleared first, so a
		// refresh shows only the new page.
		if(data != null){
			List<QsmUserQuestionnaire> entities = (List<QsmUserQuestionnaire>) data;
			if(isRefresh){
				contents.clear();
			}
			contents.addAll(entities);
			notifyDataSetChanged();
		}
	}

	@Override
	public Object loadData(boolean isRefresh) {
		List<QsmUserQuestionnaire> entities = null;
		// A refresh first runs a full sync (time 10^12), then sets both counters to -1 so that the
		// count is read again below.
		if(isRefresh){
			QsmOfflineService.syncAllQsmQuestionnaire();
			totalCount = -1;
			currentPage = -1;
		}
		if(totalCount == -1){
			
			String userId = ApplicationContext.getLoginUserId();
			
			// The count is read only when it is unknown, at the first load or after a refresh;
			// currentPage then restarts at 0.
			totalCount = QsmOfflineService.countUserQuestionnaires(userId);
			currentPage = 0;
		}
		if(totalCount == -1){
			return entities;
		}
		Page<QsmUserQuestionnaire> page = this.getDataPage(isRefresh);
		String userId = ApplicationContext.getLoginUserId();
		entities = QsmOfflineService.loadUserQuestionnaires(userId,page);
		return entities;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// A new row view is inflated only when there is none to reuse; the join listener is
		// attached only then, with the position of that first use.
		if(convertView == null || convertView.getTag() == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.qsm_qusstionnaire_item, null);
			Button btn = (Button) convertView.findViewById(R.id.qsmListItemJoinItButton);
			btn.setOnClickListener(new QsmQuestionnaireItemClickListener(QsmQuestionnireAdapter.this,position));
			
		}
		QsmUserQuestionnaire userQuestionnaire = contents.get(position);
		TextView titleView = (TextView)convertView.findViewById(R.id.qsmReplayItemTitleView);
		titleView.setText(userQuestionnaire.getName());
		TextView timeView = (TextView)convertView.findViewById(R.id.qsmReplayItemPeriodView);
		
		Date startTime = userQuestionnaire.getStartTime();
		Date endTime = userQuestionnaire.getEndTime();
		timeView.setText(QsmUtil.formatDuration(startTime, endTime));	
		
		ImageView imgView = (ImageView)convertView.findViewById(R.id.qsmListItemReplayFlagImg);
		Boolean hasReplay = userQuestionnaire.getHasReplay();
		if(hasReplay != null && hasReplay){
			imgView.setImageResource(R.drawable.qsm_find_icon);

		} else{
			imgView.setImageResource(R.drawable.qsm_not_find_icon);
		}
		Button button = (Button) convertView.findViewById(R.id.qsmListItemJoinItButton);
		Resources rs = convertView.getResources();
		Boolean hasJoin = userQuestionnaire.getJoined();
		// Joined takes priority over the time checks. Otherwise, before the start the button is
		// disabled with the not-started text, after the end it is disabled with the finished text,
		// and in between it is enabled.
		if(hasJoin!=null && hasJoin){
			button.setDisableColor(rs.getColor(R.color.qsm_list_item_hide_join_color));
			button.setText(R.string.qsm_btn_hide_join);
			button.setDisable(true);
		}else{
			Date currentTime = new Date();
			if(currentTime.compareTo(startTime) < 0){//未开始
				button.setDisableColor(rs.getColor(R.color.qsm_list_item_hide_start_color));
				button.setText(R.string.qsm_join_it_disable);
				button.setDisable(true);
			}else if(currentTime.compareTo(endTime) > 0){//已结束
				button.setDisableColor(rs.getColor(R.color.qsm_list_item_hide_finish_color));
				button.setText(R.string.qsm_btn_hide_finish);
				button.setDisable(true);
			}else{
				button.setNormalColor(rs.getColor(R.color.qsm_list_item_show_join_color));
				button.setText(R.string.qsm_btn_show_join);
				button.setDisable(false);
			}
		}
		return convertView;
	}

	@Override
	protected View getEmptyView(int position, View convertView, ViewGroup parent) {
		View view = activity.getLayoutInflater().inflate(R.layout.qsm_list_empty_view, null);
		View loadView =view.findViewById(R.id.qsm_activity_index_emptyview);
		// Centers the empty-view content vertically by padding top and bottom with half the
		// leftover height. Example: a 900 px list and 110 dip converting to 220 px give 340 px
		// each side.
		int height =(listView.getHeight() -CommonUtil.dip2px(activity,110))/2;
		loadView.setPadding(0, height, 0, height);
		return view;
	}
	
	public static void startQuestionnaire(QsmQuestionnireAdapter adapter, int position) {
		// The cast requires the adapter's activity to be a QsmIndexActivity; any other activity
		// throws ClassCastException here.
		QsmIndexActivity activity = (QsmIndexActivity)adapter.activity;
		QsmUserQuestionnaire questionnaire = adapter.contents.get(position);
		activity.startPrepareActivity(questionnaire);
	}

}
