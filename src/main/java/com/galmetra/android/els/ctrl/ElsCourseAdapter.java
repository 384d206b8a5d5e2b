/*
 * Lists training courses in a ListView, one row per ElsCourse with image, name, category, teacher,
 * and period, score and study rate. The constructor starts with an empty list and hands itself to
 * CourseStudyLoadTask, run asynchronously through ServiceAsync. The static setCourseList swaps in
 * a whole list, and getView reads from whatever list is current.
 */
package com.galmetra.android.els.ctrl;

import com.galmetra.android.R;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.base.ImageCache;
import com.galmetra.android.els.domain.ElsCourse;
import com.galmetra.service.util.ServiceAsync;

import java.util.ArrayList;
import java.util.List;

import unnamed.CourseStudyLoadTask;

/**
 *         在职培训的适配器
 */
public class ElsCourseAdapter extends BaseAdapter {

	private List<ElsCourse> courseList;

	private LayoutInflater inflater;

	/**
	 * 设置List值
	 * 
	 * @param adapter
	 * @param courseList
	 */
	public static void setCourseList(ElsCourseAdapter adapter, List courseList) {
		// Plain assignment of a raw List; it does not call notifyDataSetChanged itself.
		adapter.courseList = courseList;
	}

	public ElsCourseAdapter(Context context, String userId, String courseName) {
		inflater = LayoutInflater.from(context);
		// Empty until a load result is supplied, so getCount returns 0 meanwhile.
		courseList = new ArrayList<ElsCourse>();
		findCourseList(userId, courseName);
	}

	public int getCount() {
		return courseList.size();
	}

	public Object getItem(int position) {
		return courseList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.els_course_item, null);
		}
		Resources resources = convertView.getResources();
		ElsCourse course = courseList.get(position);
		String courseImgUrl = course.getCourseImgUrl();
		// No image is loaded for a null URL or the literal "null/small", and the ImageView is then
		// left untouched.
		if(courseImgUrl != null && !"null/small".equalsIgnoreCase(courseImgUrl)) {
			ImageView tupian = (ImageView) convertView.findViewById(R.id.vocation_item_tupian);
			ImageCache.fillImageView(tupian, courseImgUrl);
		}
		TextView kechengmingc = (TextView) convertView.findViewById(R.id.vocation_item_kechengmingc);
		kechengmingc.setText(course.getCourseName());
		TextView leixing = (TextView) convertView.findViewById(R.id.vocation_item_leixing);
		// These strings are format resources filled with the course values.
		leixing.setText(resources.getString(R.string.els_course_categray, course.getCategoryName()));
		TextView laoshi = (TextView) convertView.findViewById(R.id.vocation_item_laoshi);
		laoshi.setText(resources.getString(R.string.els_course_teacher_categray, course.getTeacher(),
				course.getCategoryName()));
		// The rate may be null; it is passed to the format as is and a percent sign is appended
		// afterwards.
		Float studyRate = course.getStudyRate();
		String info = resources.getString(R.string.els_course_time_socre_progress, course.getCoursePeriod(),
				course.getScore(), studyRate);
		TextView courseInfo = (TextView) convertView.findViewById(R.id.vocation_item_info);
		courseInfo.setText(info + "%");
		ImageView biaoxian = (ImageView) convertView.findViewById(R.id.vocation_item_biaoxian);
		// The finish badge appears only for a rate of 100 or more; otherwise the bitmap and
		// background are cleared so a recycled row drops an earlier badge.
		if(studyRate == null || studyRate < 100) {
			biaoxian.setImageBitmap(null);
			biaoxian.setBackgroundResource(0);
		} else {
			biaoxian.setBackgroundResource(R.drawable.vocation_finish);
		}
		return convertView;
	}

	/**
	 * 获取指定条件的课程列表
	 * 
	 * @param userId
	 *		用户Id
	 * @param courseName
	 */
	public void findCourseList(String userId, String courseName) {
		// Can be called again to reload with another user or name filter.
		CourseStudyLoadTask task = new CourseStudyLoadTask(this, userId, courseName);
		ServiceAsync.async(task);
	}

}
