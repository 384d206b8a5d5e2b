/*
 * Lists the logged-in user's courses through ElsCourseAdapter, with a search field and a home
 * button. Taps on the search field and on list rows go to listener classes that receive this
 * activity and can reach the adapter through getCourseAdapter.
 */
package com.galmetra.android.els;

import com.galmetra.android.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.els.ctrl.ElsCourseAdapter;

import unnamed.CourseItemClickListener;
import unnamed.CourseSearchClickListener;

public class ElsIndexActivity extends BaseActivity {

	private ElsCourseAdapter courseAdapter;

	public static ElsCourseAdapter getCourseAdapter(ElsIndexActivity activity) {
		return activity.courseAdapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.els_index);

		View search = findViewById(R.id.els_course_search_input);
		search.setOnClickListener( new CourseSearchClickListener( this ) );
		this.initHomeBtn( this, R.id.els_course_home );

		String userId = ApplicationContext.getLoginUserId();
		ListView content = (ListView) findViewById(R.id.els_course_content);
		// The adapter is built once per creation for the logged-in user id.
		this.courseAdapter = new ElsCourseAdapter(this, userId, "");
		content.setAdapter(this.courseAdapter);
		content.setOnItemClickListener( new CourseItemClickListener( this ) );
	}
}
