/*
 * Shows one offline course, looked up by the "course_id" extra and the logged-in user id, and
 * closes when none is found. It fills in the name, teacher and category, period, score and
 * progress texts, loads the cover image asynchronously, and fills a grid of the course's SCO items
 * with a column count derived from the screen width. The cancel and download buttons delegate to
 * listener classes built with this activity. checkDownLoadSco gates downloading on Wi-Fi or a
 * confirmation dialog, and outside classes reach the private state through static accessors.
 */
package com.galmetra.android.els;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.base.ImageCache;
import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.els.ctrl.ElsCourseScoAdapter;
import com.galmetra.android.els.ctrl.ElsOfflineService;
import com.galmetra.android.els.domain.ElsCourse;
import com.galmetra.android.els.domain.ElsCourseSco;

import java.util.List;

import unnamed.CancelDownloadClickListener;
import unnamed.CourseImageCallback;
import unnamed.CourseDownloadClickListener;
import unnamed.DownloadConfirmClickListener;

/**
 * 课程详情
 * 
 * 
 */
public class ElsCourseDetail extends BaseActivity {

	/**
	 * downloadMode and downloadAllowed change only through the static setters and
	 * checkDownLoadSco, and downloadAllowed starts as false.
	 */
	private boolean downloadMode = false;
	private ElsCourse course;
	private ElsCourseScoAdapter scoAdapter;
	private Boolean downloadAllowed = false;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(R.layout.els_course_detail);
		Intent intent = this.getIntent();
		String courseId = intent.getStringExtra("course_id");
		String userId = ApplicationContext.getLoginUserId();
		this.course = ElsOfflineService.getCourseByCourseId(courseId,userId);
		// Returning right after finish keeps the rest of setup from dereferencing a null course.
		if (course == null) {
			finish();
			return;
		}
		// 课程图片
		String courseImgUrl = course.getCourseImgUrl();

		Resources rs = this.getResources();
		int height = rs.getDimensionPixelSize(R.dimen.go_to_study_height);
		int width = rs.getDimensionPixelSize(R.dimen.go_to_study_width);

		// The Pair holds width first, then height, both taken from dimension resources.
		Pair<Integer, Integer> size = new Pair<Integer, Integer>(width, height);
		//加载课程详情大图片
		ImageCache.loadImage(courseImgUrl, size, new CourseImageCallback(this));

		// 课程名称
		String courseName = course.getCourseName();
		TextView textCourseName = (TextView) findViewById(R.id.txt_course_name);
		textCourseName.setText(courseName);

		// 课程老师，课程类别
		String info = rs.getString(R.string.els_course_teacher_categray,
				course.getTeacher(), course.getCategoryName());

		TextView textTeacher = (TextView) findViewById(R.id.txt_course_teacher);
		textTeacher.setText(info);

		// 课程学习情况
		String studyInfo = rs.getString(R.string.els_course_time_socre_progress,
				course.getCoursePeriod(), course.getScore(),
				course.getStudyRate());

		TextView textView = (TextView) findViewById(R.id.txt_course_desc);
		textView.setText(studyInfo + "%");

		GridView courselist = (GridView) findViewById(R.id.gdv_course_detail);
		List<ElsCourseSco> scos = course.getCourseScos();
		scoAdapter = new ElsCourseScoAdapter(this, scos);
		courselist.setAdapter(scoAdapter);

		Display display = getWindowManager().getDefaultDisplay();
		int listWidth = display.getWidth();
		int horizontalSpacing = rs.getDimensionPixelSize(R.dimen.els_course_detail_horizontal_space);

		int spacing = rs.getDimensionPixelSize(R.dimen.els_course_detail_sco_spacing);
		// Integer division gives whole columns: a 720 px display, 40 px horizontal space and 160
		// px item spacing give 680 / 160 = 4.
		int columns = (listWidth - horizontalSpacing)/ spacing;

		courselist.setNumColumns(columns);

		View cancleButton = this.findViewById(R.id.btn_cancel_download_course);
		cancleButton.setOnClickListener(new CancelDownloadClickListener(this));

		TextView downloadBtn = (TextView) findViewById(R.id.btn_download_course);
		// The download listener also receives the button view itself.
		downloadBtn.setOnClickListener(new CourseDownloadClickListener(this,downloadBtn));
	}

	public Boolean checkDownLoadSco(){
		boolean isWifi = CommonUtil.isWifi(this.getApplicationContext());
		// When not on Wi-Fi the dialog is shown and the method returns at once without waiting for
		// the user. The result is whatever downloadAllowed already holds, which is false unless it
		// was set earlier. Once set to true, only setDownloadAllowed changes it back.
		if(!isWifi){
			 showAlertDialog(this,"您当前使用的不是WIFI网络，下载课程时需要比较多的流量，请问你确定要下载么？",
        			"确定",new DownloadConfirmClickListener(this));
		}else{
			 downloadAllowed = true;
		}
		return downloadAllowed;
	}
	
	/**
	 * These static accessors expose the course, adapter and flags to the listener classes and
	 * other code holding the activity.
	 */
	public static ElsCourse getCourse(ElsCourseDetail ecd){
		return ecd.course;
	}
	public static ElsCourseScoAdapter getScoAdapter(ElsCourseDetail ecd){
		return ecd.scoAdapter;
	}
	public static void setDownloadMode(ElsCourseDetail ecd,boolean downloadMode){
		ecd.downloadMode = downloadMode;
	}
	public static boolean isDownloadMode(ElsCourseDetail ecd){
		return ecd.downloadMode;
	}
	public static void setDownloadAllowed(ElsCourseDetail ecd,Boolean downloadAllowed){
		ecd.downloadAllowed = downloadAllowed;
	}
}
