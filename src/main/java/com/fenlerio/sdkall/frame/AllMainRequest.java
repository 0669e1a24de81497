/*
 * Connects a game to a channel SDK. The game calls init, login, sdkRoleInfo, pay, logout and
 * sdkExit. This base class checks the network and its own state flags, sends requests to the
 * backend through IGetDataImpl, and hands channel-specific work to the abstract doThird* methods
 * that subclasses implement. Backend replies are handled in loadData and loadEmptyData, keyed by a
 * request number, and channel replies arrive through the thirdSdkListener field. Both paths update
 * the shared flags isInit, isLogin, isGetInitSuccess and isRoleLogin, and both forward results to
 * the game's SDKListener on the UI thread. Init must succeed before login, and login before pay.
 * mCtx is cast to Activity almost everywhere, so it must always be an Activity.
 */
package com.fenlerio.sdkall.frame;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fenlerio.sdkall.constants.Constants;
import com.fenlerio.sdkall.dialog.SDKDialog;
import com.fenlerio.sdkall.entity.Args;
import com.fenlerio.sdkall.entity.CallbackInfo;
import com.fenlerio.sdkall.entity.ChargeData;
import com.fenlerio.sdkall.entity.ChargeResult;
import com.fenlerio.sdkall.entity.LSGameRoleInfo;
import com.fenlerio.sdkall.entity.LSPayInfo;
import com.fenlerio.sdkall.entity.LSPlatform;
import com.fenlerio.sdkall.entity.RoleInfos;
import com.fenlerio.sdkall.entity.SdkInitInfo;
import com.fenlerio.sdkall.entity.Session;
import com.fenlerio.sdkall.http.network.NetworkImpl;
import com.fenlerio.sdkall.interfaces.ISdkInterface;
import com.fenlerio.sdkall.listener.OnThirdSdkListener;
import com.fenlerio.sdkall.listener.SDKListener;
import com.fenlerio.sdkall.request.Api;
import com.fenlerio.sdkall.response.InitResponse;
import com.fenlerio.sdkall.response.PayResponse;
import com.fenlerio.sdkall.response.Response;
import com.fenlerio.sdkall.response.SignInfoResponse;
import com.fenlerio.sdkall.utils.LogUtil;
import com.fenlerio.sdkall.utils.SDKLog;
import com.fenlerio.sdkall.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * GAME与SDK交互核心
 */
@SuppressWarnings("deprecation")
public abstract class AllMainRequest implements ISdkInterface
{
	/**
	 * Target for toasts, dialogs and package queries. setcurrentmCtx and handlerToolFloat replace
	 * it, so later callbacks and dialogs use the most recently supplied activity.
	 */
	protected Context mCtx;

	/**
	 * Loading dialog. hideDialog sets it to null after dismissing it, and showDialog recreates it
	 * when needed, so it is often null between uses.
	 */
	private SDKDialog mSdkDialog;

	/**
	 * Set only when the backend init reply in loadData case 1 has code 1. In the splash path,
	 * dotargetSDKInit waits for this before starting the channel init.
	 */
	private boolean isGetInitSuccess;

	/**
	 * Set true only by onInitSucces and cleared by onInitFail and sdkDestroy. login refuses to run
	 * while it is false, and a repeated init call while it is true goes straight to doThirdInit.
	 */
	private boolean isInit;

	/**
	 * Set by either login success path. Cleared by logout or exit success and by sdkDestroy. pay
	 * and logout check it first.
	 */
	private boolean isLogin;

	//CP进行登陆成功后sdk所走
	private boolean isRoleLogin = false;

	/**
	 * Platform data sent with every backend submission. onLoginSuccess fills in the user fields
	 * and publishes it to GetDataImpl.curPlatformInfo. sdkDestroy replaces it with an empty one.
	 */
	LSPlatform mplatformInfo = new LSPlatform();

	/**
	 * The game's callback. It stays null until init receives a non-null listener, and sdkDestroy
	 * clears it again.
	 */
	SDKListener mSDKListener;

	/**
	 * Captured once from the configuration at construction and not recomputed on rotation.
	 */
	private boolean isLandScape;

	/**
	 * Shared GetDataImpl instance from getIntance; it carries every backend request.
	 */
	private IGetDataImpl iGetDataImpl;

	/**
	 * Session taken from the login signature reply in loadData case 3 and returned by getSession.
	 */
	Session msession;

	public static final String TAG = "AllMainRequest";

	/**
	 * Created by onlineTime each time a first type-1 role report is made; logout and sdkDestroy
	 * cancel it.
	 */
	private Timer timer;

	/**
	 * Data delivered to the game on login. Case 3 of loadData fills its fields; onLoginSuccess
	 * replaces the whole object with the channel's loginInfo.
	 */
	CallbackInfo callbackInfo = new CallbackInfo(); // sdk返回给客户

	/**
	 * When this is true and splash is enabled, init requests platform info but returns without
	 * calling showSplash.
	 */
	private boolean isshowedSplash;

	/**
	 * Both branches of dotargetSDKInit that run with splash enabled require this to be false.
	 */
	private boolean isshowingSplash;

	/**
	 * The constructor overwrites this with the "game_splash" meta-data value. It selects the
	 * branch taken in dotargetSDKInit and in init.
	 */
	private boolean isshowsplashFrist = true;

