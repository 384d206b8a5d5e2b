/*
 * Adds a pull-to-refresh header row above the list items and hides it with a negative top padding
 * equal to its measured height. Touch events at the top of the list drive a state machine: DONE
 * becomes PULL on the first downward move, PULL becomes RELEASE past a distance threshold, and an
 * upward drag or an early lift gives CANCLE. updateCurrentState turns each state into header
 * padding, visibility, arrow animation and tip text. Lifting in RELEASE posts a
 * HeaderScrollBackTask through a Handler. Callers end a refresh with updateCurrentState(DONE,
 * date), which also sets the time shown in minutes on the next press.
 */
package com.galmetra.android.comp;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.R;

import java.util.Date;

import unnamed.HeaderScrollBackTask;

/**
 * 本类用于处理listView头部添加"下拉刷新"的模板 使用方法是在xml的listView里添加本类的控件即可 关于方向箭头等还有相关的"下拉刷新"字样可以任意替换
 * 在下载或做其他事情之后,需要调用listView.updateCurrentState(TouchListView$TouchState.
 * DONE, 更新时间),该方法就是更新当前的刷新状况,如果是刷新完毕请调用上面的方法,DONE就代表完毕 TouchListView$TouchState.DONE,这样可以把所有属性恢复初始化
 */
public class TouchListView extends ListView {

	/**
	 * The header is inflated once, from the constructors. headerHeight stays 0 until onMeasure
	 * reads a non-zero header height, and all padding math depends on it.
	 */
	private View headerView = null;
	private int headerHeight = 0;

	// 当前状况
	private TouchState state = TouchState.DONE;
	// 开始点
	private Float startY = null;

	// 上次更新时间
	private Date lastUpdateTime = new Date();

	/**
	 * These are the arrow rotations for flipping on release, flipping back when pulling, and
	 * spinning while refreshing. Each pivots at the centre of the image.
	 */
	private RotateAnimation releaseAnim, pullAnim, refreshAnim;

	// 头部的下拉比例
	private static int pullRatio = 4;

	// 头部的偏移量
	private int headerOffset = 0;

	//状态值监听事件
	private OnStateChangeListener stateListener;

