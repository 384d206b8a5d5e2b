package com.galmetra.android.els.comp;

/**
 * 进度变化监听
 */
public interface VerticalSeekBar$ProgressListener {

	public void change(int progress);

}
