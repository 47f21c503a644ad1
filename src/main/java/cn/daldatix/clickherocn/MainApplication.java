/*
 * Initializes the Downjoy SDK once per process when the application is created, passing it the app
 * id, app key and merchant id constants below.
 */
package cn.daldatix.clickherocn;

import android.app.Application;

import com.downjoy.Downjoy;

public class MainApplication extends Application {

	public static final String DCN_APP_ID = "YOUR_APP_ID";
	public static final String DCN_APP_KEY = "YOUR_APP_KEY";
	public static final String DCN_MERCHANT_ID = "YOUR_MERCHANT_ID";

	@Override
	public void onCreate() {
		super.onCreate();

		Downjoy.init(this, DCN_APP_ID, DCN_APP_KEY, DCN_MERCHANT_ID);
	}

}
