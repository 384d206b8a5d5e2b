/*
 * Plays the video lessons (scos) of one course in a full-screen activity. It loads the course's
 * sco list from the offline store and picks the entry whose id came with the launch intent or the
 * saved state. initViews attaches a listener class to each control, and those classes share this
 * activity's fields: the sco list, current index and sco, video and web views, finished flag and
 * progress handler. play() restarts the video for currentSco, preferring a fully downloaded local
 * file and resuming at the stored study time. Progress is kept on the sco by updatePlayerDomain
 * and sent asynchronously by saveStudyProgress when state is saved or the activity is destroyed.
 */
package com.galmetra.android.els;

import com.galmetra.android.R;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.els.comp.VerticalSeekBar;
import com.galmetra.android.els.ctrl.ElsOfflineService;
import com.galmetra.android.els.ctrl.ElsPlayerSideBarAdapter;
import com.galmetra.android.els.ctrl.ElsUtil;
import com.galmetra.android.els.domain.ElsCourseSco;
import com.galmetra.service.util.ServiceAsync;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import unnamed.VideoPreparedListener;
import unnamed.VideoErrorListener;
import unnamed.VideoCompletionListener;
import unnamed.StudyProgressUpdater;
import unnamed.ExitToDetailClickListener;
import unnamed.DismissClickListener;
import unnamed.PlayerClickListener;
import unnamed.InfoToggleClickListener;
import unnamed.VolumeToggleClickListener;
import unnamed.VolumeChangeListener;
import unnamed.PreviousSectionClickListener;
import unnamed.NextSectionClickListener;
import unnamed.PlayerProgressHandler;
import unnamed.PlayPauseClickListener;
import unnamed.FullScreenToggleClickListener;
import unnamed.PlayerSeekBarListener;
import unnamed.PlaylistToggleClickListener;
import unnamed.PlaylistItemClickListener;
import unnamed.PlayerTouchListener;

public class ElsCoursePlayer extends BaseActivity {
	private String scoId;
	private String courseId;
	private String userId;
	private List<ElsCourseSco> scos;
	/**
	 * Position of currentSco within scos; initViews and selectSco always set the two together.
	 */
	private int currentIndex;
	private ElsCourseSco currentSco;
	private VideoView videoView;
	private AudioManager audioManager;
	private AlertDialog exitDialog;
	private ElsPlayerSideBarAdapter sideBarAdapter;
	private WebView webView;
	/**
	 * Cleared by play() and set through markFinished; listeners read it through isFinished.
	 */
	private boolean finished = false;
	/**
	 * Shared buffer that formatter writes into; formatTime empties it before each use so its
	 * output does not accumulate.
	 */
	private StringBuilder timeBuilder;
	private Formatter formatter;
	/**
	 * Created with the activity; play() drops its pending messages with code 10 before restarting,
	 * and listeners reach it through getProgressHandler.
	 */
	private Handler handler = new PlayerProgressHandler( this );

	// Accessors used by the player's listener classes.
	public static String getCourseId(ElsCoursePlayer player) {
		return player.courseId;
	}

	public static VideoView getVideoView(ElsCoursePlayer player) {
		return player.videoView;
	}

	public static void setWebView(ElsCoursePlayer player, WebView webView) {
		player.webView = webView;
	}

	public static WebView getWebView(ElsCoursePlayer player) {
		return player.webView;
	}

	public static int getCurrentIndex(ElsCoursePlayer player) {
		return player.currentIndex;
	}

	public static ElsCourseSco getCurrentSco(ElsCoursePlayer player) {
		return player.currentSco;
	}

	public static List<ElsCourseSco> getScos(ElsCoursePlayer player) {
		return player.scos;
	}

	public static ElsPlayerSideBarAdapter getSideBarAdapter(ElsCoursePlayer player) {
		return player.sideBarAdapter;
	}

	public static AudioManager getAudioManager(ElsCoursePlayer player) {
		return player.audioManager;
	}

