/*
 * Holds app-wide switches that init reads from Android resources into static fields.
 * AppActivityDelegate checks these fields to decide which services to start and call. Until init
 * runs, every flag keeps its false default and gameAppChannel stays null.
 */
package cn.daldatix.gameapp;

import android.content.Context;
import android.content.res.Resources;

/**
 * 配置信息
 *
 */
public class ConfigInfo {
	/**
	 * 独立游戏应用平台
	 */
	public static String gameAppChannel = null;
	/**
	 * 安卓日志
	 */
	public static boolean androidLogEnable = false; //android_log_enable
	/**
	 * GooglePlay启用
	 */
	public static boolean googlePlayEnable = false; //google_play_enable
	/**
	 * Google游戏中心
	 */
	public static boolean googleGameCenterEnable = false; //google_game_center_enable
	/**
	 * 电视模式
	 */
	public static boolean tvEnable = false;//tv_enable
	
	public static void init(Context context){
		// Each value comes from a string or bool resource, so a build can change these switches
		// through resource files alone. A missing resource makes getString or getBoolean throw
		// Resources.NotFoundException.
		Resources res = context.getResources();
		gameAppChannel = res.getString(R.string.game_app_channel);
		androidLogEnable = res.getBoolean(R.bool.android_log_enable);
		googlePlayEnable = res.getBoolean(R.bool.google_play_enable);
		googleGameCenterEnable = res.getBoolean(R.bool.google_game_center_enable);
		tvEnable = res.getBoolean(R.bool.tv_enable);
	}
}
