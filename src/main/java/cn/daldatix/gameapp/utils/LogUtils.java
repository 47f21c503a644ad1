/*
 * Writes debug and error messages under one tag, gated on ConfigInfo.androidLogEnable, which is
 * read again at every call.
 */
package cn.daldatix.gameapp.utils;

import android.util.Log;

import cn.daldatix.gameapp.ConfigInfo;

/**
 * 日志, written only when ConfigInfo.androidLogEnable is on
 */
public class LogUtils {
	public static final String TAG = "gameapp";

	public static void log(String msg) {
		if (ConfigInfo.androidLogEnable) {
			Log.d(TAG, msg);
		}
	}

	public static void e(String msg, Throwable tr) {
		if (ConfigInfo.androidLogEnable) {
			Log.e(TAG, msg, tr);
		}
	}
}
