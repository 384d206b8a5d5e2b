/*
 * Static Android helpers for the external-storage path and its free space, byte-to-unit
 * conversion, camelCase to snake_case names, network checks, dp-to-pixel and screen-size math, and
 * short toasts.
 */
package com.galmetra.android.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.math.BigDecimal;

/**
 * 类描述：通用工具类<br>
 */
public class CommonUtil {

	/**
	 * 应用数据的存储目录(SD卡)
	 */
	public static String getCommonPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/galmetra";
	}

	/**
	 * SD卡可用空间(字节)
	 */
	public static long getAvaliableStorageSpace() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Free space is the number of available blocks times the block size in bytes.
		return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
	}

	/**
	 * 字节数换算为MB，保留两位小数
	 */
	public static Float scaleSpaceSizeWihtMBUnit(long size) {
		return getSize(size, 2, 2);
	}

	/**
	 * 字节数换算为 1024^unit 的单位，保留 scale 位小数
	 */
	public static float getSize(long size, int unit, int scale) {
		// 1024^unit is a power of two, so the exact divide always terminates, and a negative unit
		// is rejected by BigDecimal.pow. For example, size 5767168 with unit 2 gives 5.5.
		BigDecimal value = new BigDecimal(size).divide(new BigDecimal(1024).pow(unit));
		return value.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * 驼峰名称转换为下划线小写名称，如 userId → user_id
	 */
	public static String generateName(String name) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			// Each uppercase letter after position 0 gets an underscore before it: "userId" and
			// "UserId" both give "user_id", and "URL" gives "u_r_l".
			if (Character.isUpperCase(c)) {
				if (i > 0) {
					sb.append('_');
				}
				sb.append(Character.toLowerCase(c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 是否有可用的网络
	 */
	public static boolean CheckNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when there is no connectivity service or no active network.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 当前是否为WIFI网络
	 */
	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 3dp at density
		// 1.5 is 4.5, which gives 5.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 屏幕对角线尺寸(英寸)
	 */
	public static double getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Pixels divided by the per-axis dpi give inches: 1080x1920 at 480 dpi is 2.25 by 4
		// inches, a diagonal of about 4.59.
		double width = dm.widthPixels / (double) dm.xdpi;
		double height = dm.heightPixels / (double) dm.ydpi;
		return Math.sqrt(width * width + height * height);
	}

	public static void showMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showMsg(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
