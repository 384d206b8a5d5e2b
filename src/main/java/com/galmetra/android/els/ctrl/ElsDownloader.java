/*
 * Tracks SCO video downloads in a static concurrent map from ElsCourseSco to a Progress holding
 * sizes, state, listeners and a changed flag. downloadCourseSco creates or revives an entry and
 * submits the URL to ServiceDownloader with a DownloadProgressListener. Cancelling marks entries
 * STOPED and cancels by URL, and removing also drops the entries and deletes files in the
 * background. Listeners get the current state as soon as they are added or removed. Lookups made
 * with other instances depend on ElsCourseSco equality, since entries are keyed by a copy.
 */
package com.galmetra.android.els.ctrl;

import android.os.Handler;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.els.domain.ElsCourseSco;
import com.galmetra.service.util.ServiceAsync;
import com.galmetra.service.util.ServiceDownloader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import unnamed.DeleteScoFilesTask;
import unnamed.DownloadProgressListener;
import unnamed.PendingDownloadRunner;
import unnamed.ProgressPollHandler;

/**
 *         课程SCO下载的服务
 */
public class ElsDownloader {

	/**
	 * State codes stored in Progress.state and passed to listeners: 0 waiting for a thread, 1
	 * downloading, 2 stopped.
	 */
	public static final int PROCESSING = 1;

	public static final int STOPED = 2;

	public static final int WAITING = 0;

	private static final ConcurrentMap<ElsCourseSco, Progress> progressMap = new ConcurrentHashMap<ElsCourseSco, Progress>();

	private static final Handler handler = new ProgressPollHandler();

	static {
		// Sends the handler its first message when the class loads.
		handler.sendEmptyMessage(11);
	}

	public static ConcurrentMap<ElsCourseSco, Progress> getProgressMap() {
		return progressMap;
	}

	/**
	 * Things before download video: 1. copy course info. 2. add course info in progressMap. 3. regist downloadingListener to progress
	 * 4. invoke downloader task to download file.
	 */
	public static void downloadCourseSco(final ElsCourseSco sco, final DownloadListener downloadListener) {
		// A copy with only id, URL and sizes is used as map key and passed to the download
		// listener.
		ElsCourseSco sc = new ElsCourseSco();
		sc.setId(sco.getId());
		sc.setVedioUrl(sco.getVedioUrl());
		sc.setVedioSize(sco.getVedioSize());
		sc.setVedioDownloadSize(sco.getVedioDownloadSize());
		// Resume offset and total start from the SCO's saved sizes and are replaced by the
		// in-memory entry when one exists.
		long startedPoint = sc.getVedioDownloadSize();
		long totalSize = sc.getVedioSize();
		Progress progress = progressMap.get(sc);
		if(progress != null) {
			startedPoint = progress.downloadedSize;
			totalSize = progress.totalSize;
			// A stopped entry is revived as PROCESSING if a download thread is idle, else WAITING,
			// and resubmitted from its recorded offset.
			if(progress.state == ElsDownloader.STOPED) {
				if(ServiceDownloader.hasIdelThread()) {
					progress.state = ElsDownloader.PROCESSING;
				} else {
					progress.state = ElsDownloader.WAITING;
				}
				progress.changed = true;
				ElsDownloader.registListener(sc, downloadListener);
			} else {
				// An entry already waiting or processing only gets the listener; nothing is
				// submitted twice.
				ElsDownloader.registListener(sc, downloadListener);
				return;
			}
		} else {
			progress = new Progress();
			progress.downloadedSize = startedPoint;
			progress.totalSize = totalSize;
			if(ServiceDownloader.hasIdelThread()) {
				progress.state = ElsDownloader.PROCESSING;
			} else {
				progress.state = ElsDownloader.WAITING;
			}
			// The entry must be in the map first, because registListener ignores unknown keys.
			progressMap.put(sc, progress);
			ElsDownloader.registListener(sc, downloadListener);
		}
		String url = sc.getVedioUrl();
		// The target file path comes from ElsUtil for the URL, and the transfer resumes at
		// startedPoint.
		ServiceDownloader.submitTask(url, ApplicationContext.getContext(), ElsUtil.getElsVedioPath(url), startedPoint, totalSize, new DownloadProgressListener(sc));
	}

	public static Progress getDownloadProgress(ElsCourseSco sco) {
		Progress progress = progressMap.get(sco);
		// Never returns null: an unknown SCO gets a STOPED entry built from its saved sizes.
		if(progress == null) {
			progress = new Progress();
			progress.downloadedSize = sco.getVedioDownloadSize();
			progress.totalSize = sco.getVedioSize();
			progress.state = STOPED;
			progressMap.putIfAbsent(sco, progress);
		}
		return progress;
	}

