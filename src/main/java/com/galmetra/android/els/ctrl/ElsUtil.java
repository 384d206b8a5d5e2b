/*
 * Hides and restores downloaded course videos, and builds the paths where they are stored. Each
 * video is saved as the hex MD5 of its URL plus the URL's extension. maskVedio overwrites the
 * first 50 bytes with zeros and keeps the original bytes on the course object, so unmaskVedio
 * needs that same object's header to restore the file.
 */
package com.galmetra.android.els.ctrl;

import android.util.Log;

import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.common.util.MD5Generator;
import com.galmetra.android.els.domain.ElsCourseSco;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class ElsUtil implements ElsConstants {

	public static String getElsPath() {
		return CommonUtil.getCommonPath() + "/els";
	}

	public static String getElsVedioDirectory() {
		String path = getElsPath() + "/vedio";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return path;
	}

	public static String getElsVedioPath(String vedioUrl) {
		String fileName = MD5Generator.getHexMD5(vedioUrl);
		String path = getElsVedioDirectory();
		int lastDotIndex = vedioUrl.lastIndexOf(".");
		String fileSuffix = ".mp4";
		if (lastDotIndex != -1 && lastDotIndex > vedioUrl.lastIndexOf("/")) {
			fileSuffix = vedioUrl.substring(lastDotIndex);
		}
		return path + "/" + fileName + fileSuffix;
	}

	public static void maskVedio(ElsCourseSco sco) {
		String filePath = getElsVedioPath(sco.getVedioUrl());

		RandomAccessFile file = null;
		try {
			// Mode "rw" creates the file if it is absent.
			file = new RandomAccessFile(filePath, "rw");
			byte[] header = new byte[50];
			file.seek(0L);
			file.read(header);

			// Seek back to the start so the zeros overwrite the bytes that were just read.
			file.seek(0L);
			sco.setVedioHeader(header);
			byte[] newHeader = new byte[50];
			Arrays.fill(newHeader, (byte) 0);
			file.write(newHeader);
		} catch (Exception e) {
			Log.e("Course Sco Downloader", "Modify File Header failed!", e);
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					Log.w("Course Sco Downloader", "Close file stream failed!",
							e);
				}
			}
		}
	}

	public static boolean unmaskVedio(ElsCourseSco sco) {
		String filePath = getElsVedioPath(sco.getVedioUrl());

		RandomAccessFile file = null;
		try {
			// 将保存的文件头写回视频文件开头，恢复视频
			file = new RandomAccessFile(filePath, "rw");
			byte[] header = sco.getVedioHeader();
			// If no header was saved, nothing is written, yet the method still returns true.
			if (header != null && header.length > 0) {
				file.seek(0L);
				file.write(header);
			}
		} catch (Exception e) {
			Log.e("Course Sco Downloader", "Modify File Header failed!", e);
			return false;
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					Log.w("Course Sco Downloader", "Close file stream failed!",
							e);
				}
			}
		}
		return true;
	}
	
	public static String formatScoName(String scoName) {
		if (scoName == null) {
			return null;
		}
		scoName = scoName.trim();
		// A full-width colon is tried first, then a dot, then a space, so "Lesson 1：Intro" gives
		// "Intro" and "3. Basics" gives "Basics".
		int splitStrIndex = scoName.indexOf("：");
		if (splitStrIndex == -1) {
			splitStrIndex = scoName.indexOf(".");
			if (splitStrIndex == -1) {
				splitStrIndex = scoName.indexOf(" ");
			}
		}
		if (splitStrIndex != -1 && splitStrIndex < scoName.length()) {
			scoName = scoName.substring(splitStrIndex + 1).trim();
		}
		return scoName;
	}

}
