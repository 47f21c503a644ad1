/*
 * Forwards the lifecycle of one Cocos2dxActivity to the analytics, billing, game-center and video
 * managers, and keeps that activity in a static field that openMarket, openBrowser and other
 * classes use. init must run before onCreate, because every method here dereferences sAppActivity.
 * onCreate loads ConfigInfo first, and the Google Play flags it sets decide which managers get
 * initialised there. Those same flags decide which managers onStart, onStop, onDestroy and
 * onActivityResult call. onCreate also lays a splash image over the content view and removes it
 * one second later.
 */
package cn.daldatix.gameapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import cn.daldatix.gameapp.analytics.FlurryManager;
import cn.daldatix.gameapp.analytics.TalkingDataManager;
import cn.daldatix.gameapp.basegameutils.GameManager;
import cn.daldatix.gameapp.payment.GooglePlayBillingManager;
import cn.daldatix.gameapp.videoplay.VideoPlayManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivityDelegate {
	/**
	 * Shared with other classes, such as PlatformUtils, which posts its UI work through it. It
	 * stays null until init runs, so any call made before then throws NullPointerException.
	 */
	public static Cocos2dxActivity sAppActivity = null;
	
	public static void init(Cocos2dxActivity activity) {
		sAppActivity = activity;
	}
	
	public static void onCreate(Bundle savedInstanceState){
		// 设备信息
		DeviceInfo.init(sAppActivity);
		// 配置信息
		ConfigInfo.init(sAppActivity);
        
        // GooglePlay安装才初始化
        if(ConfigInfo.googlePlayEnable){
        	// Google游戏中心
        	if(ConfigInfo.googleGameCenterEnable){
        		// The game-center manager is set up only when both flags are true. onStart, onStop
        		// and onActivityResult test the same pair before calling it, so it is never called
        		// without having been initialised.
        		GameManager.getInstance().init(sAppActivity);
        		GameManager.getInstance().onCreate(savedInstanceState);
        	}
        	// Google购买
			GooglePlayBillingManager.getInstance().init(sAppActivity);
		}
	    // 统计服务
	    FlurryManager.getInstance().init(sAppActivity);
	    // TalkingData
	    TalkingDataManager.getInstance().init(sAppActivity);
	    // 视频播放管理器
	    VideoPlayManager.getInstance().init(sAppActivity);
	    
	    // 显示闪烁Logo页
	    final ImageView imgLogo = new ImageView(sAppActivity);
	    // The splash drawable fills the image view through CENTER_CROP, which scales it to cover
	    // the whole area and crops the overflow instead of letterboxing.
	    Drawable draw = sAppActivity.getResources().getDrawable(R.drawable.splash);
	    imgLogo.setImageDrawable(draw);
	    imgLogo.setScaleType(ScaleType.CENTER_CROP);
	    // android.R.id.content is the activity's root content frame. Adding the image last puts it
	    // on top of whatever the activity has already placed there.
	    FrameLayout layout = (FrameLayout)sAppActivity.findViewById(android.R.id.content);
	    layout.addView(imgLogo);
	    // 定时删除
	    Handler mHandler = new Handler();
	    // The Handler is bound to the looper of the thread that calls onCreate, so the removal
	    // runs on that thread 1000 ms later. It detaches the splash through its current parent.
	    final Runnable mRunnable = new Runnable() {     
	        public void run() {
	        	ViewGroup viewGroup = (ViewGroup)imgLogo.getParent();
	        	viewGroup.removeView(imgLogo);
	        }   
	    };
	    mHandler.postDelayed(mRunnable, 1000);
	}
	
	public static void onPause(){
	    // TalkingData
	    TalkingDataManager.getInstance().onPause();
	}
	
	public static void onResume(){
	    // TalkingData
	    TalkingDataManager.getInstance().onResume();
	}
	
	public static void onStart() {
		if(ConfigInfo.googlePlayEnable){
			if(ConfigInfo.googleGameCenterEnable){
        		GameManager.getInstance().onStart();
        	}
		}
		FlurryManager.getInstance().onStart();
	}
	
	public static void onStop() {
		if(ConfigInfo.googlePlayEnable){
			if(ConfigInfo.googleGameCenterEnable){
        		GameManager.getInstance().onStop();
        	}
		}
		FlurryManager.getInstance().onStop();
	}
	
	public static void onDestroy() {
		if(ConfigInfo.googlePlayEnable){
			// 购买
			GooglePlayBillingManager.getInstance().onDestroy();
		}
    }

	/**
	 * Billing sees every result first. The game-center manager then gets the same request code,
	 * result code and intent, but only when it is enabled.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(ConfigInfo.googlePlayEnable){
			GooglePlayBillingManager.getInstance().onActivityResult(requestCode, resultCode, data);
			if(ConfigInfo.googleGameCenterEnable){
				GameManager.getInstance().onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	/**
	 * 应用商店打开
	 */
	public static void openMarket(String packageName) {
		// 包名
		String pkg = packageName; 
		if (pkg == null || pkg.equals("")) {
			pkg = sAppActivity.getPackageName();
		}
		
		Intent intent = new Intent(Intent.ACTION_VIEW, 
				Uri.parse("market://details?id=" + pkg));     
		// If no installed app handles the market: scheme, the ActivityNotFoundException is caught
		// and printed, and the method returns without any other signal.
		try {
			sAppActivity.startActivity(intent);
		}
		catch (ActivityNotFoundException anfe) {
		    anfe.printStackTrace();
		}
	}
	
	/**
	 * 浏览器打开
	 */
	public static void openBrowser(String url) {
		// The URL is passed through unchanged. Uri.parse does not validate it, so a link nothing
		// can open only surfaces as the caught ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			sAppActivity.startActivity(intent);
		}
		catch (ActivityNotFoundException anfe) {
		    anfe.printStackTrace();
		}
	}
}
