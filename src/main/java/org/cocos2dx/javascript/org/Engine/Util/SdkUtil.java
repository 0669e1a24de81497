/*
 * Connects the game's script layer to the LSManager SDK. The script side calls visitCmd with a
 * command name and a JSON string. visitCmd dispatches to methods that parse the JSON, fill SDK
 * entity objects and post the SDK call onto the activity's UI thread. Results come back later
 * through mListener, whose callbacks report them through cmdResult as a command name, a code ("0"
 * success, "1" failure) and an info string. All state is static, so initAppInstance must run
 * before anything that uses _appInstance, and the lifecycle forwarders reach the SDK only while
 * useSdk is true.
 */
package org.cocos2dx.javascript.org.Engine.Util;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.fenlerio.sdkall.LSManager;
import com.fenlerio.sdkall.entity.CallbackInfo;
import com.fenlerio.sdkall.entity.LSPayInfo;
import com.fenlerio.sdkall.entity.RoleInfos;
import com.fenlerio.sdkall.entity.SdkInitInfo;
import com.fenlerio.sdkall.listener.SDKListener;

import org.cocos2dx.javascript.Util.GameEngineFactory;
import org.cocos2dx.javascript.Util.cocosCreatorUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkUtil {

	public static String _currentLoginPluginId = "0";
	
	private static String appKey = "%{appKey}%";

	private static String privateKey = "%{privateKey}%";

	private static String appSecret = "%{appSecret}%";

	private static String confirmText = "confirm";

	private static String cancelText = "cancel";

	private static String quitText = "quit";
	private static int luaFunctionId;
	private static int payLuaFunctionId;
	private static int switchLuaFunctionId = -1;
	private static int bindAccountLuaFunctionId;

	private static int _gameServerID = -1;

	private static int _gameUserID = -1;

	//打印日志
	public static void print(String log) {
		System.out.println("======sdkLog=======" + log);
	}

	/**
	 * Logs the triple and hands it unchanged to cmdResult, so both names deliver the same message
	 * to the script side.
	 */
	public static void cmdRespon(String cmd, String code, String info) {
		print("=============WXB(cmdRespon)============cmd：" + cmd + "     ============code：" + code + "  ========info：" + info);
		cmdResult(cmd, code, info);
	}

	//注册cocos端回调函数
	public static void registerListenFuncID(int funcId){
		print("listenFunctionid=[" + funcId +"]");
		// The numeric id is registered as its decimal text, so funcId 7 is registered as "7".
		GameEngineFactory.getInstance().resigterFunc(String.valueOf(funcId));
	}

	public static void registerUnityListenFuncID(String functionName, String className) {

		// Packs both names into one JSON object under listenFunctionName and listenClassName and
		// registers its text form, e.g. {"listenFunctionName":"f","listenClassName":"C"}.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("listenFunctionName", functionName);
			jsonObject.put("listenClassName", className);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		GameEngineFactory.getInstance().resigterFunc(jsonObject.toString());
	}

	public static void registerListenFunc(String listenFunction) {
		print("listenFunction=[" + listenFunction +"]");
		// Registers with cocosCreatorUtil, the same object cmdResult reports to, whereas the two
		// methods above register with GameEngineFactory.
		cocosCreatorUtil.getInstance().resigterFunc(listenFunction);
	}

	//返回cocos消息
	public static void cmdResult(String cmd, String code, String info) {
		print("cmdRespon cmd=[" + cmd + "], code=[" + code + "], info=[" + info + "]");
		// Passes the stored activity, so this works only after initAppInstance has set
		// _appInstance.
		cocosCreatorUtil.getInstance().CmdResult(_appInstance, cmd, code, info);
	}

	/**
	 * When false, initSDK and the lifecycle forwarders return without touching the SDK, and
	 * getUseSdk reports "false".
	 */
	public static boolean useSdk = true;

	private static AppActivity _appInstance;

	/**
	 * _initSdkFlag marks that initialisation was started; _initSdkFinished is set only by a
	 * successful onInit, and a failed onInit clears both so a later sdkcmd_init can try again.
	 */
	private static boolean _initSdkFlag = false;
	private static boolean _initSdkFinished = false;

	private static UpdateOnlineTimer _updateOnlineTimer;


	public static void initAppInstance(AppActivity appInstance) {
		_appInstance = appInstance;
	}

	public static void initSDK(final AppActivity appInstance) {
		Log.d("debug", "AppActivity====>" + _appInstance.toString());
		if (!useSdk) return;

		// With both flags set, init already succeeded and success is reported again at once; with
		// only _initSdkFlag set, a request is still pending and this call returns silently because
		// onInit will answer.
		if (_initSdkFlag || _initSdkFinished) {
			if (_initSdkFinished && _initSdkFlag)
				cmdResult("sdkcmd_init", "0", "");
			return;
		}

		// Set before the network check and the SDK call, so a second sdkcmd_init arriving while
		// the first is pending is ignored.
		_initSdkFlag = true;
		// The SDK is started only if GameDotUtil reports Wi-Fi or mobile data; otherwise a dialog
		// is shown and the method returns without calling the SDK.
		if (!(GameDotUtil.isWiFi(_appInstance) || GameDotUtil.isMobileData(_appInstance))) {
			AlertDialog.Builder builder = new AlertDialog.Builder(_appInstance);
			builder.setMessage("您當前的網絡不可用，請打開網絡重新登入游戲");
			builder.setTitle("提示");
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setPositiveButton("確認", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = null;
					// Above API level 10 the generic wireless-settings action is used; older
					// levels target the settings app's WirelessSettings component directly.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
						intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					} else {
						intent = new Intent();
						ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
						intent.setComponent(component);
						intent.setAction(Intent.ACTION_VIEW);
					}
					_appInstance.startActivity(intent);
					// The process ends right after settings is launched, so the player must start
					// the game again once the network is on, as the dialog text asks.
					System.exit(0);

				}
			});

			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});
			builder.show();
			return;
		}

		SdkInitInfo sdkInitInfo = new SdkInitInfo();
		sdkInitInfo.setCtx(_appInstance);
		// The outcome arrives asynchronously in mListener.onInit, which sends the sdkcmd_init
		// reply.
		LSManager.getInstace().init(sdkInitInfo, mListener);
		Log.d("debug", "hysdk====>initSDK");
	}

	public static String getUseSdk() {
		print("getUseSdk====" + useSdk);
		// Concatenation with an empty string turns the flag into "true" or "false".
		return "" + useSdk;
	}

	//复制文本到剪贴板
	public static void copyToClipboard(String args) throws JSONException {

		// Expects JSON with a "msg" key; a missing key or bad JSON throws JSONException to the
		// caller before anything is posted.
		JSONObject obj = new JSONObject(args);

		final String strText = obj.getString("msg");

		final Context context = _appInstance;

		// Runs on the UI thread through runOnUiThread; the clip label is fixed and only strText is
		// copied.
		Runnable runnable = new Runnable(){
			public void run(){
				ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Copied Text", strText);
				clipboard.setPrimaryClip(clip);
			}
		};

		_appInstance.runOnUiThread(runnable);

	}

	public static void visitCmd(String cmd, String info)  throws JSONException {
		Log.d("debug", "hysdk>>>>>>cmd====>" + cmd + "info====>"+info);
		// Unknown commands are only logged, and the script side gets no reply for them.
		switch (cmd) {
			case "sdkcmd_init":
				// 初始化
				initSDK(_appInstance);
				break;
			case "sdkcmd_login":
				// 登录
				Login();
				break;
			case "sdkcmd_share":
				// 分享
				share(info);
				break;
			case "sdkcmd_pay":
				// 支付
				pay(info);
				break;
			// The three analytics commands share sdkRoleInfo and differ only in the type passed to
			// setInfoType: 0 register, 1 login, 2 level up.
			case "sdkcmd_register_analytics":
				// 角色注册数据解析
				sdkRoleInfo(info, 0);
				break;
			case "sdkcmd_login_analytics":
				// 角色登入数据解析
				sdkRoleInfo(info, 1);
				break;
			// Switching account is done as a logout, so the SDK's answer comes back as
			// sdkcmd_logout from onLogout, not as sdkcmd_accountswitch.
			case "sdkcmd_accountswitch":
				// 切换帳號
				Logout();
				break;
			case "sdkcmd_uplevel_analytics":
				// 角色升级数据解析
				sdkRoleInfo(info, 2);
				break;
			case "hy_sdk_cs":
				// 客服系統
				cs();
				break;
			case "hy_sdk_cmd_user_center":
				// 用户中心
				showUserCenter();
				break;
			case "hy_sdk_cmd_int_product_lst":
				//國際產品列表
				getInternationalProductList();
				break;
			case "hy_sdk_cmd_check_server":
				//檢測遊戲服
				checkServer(info);
				break;
			case "SDK_CMD_CUSTOM_EVENT":
				//自訂事件
				customEvent(info);
				break;
			case "SDK_CMD_UPGRADE_USER_ACCOUNT":
				//使用者升級
				upgradeUserAccount();
				break;
			default:
				Log.d("debug", "hysdk>>>>>>cmd not found =====>" + cmd);
				break;
		}
	}

	/**
	 * Posted to the UI thread; the result reaches the script side through onLogin as sdkcmd_login.
	 */
	public static void Login() {
		Runnable runnable = new Runnable(){
			public void run(){
				LSManager.getInstace().login();
			}
		};
		_appInstance.runOnUiThread(runnable);
	}

	public static void Logout() {
		Runnable runnable = new Runnable(){
			public void run(){
				LSManager.getInstace().logout();
			}
		};
		_appInstance.runOnUiThread(runnable);
	}

	/**
	 * Each lifecycle forwarder passes the stored activity to the matching LSManager call;
	 * onRestart has nothing to forward.
	 */
	public static void onPause() {
		if (!useSdk)
			return;
		LSManager.getInstace().onPause(_appInstance);
	}

	public static void onResume() {
		if (!useSdk)
			return;
		LSManager.getInstace().onResume(_appInstance);
	}

	/**
	 * The SDK answers through onExit, which destroys the SDK and kills the process only on code 0.
	 */
	public static void exitGame() {
		if (!useSdk)
			return;
		LSManager.getInstace().sdkExit();
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!useSdk)
			return;
		LSManager.getInstace().onActivityResult(_appInstance, requestCode,resultCode,data);
	}

	public static void onStart() {
		if (!useSdk)
			return;
		LSManager.getInstace().onStart(_appInstance);
	}

	public static void onRestart() {
		if (!useSdk)
			return;
	}

	public static void onStop() {
		if (!useSdk)
			return;
		LSManager.getInstace().onStop(_appInstance);
	}

	public static void onDestroy() {
		if (!useSdk)
			return;
		LSManager.getInstace().sdkDestroy();
	}

	public static void onNewIntent(Intent intent) {
		if (!useSdk)
			return;
		LSManager.getInstace().onNewIntent(_appInstance,intent);
	}

	public static void unixtimestamp(String tag)
	{
		long timeStampms = System.currentTimeMillis();
		System.out.println(tag + timeStampms);
	}

	public static String getAPKExpansionFilesInfo(){
		return AppActivity.getAPKExpansionFilesInfo();
	}

	public static void cs() {}

	public static void checkServer(String server) {}

	public static void showUserCenter(){}

	/**
	 * The result is reported by onUpgrade under the same command name,
	 * SDK_CMD_UPGRADE_USER_ACCOUNT.
	 */
	public static void upgradeUserAccount(){
		Runnable runnable = new Runnable(){
			public void run(){
				LSManager.getInstace().upgradeUser();
			}
		};
		_appInstance.runOnUiThread(runnable);
	}

	/**
	 * Every callback treats a status of 0 as success and reports it as code "0".
	 */
	public static SDKListener mListener = new SDKListener() {

		@Override
		public void onInit(int code) {
			if (code == 0) {
				Log.d("debug", "hysdk====>Init Suc!!!");
				_initSdkFinished = true;
				cmdResult("sdkcmd_init", "0", "");
			} else {
				Log.e("debug", "hysdk====>Init failed!!!");
				_initSdkFlag = false;
				_initSdkFinished = false;
				cmdResult("sdkcmd_init", "1", "");
			}
		}

		@Override
		public void onLogin(Object result, int code) {
			// On success result is cast to CallbackInfo and its fields are copied into JSON with
			// some keys renamed (user_id becomes userId, user_name becomes nickName). If a put
			// throws, the object filled so far is still sent with code "0".
			if (code == 0) {
				Log.d("debug", "hysdk====>Login Suc");
				CallbackInfo callbackInfo = (CallbackInfo) result;
				JSONObject loginCallBack = new JSONObject();
				try {
					loginCallBack.put("statusCode",callbackInfo.statusCode);
					loginCallBack.put("userId",callbackInfo.user_id);
					loginCallBack.put("nickName",callbackInfo.user_name);
					loginCallBack.put("platform_id",callbackInfo.platform_id);
					loginCallBack.put("timestamp",callbackInfo.timestamp);
					loginCallBack.put("sign",callbackInfo.sign);
					loginCallBack.put("desc",callbackInfo.desc);
					loginCallBack.put("code",callbackInfo.code);
					loginCallBack.put("platformUsername",callbackInfo.platformUsername);
					loginCallBack.put("token",callbackInfo.token);
					loginCallBack.put("is_reg",callbackInfo.is_reg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				cmdResult("sdkcmd_login", "0", loginCallBack.toString());
			} else {
				Log.e("debug", "hysdk====>Login failed!!!!");
				cmdResult("sdkcmd_login", "1", "");
			}
		}

		@Override
		public void onLogout(int code) {
			// A failed logout is only logged; the script side receives no sdkcmd_logout in that
			// case.
			if (code == 0) {
				Log.d("debug", "hysdk====>Logout Suc");
				cmdResult("sdkcmd_logout", "0", "");
			} else {
				Log.e("debug", "hysdk====>Logout failed!!!");
			}
		}

		@Override
		public void onPay(int code) {
			if (code == 0) {
				Log.d("debug", "hysdk====>Pay Suc");
				cmdResult("sdkcmd_pay", "0", "");
			} else {
				Log.e("debug", "hysdk====>Pay Failed!!!");
				cmdResult("sdkcmd_pay", "1", "");
			}

		}

		@Override
		public void onCurrencyList(int code, String currencyList) {
			// Only a success with a non-null string is reported. The string is parsed and wrapped
			// under "data", so {"a":1} is sent as {"data":{"a":1}}. If parsing fails, an empty {}
			// is still sent with code "0", and a non-zero status sends nothing.
			if (code == 0) {
				if (currencyList != null) {
					Log.d("debug", "hysdk====>GetProductList Suc");
					JSONObject productListCallBack = new JSONObject();
					try {
						JSONObject productList = new JSONObject(currencyList);
						productListCallBack.put("data",productList);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					cmdResult("hy_sdk_cmd_int_product_lst", "0", productListCallBack.toString());
				} else {
					Log.e("debug", "hysdk====>GetProductList Failed!!!");
				}
			}
		}

		@Override
		public void onUpgrade(int code){
			if(code == 0){
				Log.d("debug","hysdk====>upgrade success!!");
				cmdResult("SDK_CMD_UPGRADE_USER_ACCOUNT", "0", "");
			}else{
				Log.d("debug","hysdk====>upgrade failed!!");
				cmdResult("SDK_CMD_UPGRADE_USER_ACCOUNT", "1", "");
			}
		}
		@Override
		public void onExit(int code) {
			// On a non-zero status nothing happens and the game keeps running.
			if(code == 0){
				LSManager.getInstace().sdkDestroy();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	};

	// 角色资料解析方法
	public static void sdkRoleInfo(String json, int type) {
		// All eight keys are required. A missing one throws JSONException, which is caught here,
		// so neither the SDK nor the script side hears of the call. The level-up time is always
		// empty and the balance always "0".
		try {
			JSONObject obj = new JSONObject(json);
			final String gameUserName = obj.getString("gameUserName");
			final String gameUserId = obj.getString("gameUserId");
			final String roleLevel = obj.getString("roleLevel");
			final String serverName = obj.getString("serverName");
			final String serverId = obj.getString("serverId");
			final String registerTime = obj.getString("registerTime");
			final String guildName = obj.getString("guild_name");
			final String roleVipLevel = obj.getString("roleVipLevel");

			final RoleInfos roleInfo = new RoleInfos();
			roleInfo.setInfoType(type);
			roleInfo.setRoleName(gameUserName);
			roleInfo.setRoleId(gameUserId);
			roleInfo.setRoleLevel(roleLevel);
			roleInfo.setServerName(serverName);
			roleInfo.setServerId(serverId);
			roleInfo.setCreateRoleTime(registerTime);
			roleInfo.setRoleUpLevelTime("");
			roleInfo.setPartyName(guildName);
			roleInfo.setVip(roleVipLevel);
			roleInfo.setBalance("0");

			Runnable runnable = new Runnable(){
				public void run(){
					LSManager.getInstace().sdkRoleInfo(roleInfo);
				}
			};
			_appInstance.runOnUiThread(runnable);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//获取国际货币列表
	public static void getInternationalProductList(){
		Runnable runnable = new Runnable(){
			public void run(){
				LSManager.getInstace().getCurrencyList();
			}
		};
		_appInstance.runOnUiThread(runnable);
	}

	public static void customEvent(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			final String key = obj.getString("key");
			Log.d("jkey:",key);
			// Called directly on the caller's thread, unlike the other SDK calls, which are posted
			// to the UI thread.
			LSManager.getInstace().TrackCommonEvent(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void downloadNewPackage(String urlStr){}

	public static void pay(String json){

		try {

			// All eight keys are required; if one is missing the exception is caught, no payment
			// starts and no sdkcmd_pay reply is sent. lsproductId goes to setCpProductId while
			// productId goes to setProductId, and the game currency is always "diamond". The
			// outcome arrives through onPay.
			JSONObject payobj = new JSONObject(json);

			final String productId = payobj.getString("productId");
			final String lsproductId = payobj.getString("lsproductId");
			final String productName = payobj.getString("productName");
			final String productCount = payobj.getString("productCount");
			final String gameUserId = payobj.getString("gameUserId");
			final String gameUserName = payobj.getString("gameUserName");
			final String price = payobj.getString("price");
			final String privateData = payobj.getString("privateData");

			final LSPayInfo payInfo = new LSPayInfo();
			payInfo.setCallBackStr(privateData);
			payInfo.setProductId(productId);
			payInfo.setCpProductId(lsproductId);
			payInfo.setGameGold("diamond");
			payInfo.setProductName(productName);
			payInfo.setGoodAccunt(productCount);
			payInfo.setRoleId(gameUserId);
			payInfo.setRoleName(gameUserName);
			payInfo.setMoney(price);
			Runnable runnable = new Runnable(){
				public void run(){
					LSManager.getInstace().pay(payInfo);
				}
			};
			_appInstance.runOnUiThread(runnable);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void openURL(String url){}

	public static void share(String json){
	}

}
