/*
 * Hosts the Cocos2d-x game in one Android activity and forwards its lifecycle events to the shared
 * AppActivityDelegate and to the payment, QQ and Dangle singletons. onCreate sets things up in
 * order: it registers the extended platform utilities, binds the delegate to this activity, and
 * then hands the activity to each manager for its later SDK calls.
 */
package cn.daldatix.clickherocn;

import android.content.Intent;
import android.os.Bundle;

import cn.daldatix.clickherocn.socialsdk.DangleManager;
import cn.daldatix.clickherocn.socialsdk.PaymentManager;
import cn.daldatix.clickherocn.socialsdk.QQManager;
import cn.daldatix.gameapp.AppActivityDelegate;
import cn.daldatix.gameapp.platform.Cocos2dxPlatformUtils;
import cn.daldatix.gameapp.platform.PlatformUtils;
import cn.daldatix.gameapp.utils.LogUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	static {
		// Runs once when the class loads, so the native gameapp library is in memory before any
		// onCreate runs.
		System.loadLibrary("gameapp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Cocos2dxPlatformUtils.registerExtendedPlatformUtils(PlatformUtils.class);

		AppActivityDelegate.init(this);
		AppActivityDelegate.onCreate(savedInstanceState);

		// The managers are initialised after the delegate. DangleManager receives only init; no
		// pause, resume or destroy calls reach it below.
		PaymentManager.getInstance().init(this);
		QQManager.getInstance().init(this);
		DangleManager.getInstance().init(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppActivityDelegate.onPause();

		PaymentManager.getInstance().onPause();
		QQManager.getInstance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		AppActivityDelegate.onResume();

		PaymentManager.getInstance().onResume();
		QQManager.getInstance().onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		AppActivityDelegate.onStart();
	}

	@Override
	protected void onStop() {
		// Teardown runs the other way round: the delegate and managers stop or release first, then
		// the framework's own onStop or onDestroy runs.
		AppActivityDelegate.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		QQManager.getInstance().onDestroy();
		PaymentManager.getInstance().onDestroy();
		AppActivityDelegate.onDestroy();

		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		LogUtils.log("onActivityResult(" + requestCode + "," + resultCode + "," + data);

		AppActivityDelegate.onActivityResult(requestCode, resultCode, data);
		// Both the delegate and QQManager see every result. QQManager acts only on its login
		// request code.
		QQManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

}
