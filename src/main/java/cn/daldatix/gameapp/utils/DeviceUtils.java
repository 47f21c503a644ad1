/*
 * Maps the SIM operator code that TelephonyManager reports to a short carrier name for the caller.
 */
package cn.daldatix.gameapp.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备工具
 */
public class DeviceUtils {
	/**
	 * 手机卡运营商, from the SIM operator (MCC+MNC): "cmcc", "unicom", "telecom" or "unknown"
	 */
	public static String getSimType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Matches the whole MCC+MNC string: "46009" returns "unicom", while "46020" or an empty
		// string falls through to "unknown".
		switch (tm.getSimOperator()) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return "cmcc";
		case "46001":
		case "46006":
		case "46009":
			return "unicom";
		case "46003":
		case "46005":
		case "46011":
			return "telecom";
		default:
			return "unknown";
		}
	}
}
