/*
 * Declares the contract an integrated SDK must implement before it can be plugged in. It covers
 * init with an SDKListener, login, logout, role reporting, payment, exit, destroy, user switching
 * and guest upgrade. It also has hooks that receive Activity lifecycle and intent events from the
 * host. The loadData family receives parsed server Responses, each tagged with the int request
 * type that produced it.
 */
package com.fenlerio.sdkall.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.fenlerio.sdkall.entity.LSPayInfo;
import com.fenlerio.sdkall.entity.RoleInfos;
import com.fenlerio.sdkall.entity.SdkInitInfo;
import com.fenlerio.sdkall.listener.SDKListener;
import com.fenlerio.sdkall.response.Response;

/**
 * 接入的sdk必须实现这个接口才能完成接入工作，否则无法接入
 *
 */
public interface ISdkInterface {

	// 显示服务器分配的appId
	public abstract String getGameAppId();

	/**
	 * Returns nothing, so any currency list result has to come back through a callback rather than
	 * a return value.
	 */
	public abstract void getCurrencyList();

	// 初始化sdk
	public abstract void init(SdkInitInfo sdkInitInfo, SDKListener listener);

	// 手动登陆接口
	public abstract void login();

	//注销登陆
	public abstract void logout();

	// 提交游戏当前角色信息
	public abstract void sdkRoleInfo(RoleInfos roleinfos);

	// 进行支付
	public abstract void pay(LSPayInfo payInfo);

	// 退出游戏
	public abstract void sdkExit();

	// 注销游戏
	public abstract void sdkDestroy();

	// 切换用户的接口
	public abstract void sdkSwitchUser();

	// 用于游客码转正 注册游客账号
	public abstract void upgradeUser();

	//初始化Activity
	public void setcurrentmCtx(Activity activity);

	//提交特殊事件
	public void TrackCommonEvent(String event);

	/**
	 * The lifecycle hooks take the Activity being started, stopped, paused, restarted or resumed,
	 * so they can be forwarded from that Activity's own callbacks.
	 */
	public abstract void onStart(Activity app);

	public abstract void onStop(Activity app);

	public abstract void onPause(Activity app);

	public abstract void onReStart(Activity app);

	public abstract void onResume(Activity app);

	/**
	 * Named like the LSSdkManager methods that the HTTP callbacks call: the Data variants get a
	 * Response whose code is 1, and the EmptyData variants get the others.
	 */
	public abstract void loadData(int type, Response response);

	public abstract void loadEmptyData(int type, Response response);

	public abstract void loadData2(int type, Response response);

	public abstract void loadEmptyData2(int type, Response response);

	/**
	 * Passes the host Activity's result and new intent through, for SDK flows that run in another
	 * Activity.
	 */
	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public abstract void onNewIntent(Activity activity, Intent intent);


}
