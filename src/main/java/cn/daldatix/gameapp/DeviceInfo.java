/*
 * Holds the device model, Android release and screen size in pixels as static fields, filled once
 * init is called with a Context; until then they stay null and 0.
 */
package cn.daldatix.gameapp;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import cn.daldatix.gameapp.utils.LogUtils;

/**
 * 设备信息
 *
 */
public class DeviceInfo {
	/**
	 * 机型
	 */
	public static String model = null;
	/**
	 * 系统版本
	 */
	public static String osVersion = null;
	/**
	 * 屏幕宽高(像素)
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	public static void init(Context context){
		model = Build.MODEL;
		osVersion = Build.VERSION.RELEASE;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Logged only when ConfigInfo.androidLogEnable is on, through LogUtils.
		LogUtils.log("DeviceInfo: " + model + ", Android " + osVersion + ", " + screenWidth + "x" + screenHeight);
	}
}
