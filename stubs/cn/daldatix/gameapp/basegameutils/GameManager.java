/*
 * Stand-in for the Google Play game center manager, a service this build
 * can't reach: it keeps the activity and logs each call.
 */
package cn.daldatix.gameapp.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.daldatix.gameapp.utils.LogUtils;

public class GameManager {

	private static GameManager instance = null;

	private Activity mActivity = null;

	public static GameManager getInstance() {
		if (null == instance)
			instance = new GameManager();

		return instance;
	}

	public void init(Activity activity) {
		mActivity = activity;
		LogUtils.log("GameManager init");
	}

	public void onCreate(Bundle savedInstanceState) {
		LogUtils.log("GameManager onCreate");
	}

	public void onStart() {
		LogUtils.log("GameManager onStart");
	}

	public void onStop() {
		LogUtils.log("GameManager onStop");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.log("GameManager onActivityResult(" + requestCode + "," + resultCode + ")");
	}
}
