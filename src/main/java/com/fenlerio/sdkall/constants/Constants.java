/*
 * Holds the SDK's constant strings (data file path, help paths, version, loading and error texts)
 * plus a lazily created singleton that carries a log flag. setDebugModel overwrites the shared
 * Api.SERVER_URL and stores the flag, which isLogFlag returns. getIdByName looks up Android
 * resource ids by name within the app's own package.
 */
package com.fenlerio.sdkall.constants;

import android.content.Context;

import com.fenlerio.sdkall.request.Api;

public class Constants {
	public static Constants instance;

	public void setDebugModel(boolean flag) {
		// This assignment runs on every call, whether the flag is true or false.
		Api.SERVER_URL = "http://sdk.example/";
		LogFlag = flag;
	}

	private boolean LogFlag;

	public boolean isLogFlag() {
		return LogFlag;
	}

	public static final String FILE = "/myx/data/code/DQ.DAT";
	public static final String HELP = "/im_text";
	public static final String AndID_HELP = "/andid_text";
	public static final String SDK_VERSION = "1.1.0";

	public static final String TEXT_LOADING_INIT_BEGIN = "Initializing...";
	public static final String TEXT_LOADING_PAY_BEGIN = "Loading...";
	public static final String TEXT_LOADING_TOKEN_CHECKING = "Verification...";
	public static final String TEXT_LOADING_LOGIN_BEGIN = "登录中...";
	public static final String ERROR_MSG_NO_LOGIN = "该用户尚未登录";
	public static final String ERROR_MSG_NO_THIS_INTERFACE = "该接口没有实现";

	/**
	 * Resources.getIdentifier returns 0 when no resource with that name and type exists in the
	 * package.
	 */
	public static int getIdByName(Context mCtx, String type, String name) {
		String packageName = mCtx.getPackageName();
		return mCtx.getResources().getIdentifier(name, type, packageName);
	}

	public static Constants getInstance() {
		if (null == instance) {
			instance = new Constants();
		}
		return instance;
	}

	private Constants() {

	}

	/**
	 * Clears only the static reference; the next getInstance builds a new object whose LogFlag
	 * starts as false.
	 */
	public void destory() {
		instance = null;

	}
}
