/*
 * Lists a course's SCOs as ElsCourseScoView rows labelled by lesson number. In download mode each
 * row shows whether it is downloaded or selected, with selection kept in a boolean array indexed
 * by position. In study mode it shows full-download state and study progress as a percent. The
 * static getters expose the list, activity and selection array to code such as ScoClickListener,
 * and fectchSeletectScos gathers the selected items.
 */
package com.galmetra.android.els.ctrl;

import com.galmetra.android.R;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galmetra.android.els.comp.ElsCourseScoView;
import com.galmetra.android.els.domain.ElsCourseSco;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ScoClickListener;

/**
 *         课程SCO的适配器
 */
public class ElsCourseScoAdapter extends BaseAdapter {

	private Activity activity;

	private List<ElsCourseSco> scos;

	private boolean downloadMode = false;

	/**
	 * Sized once from the list in the constructor; index i is the flag for position i.
	 */
	private boolean[] selected;

	public static List<ElsCourseSco> getScos(ElsCourseScoAdapter adapter) {
		return adapter.scos;
	}

	public static Activity getActivity(ElsCourseScoAdapter adapter) {
		return adapter.activity;
	}

	public static boolean[] getSelected(ElsCourseScoAdapter adapter) {
		return adapter.selected;
	}

	public ElsCourseScoAdapter(Activity activity, List<ElsCourseSco> scos) {
		this.activity = activity;
		this.scos = scos;
		// A null list gives a zero-length array.
		selected = new boolean[scos == null ? 0 : scos.size()];
	}

	public int getCount() {
		return scos.size();
	}

	public Object getItem(int position) {
		return scos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.els_course_sco_item, null);
			final ElsCourseScoView scoView = (ElsCourseScoView) convertView.findViewById(R.id.course_sco_title);
			// The click listener is attached only when a row is first inflated; it receives this
			// adapter and the row's SCO view.
			convertView.setOnClickListener(new ScoClickListener(this, scoView));
		}
		final ElsCourseScoView scoView = (ElsCourseScoView) convertView.findViewById(R.id.course_sco_title);
		ElsCourseSco sco = scos.get(position);
		scoView.setText(scoView.getResources().getString(R.string.els_lesson_placeholder_format, position + 1));
		// Recycled rows change position, so the current position is stored in the tag on every
		// bind.
		scoView.setTag(position);
		scoView.setDownloadMode(downloadMode);
		if(downloadMode) {
			// In download mode any download date counts as downloaded.
			if(sco.getDownload() != null) {
				scoView.setDownloaded(true);
			} else {
				scoView.setDownloaded(false);
			}
			scoView.setSelectedMark(selected[position]);
		} else {
			Date download = sco.getDownload();
			Long vedioSize = sco.getVedioSize();
			Long vedioDownloadSize = sco.getVedioDownloadSize();
			// In study mode a row counts as downloaded only with a date and a positive byte count
			// equal to the video size. Example: 500 of 500 passes; 300 of 500 does not.
			if(download != null && vedioDownloadSize != null && vedioDownloadSize > 0 && vedioDownloadSize.equals(vedioSize)) {
				scoView.setDownloaded(true);
			} else {
				scoView.setDownloaded(false);
			}
			if(sco.getStudyComplete()) {
				scoView.setProgress(100);
			} else {
				Integer studyTime = sco.getStudyTime();
				Integer totalTime = sco.getTotalTime();
				if(totalTime == null || totalTime == 0) {
					scoView.setProgress(0);
				} else {
					// Integer percent: studyTime 45 and totalTime 60 give 4500 / 60 = 75.
					int progress = studyTime * 100 / totalTime;
					scoView.setProgress(progress);
				}
			}
		}
		scoView.updateCourseScoView();
		return scoView;
	}

	public boolean isDownloadMode() {
		return downloadMode;
	}

	public void setDownloadMode(boolean downloadMode) {
		// The list is refreshed only when the mode actually changes.
		if(this.downloadMode != downloadMode) {
			this.downloadMode = downloadMode;
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Returns selected items in position order and stamps each with the current date, which makes
	 * download-mode rows show them as downloaded; the selection flags are not cleared.
	 */
	public List<ElsCourseSco> fectchSeletectScos() {
		List<ElsCourseSco> selectScos = new ArrayList<ElsCourseSco>();
		for(int i = 0; i < selected.length; i++) {
			if(selected[i]) {
				ElsCourseSco sco = scos.get(i);
				sco.setDownload(new Date());
				selectScos.add(sco);
			}
		}
		return selectScos;
	}

}
