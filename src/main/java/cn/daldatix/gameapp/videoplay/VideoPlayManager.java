/*
 * Lazily creates one shared manager on the first getInstance call and keeps in it the Activity
 * handed to init.
 */
package cn.daldatix.gameapp.videoplay;

import android.app.Activity;

/**
 * 视频播放管理器
 */
public class VideoPlayManager {

	private static VideoPlayManager instance = null;

	private Activity mActivity = null;

	public static VideoPlayManager getInstance() {
		if (null == instance)
			instance = new VideoPlayManager();

		return instance;
	}

	public void init(Activity activity) {
		mActivity = activity;
	}
}