	public static boolean isFinished(ElsCoursePlayer player) {
		return player.finished;
	}

	public static void markFinished(ElsCoursePlayer player) {
		player.finished = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// Window format and the full-screen flag are set before setContentView so the layout is
		// inflated into the configured window.
		window.setFormat(PixelFormat.TRANSPARENT);
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.els_player);
		timeBuilder = new StringBuilder();
		formatter = new Formatter(timeBuilder, Locale.getDefault());
		// A fresh launch reads the sco and course ids from the intent extras "id" and "course_id";
		// a recreated activity reads the same keys that onSaveInstanceState wrote. The user id
		// always comes from the logged-in user.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			this.scoId = intent.getStringExtra("id");
			this.courseId = intent.getStringExtra("course_id");
			this.userId = ApplicationContext.getLoginUserId();
		} else {
			this.scoId = savedInstanceState.getString("id");
			this.courseId = savedInstanceState.getString("course_id");
			this.userId = ApplicationContext.getLoginUserId();
		}
		this.initViews();
	}

	private void initViews() {
		this.scos = ElsOfflineService.getCourseScos(this.courseId, this.userId);
		// A null result is treated as an empty list, which leaves currentSco unset and finishes
		// the activity below.
		if (this.scos == null) {
			this.scos = new ArrayList<ElsCourseSco>(0);
		}
		// The loop has no break, so if several scos share the requested id the last one becomes
		// current.
		for (int i = 0; i < this.scos.size(); i++) {
			ElsCourseSco sco = this.scos.get(i);
			if (sco.getId().equals( this.scoId )) {
				this.currentSco = sco;
				this.currentIndex = i;
			}
		}
		// Finishing here skips all view wiring, which is why onResume and onDestroy check
		// currentSco for null before touching the views.
		if (this.currentSco == null) {
			this.finish();
			return;
		}
		View exitBtn = findViewById(R.id.vedio_player_exit);
		exitBtn.setOnClickListener( new PlayerClickListener( this ) );
		
		TextView infoHandler = (TextView) findViewById(R.id.vedio_info_handler);
		infoHandler.setOnClickListener( new InfoToggleClickListener( this, infoHandler ) );
		
		ImageView playlistHandler = (ImageView) findViewById(R.id.vedio_player_list);
		playlistHandler.setOnClickListener( new PlaylistToggleClickListener( this, playlistHandler ) );
		
		ListView playlist = (ListView) findViewById(R.id.vedio_player_content);
		// The adapter is given the current sco id so the sidebar can mark the playing entry;
		// selectSco updates it later.
		this.sideBarAdapter = new ElsPlayerSideBarAdapter(this, this.currentSco.getId(), this.scos);
		playlist.setAdapter(this.sideBarAdapter);
		playlist.setOnItemClickListener( new PlaylistItemClickListener( this, playlistHandler ) );
		
		this.videoView = (VideoView) findViewById(R.id.vedio_player_screen);
		this.videoView.setOnTouchListener( new PlayerTouchListener( this ) );
		this.videoView.setOnPreparedListener( new VideoPreparedListener( this ) );
		this.videoView.setOnErrorListener( new VideoErrorListener( this ) );
		this.videoView.setOnCompletionListener( new VideoCompletionListener( this ) );

		ImageView volumeHandler = (ImageView) findViewById(R.id.vedio_volume_handler);
		final VerticalSeekBar volumeThumb = (VerticalSeekBar) findViewById(R.id.vedio_volume_thumb);
		volumeHandler.setOnClickListener( new VolumeToggleClickListener( this, volumeThumb ) );
		this.audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
		// The volume bar range mirrors the music stream: its maximum is the stream's maximum
		// volume index and it starts at the stream's current volume.
		volumeThumb.setMax( this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) );
		volumeThumb.setProgress( this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
				false);
		volumeThumb.setListener( new VolumeChangeListener( this, volumeThumb ) );

		ImageView prevBtn = (ImageView) findViewById(R.id.vedio_player_prev);
		prevBtn.setOnClickListener( new PreviousSectionClickListener( this ) );

		ImageView nextBtn = (ImageView) findViewById(R.id.vedio_player_next);
		nextBtn.setOnClickListener( new NextSectionClickListener( this ) );

		ImageView playPauseBtn = (ImageView) findViewById(R.id.vedio_player_state);
		// The play/pause button starts on the play icon; play() resets it the same way each time
		// playback restarts.
		playPauseBtn.setImageResource(R.drawable.icon_player_play);
		playPauseBtn.setOnClickListener( new PlayPauseClickListener( this, playPauseBtn ) );

		ImageView presentationBtn = (ImageView) findViewById(R.id.vedio_player_presentation);
		presentationBtn.setTag(true);
		presentationBtn.setOnClickListener( new FullScreenToggleClickListener( this, presentationBtn ) );
		SeekBar progressThumb = (SeekBar) findViewById(R.id.vedio_player_seek);
		progressThumb.setOnSeekBarChangeListener( new PlayerSeekBarListener( this ) );
		// Both calls read currentSco, so they must follow the lookup above.
		this.updateTitle();
		this.play();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState( outState );
		// Only the two ids are saved; the sco list, index and views are rebuilt from the offline
		// store when the activity is recreated. Progress is also sent here because the activity
		// may be killed after saving state.
		outState.putString("id", this.scoId);
		outState.putString("course_id", this.courseId);
		this.saveStudyProgress();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState( savedInstanceState );
		// Rebuilds the player from the saved ids, reloading the sco list and re-running play().
		this.scoId = savedInstanceState.getString("id");
		this.courseId = savedInstanceState.getString("course_id");
		this.userId = ApplicationContext.getLoginUserId();
		this.initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume calls play(), which stops the current stream and reopens the sco from its
		// stored study time rather than continuing the existing playback.
		if (this.currentSco != null) {
			this.play();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event opens the exit dialog and is consumed; repeats from a held
		// key and all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.showExitDialog();
			return true;
		}
		return super.onKeyDown( keyCode, event );
	}

	public static void openExitDialog(ElsCoursePlayer player) {
		player.showExitDialog();
	}

    private void showExitDialog() {
        // The dialog is built once and reused; confirming goes to ExitToDetailClickListener and
        // cancelling to DismissClickListener.
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(this)
	            .setTitle( "退出学习" )
	            .setMessage( "视频学习中，您确定要退出学习吗？" )
	            .setPositiveButton( "确定", new ExitToDetailClickListener( this ) )
	            .setNegativeButton( "取消", new DismissClickListener( this ) )
	            .create();
        }
        exitDialog.show();
    }

	public static void reloadWebPage(ElsCoursePlayer player) {
		player.loadWebPage();
	}

	private void loadWebPage() {
		this.webView = (WebView) findViewById(R.id.vedio_info_content);
		// The web view's tag holds the last lecture URL loaded; a null tag means first use, so the
		// settings below are applied only once.
		String url = (String) this.webView.getTag();
		if (url == null) {
			WebSettings settings = this.webView.getSettings();
			settings.setMinimumFontSize(18);
			settings.setAppCacheEnabled(false);
			settings.setJavaScriptEnabled(true);
			// Colour value 0 is fully transparent, letting the player layout show through the
			// lecture page.
			this.webView.setBackgroundColor(0);
		}
		String lectureUrl = this.currentSco.getLectureUrl();
		// The page is only reloaded when the current sco's lecture URL differs from the one
		// already shown.
		if (!lectureUrl.equals(url)) {
			this.webView.setTag(lectureUrl);
			this.webView.loadUrl(lectureUrl);
		}
	}

	private void updateTitle() {
		TextView titleText = (TextView) findViewById(R.id.vedio_title_text);
		String name = ElsUtil.formatScoName( this.currentSco.getScoName() );
		// The title shows a one-based position, e.g. index 0 with name "Intro" gives "1 Intro".
		titleText.setText((this.currentIndex + 1) + " " + name);
	}

	public void showOrHideLoadingInfo(boolean show) {
		if (show) {
			Date dateDownload = this.currentSco.getDownload();
			Long vedioSize = this.currentSco.getVedioSize();
			Long downloadSize = this.currentSco.getVedioDownloadSize();
			// The local-file message is chosen when the sco has a download date and its downloaded
			// size equals the full video size; otherwise the network message is shown.
			if ((dateDownload != null) && (downloadSize != null) && (downloadSize.equals(vedioSize))) {
				this.showVedioInfo("从本地加载视频文件，请稍等...", true);
			} else {
				this.showVedioInfo("从网络加载视频文件，请稍等...", true);
			}
		} else {
			View loadingView = findViewById(R.id.vedio_player_loading);
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the loading overlay with the given text; showProgress only controls the spinner box,
	 * and the overlay stays until showOrHideLoadingInfo(false) hides it.
	 */
	public void showVedioInfo(String message, boolean showProgress) {
		TextView loadingText = (TextView) findViewById(R.id.vedio_loading_info);
		loadingText.setText(message );
		View loadingView = findViewById(R.id.vedio_player_loading);
		loadingView.setVisibility(View.VISIBLE);
		View progressParent = findViewById(R.id.vedio_loading_progress_box);
		if (showProgress) {
			progressParent.setVisibility(View.VISIBLE);
		} else {
			progressParent.setVisibility(View.GONE);
		}
	}

	public void play() {
		// Resets all playback state before opening the sco: pending progress messages are dropped,
		// the finished flag cleared, the time labels and seek bar zeroed, and the old stream
		// stopped.
		this.handler.removeMessages(10);
		this.finished = false;
		updateProgress(0, 0, 0);
		this.videoView.stopPlayback();
		this.showOrHideLoadingInfo( true );
		((ImageView) findViewById(R.id.vedio_player_state)).setImageResource(R.drawable.icon_player_play);

		Date dCurrentDownload = this.currentSco.getDownload();
		Long vedioSize = this.currentSco.getVedioSize();
		Long downloadSize = this.currentSco.getVedioDownloadSize();
		String originUrl = this.currentSco.getVedioUrl();
		String playUrl = originUrl;
		// A fully downloaded video is played from the local file when it exists
		if ((dCurrentDownload != null) && (downloadSize != null) && (downloadSize != 0) && (downloadSize.equals(vedioSize))) {
			String unmaskedFile = ElsUtil.getElsVedioPath( originUrl );
			// The file-existence check runs first, so unmaskVedio is only called when the local
			// file is present; if either fails, the original network URL is kept.
			if (new File(unmaskedFile).exists() && ElsUtil.unmaskVedio( this.currentSco )) {
				playUrl = unmaskedFile;
			}
		}
		this.videoView.setVideoPath(playUrl);
		Integer studyTime = this.currentSco.getStudyTime();
		Integer totalTime = this.currentSco.getTotalTime();
		// Resumes at the stored position only when it is positive and not equal to the total time,
		// so a sco watched to its end (e.g. study 60,000 of total 60,000 ms) restarts from zero.
		if ((studyTime != null) && (studyTime > 0) && (!studyTime.equals(totalTime))) {
			videoView.seekTo(studyTime);
		}
		videoView.setKeepScreenOn( true );
		this.videoView.start();
	}

	public static String formatPlayTime(ElsCoursePlayer player, int mseconds) {
		return player.formatTime(mseconds);
	}

	private String formatTime(int mseconds) {
		// Splits milliseconds into hours, minutes and seconds, e.g. 3,725,000 ms is 3,725 s,
		// giving "01:02:05"; hours are not wrapped, so 100 hours prints as "100".
		int seconds = mseconds / 1000;
		int sec = seconds % 60;
		int min = seconds / 60 % 60;
		int hour = seconds / 3600;
		// The formatter appends to timeBuilder, so the buffer is cleared first; the returned
		// string is the buffer's whole contents.
		timeBuilder.setLength(0);
		return formatter.format("%02d:%02d:%02d", hour, min, sec).toString();
	}

	public static void refreshProgress(ElsCoursePlayer player, int currentPlay, int bufferingPlay, int duration) {
		player.updateProgress(currentPlay, bufferingPlay, duration);
	}

	private void updateProgress(int currentPlay, int bufferingPlay, int duration) {
		TextView timeText = (TextView) findViewById(R.id.vedio_player_time);
		timeText.setText(formatTime(currentPlay));
		SeekBar progressThumb = (SeekBar) findViewById(R.id.vedio_player_seek);
		// The buffered amount is passed to the seek bar unchanged, while the main progress below
		// is converted to a percentage.
		progressThumb.setSecondaryProgress(bufferingPlay);
		if (duration != 0) {
			// Integer percentage, e.g. 30,000 of 60,000 ms gives 50; 100 * currentPlay is int
			// arithmetic, so it stays in range only for positions up to 21,474,836 ms.
			int position = 100 * currentPlay / duration;
			// Full progress is only shown once playback has reached the end
			if ((currentPlay != duration) && (position == 100)) {
				position = 99;
			}
			progressThumb.setProgress(position);
		} else {
			progressThumb.setProgress(0);
		}
		String totalTimeStr = formatTime(duration);
		TextView totalTimeText = (TextView) findViewById(R.id.vedio_player_duration);
		totalTimeText.setText(totalTimeStr);
	}

	public void updatePlayerDomain(int currentPlay, int duration) {
		Integer studyTime = this.currentSco.getStudyTime();
		// Study time only moves forward: with 30,000 stored, a position of 45,000 is recorded but
		// 20,000 is ignored. A null study time is always replaced, and the total time is updated
		// only with it.
		if ((studyTime == null) || (studyTime < currentPlay)) {
			this.currentSco.setStudyTime(currentPlay);
			this.currentSco.setTotalTime(duration);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The activity may have finished early in initViews without a current sco, in which case
		// there is no progress to save or player to stop.
		if (this.currentSco == null) {
			return;
		}
		this.saveStudyProgress();
		this.videoView.stopPlayback();
		// The web view is only assigned once a lecture page has been loaded, so it may still be
		// null here.
		if (this.webView != null) {
			this.webView.destroy();
		}
	}

	public static void selectSco(ElsCoursePlayer player, int index) {
		// index must be within scos, otherwise get throws. This updates the sidebar mark, title
		// and lecture page but does not start playback; play() reads currentSco when it is called.
		player.currentIndex = index;
		player.currentSco = player.scos.get(player.currentIndex);
		String id = player.currentSco.getId();
		player.sideBarAdapter.setCurrentScoId(id);
		player.sideBarAdapter.notifyDataSetChanged();
		player.updateTitle();
		player.loadWebPage();
	}

	public void saveStudyProgress() {
		Boolean hasFinished = this.currentSco.getStudyComplete();
		// Completed scos are never reported again.
		if ((hasFinished != null) && (hasFinished == true)) {
			return;
		}
		int currentStudy = this.videoView.getCurrentPosition();
		final int total = this.videoView.getDuration();
		Integer domainProgress = this.currentSco.getStudyTime();
		if (domainProgress == null) {
			domainProgress = 0;
		}
		// Sends the larger of the live position and the stored study time, with null counted as 0,
		// e.g. live 40,000 and stored 55,000 sends 55,000.
		int progress = Math.max(currentStudy, domainProgress);
		// These ids come from the sco's own scoId and courseId fields, not from the id used to
		// find it in the list.
		String scoId = this.currentSco.getScoId();
		String courseId = this.currentSco.getCourseId();
		String userId = ApplicationContext.getLoginUserId();
		// The report runs off the UI thread through ServiceAsync, so it can still be pending when
		// the activity is gone.
		ServiceAsync.async(new StudyProgressUpdater( this, courseId, scoId, userId, progress, total ));
	}

	public static Handler getProgressHandler(ElsCoursePlayer player) {
		return player.handler;
	}
}
