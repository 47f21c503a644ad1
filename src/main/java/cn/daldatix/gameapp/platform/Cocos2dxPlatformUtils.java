package cn.daldatix.gameapp.platform;

import cn.daldatix.gameapp.AppActivityDelegate;
import cn.daldatix.gameapp.utils.LogUtils;

import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * 平台接口桥
 * The game script reaches the registered platform class through callPlatformFunc, and gets its
 * answers back through the listener functions below, on the GL thread.
 */
public class Cocos2dxPlatformUtils {
	private static Class<?> sExtendedPlatformUtils = null;

	public static void registerExtendedPlatformUtils(Class<?> platformUtils) {
		sExtendedPlatformUtils = platformUtils;
	}

	/**
	 * Called by the game script: runs the registered class's public static method of that name,
	 * (String, int) or else (String), and returns its string. An unknown name answers "".
	 */
	public static String callPlatformFunc(String funcName, String content, int listener)
			throws Exception {
		try {
			Method method = sExtendedPlatformUtils.getMethod(funcName, String.class, int.class);
			return (String) method.invoke(null, content, listener);
		} catch (NoSuchMethodException e) {
			try {
				Method method = sExtendedPlatformUtils.getMethod(funcName, String.class);
				return (String) method.invoke(null, content);
			} catch (NoSuchMethodException unknown) {
				LogUtils.log("callPlatformFunc: unknown function " + funcName);
				return "";
			}
		}
	}

	public static void callLuaFuncWithListenerOnGLThread(final int listener, final String value) {
		AppActivityDelegate.sAppActivity.runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(listener, value);
			}
		});
	}

	public static void callLuaFuncAndReleaseListenerOnGLThread(final int listener, final String value) {
		AppActivityDelegate.sAppActivity.runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(listener, value);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(listener);
			}
		});
	}
}
