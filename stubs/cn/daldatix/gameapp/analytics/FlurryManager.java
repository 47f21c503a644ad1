/*
 * Stand-in for the Flurry analytics manager, a service this build
 * can't reach: it keeps the activity and logs each call.
 */
package cn.daldatix.gameapp.analytics;

import android.app.Activity;

import cn.daldatix.gameapp.utils.LogUtils;

public class FlurryManager {

	private static FlurryManager instance = null;

	private Activity mActivity = null;

	public static FlurryManager getInstance() {
		if (null == instance)
			instance = new FlurryManager();

		return instance;
	}

	public void init(Activity activity) {
		mActivity = activity;
		LogUtils.log("FlurryManager init");
	}

	public void onStart() {
		LogUtils.log("FlurryManager onStart");
	}

	public void onStop() {
		LogUtils.log("FlurryManager onStop");
	}
}
