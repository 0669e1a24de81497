/*
 * Builds the JSON body of each backend request and hands it to Api, which signs and posts it.
 * Every body carries the SDK version, the device's Android id and the platform's app and user
 * fields; the role or charge data goes under the entity's short name. Request numbers: 1 init,
 * 3 token check, 4 role report, 5 order, 6 online report.
 */
package com.fenlerio.sdkall.frame;

import android.app.Activity;
import android.content.Context;

import com.fenlerio.sdkall.entity.Args;
import com.fenlerio.sdkall.entity.ChargeData;
import com.fenlerio.sdkall.entity.LSGameRoleInfo;
import com.fenlerio.sdkall.entity.LSPlatform;
import com.fenlerio.sdkall.entity.Session;
import com.fenlerio.sdkall.request.Api;
import com.fenlerio.sdkall.utils.LogUtil;
import com.fenlerio.sdkall.utils.Utils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDataImpl implements IGetDataImpl {
	/**
	 * One instance per process: the Context passed to the first getIntance call is kept, and later
	 * ones are ignored.
	 */
	private static GetDataImpl instance;

	/**
	 * Static state shared across calls; recyle clears it together with curPlatformInfo.
	 */
	public static Session mSession;

	public static LSPlatform curPlatformInfo;

	private final Activity act;

	/**
	 * Null until setPlatFromVersion runs. org.json's put with a null value removes the key, so
	 * bodies built before then carry no sdkVersion.
	 */
	private String platformVersion;

	private GetDataImpl(Context context) {
		// The cast means the first getIntance call must pass an Activity, or it throws
		// ClassCastException.
		act = (Activity) context;
	}

	public static GetDataImpl getIntance(Context context) {
		if (instance == null) {
			instance = new GetDataImpl(context);
		}
		return instance;
	}

	public void setPlatFromVersion(String version) {
		platformVersion = version;
	}

	/**
	 * Base of every request body. With a null info, only sdkVersion and uuid are set.
	 */
	private JSONObject body(LSPlatform info) throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("sdkVersion", platformVersion);
		jo.put("uuid", Utils.getAndroidId(act));
		if (info != null) {
			jo.put("appname", info.appname);
			jo.put("versionCode", info.curGameVersionCode);
			jo.put("versionName", info.curGameVersionName);
			jo.put("userId", info.platformUserId);
			jo.put("userName", info.platformUsername);
		}
		return jo;
	}

	@Override
	public void getPlatformInfofromSdkServe(LSPlatform platformInfo) {
		try {
			Api.create().inti(act, 1, body(platformInfo));
		} catch (JSONException e) {
			LogUtil.log("init body: " + e);
		}
	}

	@Override
	public void submitArgs2Server(Args args, LSPlatform platformInfo) {
		try {
			JSONObject jo = body(platformInfo);
			// args.args must be JSON object text; if it is not, the JSONException is logged and no
			// request is sent.
			JSONObject given = new JSONObject(args.args);
			for (Iterator<String> keys = given.keys(); keys.hasNext();) {
				String key = keys.next();
				// Payload keys overwrite base keys of the same name; for example, a userId in the
				// payload replaces the platform's userId.
				jo.put(key, given.get(key));
			}
			Api.create().checkToken(act, 3, jo);
		} catch (JSONException e) {
			LogUtil.log("token check body: " + e);
		}
	}

	@Override
	public void submitGameRoleInfo(LSGameRoleInfo roleInfo, LSPlatform platformInfo) {
		try {
			JSONObject jo = body(platformInfo);
			// The role JSON is nested under the entity's short name, not merged into the body.
			jo.put(roleInfo.getShortName(), roleInfo.buildJson());
			Api.create().submitRoleInfo(act, 4, jo);
		} catch (JSONException e) {
			LogUtil.log("role body: " + e);
		}
	}

	@Override
	public void submitOnlineInfo(LSGameRoleInfo roleInfo, LSPlatform platformInfo) {
		try {
			JSONObject jo = body(platformInfo);
			jo.put(roleInfo.getShortName(), roleInfo.buildJson());
			Api.create().submitOnline(act, 6, jo);
		} catch (JSONException e) {
			LogUtil.log("online body: " + e);
		}
	}

	@Override
	public void getOrderIdfromSdkServe(LSPlatform platformInfo, ChargeData chargeData) {
		try {
			JSONObject jo = body(platformInfo);
			jo.put(chargeData.getShortName(), chargeData.buildJson());
			// Here the body comes before the request number, unlike the other Api calls.
			Api.create().getOrderInfo(act, jo, 5);
		} catch (JSONException e) {
			LogUtil.log("order body: " + e);
		}
	}

	@Override
	public void recyle() {
		// Only the static fields are cleared; the instance and its Activity stay.
		mSession = null;
		curPlatformInfo = null;
	}
}
