/*
 * The SDK's single entry point. getInstace makes the channel's LSManager once, by its private
 * constructor, and every call is forwarded to the request that LSManager's constructor sets. The
 * host hands its Activity over with setContext before the first getInstace, because LSManager's
 * constructor reads mCtx. The backend address Api.SERVER_URL is read from the manifest meta-data
 * ls_server_url when the manager is made.
 */
package com.fenlerio.sdkall.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenlerio.sdkall.entity.LSPayInfo;
import com.fenlerio.sdkall.entity.RoleInfos;
import com.fenlerio.sdkall.entity.SdkInitInfo;
import com.fenlerio.sdkall.interfaces.ISdkInterface;
import com.fenlerio.sdkall.interfaces.ISdkOpenInterface;
import com.fenlerio.sdkall.listener.SDKListener;
import com.fenlerio.sdkall.request.Api;
import com.fenlerio.sdkall.response.Response;
import com.fenlerio.sdkall.utils.Utils;

import java.lang.reflect.Constructor;

public class LSSdkManager implements ISdkOpenInterface {
	private static LSSdkManager instance;

	/**
	 * Static and not cleared by this class, so it holds the host's context for the life of the
	 * process.
	 */
	protected static Context mCtx;

	/**
	 * Nothing in this class assigns it. Every forwarding method below dereferences it, so it must
	 * be set before any of them is called.
	 */
	protected ISdkInterface request;

	protected LSSdkManager() {
		// Runs as part of LSManager's construction, before LSManager's own constructor body.
		Api.SERVER_URL = Utils.getMeTaData(mCtx, "ls_server_url");
	}

	public static void setContext(Context context) {
		mCtx = context;
	}

	public static LSSdkManager getInstace() {
		if (instance == null) {
			try {
				// The class is looked up by name, so LSManager must keep that exact name and a
				// no-argument constructor. setAccessible lets a private constructor be used.
				Constructor<?> constructor = Class.forName("com.fenlerio.sdkall.LSManager").getDeclaredConstructor();
				constructor.setAccessible(true);
				instance = (LSSdkManager) constructor.newInstance();
			} catch (ReflectiveOperationException e) {
				// Any lookup or construction failure becomes an unchecked exception that carries
				// the cause. This includes an exception thrown inside LSManager's constructor.
				throw new IllegalStateException("LSManager cannot be made", e);
			}
		}
		return instance;
	}

	@Override
	public void getCurrencyList() {
		request.getCurrencyList();
	}

	@Override
	public String getGameAppId() {
		return request.getGameAppId();
	}

	@Override
	public void init(SdkInitInfo sdkInitInfo, SDKListener listener) {
		request.init(sdkInitInfo, listener);
	}

	@Override
	public void login() {
		request.login();
	}

	@Override
	public void logout() {
		request.logout();
	}

	@Override
	public void sdkRoleInfo(RoleInfos roleinfos) {
		request.sdkRoleInfo(roleinfos);
	}

	@Override
	public void pay(LSPayInfo payInfo) {
		request.pay(payInfo);
	}

	@Override
	public void sdkExit() {
		request.sdkExit();
	}

	@Override
	public void sdkDestroy() {
		request.sdkDestroy();
	}

	@Override
	public void sdkSwitchUser() {
		request.sdkSwitchUser();
	}

	@Override
	public void upgradeUser() {
		request.upgradeUser();
	}

	@Override
	public void setcurrentmCtx(Activity activity) {
		// Only forwards the call; mCtx stays unchanged.
		request.setcurrentmCtx(activity);
	}

	@Override
	public void TrackCommonEvent(String event) {
		request.TrackCommonEvent(event);
	}

	@Override
	public void onStart(Activity app) {
		// The lifecycle calls pass the given Activity through unchanged.
		request.onStart(app);
	}

	@Override
	public void onStop(Activity app) {
		request.onStop(app);
	}

	@Override
	public void onPause(Activity app) {
		request.onPause(app);
	}

	@Override
	public void onResume(Activity app) {
		request.onResume(app);
	}

	@Override
	public void loadData(int type, Response response) {
		// The loadData family only forwards: the request implementation decides what each type
		// number means.
		request.loadData(type, response);
	}

	@Override
	public void loadEmptyData(int type, Response response) {
		request.loadEmptyData(type, response);
	}

	@Override
	public void loadData2(int type, Response response) {
		request.loadData2(type, response);
	}

	@Override
	public void loadEmptyData2(int type, Response response) {
		request.loadEmptyData2(type, response);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		request.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		request.onNewIntent(activity, intent);
	}
}
