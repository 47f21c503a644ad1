/*
 * Static bridge methods that the game's script side calls with a string argument, and often an int
 * listener handle, to reach payment and QQ social services. Calls that touch these services are
 * posted to the UI thread of AppActivityDelegate.sAppActivity. Their outcome comes back later
 * through Cocos2dxPlatformUtils to the listener on the GL thread, so the immediate return value is
 * usually just "" or "true". The getters for SIM type and for QQ login state, token, open id and
 * nickname instead answer synchronously on the caller's thread. ConsumeGooglePlayCallback turns a
 * payment outcome into a JSON or "failed" reply.
 */
package cn.daldatix.gameapp.platform;

import android.os.Bundle;

import cn.daldatix.clickherocn.socialsdk.PaymentManager;
import cn.daldatix.clickherocn.socialsdk.QQManager;
import cn.daldatix.gameapp.AppActivityDelegate;
import cn.daldatix.gameapp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformUtils {
	/**
	 * 设置游戏中心
	 */
	public static String setupGameCenter(final String jsonContent,final int listener) {
		AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {  
            public void run() {
            }
        });
		return "";
	}
	
	/**
	 * 打开排行榜
	 */
	public static String showLeaderBoards(String jsonContent,final int listener) {
		AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {  
            public void run() {
            	// ret is fixed at false, so after the hop to the UI thread the listener always
            	// receives "false".
            	boolean ret = false;
            	if(ret){
            		Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "true");
            	}else{
            		Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "false");
            	}
            }
        });
		return "";
    }

	// {id:sdfdsfdd,score:331}
	/**
	 * 提交分数
	 */
	public static String submitScore(String jsonContent,final int listener) {
		// Malformed JSON, a missing "id" or "score" key, or a non-integer score throws here. The
		// error is logged and no runnable is posted, so the listener gets no reply at all.
		try {
			JSONObject json = new JSONObject(jsonContent);
			String leaderboardId = json.getString("id");
			int score = json.getInt("score");
			AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {  
	            public void run() {
	            	// As in showLeaderBoards, ret is fixed at false, so the listener receives
	            	// "false".
	            	boolean ret = false;
	            	if(ret){
	            		Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "true");
	            	}else{
	            		Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "false");
	            	}
	            }
	        });
		} catch (JSONException e) {
			LogUtils.e("error", e);
		}
    	return "";
    }

	/**
	 * 启动GooglePlay
	 */
	public static String startGooglePlaySetup(final String jsonContent,final int listener) {
		AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {  
            public void run() {
				// Only the exact string "all" enables the Cmm flag, and any other value disables
				// it. The listener then gets "success" in both cases.
				if(jsonContent.equals("all")){
					PaymentManager.getInstance().setCmmEnable(true);
				}else{
					PaymentManager.getInstance().setCmmEnable(false);
				}

				Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");
            }
        });
    	return "";
	}
	
	/**
	 * 查询GooglePlay物品
	 */
	public static String queryGooglePlayInventor(String jsonContent,final int listener) {
    	try {
    		// jsonContent must be a JSON array whose elements are read with getString, so
    		// ["a","b"] gives moreSkus [a, b]. The list is final so the runnable can capture it.
    		final List<String> moreSkus = new ArrayList<String>();
    		JSONArray json = new JSONArray(jsonContent);
    		for(int i =0;i<json.length();i++){
    			String rec = json.getString(i);
    			moreSkus.add(rec);
    		}
    		AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 返回给游戏
					JSONObject purchaseMap = new JSONObject();
					JSONArray jsonArray = new JSONArray();

					try {
						// queryProducts runs on the UI thread. Each returned ProductInfo becomes
						// one object whose only real values are productId and formatPrice, with
						// micros fixed at 0 and the currency code empty.
						List<PaymentManager.ProductInfo> productList = PaymentManager.getInstance().queryProducts(moreSkus);

						for (PaymentManager.ProductInfo info : productList) {
							JSONObject jsonObj = new JSONObject();
							jsonObj.put("productId", info.productId);
							jsonObj.put("price_amount_micros", 0);
							jsonObj.put("price_currency_code", "");
							jsonObj.put("price", info.formatPrice);
							jsonArray.put(jsonObj);
						}
						purchaseMap.put("product", jsonArray);

					} catch (JSONException e) {
						e.printStackTrace();
					}

					// This is sent even after a JSONException. If a put inside the loop failed,
					// "product" was never added and the reply serializes as {}.
					Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, purchaseMap.toString());
				}
			});
		 } catch (JSONException e) {
			// A malformed array means no runnable is posted and the listener is never called.
			LogUtils.e("error", e);
		 }
		 
		return "";
    }
	
	/**
	 * 购买GooglePlay物品
	 */
	public static String purchaseGooglePlay(final String jsonContent,final int listener) {
		AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 物品名
				String skuName = jsonContent;

				JSONObject jsonObj = new JSONObject();
				try {
					jsonObj.put("productId", skuName);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, jsonObj.toString());
			}
		});

		return "";
	}
	
	/**
	 * 消费GooglePlay物品
	 */
	public static String consumeGooglePlay(final String jsonContent,final int listener) {
		AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
            public void run() {
            	// 物品名
            	String skuName = jsonContent;
            	// The sku goes to PaymentManager.buy, and this callback reports the outcome to
            	// listener.
            	ConsumeGooglePlayCallback callback = new ConsumeGooglePlayCallback(skuName, listener);
        		PaymentManager.getInstance().buy(skuName, callback);
            }
        });
		return "";
	}
	
	/**
	 * 杀死Boss
	 */
	public static String killMonster(String jsonContent,final int listener) {
		AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
            public void run() {
            	// A success reports "success", while an error and a cancellation both collapse to
            	// "failed".
            	PaymentManager.getInstance().killBoss(new PaymentManager.InvokeCallback(){
            		public void onSuccess(Object obj) {
						Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener,"success");
            		}
            		public void onError(int errorCode, String errExtra){
						Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener,"failed");
            		}
            		public void onCancel() {
						Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener,"failed");
            		}
            	});
            }
        });
    	return "";
	}
	
	/**
	 * 手机模式
	 */
	public static String getSimType(String content) {
		// Answered synchronously on the calling thread, unlike the posted calls, and the content
		// argument is ignored.
		return PaymentManager.getInstance().getSimType();
    }
	
	/**
	 * 是否支持大额支付
	 */
	public static String supportLargePay(String content) {
		// Always reports "true", whatever content holds.
		return "true";
    }
	
	public static String requestQuitGame(String content){
		String msg = "false";
		// The check runs on the calling thread, and the quit request is posted only when it
		// passes. A return of "true" means the request was posted, not that it has finished.
		if(PaymentManager.getInstance().canRequestQuitGame()){
			AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					PaymentManager.getInstance().requestQuitGame();
				}
			});
			
			msg = "true";
		}
		return msg;
	}

	/**
	 * 初始化qq sdk
	 */
	public static String initQQ(final String content){
		AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// content is passed as the app id. The method returns "true" before initialization
				// actually runs on the UI thread.
				QQManager.getInstance().initWithAppId(content);
			}
		});
		return "true";
	}

	/**
	 * 登录qq
	 */
	public static String loginQQ(final String content, final int listener){
		AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each of the three outcomes calls the listener once, and error and cancel both
				// map to "failed".
				QQManager.getInstance().login(new QQManager.InvokeCallback() {
					@Override
					public void onSuccess(Object obj) {
						Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");
					}

					@Override
					public void onError(int errorCode, String errExtra) {
						Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
					}

					@Override
					public void onCancel() {
						Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
					}
				});
			}
		});

		return "true";
	}

	/**
	 * 是否登录qq
	 */
	public static String isLoginQQ(String content){
		// The boolean login state is mapped to the strings "true" and "false" for the script side.
		return QQManager.getInstance().isLogin() ? "true" :"false";
	}

	/**
	 * 获取qq访问令牌
	 */
	public static String getQQToken(String content){
		// Returned exactly as QQManager gives it, synchronously on the calling thread.
		return QQManager.getInstance().getAccessToken();
	}

	/**
	 * 获取qq open id
	 */
	public static String getQQOpenId(String content){
		return QQManager.getInstance().getOpenId();
	}

	/**
	 * 获取qq 昵称
	 */
	public static String getQQNick(String content){
		return QQManager.getInstance().getNick();
	}

	/**
	 * 分享qq
	 */
	public static String shareQQ(final String content, final int listener){

		// The Bundle is filled on the calling thread before posting, and it is final so the
		// runnable can capture it. A missing key throws and stops filling at that key, but the
		// share below is still posted with whatever was put so far.
		final Bundle param = new Bundle();
		try {
			JSONObject data = new JSONObject(content);
			param.putInt("req_type", 1);
			param.putString("title", data.getString("name"));
			param.putString("title", data.getString("caption"));
			param.putString("summary", data.getString("description"));
			param.putString("imageUrl", data.getString("picture"));
			param.putString("targetUrl", data.getString("link"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Success reports "success", while error and cancel both report "failed".
				QQManager.getInstance().share(param, new QQManager.InvokeCallback() {
					@Override
					public void onSuccess(Object obj) {
						Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");
					}

					@Override
					public void onError(int errorCode, String errExtra) {
						Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
					}

					@Override
					public void onCancel() {
						Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
					}
				});
			}
		});

		return "true";
	}

	/**
	 * 分享图片
	 */
	public static String sharePhotoQQ(final String content, final int listener){

		// Same flow as shareQQ, reading the keys title, desc, filePath and link, with filePath
		// stored under imageUrl.
		final Bundle param = new Bundle();
		try {
			JSONObject data = new JSONObject(content);
			param.putInt("req_type", 1);
			param.putString("title", data.getString("title"));
			param.putString("summary", data.getString("desc"));
			param.putString("imageUrl", data.getString("filePath"));
			param.putString("targetUrl", data.getString("link"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Success reports "success", while error and cancel both report "failed".
				QQManager.getInstance().share(param, new QQManager.InvokeCallback() {
					@Override
					public void onSuccess(Object obj) {
						Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");
					}

					@Override
					public void onError(int errorCode, String errExtra) {
						Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
					}

					@Override
					public void onCancel() {
						Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "failed");
					}
				});
			}
		});

		return "true";
	}

	/**
	 * 注销qq登录
	 */
	public static String logoutQQ(String content, final int listener){
		AppActivityDelegate.sAppActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Logout runs before the reply, and the listener always gets "success" whatever
				// the logout did.
				QQManager.getInstance().logout();
				Cocos2dxPlatformUtils.callLuaFuncWithListenerOnGLThread(listener, "success");
			}
		});
		return "true";
	}

	
	/**
	 * 消费回调
	 *
	 */
	static class ConsumeGooglePlayCallback implements PaymentManager.InvokeCallback{
		private final String skuName;
		private final int listener;

		ConsumeGooglePlayCallback(String skuName ,int listener){
			this.skuName = skuName;
			this.listener = listener;
		}
		
        public void onSuccess(Object obj) {
            // orderId holds the current time in milliseconds as a decimal string, so each success
            // reply carries a time-based value.
            String orderId = "";

            JSONObject jsonObj = new JSONObject();
			try {
                // A success replies with {"productId": sku, "orderId": millis}.
                jsonObj.put("productId", skuName);
				orderId = System.currentTimeMillis() + "";
                jsonObj.put("orderId", orderId);
			} catch (JSONException e) {
				e.printStackTrace();
			}

            // 返回给游戏
			Cocos2dxPlatformUtils.callLuaFuncAndReleaseListenerOnGLThread(listener, jsonObj.toString());

        }
        /**
         * Error and cancel both send "failed". All three outcomes here use the releasing variant
         * of the Lua call, unlike every other method in this class.
         */
        public void onError(int errorCode, String errExtra) {
        	// 返回给游戏
			Cocos2dxPlatformUtils.callLuaFuncAndReleaseListenerOnGLThread(listener, "failed");
        }
        public void onCancel() {
        	// 返回给游戏
			Cocos2dxPlatformUtils.callLuaFuncAndReleaseListenerOnGLThread(listener, "failed");
        }
    }
}
