/*
 * Text and file helpers for the weibo screens. formatNameAndTopic builds a styled, clickable copy
 * of a post: markNames finds the @name ranges, formatNameInContent puts a user span on each, and
 * formatTopicForContent appends a bracketed topic tag for each topic. The file helpers place
 * images under a fixed folder on external storage, and formatClient and isRemoteCallSuccess turn
 * raw values into a label or a boolean.
 */
package com.galmetra.android.wb.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;

import com.galmetra.android.R;
import com.galmetra.android.common.util.IntegerPair;
import com.galmetra.android.common.util.StringUtils;
import com.galmetra.android.wb.ctrl.WeiboConstant;
import com.galmetra.android.wb.domain.Blog;
import com.galmetra.android.wb.domain.Topic;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class WbUtil {

	// characters that end an @name
	private static String separators = ":：。.,,?？()（）{}{}[]【】《》<>";
	/**
	 * Read once at class load, so later changes to the external storage location are not picked
	 * up.
	 */
	private static final String storageDir = Environment
			.getExternalStorageDirectory() + "/tbc/";
	public static String wbIndexToggledButton = "home";

	public static List<IntegerPair> markNames(String str) {
		List<IntegerPair> result = new ArrayList<IntegerPair>();
		if (str == null || str.length() == 0) {
			return result;
		}
		int current = -1;
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			if (ch == '@') {
				if (current == -1) {
					current = i;
				} else {
					// Two @ in a row: the earlier one is dropped and the later one starts the
					// name.
					if (current + 1 == i) {
						current = i;
					} else {
						IntegerPair pair = new IntegerPair(current, i);
						result.add(pair);
						current = i;
					}
				}

			} else if (Character.isWhitespace(ch)
					|| separators.indexOf(ch) != -1) {
				// An @ directly followed by a separator is discarded rather than recorded as an
				// empty name.
				if (current != -1 && current + 1 != i) {
					IntegerPair pair = new IntegerPair(current, i);
					result.add(pair);
					current = -1;
				} else {
					current = -1;
				}
			}

		}
		// A name still open at the end runs to the text length; a lone trailing @ gives a range of
		// length one.
		if (current != -1) {
			IntegerPair pair = new IntegerPair(current, str.length());
			result.add(pair);
		}
		return result;
	}

	public static SpannableStringBuilder formatNameAndTopic(Activity activity,
			Blog blog, boolean clickable) {
		SpannableStringBuilder ssb = null;
		if (blog == null) {
			ssb = new SpannableStringBuilder();
		} else {
			ssb = formatNameInContent(activity, blog.getContent(), clickable);
			formatTopicForContent(activity, blog.getTopics(), ssb, clickable);
		}
		return ssb;
	}

	public static SpannableStringBuilder formatNameInContent(Activity activity,
			String str, boolean clickable) {

		if (str == null) {
			str = "";
		}
		SpannableStringBuilder ssb = new SpannableStringBuilder(str);
		List<IntegerPair> list = markNames(str);
		int color = activity.getResources().getColor(
				R.color.friend_circle_titile);
		for (IntegerPair pair : list) {
			// Skips the @ itself, so the span's data is just the name.
			String content = str.subSequence(pair.first + 1, pair.second)
					.toString();
			ClickableSpan span = new WbClickableSpan(pair, color, clickable,
					WbClickableSpan.Type.USER, content);
			((WbClickableSpan) span).setActivity(activity);
			ssb.setSpan(span, pair.first, pair.second,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ssb;
	}

	public static void formatTopicForContent(Activity activity,
			List<Topic> topics, SpannableStringBuilder ssb, boolean clickable) {
		if (topics != null) {
			Resources resources = activity.getResources();
			int linkColor = resources.getColor(R.color.menu_bgcolor);
			int backgroundColor = resources
					.getColor(R.color.friend_circle_forward_bg);
			for (Topic topic : topics) {
				int start = ssb.length();
				// Two spaces pad each side: for title AB appended at 10, end is 16, the left image
				// replaces index 11, the background covers 12 to 14, the right image replaces 14
				// and the click span covers 10 to 16.
				ssb = ssb.append("  " + topic.getTitle() + "  ");
				int end = ssb.length();
				ImageSpan span = new WbImageSpan(activity, R.drawable.topic_ql);
				ssb.setSpan(span, start + 1, start + 2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(
						backgroundColor);
				ssb.setSpan(backgroundColorSpan, start + 2, end - 2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				span = new WbImageSpan(activity, R.drawable.topic_qr);
				ssb.setSpan(span, end - 2, end - 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				IntegerPair pair = new IntegerPair(start, end);
				WbClickableSpan clickableSpan = new WbClickableSpan(pair,
						linkColor, clickable, WbClickableSpan.Type.TOPIC, topic);
				clickableSpan.setActivity(activity);
				ssb.setSpan(clickableSpan, start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	public static String formatClient(String string) {
		if (WeiboConstant.APPLE_PHONE.equalsIgnoreCase(string)) {
			return "来自: IPhone微博";
		} else if (WeiboConstant.APPLE_PAD.equalsIgnoreCase(string)) {
			return "来自： IPad微博";
		} else if (WeiboConstant.ANDROID_PHONE.equalsIgnoreCase(string)) {
			return "来自: Android手机微博";
		} else if (WeiboConstant.ANDROID_PAD.equalsIgnoreCase(string)) {
			return "来自: Android Pad微博";
		} else if (WeiboConstant.PC.equalsIgnoreCase(string)) {
			// PC and any unknown or null value share the web label.
			return "来自： 网页微博";
		} else {
			return "来自： 网页微博";
		}
	}

	@SuppressWarnings("unchecked")
	public static boolean isRemoteCallSuccess(Object object) {
		String state = "false";
		if (object != null && object instanceof Map) {
			Map<String, String> result = (Map<String, String>) object;
			state = result.get("state");
		}
		// parseBoolean is true only for the text true ignoring case; a missing state, null or
		// non-Map input yields false.
		return Boolean.parseBoolean(state);
	}

	public static File saveImage(String fileName, Bitmap bitmap) {
		File file = null;
		if (bitmap != null) {
			OutputStream outputStream = null;
			try {
				// The argument names the subfolder, and the file name is left to generateFile to
				// make random.
				file = generateFile(fileName, null);
				outputStream = new BufferedOutputStream(
						new FileOutputStream(file));
				bitmap.compress(CompressFormat.PNG, 100, outputStream);

			} catch (Exception e) {
				// Failure returns null, as does a null bitmap, so callers must check the result.
				file = null;
				Log.e(WbUtil.class.getName(),
						"Save bitmap failed!" + e.getMessage());
			} finally {
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (Exception e) {
						Log.w(WbUtil.class.getName(),
								"Close bitmap save output stream failed!"
										+ e.getMessage());
					}
				}
			}
		}
		return file;
	}

	public static File generateFile(String dirName, String fileName) {
		// A blank name is replaced by 32 hex digits of a random UUID plus .png.
		if (!StringUtils.isNotBlank(fileName)) {
			fileName = UUID.randomUUID().toString().replace("-", "") + ".png";
		}

		dirName = storageDir + dirName;

		File dir = new File(dirName);
		if (!dir.exists()) {
			// Only the folder is created; the file itself is written by the caller.
			dir.mkdirs();
		}

		File file = new File(dirName + "/" + fileName);

		return file;

	}

	public static Uri generateWbImage() {
		// Fixed path, so every call returns the same file and a new image overwrites the last.
		File file = generateFile("wb/temp", "image.png");
		return Uri.fromFile(file);
	}

}