	/**
	 * Counts failed role reports. A successful role or online report resets it to 1, and a value
	 * above 3 triggers restartGame.
	 */
	private int roleReportTries = 1;

	/**
	 * Kept so that the retry button in reconnection can call init again with the same arguments.
	 */
	SdkInitInfo sdkInitInfo;

	/**
	 * Static, so it is shared by every instance. While true, login returns without any callback,
	 * and a successful backend init does not go on to the channel init.
	 */
	public static boolean updating;

	/**
	 * Null by default. Copied as the country into role reports and charge data.
	 */
	protected String mRegion = null;

	/**
	 * Default currency, copied into role reports and charge data alongside mRegion.
	 */
	protected String mCurrency = "EUR";

	/**
	 * Most recent role passed to sdkRoleInfo. pay requires it to be non-null, requestOrderId takes
	 * serverId from it, and a failed role report is resent from it.
	 */
	RoleInfos sdkgameinfo;

	/**
	 * Last Args passed to checkTokenByServer.
	 */
	public Args arg;


	public AllMainRequest(Context context)
	{
		// The context is stored first because every later step reads resources or meta-data
		// through it.
		this.mCtx = context;
		Log.e(TAG, "----------------------- AllMainRequest construtor -------------------------");
		iGetDataImpl = GetDataImpl.getIntance(context);

		//判断横竖屏
		isLandScape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

		mSdkDialog = new SDKDialog(context);

		// getSDKVersionName is abstract and runs here, inside the base constructor, before the
		// subclass's own field initializers. Its result therefore cannot depend on subclass
		// instance fields.
		printSDKVersion(getSDKVersionName());

		GetDataImpl.getIntance(mCtx).setPlatFromVersion(getSDKVersionName());

		// The meta-data flag replaces the field's default of true before any init call can read
		// it.
		isshowsplashFrist = Utils.getbooleanMeTaData(context, "game_splash");
		LogUtil.log(" mCtx 1--->>" + mCtx);
	}

	//打印显示sdk版本号
	private void printSDKVersion(String sdk_version_name)
	{
		LogUtil.log("--------->sdk_version_name=" + sdk_version_name);
	}

