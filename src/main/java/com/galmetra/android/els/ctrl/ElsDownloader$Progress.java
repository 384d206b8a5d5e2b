package com.galmetra.android.els.ctrl;

import java.util.List;

public class ElsDownloader$Progress {
	public long downloadedSize;

	public long totalSize;

	public List<ElsDownloader$DownloadListener> listeners;

	public boolean cancelled = false;

	public int state = ElsDownloader.WAITING;
}
