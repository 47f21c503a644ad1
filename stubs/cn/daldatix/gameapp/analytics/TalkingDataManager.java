/*
 * Stand-in for the TalkingData analytics manager, a service this build
 * can't reach: it keeps the activity and logs each call.
 */
package cn.daldatix.gameapp.analytics;

import android.app.Activity;

import cn.daldatix.gameapp.utils.LogUtils;

public class TalkingDataManager {

	private static TalkingDataManager instance = null;

	private Activity mActivity = null;

	public static TalkingDataManager getInstance() {
		if (null == instance)
			instance = new TalkingDataManager();

		return instance;
	}

	public void init(Activity activity) {
		mActivity = activity;
		LogUtils.log("TalkingDataManager init");
	}

	public void onPause() {
		LogUtils.log("TalkingDataManager onPause");
	}

	public void onResume() {
		LogUtils.log("TalkingDataManager onResume");
	}
}
