/*
 * Shows one topic, which is passed as JSON in the "topic" extra: its title, a touch-refresh list
 * of posts filled by TopicBlogListAdapter, and a follow button whose label reflects the follow
 * state. That state is fetched from WbService on a background thread and applied on the UI thread
 * through the handler. The click listeners receive this activity and reach the shared topic,
 * adapter, handler and follow flag through the public getters and setters. The topic must be
 * parsed before the background call starts, because that call reads its id.
 */
package com.galmetra.android.wb;

import com.galmetra.android.R;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.wb.ctrl.WbService;
import com.galmetra.android.wb.domain.Topic;
import com.galmetra.android.wb.util.WbUtil;
import com.galmetra.service.util.ServiceAsync;

import java.util.Map;

import unnamed.FollowTopicClickListener;
import unnamed.TopicBackToIndexClickListener;
import unnamed.TopicBlogListAdapter;
import unnamed.TopicNewContentClickListener;
import unnamed.WbTopicRefreshClickListener;

public class WbTopicActivity extends BaseActivity {

	private Topic topic;
	/**
	 * This flag stays false until the remote reply arrives. It decides which label
	 * updateFollowText shows.
	 */
	private boolean followed = false;
	private View contentView;

	private TopicBlogListAdapter adapter;
	/**
	 * The handler is created with the activity on the main thread, so the runnables posted to it
	 * run on the UI thread.
	 */
	private Handler handler = new Handler();

	/**
	 * @see BaseActivity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String topicContent = getIntent().getStringExtra("topic");
		topic = JsonUtil.toObject(topicContent, Topic.class);

		// The follow status is a remote call, so it runs off the UI thread and its result is
		// posted back to the handler. The posted runnable cannot run until onCreate returns and
		// frees the main thread, so the content view and the follow button already exist by then.
		ServiceAsync.execute(() -> {
			Map<String, String> followStatus = ServiceManager.getService(
					WbService.class).isTopicFollowed(topic.getTopicId());
			handler.post(() -> {
				// If the call fails, followed keeps its current value, and the label is still
				// refreshed.
				if (WbUtil.isRemoteCallSuccess(followStatus)) {
					// parseBoolean gives true only for "true", in any case; null or any other
					// value gives false.
					followed = Boolean.parseBoolean(followStatus.get("followed"));
				}
				updateFollowText();
			});
		});

		contentView = getLayoutInflater().inflate(R.layout.wb_topic,
				null);
		setContentView(contentView);

		TextView topicName = (TextView) findViewById(R.id.topicTitle);
		topicName.setText(topic.getTitle());

		adapter = new TopicBlogListAdapter(this, this, contentView);
		TouchListView blogList = (TouchListView) findViewById(R.id.topic_blog_touch_refresh);
		blogList.setAdapter(adapter);

		// back to index
		findViewById(R.id.btn_close).setOnClickListener(
				new TopicBackToIndexClickListener(this));

		findViewById(R.id.btn_topic_refresh).setOnClickListener(
				new WbTopicRefreshClickListener(this));
		findViewById(R.id.btn_topic_follow).setOnClickListener(
				new FollowTopicClickListener(this));

		findViewById(R.id.btn_topic_new).setOnClickListener(
				new TopicNewContentClickListener(this));

		// Shows the "follow" label at once, from the default false, until the remote answer
		// replaces it.
		updateFollowText();
		// The adapter is attached to the list before it is asked to load.
		adapter.updateData(true);

	}

	private void updateFollowText() {
		TextView followBtn = (TextView) findViewById(R.id.btn_topic_follow);
		if (followed) {
			followBtn.setText(R.string.wb_topic_unfellow);
		} else {
			followBtn.setText(R.string.wb_topic_fellow);
		}
	}

	/**
	 * @return the topic
	 */
	public Topic getTopic() {
		return topic;
	}

	/**
	 * @return the handler
	 */
	public Handler getHandler() {
		return handler;
	}

	/**
	 * @param followed
	 *            the followed to set
	 */
	public void setFollowed(boolean followed) {
		// Only the flag changes here. Callers must call refreshFollowText afterwards to update the
		// button label.
		this.followed = followed;
	}

	/**
	 * 
	 * @return topic whether followed by current user
	 */
	public boolean isFollowed() {
		return followed;
	}

	public void refreshFollowText() {
		updateFollowText();
	}

	/**
	 * @return the adapter
	 */
	public TopicBlogListAdapter getAdapter() {
		return adapter;
	}
}
