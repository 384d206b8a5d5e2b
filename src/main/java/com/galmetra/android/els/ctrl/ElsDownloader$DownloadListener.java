package com.galmetra.android.els.ctrl;

public interface ElsDownloader$DownloadListener {
	public void progress(int state, long progress, long max);
}