	@Override
	public void init(SdkInitInfo sdkInitInfo, SDKListener sdkListener)
	{
		LogUtil.log(" mCtx 2--->>" + mCtx);
		// A repeated init after channel init has succeeded goes straight to doThirdInit. It skips
		// the listener and network checks and keeps the listener stored earlier.
		if (isInit)
		{
			doThirdInit(thirdSdkListener);
			return;
		}

		Log.e(TAG, "----------------------- AllMainRequest init -------------------------");

		//监听为空的
		if (sdkListener == null)
		{
			LogUtil.log("OnSDKListener is null");
			return;
		}

		this.sdkInitInfo = sdkInitInfo;
		this.mSDKListener = sdkListener;

		//网络连接失败
		if (!NetworkImpl.isNetworkConnected(mCtx))
		{
			Toast.makeText(mCtx, mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_net")), Toast.LENGTH_SHORT)
					.show();
			reconnection();
			return;
		}

		LogUtil.log("isshowsplashFrist===>>" + isshowsplashFrist);

		// Both branches request platform info. Only the splash branch also calls showSplash, and
		// only if isshowedSplash is false.
		if (isshowsplashFrist)
		{
			getPlatfromInfo(sdkListener);
			if (isshowedSplash)
			{
				LogUtil.log("============== isshowedSplash  显示过了闪屏页面=============");
				return;
			}
			LogUtil.log("============== showSplash() =============");
			showSplash();
		} else
		{
			getPlatfromInfo(sdkListener);
		}
	}

	/**
	 * Builds a dialog that cannot be cancelled, so the user must choose between retrying init with
	 * the stored sdkInitInfo and mSDKListener, or killing the process.
	 */
	private void reconnection()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mCtx, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		builder.setMessage(mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_init_fail")));
		builder.setTitle(mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_tips")));
		builder.setPositiveButton(mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_init_retry")),
				new android.content.DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						init(sdkInitInfo, mSDKListener);
					}
				});
		builder.setNeutralButton(mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_init_exit")),
				new android.content.DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						Process.killProcess(Process.myPid());

					}
				});

		AlertDialog alertDialog = builder.create();
		alertDialog.setCancelable(false);
		alertDialog.show();
	}

	//<-----------------------------------具体交互----------------------------------->
	public void getPlatfromInfo(final SDKListener sdkListener)
	{
		// A meta-data value of "-1" aborts with a NullPointerException before any dialog or
		// request is started.
		String sdk_version = Utils.getNOXMeTaData(mCtx, "com_sdk_version");
		SDKLog.p("sdk_version", sdk_version);
		if ("-1".equals(sdk_version))
		{
			throw new NullPointerException("未在配置文件中配置com_sdk_version");
		}

		String packName = mCtx.getPackageName();
		// Builds a new LSPlatform for this request only; mplatformInfo is not touched here.
		final LSPlatform platformInfo = new LSPlatform();
		platformInfo.appKey = "" + Utils.getMeTaData(mCtx, "ls_appkey");

		platformInfo.appname = getApplicationName();
		try
		{
			platformInfo.curGameVersionCode = String.valueOf(mCtx.getPackageManager().getPackageInfo(packName, 0).versionCode);
			platformInfo.curGameVersionName = mCtx.getPackageManager().getPackageInfo(packName, 0).versionName;
		} catch (NameNotFoundException e)
		{
			platformInfo.curGameVersionCode = "";
			platformInfo.curGameVersionName = "";
			e.printStackTrace();
		}

		// The loading dialog is skipped when the activity is finishing, which avoids showing a
		// window on a closing activity.
		if (!((Activity) mCtx).isFinishing())
		{
			showDialog(mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_init")));
		}

		SDKLog.d("begin to get PlatformInfo from SdkServe");

		// The network is checked again because getPlatfromInfo is public and can be called without
		// going through init.
		if (!NetworkImpl.isNetworkConnected(mCtx))
		{
			SDKLog.e("No network ");
			Toast.makeText(mCtx, mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_net")), Toast.LENGTH_SHORT)
					.show();

			hideDialog();
			reconnection();

		} else
		{
			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					iGetDataImpl.getPlatformInfofromSdkServe(platformInfo);
				}
			});
		}
	}

	/**
	 * 初始化目标平台接口
	 */
	private void showSplash()
	{
		// Starts the channel-init decision directly; no splash screen is drawn here.
		dotargetSDKInit();
	}

	private void dotargetSDKInit()
	{
		// 当闪屏页面已经显示才能走到这一部 时进行初始化渠道SDK
		LogUtil.log("isshowsplashFrist 2-->>" + isshowsplashFrist + " | isGetInitSuccess-->" + isGetInitSuccess);
		// There are three cases. With splash disabled, the channel init starts at once. With
		// splash enabled and the backend init done, it starts on the UI thread. Otherwise the
		// loading dialog is shown and loadData case 1 calls this method again later. For example,
		// with game_splash true, init reaches here while isGetInitSuccess is false, so only the
		// dialog appears; a later reply with code 1 sets the flag and re-enters to run
		// doThirdInit.
		if (!isshowsplashFrist)
		{
			LogUtil.log("-----------------begin to init targetSdk 1----------------");
			hideDialog();
			doThirdInit(thirdSdkListener);
		} else if (isGetInitSuccess && !isshowingSplash)
		{
			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					LogUtil.log("-----------------begin to init targetSdk 2----------------");
					hideDialog();
					doThirdInit(thirdSdkListener);
				}
			});
		} else if (!isGetInitSuccess && !isshowingSplash)
		{
			LogUtil.log("-----------------TEXT_LOADING_INIT_BEGIN----------------");
			showDialog(mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_init")));
		}
	}

	@Override
	public void login()
	{
		LogUtil.log("AllMainRequest: game call sdkLogin()");
		//没有网络的
		if (!NetworkImpl.isNetworkConnected(mCtx))
		{
			Toast.makeText(mCtx, mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_net")), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		//没有初始化的
		if (!isInit)
		{
			LogUtil.log("-------------- sdk is not init --------------" + isInit);
			if (mSDKListener != null) mSDKListener.onLogin("登录失败", -21);
			return;
		}
		//需要升级的
		if (updating)
		{
			LogUtil.log("-------------- sdk is need update --------------");
			return;
		}
		doThirdLogin(thirdSdkListener);
	}

	//第三方回传信息
	public void checkTokenByServer(Args arg)
	{
		// The args are kept in the arg field and sent together with the current mplatformInfo.
		this.arg = arg;
		iGetDataImpl.submitArgs2Server(arg, mplatformInfo);
	}
	//<-----------------------------------具体交互----------------------------------->

	//<-----------------------------------游戏角色信息----------------------------------->
	@Override
	public void sdkRoleInfo(RoleInfos roleInfo)
	{
		Log.d(TAG, "AllMainRequest : game call sdkRoleInfo()");
		// A null role is ignored, so sdkgameinfo keeps the previous role.
		if (roleInfo == null)
		{
			Log.d(TAG, "AllMainRequest :roleInfo为空");
			return;
		} else
		{
			SDKLog.d("roleInfo type = " + roleInfo.getInfoType());
			SDKLog.d("roleInfo: " + roleInfo.toString());
			sdkgameinfo = roleInfo;
		}

		// Type 0 reports on every call. Type 1 reports only once per login, because isRoleLogin is
		// reset only by onLogoutSuccess and sdkDestroy. Any other type is stored but not reported.
		if (roleInfo.getInfoType() == 0)
		{
			// Api.ROLE_INFO is static and is switched just before submitting. It keeps the last
			// assigned path after this method returns, including when loadData case 4 resends the
			// report.
			Api.ROLE_INFO = "Sdk/Install/player";
			upRoleInfo(roleInfo, mplatformInfo);
			doThirdNewRole(roleInfo);

		} else if (roleInfo.getInfoType() == 1)
		{
			if (!isRoleLogin)
			{
				isRoleLogin = true;
				Api.ROLE_INFO = "Sdk/Login/player";
				upRoleInfo(roleInfo, mplatformInfo);
				doThirdSaveRole(roleInfo);
				//在线上报
				onlineTime(roleInfo, mplatformInfo);
			} else
			{
				Log.d(TAG, "isRoleLogin=true");
			}
		}
	}

	/**
	 * Copies the role into an LSGameRoleInfo and adds mRegion and mCurrency. An empty role name
	 * falls back to the id: a name of "" with id "1001" is sent as roleName "1001".
	 */
	private void upRoleInfo(final RoleInfos roleInfo, final LSPlatform mplatformInfo)
	{
		final LSGameRoleInfo gameRoleInfo = new LSGameRoleInfo();
		gameRoleInfo.roleId = roleInfo.getRoleId();
		if (TextUtils.isEmpty(roleInfo.getRoleName()))
		{
			gameRoleInfo.roleName = roleInfo.getRoleId();
		} else
		{
			gameRoleInfo.roleName = roleInfo.getRoleName();
		}
		gameRoleInfo.roleLevel = roleInfo.getRoleLevel();
		gameRoleInfo.serverId = roleInfo.getServerId();
		gameRoleInfo.serverName = roleInfo.getServerName();
		gameRoleInfo.infoType = roleInfo.getInfoType();
		gameRoleInfo.createRoleTime = roleInfo.getCreateRoleTime();
		//country
		gameRoleInfo.country = mRegion;
		//currency
		gameRoleInfo.currency = mCurrency;
		LogUtil.log("————回传————:" + gameRoleInfo.country + "," + gameRoleInfo.currency);
		iGetDataImpl.submitGameRoleInfo(gameRoleInfo, mplatformInfo);
	}

	//在线上报
	private void online(final RoleInfos roleInfo, final LSPlatform mplatformInfo)
	{
		final LSGameRoleInfo gameRoleInfo = new LSGameRoleInfo();
		gameRoleInfo.roleId = roleInfo.getRoleId();
		if (TextUtils.isEmpty(roleInfo.getRoleName()))
		{
			gameRoleInfo.roleName = roleInfo.getRoleId();
		} else
		{
			gameRoleInfo.roleName = roleInfo.getRoleName();
		}

		gameRoleInfo.roleLevel = roleInfo.getRoleLevel();
		gameRoleInfo.serverId = roleInfo.getServerId();
		gameRoleInfo.serverName = roleInfo.getServerName();
		gameRoleInfo.infoType = roleInfo.getInfoType();
		gameRoleInfo.createRoleTime = roleInfo.getCreateRoleTime();
		iGetDataImpl.submitOnlineInfo(gameRoleInfo, mplatformInfo);
	}

	/**
	 * Starts a new Timer whose first run is 5000 ms away and which then repeats every 300000 ms
	 * (five minutes). Each run sends the role and platform data captured at the time of this call.
	 */
	private void onlineTime(final RoleInfos roleInfo, final LSPlatform mplatformInfo)
	{
		timer = new Timer();
		timer.schedule(new TimerTask()
		{
			public void run()
			{
				LogUtil.log("onlineTime");
				online(roleInfo, mplatformInfo);
			}
		}, 5000, 300000);
	}

	//<-----------------------------------支付功能----------------------------------->
	/**
	 * 请求订单信息 支付
	 */
	@Override
	public void pay(LSPayInfo payInfo)
	{
		// The checks run in order: network (toast only), product id (-31), login (-33), then a
		// stored role (toast only, with no pay callback). The float is hidden before the checks.
		if (!NetworkImpl.isNetworkConnected(mCtx))
		{
			Toast.makeText(mCtx, mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_net")), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		handlerToolFloat((Activity) mCtx, false);
		// 判断游戏充值的商品参数是否传递正确
		if (TextUtils.isEmpty(payInfo.getProductId()))
		{
			Log.d("GameSdk", "提交的订单参数不足 必须参数没有找到");
			SDKLog.p("payInfo  ", " " + payInfo.toString());
			mSDKListener.onPay(-31);
			return;
		}

		SDKLog.p("mCtx  ", " " + ((Activity) mCtx).getLocalClassName());
		SDKLog.p("payInfo  ", " " + payInfo.toString());

		if (!isLogin)
		{
			LogUtil.log("--------- no login -----------");
			mSDKListener.onPay(-33);
			return;
		}

		if (sdkgameinfo == null)
		{
			Toast.makeText(mCtx, mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_please")), Toast.LENGTH_SHORT)
					.show();
			return;
		}

		LogUtil.log("--------- showPayView start -----------");
		requestOrderId(payInfo);
	}

	/**
	 * Only the latest pay request is kept. loadData case 5 passes it to showPayView, so a second
	 * pay call before the reply overwrites the first.
	 */
	LSPayInfo backPayInfo;

	/**
	 * Turns the game's LSPayInfo into ChargeData, adds the region, currency and the last role's
	 * serverId, and asks the backend for an order. The reply is handled as what 5 in loadData.
	 */
	protected void requestOrderId(LSPayInfo payInfo)
	{
		backPayInfo = payInfo;
		final ChargeData mChargeData = new ChargeData();
		mChargeData.money = payInfo.getMoney();
		mChargeData.roleId = payInfo.getRoleId();
		mChargeData.number = payInfo.getGoodAccunt();
		mChargeData.roleName = payInfo.getRoleName();
		mChargeData.googName = payInfo.getProductName();
		mChargeData.productId = payInfo.getProductId();
		mChargeData.cpOrderId = payInfo.getCpOrderId();
		mChargeData.callBackInfo = payInfo.getCallBackStr();
		mChargeData.country = mRegion;
		mChargeData.currency = mCurrency;
		try
		{
			if (sdkgameinfo != null) mChargeData.serverId = sdkgameinfo.getServerId();
		} catch (Exception e)
		{
			LogUtil.log("--------- pay serverid is null -----------");
			e.printStackTrace();
		}

		LogUtil.log("--------- requestOrderId 1 -----------");
		showDialog(mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_loading")));
		SDKLog.d("begin to get orderID");
		iGetDataImpl.getOrderIdfromSdkServe(mplatformInfo, mChargeData);
	}

	/**
	 * Last order returned by the backend. It is cleared by onLogoutSuccess and sdkDestroy.
	 */
	ChargeResult mChargeResult;

	/**
	 * Hides the float and hands the order to the subclass. onPaySuccess and onPayFail show the
	 * float again.
	 */
	public void showPayView(LSPayInfo payInfo, ChargeResult chargeResult)
	{
		mChargeResult = chargeResult;

		LogUtil.log("--------- showPayView start -----------");
		handlerToolFloat((Activity) mCtx, false);
		doThirdPay(payInfo, chargeResult, thirdSdkListener);
	}

	//<-----------------------------------游戏角色信息----------------------------------->

	//<-----------------------------------注销----------------------------------->
	@Override
	public void logout()
	{
		Log.d(TAG, "BaseMainRequest : game call sdkLogout()");
		// Reports -1 to the game when no login is active; otherwise the subclass handles the
		// logout.
		if (!isLogin)
		{
			SDKLog.d("is not login");
			mSDKListener.onLogout(-1);
			return;
		}
		doThirdLogout(thirdSdkListener);
	}
	//<-----------------------------------注销----------------------------------->

	//<-----------------------------------退出----------------------------------->
	@Override
	public void sdkExit()
	{
		Log.e(TAG, "AllMainRequest : game call sdkExit()");
		// When the subclass shows its own exit view, it is used directly. Otherwise a confirmation
		// dialog that cannot be cancelled asks first, and "no" reports -37.
		if (isexitbyExitView())
		{
			doThirdExit(thirdSdkListener);
		} else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(mCtx, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

			builder.setMessage(mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_exit")));

			builder.setTitle(mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_tips")));

			builder.setPositiveButton(mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_yes")),
					new android.content.DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
							doThirdExit(thirdSdkListener);
						}
					});

			builder.setNegativeButton(mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_no")),
					new android.content.DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
							mSDKListener.onExit(-37);
						}
					});

			AlertDialog alertDialog = builder.create();
			alertDialog.setCancelable(false);
			alertDialog.show();
		}
	}
	//<-----------------------------------退出----------------------------------->

	//<-----------------------------------销毁----------------------------------->
	@Override
	public void sdkDestroy()
	{
		SDKLog.d("进行sdkDestroy");
		// After this, mSDKListener is null, mplatformInfo is empty, the online timer is stopped and
		// the flags are cleared, so init must run again before any other entry point is used.
		isInit = false;
		isLogin = false;
		mSDKListener = null;
		mplatformInfo = new LSPlatform();
		isRoleLogin = false;
		if (timer != null) timer.cancel();
		if (mSdkDialog != null && mSdkDialog.isShowing())
		{
			mSdkDialog.dismiss();
			mSdkDialog.cancel();
		}

		mSdkDialog = null;

		if (iGetDataImpl != null)
		{
			iGetDataImpl.recyle();
		}

		mChargeResult = null;
	}

	// 所有handler的异常的异常数据处理
	@Override
	public void loadEmptyData(int what, Response response)
	{
		// Every failed request dismisses the loading dialog. What 1 goes on to show the
		// reconnection dialog and what 5 (order) reports -34 and shows the float again; the other
		// request numbers are just logged.
		hideDialog();
		// 初始化失败进行重连或取消按钮
		LogUtil.log("----------- AllMainRequest loadEmptyData -----------");
		LogUtil.log("loadEmptyData error code:" + response.getCode() + " | msg:" + response.getMsg() + " | what:" + what);
		switch (what)
		{
			case 1: // 初始化
				reconnection();
				break;
			case 5: // 获取订单
				mSDKListener.onPay(-34);
				handlerToolFloat((Activity) mCtx, true);
				break;
		}
	}

	// 所有handler的正常的数据处理
	@Override
	public void loadData(int what, Response response)
	{
		LogUtil.log("----------- AllMainRequest loadData -----------");
		LogUtil.log("response code:" + response.getCode() + " | msg:" + response.getMsg() + " | what:" + what);
		// Dispatches on the request number. 1 is platform init, 3 the login signature, 4 a role
		// report, 5 an order, 6 an online report and 8 a registration report.
		switch (what)
		{
			case 1: // 初始化
				hideDialog();
				InitResponse initResponse = (InitResponse) response;

				LogUtil.log("------------ init 1---------------" + response.getCode());
				if (response.getCode() == 1)
				{
					// The flag is set even while updating, so the channel init can start once
					// dotargetSDKInit is called later.
					isGetInitSuccess = true;
					if (updating)
					{
						return;
					}
					// 当闪屏页面已经显示才能走到这一部 时进行初始化渠道SDK
					dotargetSDKInit();
				} else
				{
					SDKLog.d("get PlatformInfo fail beacuse network");
					reconnection();
				}
				break;

			case 3: // 登录签名
				hideDialog();
				SignInfoResponse loginresponse = (SignInfoResponse) response;
				// msession is replaced only when the reply is non-null. The null check below may
				// therefore see a session from an earlier login.
				if (loginresponse != null)
				{
					LogUtil.log("------------1---------------");
					msession = loginresponse.getData();
				}
				if (msession == null)
				{
					LogUtil.log("------ msession is null ------");
					return;
				}
				if (response.getCode() == 1)
				{
					GetDataImpl.mSession = msession;
					SDKLog.d("登录成功  获取签名信息 = " + msession.sign + " , 时间戳 = " + msession.loginTime);
					callbackInfo.desc = "登录成功";
					if (msession.loginTime != null)
					{
						callbackInfo.timestamp = "" + msession.loginTime;
					}
					if (msession.sign != null)
					{
						callbackInfo.sign = "" + msession.sign;
					}
					callbackInfo.statusCode = 0;
					callbackInfo.user_id = msession.platformUserId;

					LogUtil.log("------------2---------------");
					// isLogin is set before the game is notified on the UI thread, so a pay call
					// made from onLogin passes the login check.
					isLogin = true;
					((Activity) mCtx).runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							LogUtil.log("------------3---------------");
							mSDKListener.onLogin(callbackInfo, 0);
							showFlaot((Activity) mCtx);
						}
					});
					System.out.println("---------------获取用户信息成功！----------------");

				} else
				{
					hideDialog();
					((Activity) mCtx).runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							LogUtil.log("------------4---------------");
							mSDKListener.onLogin(null, -25);
						}
					});
				}
				break;

			case 4: // 角色信息上报
				if (response.getCode() == 1)
				{
					LogUtil.log("------------角色信息上报ok---------------");
					roleReportTries = 1;
				} else
				{
					LogUtil.log("------------角色信息上报fail---------------");
					// Each failure resends the report, and after the third straight failure the
					// game is restarted. Trace: roleReportTries goes 1→2→3→4, and at 4 the condition is
					// above 3, so restartGame runs with 1500 ms while a fourth submission is
					// already in flight.
					roleReportTries++;
					upRoleInfo(sdkgameinfo, mplatformInfo);
					if (roleReportTries > 3)
					{
						((Activity) mCtx).runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								restartGame("信息错误，正在从新启动游戏！", 1500);
							}
						});
					}
				}
				break;

			case 6: // 在线上报
				if (response.getCode() == 1)
				{
					LogUtil.log("------------在线上报ok---------------");
					// A successful online report also resets the role-report failure count.
					roleReportTries = 1;
				} else
				{
					LogUtil.log("------------在线上报fail---------------");
				}
				break;

			case 5: // 获取订单
				hideDialog();
				PayResponse payResponse = (PayResponse) response;
				// Missing data, a missing order_number or a non-1 code all report -34. A valid
				// order goes to showPayView together with the saved backPayInfo.
				if (payResponse.getData() == null)
				{
					SDKLog.d("get orderId Fail");
					LogUtil.log("------------1---------------");
					mSDKListener.onPay(-34);
				} else if (response.getCode() == 1)
				{
					ChargeResult charge = payResponse.getData();
					LogUtil.log("chargeResult--->>>" + charge.toString());
					if (charge.order_number == null)
					{
						LogUtil.log("------------3---------------");
						mSDKListener.onPay(-34);
						return;
					}

					SDKLog.d("get orderId success");
					showPayView(backPayInfo, charge);
				} else
				{
					SDKLog.d("get orderId Fail");
					LogUtil.log("------------2---------------");
					LogUtil.log("pay erro msg--->>" + response.getMsg());
					mSDKListener.onPay(-34);
				}

				break;
			case 8: // 注册上报
				if (response.getCode() == 1)
				{
					LogUtil.log("------------ 注册上报成功 -------------");
				} else
				{
					LogUtil.log("------------ 注册上报失败 -------------");
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void setcurrentmCtx(Activity mCtx)
	{
		// Lets the game switch activities so that dialogs, toasts and runOnUiThread calls target
		// the one now in front.
		this.mCtx = mCtx;
	}
	//<-----------------------------------销毁----------------------------------->

	//<-----------------------------------悬浮窗功能----------------------------------->
	//悬浮窗统一处理
	public void handlerToolFloat(Activity activity, boolean isShow)
	{
		// Storing the activity here means every onResume and onPause also updates mCtx.
		mCtx = activity;
		if (isShow)
		{
			showFlaot(activity);
		} else
		{
			hideFlaot(activity);
		}
	}

	public abstract void showFlaot(Activity activity);

	public abstract void hideFlaot(Activity activity);
	//<-----------------------------------悬浮窗功能----------------------------------->

	//<-----------------------------------Activity生命周期回调----------------------------------->
	@Override
	public void onResume(Activity activity)
	{
		LogUtil.log("BaseMainRequest:onResume()");
		handlerToolFloat(activity, true);
	}

	@Override
	public void onPause(Activity activity)
	{
		handlerToolFloat(activity, false);
	}

	@Override
	public void onStart(Activity activity)
	{

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent)
	{

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{

	}

	@Override
	public void onReStart(Activity activity)
	{

	}

	@Override
	public void onStop(Activity activity)
	{

	}
	//<-----------------------------------Activity生命周期回调----------------------------------->

	//<-----------------------------------辅助方法----------------------------------->
	public String getApplicationName()
	{
		// Returns the label of this app's own ApplicationInfo, which getPlatfromInfo and
		// onLoginSuccess use as the app name.
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try
		{
			packageManager = mCtx.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(mCtx.getPackageName(), 0);
		} catch (NameNotFoundException e)
		{
			applicationInfo = null;
		}
		return (String) packageManager.getApplicationLabel(applicationInfo);
	}

	public abstract String getSDKVersionName();

	public abstract String getTargetPlatgormId();

	public LSPlatform getplatformInfo()
	{
		return mplatformInfo;
	}

	public void setPlatformInfo(LSPlatform info)
	{
		mplatformInfo = info;
	}

	public Session getSession()
	{
		return msession;
	}

	public boolean isLogin()
	{
		return isLogin;
	}

	public void setLogin(boolean islogin)
	{
		isLogin = islogin;
	}

	public OnThirdSdkListener getTargetsdkListener()
	{
		return thirdSdkListener;
	}

	@Override
	public String getGameAppId()
	{
		return Utils.getMeTaData(mCtx, "ls_game_id");
	}

	public SDKListener getmSdkListener()
	{
		return mSDKListener;
	}

	public RoleInfos getGameRoleInfo()
	{
		return sdkgameinfo;
	}
	//<-----------------------------------辅助方法----------------------------------->

	//<-----------------------------------Dialog事件----------------------------------->

	protected void showDialog(final String text)
	{
		((Activity) mCtx).runOnUiThread(new Runnable()
		{
			public void run()
			{
				// Runs on the UI thread. It rebuilds the dialog if hideDialog set it to null, and
				// shows nothing while the activity is finishing.
				if (mSdkDialog == null)
				{
					mSdkDialog = new SDKDialog(mCtx);
				}

				if (!((Activity) mCtx).isFinishing())
				{
					mSdkDialog.showDialog(text);
				}
			}
		});
	}

	protected void hideDialog()
	{
		((Activity) mCtx).runOnUiThread(new Runnable()
		{
			public void run()
			{
				// Setting the field to null after dismissing it forces the next showDialog to
				// build a new dialog on the current mCtx.
				if (mSdkDialog != null && mSdkDialog.isShowing())
				{
					mSdkDialog.dismiss();
					mSdkDialog.cancel();
					mSdkDialog = null;
				}
			}
		});
	}

	/** 强制重启游戏。 */
	public void restartGame(final String toastStr, int rebootTime)
	{
		// A delay of 0 becomes 1500 ms. onLogoutSuccess runs first, which clears the login and
		// notifies the game with onLogout(0). The toast is skipped for an empty string.
		final int setRebootTime = rebootTime == 0 ? 1500 : rebootTime;
		getTargetsdkListener().onLogoutSuccess();
		((Activity) mCtx).runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (!toastStr.equals("")) Toast.makeText(mCtx, toastStr, Toast.LENGTH_SHORT).show();
			}
		});
		// new Handler() uses the calling thread's Looper, so this must be called on a thread that
		// has one; loadData case 4 calls it inside runOnUiThread.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				Intent intentReboot = new Intent();
				intentReboot = mCtx.getPackageManager().getLaunchIntentForPackage(mCtx.getPackageName());
				// FLAG_CANCEL_CURRENT replaces any pending intent left by an earlier restart. The
				// alarm then relaunches the app 1500 ms after System.exit ends the process.
				PendingIntent restartIntent = PendingIntent.getActivity(mCtx, 123456, intentReboot,
						PendingIntent.FLAG_CANCEL_CURRENT);
				AlarmManager mgr = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
				mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1500L, restartIntent); // 1.5秒后重启应用
				System.exit(0);
			}
		}, setRebootTime);
	}

	public int getVersion()
	{
		// Any missing or non-numeric "pk_version" meta-data value is caught, and 0 is returned.
		int curversion = 0;
		try
		{
			int version = Integer.parseInt(Utils.getMeTaData(mCtx, "pk_version"));
			curversion = version;
			LogUtil.log("version ======================>>>>>>" + version);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return curversion;
	}
	//<-----------------------------------Dialog事件----------------------------------->

	//抽象三方方法
	public abstract void doThirdInit(OnThirdSdkListener thirdSdkListener);

	public abstract void doThirdLogin(OnThirdSdkListener thirdSdkListener);

	public abstract void doThirdNewRole(RoleInfos info);

	public abstract void doThirdSaveRole(RoleInfos info);

	public abstract void doThirdPay(LSPayInfo payInfo, ChargeResult info, OnThirdSdkListener thirdSdkListener);

	public abstract void doThirdLogout(OnThirdSdkListener thirdSdkListener);

	public abstract void doThirdExit(OnThirdSdkListener thirdSdkListener);

	/**
	 * Returning true skips the base confirmation dialog and calls doThirdExit straight away.
	 */
	public abstract boolean isexitbyExitView();

	/**
	 * Receives the channel SDK's results. Each handler updates the flags on the caller's thread
	 * first, then forwards a status code to the game's listener on the UI thread.
	 */
	OnThirdSdkListener thirdSdkListener = new OnThirdSdkListener()
	{
		@Override
		public void onInitSucces()
		{
			LogUtil.log("---------------init Success---------------");
			System.out.println("---------------初始化成功 ----------------");
			// isInit is set before the callback is posted, so a login call made from onInit passes
			// the init check.
			isInit = true;

			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mSDKListener.onInit(0);
					System.out.println("---------------初始化成功 2----------------");
				}
			});
		}

		@Override
		public void onInitFail(String msg, final int statuCode)
		{
			LogUtil.log("---------------init fail---------------");
			System.out.println("---------------初始化失败----------------");
			isInit = false;

			// Code 1 is rejected with an exception, so channel failure codes must never be 1.
			// onLoginFail applies the same rule.
			if (statuCode == 1)
			{
				throw new IllegalArgumentException("失败状态码不符合");
			}
			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mSDKListener.onInit(statuCode);
					System.out.println("---------------初始化失败 2----------------");
				}
			});
		}

		@Override
		public void onLoginSuccess(final CallbackInfo loginInfo)
		{
			LogUtil.log("---------------login success---------------");
			System.out.println("---------------登录成功----------------");
			//LS登录成功

			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// A null loginInfo reports -23 and an empty platform_id reports -24. Only
					// after both checks pass are isLogin and mplatformInfo updated.
					if (loginInfo == null)
					{
						mSDKListener.onLogin("logincall is null", -23);
						return;
					}
					if (loginInfo.platform_id == null || "".equals(loginInfo.platform_id))
					{
						mSDKListener.onLogin("platformId is null", -24);
						return;
					}

					isLogin = true;
					mplatformInfo.appname = getApplicationName();
					mplatformInfo.platformUserId = loginInfo.user_id;
					mplatformInfo.platformUsername = loginInfo.platformUsername;
					callbackInfo = loginInfo;

					// Publishes the updated platform info through GetDataImpl's static field for
					// use outside this class.
					GetDataImpl.curPlatformInfo = mplatformInfo;
					System.out.println("---------------登录成功 2----------------");
					mSDKListener.onLogin(callbackInfo, 0);
				}
			});
		}

		@Override
		public void onLoginFail(final String msg, final int statuCode)
		{
			LogUtil.log("---------------login fail---------------");
			System.out.println("---------------登录失败----------------");

			if (statuCode == 1)
			{
				throw new IllegalArgumentException("失败状态码不符合");
			}

			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mSDKListener.onLogin(msg, statuCode);
					System.out.println("---------------登录失败 2----------------");
				}
			});

		}

		@Override
		public void onPaySuccess(String s)
		{
			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mSDKListener.onPay(0);
					System.out.println("---------------支付成功----------------");
				}
			});
			// 支付成功之后对悬浮窗进行显示处理
			handlerToolFloat((Activity) mCtx, true);
		}

		@Override
		public void onPayFail(String s, final int statuCode)
		{
			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mSDKListener.onPay(statuCode);
				}
			});
			// 取消,失败之后对悬浮窗进行显示处理
			handlerToolFloat((Activity) mCtx, true);
		}

		@Override
		public void onLogoutSuccess()
		{
			LogUtil.log("---------------logout success---------------");
			// isLogin is cleared and the online timer stopped immediately. isRoleLogin is reset on
			// the UI thread, so the next type-1 role report is submitted again.
			isLogin = false;
			if (timer != null) timer.cancel();
			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mChargeResult = null;
					isRoleLogin = false;
					mSDKListener.onLogout(0);
					System.out.println("---------------注销成功----------------");
				}
			});
		}

		@Override
		public void onLogoutFail(String s, final int statuCode)
		{
			LogUtil.log("---------------logout fail---------------");
			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mSDKListener.onLogout(statuCode);
					System.out.println("---------------失败----------------");
				}
			});
		}

		@Override
		public void onExitSuccess()
		{
			LogUtil.log("---------------exit success---------------");
			isLogin = false;
			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mSDKListener.onExit(0);
					System.out.println("---------------退出成功----------------");

				}
			});
		}

		@Override
		public void onExitFail(String s, final int statuCode)
		{
			LogUtil.log("---------------exit fail---------------");
			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mSDKListener.onExit(statuCode);
					System.out.println("---------------退出失败----------------");
				}
			});
		}

		@Override
		public void onSelfPlatformLoginSuccess(Session session, LSPlatform sPlatformInfo)
		{
			// 切换目标平台登陆成功,注销我们的登陆信息
			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					getTargetsdkListener().onLogoutSuccess();
				}
			});
		}

		@Override
		public void onCurrencyListSuccess(final String currencyList)
		{
			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The currency-list result reaches the game as 0 for success, 1 for failure or
					// 2 for cancel; only success carries the list.
					mSDKListener.onCurrencyList(0, currencyList);
					System.out.println("---------------获取货币列表成功----------------");
				}
			});
		}

		@Override
		public void onCurrencyListFail()
		{
			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mSDKListener.onCurrencyList(1, null);
					System.out.println("---------------获取货币列表失败----------------");
				}
			});
		}

		@Override
		public void onCurrencyListCancel()
		{
			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mSDKListener.onCurrencyList(2, null);
					System.out.println("---------------获取货币列表取消----------------");
				}
			});
		}

		@Override
		public void onUpgradeSuccess()
		{
			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// Upgrade results use the same codes: 0 for success, 1 for failure and 2 for
					// cancel.
					mSDKListener.onUpgrade(0);
					System.out.println("---------------升级成功----------------");
				}
			});
		}

		@Override
		public void onUpgradeFail()
		{
			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mSDKListener.onUpgrade(1);
					System.out.println("---------------升级失败----------------");
				}
			});
		}

		@Override
		public void onUpgradeCancel()
		{
			((Activity) mCtx).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mSDKListener.onUpgrade(2);
					System.out.println("---------------升级取消----------------");
				}
			});
		}
	};

}