	/**
	 * Each constructor ends in initAnimations, which also adds the header, so every instance gets
	 * the header however it is created.
	 */
	public TouchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initAnimations(context);
	}

	public TouchListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initAnimations(context);
	}

	public TouchListView(Context context) {
		super(context);
		this.initAnimations(context);
	}

	private void initAnimations(Context context) {
		this.initListHeader(context);

		// 下拉释放动画
		this.releaseAnim = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		this.releaseAnim.setInterpolator(new LinearInterpolator());
		this.releaseAnim.setDuration(300);
		// fillAfter keeps the arrow at -180 after the animation ends, so it stays flipped until
		// pullAnim turns it back.
		this.releaseAnim.setFillAfter(true);

		// 向上拉动画
		this.pullAnim = new RotateAnimation(-180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		this.pullAnim.setInterpolator(new LinearInterpolator());
		this.pullAnim.setDuration(300);
		this.pullAnim.setFillAfter(true);

		//慢慢转动的动画
		this.refreshAnim = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		this.refreshAnim.setInterpolator(new LinearInterpolator());
		this.refreshAnim.setDuration(1200);
		// With no fillAfter and infinite repeats, the spinner turns once every 1200 ms until
		// clearAnimation is called on the image.
		this.refreshAnim.setRepeatCount(Animation.INFINITE);
		this.refreshAnim.setRepeatMode(Animation.RESTART);
	}

	/**
	 * 用于列表生成列表头部
	 */
	public void initListHeader(Context context) {
		this.headerView = LayoutInflater.from(context).inflate(
				R.layout.comp_touch_list_header, null);
		// Passing null data and false for isSelectable keeps the header row from acting as a
		// selectable list item.
		this.addHeaderView(this.headerView,null, false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 初始化头部高度
		if (this.headerHeight == 0 && this.headerView != null) {
			// getHeight is 0 before the first layout, so this check repeats on later measures
			// until a real height arrives. For example, a 60 px header gets padding -60, which
			// pushes it fully above the top.
			this.headerHeight = this.headerView.getHeight();

			if (this.state == TouchState.DONE) {
				this.headerView.setPadding(0, this.headerHeight * -1, 0, 0);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction();
		// 点击点的Y值不是整包的Y值 显示位置的
		float currentY = event.getY();

		// A gesture is only tracked when the first row is showing and no refresh is running.
		if (action == MotionEvent.ACTION_DOWN
				&& this.getFirstVisiblePosition() == 0
				&& this.state != TouchState.REFRESH) {
			this.state = TouchState.DONE;
			this.startY = currentY;
			this.headerView.setVisibility(VISIBLE);

			// 显示距上次更新的时间
			if (this.state != TouchState.REFRESH) {
				TextView lastUpdate = (TextView) this
						.findViewById(R.id.last_update);
				// 时差
				long lastTime = (new Date().getTime() - this.lastUpdateTime
						.getTime()) / 60000L;
				// Integer division truncates the minutes, so 150 seconds since the last update
				// shows 2.
				lastUpdate.setText("(" + lastTime + "分钟前更新)");
			}

			// 列表自身也要跟踪按下,以便点击和长按列表项
			super.onTouchEvent(event);
			// Returning true keeps this view receiving the MOVE and UP events of the gesture.
			return true;
		}

		if (action == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0) {
			if (this.state == TouchState.REFRESH
					|| this.state == TouchState.CANCLE) {
				// Clearing startY makes later MOVE events skip the pull handling until the next
				// DOWN.
				this.startY = null;
			} else if (this.state == TouchState.RELEASE) {
				// 弹回原始状态
				headerOffset = this.calcHeaderPadding(currentY);
				// The padding at lift is saved in headerOffset, and the task is handed the list,
				// the handler and the lift Y, 35 ms later. The early return keeps the ListView
				// from seeing this UP.
				Handler handler = new Handler();
				Runnable updater = new HeaderScrollBackTask(this,handler,currentY);
				handler.postDelayed(updater, 35);

				return true;
			} else {
				// Lifting in PULL or DONE (a short drag) hides the header, and the UP then falls
				// through to super.onTouchEvent at the end.
				this.updateCurrentState(TouchState.CANCLE, currentY);
			}
		}

		if (action == MotionEvent.ACTION_MOVE
				&& this.getFirstVisiblePosition() == 0
				&& this.startY != null
				&& this.state != TouchState.REFRESH) {
			// Moving above the start point cancels the pull and lets the list scroll normally.
			if (currentY < this.startY) {
				this.updateCurrentState(TouchState.CANCLE, currentY);
				return super.onTouchEvent(event);
			}

			float diff = 0.0F;
			boolean allow = false;

			// 面板是向下拉释放
			if (this.state == TouchState.RELEASE) {
				// 下拉距离不足时退回下拉状态
				diff = currentY - this.startY;
				// The threshold is pullRatio times the header height. A 60 px header needs 240 px
				// of finger travel, and dropping back under it from RELEASE returns to PULL.
				if (diff < pullRatio * this.headerHeight) {
					this.updateCurrentState(TouchState.PULL, currentY);
				} else {
					this.updateCurrentState(TouchState.RELEASE, currentY);
				}

				allow = true;
			}
			// 下拉状态
			else if (this.state == TouchState.PULL) {
				diff = currentY - this.startY;
				// 下拉距离足够时进入释放状态
				if (diff >= pullRatio * this.headerHeight) {
					this.updateCurrentState(TouchState.RELEASE, currentY);
				} else {
					this.updateCurrentState(TouchState.PULL, currentY);
				}

				allow = true;
			}
			// 默认状态
			else if (this.state == TouchState.DONE) {
				// The first downward move after DOWN enters PULL and sets the padding from the
				// drag distance.
				this.updateCurrentState(TouchState.PULL, currentY);
				allow = true;
			}

			// 下拉超过触摸阈值后,取消列表自身对按下的跟踪
			if (allow && currentY - this.startY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				// Once the drag exceeds the touch slop, a copy of the event marked ACTION_CANCEL
				// is fed to the ListView. This stops the press begun on DOWN from turning into an
				// item click or a long press, and the copy is recycled afterwards.
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			// allow is false only in CANCLE, so those moves go to the ListView and scroll it.
			return allow ? true : super.onTouchEvent(event);
		}

		return super.onTouchEvent(event);
	}

	/**
	 * 更新当前状况的实现
	 * 
	 * @param curState
	 *            touchState当前状态
	 * @param updateTime
	 *            下载时间
	 */
	public void updateCurrentState(TouchState curState, Date updateTime) {
		// The Y of 0 is passed along, but the DONE, CANCLE and REFRESH branches never read it. The
		// saved time is shown by the next DOWN.
		this.updateCurrentState(curState, 0.0F);

		this.lastUpdateTime = updateTime;
	}

	/**
	 * 更新当前状况but不会更新时间
	 * 
	 * @param curState
	 *            当前touchState状态
	 * @param currentY
	 *            当前y坐标值
	 */
	public void updateCurrentState(TouchState curState, Float currentY) {

		// In PULL and RELEASE the padding follows the finger, while the other states set fixed
		// padding.
		if (curState == TouchState.PULL) {
			int padding = this.calcHeaderPadding(currentY);
			this.headerView.setPadding(0, padding, 0, 0);
		} else if (curState == TouchState.RELEASE) {
			int padding = this.calcHeaderPadding(currentY);
			this.headerView.setPadding(0, padding, 0, 0);
		} else if (curState == TouchState.REFRESH) {

			this.headerView.setVisibility(VISIBLE);
			this.headerView.setPadding(0, 0, 0, 0);

		} else if (curState == TouchState.DONE) {

			// DONE and CANCLE both hide the header the same way and differ only in the stored
			// state.
			this.headerView.setPadding(0, this.headerHeight * -1, 0, 0);
			this.headerView.setVisibility(INVISIBLE);

		} else if (curState == TouchState.CANCLE) {

			this.headerView.setVisibility(INVISIBLE);
			this.headerView.setPadding(0, this.headerHeight * -1, 0, 0);
		}

		// 变化的状态不同作相应的动画操作
		if (this.state != curState) {
			// The arrow and text change only on a state change, so repeated same-state calls
			// during moves adjust the padding without restarting animations.
			TextView showText = (TextView) this.findViewById(R.id.head_text);
			ImageView image = (ImageView) this.findViewById(R.id.head_arrow);
			switch (curState) {
			case RELEASE:
				image.clearAnimation();
				image.startAnimation(releaseAnim);
				showText.setText(R.string.comp_list_refresh_tip_release);
				
				break;
			case PULL:
				image.clearAnimation();

				// Coming from RELEASE the arrow turns back with pullAnim. Otherwise the arrow
				// drawable is set again, which replaces the progress image that REFRESH leaves
				// behind.
				if (state == TouchState.RELEASE) {
					image.startAnimation(pullAnim);
				} else {
					image.setImageResource(R.drawable.ic_pulltorefresh_arrow);
				}

				showText.setText(R.string.comp_list_refresh_tip_pull);
				
				break;
			case REFRESH:
				image.setImageResource(R.drawable.progressbar);
				image.clearAnimation();
				image.startAnimation(refreshAnim);
				showText.setText(R.string.comp_list_refresh_tip_refreshing);
				
				break;
			// DONE and CANCLE leave the image and text as they are, since the header is hidden
			// then.
			default:
				break;
			}

			this.state = curState;
		}
	}

	/**
	 * 显示头部的框多出多少需要计算进Y轴的坐标里
	 * 
	 * @param firtY
	 *            另Y轴坐标值
	 * @return 返回头部的框多出出来的的Y值
	 */
	private int calcHeaderPadding(Float firtY) {
		// This takes half the drag, truncated, minus the header height, then negated. With a 60 px
		// header, a 100 px drag gives 50 and padding -10, and a 240 px drag gives 120 and padding
		// 60.
		int padding = (int) ((firtY - startY) / 2);
		padding = (headerHeight - padding) * -1;

		return padding;
	}

	/**
	 * 得到一个状态监听事件
	 */
	public OnStateChangeListener getOnStateChangeListener() {
		return stateListener;
	}

	public void setOnStateChangeListener(OnStateChangeListener stateListener) {
		this.stateListener = stateListener;
	}
	
	/**
	 * These static accessors hand private fields to outside code that holds the list instance.
	 */
	public static View getHeaderView(TouchListView touchListView){
		return touchListView.headerView;
	}
	public static TouchState getState(TouchListView touchListView){
		return touchListView.state;
	}
	public static int getHeaderOffset(TouchListView touchListView){
		return touchListView.headerOffset;
	}
	public static void setHeaderOffset(TouchListView touchListView,int headerOffset){
		touchListView.headerOffset = headerOffset;
	}

	public static OnStateChangeListener getStateListener(TouchListView touchListView){
		return touchListView.stateListener;
	}

	/**
	 * 状态监听事件
	 *
	 */
	public interface OnStateChangeListener {
	
		/**
		 * 每次状态变化调用的事件
		 * @param listView 当前的listview
		 * @param oldState 未变化时的状态
		 * @param newState 当前的状态
		 */
		public void stateChanged(TouchListView listView, TouchState oldState, TouchState newState);
	}

	// 当前的值
	public enum TouchState {
		/**
		 * CANCLE marks an abandoned gesture, and only the next qualifying DOWN resets the state to
		 * DONE.
		 */
		PULL, RELEASE, REFRESH, DONE, CANCLE
	}
}