	public static boolean canStartImmediate() {
		return ServiceDownloader.hasIdelThread();
	}

	public static void downloadCourseSco(ElsCourseSco sco) {
		downloadCourseSco(sco, null);
	}

	public static void downloadCourseScos(final List<ElsCourseSco> scos) {
		if(scos != null) {
			for(ElsCourseSco sco : scos) {
				downloadCourseSco(sco, null);
			}
		}
	}

	public static boolean isDownloading(ElsCourseSco sco) {
		Progress progress = progressMap.get(sco);
		// True while waiting or processing.
		return progress != null && progress.state != STOPED;
	}

	public static void cancelDownload(ElsCourseSco sco) {
		if(sco != null) {
			List<ElsCourseSco> scos = new ArrayList<ElsCourseSco>();
			scos.add(sco);
			ElsDownloader.cancelDownloads(scos);
		}
	}

	public static void cancelDownloads(List<ElsCourseSco> scos) {
		ElsDownloader.cancelTasks(scos);
	}

	private static void cancelTasks(List<ElsCourseSco> scos) {
		if(scos != null) {
			for(final ElsCourseSco sco : scos) {
				if(sco != null) {
					Progress progress = progressMap.get(sco);
					if(progress != null) {
						// The entry stays in the map so its sizes remain for a later resume; the
						// URL is cancelled even when no entry exists.
						progress.state = ElsDownloader.STOPED;
						progress.changed = true;
					}
					ServiceDownloader.cancelTask(sco.getVedioUrl());
				}
			}
		}
	}

	public static void removeDownload(ElsCourseSco sco) {
		if(sco != null) {
			List<ElsCourseSco> scos = new ArrayList<ElsCourseSco>();
			scos.add(sco);
			ElsDownloader.removeDownload(scos);
		}
	}

	public static void removeDownload(List<ElsCourseSco> downScos) {
		if(downScos != null) {
			// Tasks are cancelled before entries are removed, then files are deleted off the
			// calling thread.
			ElsDownloader.cancelTasks(downScos);
			for(ElsCourseSco sco : downScos) {
				progressMap.remove(sco);
			}
			ServiceAsync.async(new DeleteScoFilesTask(downScos));
		}
	}

	/**
	 * @param listener
	 *		: listener to add.
	 */
	public static void registListener(ElsCourseSco sco, DownloadListener listener) {
		// Registration needs an existing entry; a listener already present is not added twice and
		// gets no extra callback.
		if(sco == null || listener == null || !progressMap.containsKey(sco)) {
			return;
		}
		Progress progress = progressMap.get(sco);
		if(progress != null) {
			if(progress.listeners == null) {
				progress.listeners = new ArrayList<DownloadListener>(1);
			}
			if(!progress.listeners.contains(listener)) {
				progress.listeners.add(listener);
				// A new listener gets the current state and sizes at once.
				listener.progress(progress.state, progress.downloadedSize, progress.totalSize);
			}
		}
	}

	public static void unregistListener(final ElsCourseSco sco, DownloadListener listener) {
		if(sco == null || listener == null) {
			return;
		}
		Progress progress = progressMap.get(sco);
		if(progress != null && progress.listeners != null && progress.listeners.remove(listener)) {
			// A removed listener gets one last callback with the current values.
			listener.progress(progress.state, progress.downloadedSize, progress.totalSize);
		}
	}

	public static void unregistListener(DownloadListener listener) {
		if(listener != null) {
			Collection<Progress> values = progressMap.values();
			// Removes the listener from every entry, with one callback for each entry it was in.
			for(Progress progress : values) {
				if(progress.listeners != null && progress.listeners.remove(listener)) {
					listener.progress(progress.state, progress.downloadedSize, progress.totalSize);
				}
			}
		}
	}

	/**
	 * Save the progress of all downloads.
	 */
	public static void saveAllDownloadingProgress() {
		ServiceAsync.async(new PendingDownloadRunner());
	}

	public static void saveProgress(ElsCourseSco sco, Progress progress) {
		if(sco != null && progress != null) {
			// Stores the sizes under the SCO id through ElsOfflineService.
			ElsOfflineService.updateDownloadProgress(sco.getId(), progress.downloadedSize, progress.totalSize);
		}
	}

	public interface DownloadListener {
		public void progress(int state, long progress, long max);
	}

	/**
	 * Public mutable download state for one map entry; it starts WAITING, and this class sets
	 * changed whenever it alters the state.
	 */
	public static class Progress {
		public long downloadedSize;

		public long totalSize;

		public List<DownloadListener> listeners;

		public boolean changed = false;

		public int state = ElsDownloader.WAITING;
	}

}
