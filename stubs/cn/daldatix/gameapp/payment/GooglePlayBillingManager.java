/*
 * Stand-in for the Google Play billing manager, a service this build
 * can't reach: it keeps the activity and logs each call.
 */
package cn.daldatix.gameapp.payment;

import android.app.Activity;
import android.content.Intent;

import cn.daldatix.gameapp.utils.LogUtils;

public class GooglePlayBillingManager {

	private static GooglePlayBillingManager instance = null;

	private Activity mActivity = null;

	public static GooglePlayBillingManager getInstance() {
		if (null == instance)
			instance = new GooglePlayBillingManager();

		return instance;
	}

	public void init(Activity activity) {
		mActivity = activity;
		LogUtils.log("GooglePlayBillingManager init");
	}

	public void onDestroy() {
		LogUtils.log("GooglePlayBillingManager onDestroy");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.log("GooglePlayBillingManager onActivityResult(" + requestCode + "," + resultCode + ")");
	}
}
