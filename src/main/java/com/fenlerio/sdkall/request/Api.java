/*
 * Builds signed JSON requests and posts them to paths under SERVER_URL. Each public method passes
 * the caller's JSONObject to getEntitys, which adds a sign field and wraps the JSON as a UTF-8
 * body. The body is posted as application/json. The reply is handled by a JsonCallBack or
 * JsonCallBack2 built with a Response subclass and the caller's int type. That choice decides
 * whether LSSdkManager gets the result through loadData or loadData2, so changing the callback
 * class changes which handler sees the reply.
 */
package com.fenlerio.sdkall.request;

import android.app.Activity;

import cn.shumaguo.net.HttpManager;
import cn.shumaguo.net.http.AjaxParams;

import com.fenlerio.sdkall.response.BanlanceRespose;
import com.fenlerio.sdkall.response.InitResponse;
import com.fenlerio.sdkall.response.LoginResponse;
import com.fenlerio.sdkall.response.PayResponse;
import com.fenlerio.sdkall.response.RequestCostRespose;
import com.fenlerio.sdkall.response.Response;
import com.fenlerio.sdkall.utils.LogUtil;
import com.fenlerio.sdkall.utils.MD5Utils;
import com.fenlerio.sdkall.utils.Utils;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class Api {

	private static Api api;

	/**
	 * The first call builds the instance and later calls return the same object.
	 */
	public static Api create() {
		if (api == null) {
			api = new Api();
		}
		return api;
	}

	private Api() {
	}

	public final static String INIT = "Sdk/Install/index"; // 提交系统信息
	public final static String REGISTER = "Sdk/Poly/Register"; // 提交注册的信息
	public final static String LOGIN = "Sdk/Poly/Login";// 登陆接口
	public final static String GET_SIGN_INFO = "a=getUserInfo&"; // 获取游戏对应加密的信息
	public final static String CHECK_BALANCE = "Sdk/Poly/balance"; // 校验余额
	public final static String REQUEST_COST = "Sdk/Poly/notify"; // 请求扣费

	public final static String SVERVICE_PAY_HTML = "Sdk/Payment/pay"; //支付页面

	/**
	 * It is null until assigned, and string concatenation would then put the text "null" before
	 * the path, so it must be set before any request.
	 */
	public static String SERVER_URL;
	public static String ONLINE_INFO = "Sdk/Install/online";//上传在线时常
	/**
	 * It has no default, unlike ONLINE_INFO, so submitRoleInfo also needs ROLE_INFO assigned
	 * first.
	 */
	public static String ROLE_INFO;

	String service = "";
	public final static String ORDER_INFO = "Sdk/Poly/order";//获取商户订单号
	/**
	 * Holds the body last built by getEntitys, and each call replaces it.
	 */
	HttpEntity entity = null;
	public static final String IS_USED = "Sdk/Payment/isInApp";//验证订单号是否有效

	private HttpManager http = HttpManager.getInstance();

	/**
	 * Adds the sign field to jo in place and logs the data. It returns the given params, or a new
	 * empty AjaxParams when none is passed.
	 */
	private AjaxParams getParams(Activity act, AjaxParams params, JSONObject jo) {
		if (params == null) {
			params = new AjaxParams();
		}
		try {
			jo.put("sign", MD5Utils.getSignString(Utils.getMeTaData(act, "ls_appkey"),  jo));
			StringEntity en = new StringEntity(jo.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {

			e.printStackTrace();
		}
		LogUtil.log(" data:" + jo.toString());
		LogUtil.log("test url=====>>>" + SERVER_URL);
		LogUtil.log("Api.params===>>>"+params.toString());
		return params;
	}

	private HttpEntity getEntitys(Activity act, JSONObject jo) {
		try {
			// The signature is computed from jo before put runs, so on a fresh object it covers
			// every field except sign itself. The app key is read from manifest metadata named
			// ls_appkey.
			jo.put("sign",
					MD5Utils.getSignString(
							Utils.getMeTaData(act, "ls_appkey"), jo));
			entity = new StringEntity(jo.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return entity;
	}


	/**
	 * The reply is parsed as InitResponse, and JsonCallBack routes a code-1 result to
	 * LSSdkManager.loadData.
	 */
	public void inti(Activity activity, int type, JSONObject jo) {
		http.post(SERVER_URL + INIT, getEntitys(activity, jo), "application/json",
				new JsonCallBack(activity, InitResponse.class, type));
	}

	public void register(Activity activity, int type, JSONObject jo) {
		http.post(SERVER_URL + REGISTER, getEntitys(activity, jo), "application/json",
				new JsonCallBack(activity, Response.class, type));
	}

	/**
	 * Uses JsonCallBack2, so the LoginResponse goes to loadData2 or loadEmptyData2 rather than
	 * loadData.
	 */
	public void checkToken(Activity activity, int type, JSONObject jo) {
		http.post(SERVER_URL + LOGIN, getEntitys(activity, jo), "application/json",
				new JsonCallBack2(activity, LoginResponse.class, type));
	}

    /**
     * Role info and online time replies are parsed only as the base Response.
     */
    public void submitRoleInfo(Activity activity, int type, JSONObject jo) {
        http.post(SERVER_URL + ROLE_INFO, getEntitys(activity, jo), "application/json",
                new JsonCallBack(activity, Response.class, type));
    }
    public void submitOnline(Activity activity, int type, JSONObject jo) {
        http.post(SERVER_URL + ONLINE_INFO, getEntitys(activity, jo), "application/json",
                new JsonCallBack(activity, Response.class, type));
    }


	/**
	 * 获取商户订单号
	 * @param context
	 * @param jo
	 * @param type
	 */

	public void getOrderInfo(Activity context,JSONObject jo,int type){
		// The order reply is parsed as PayResponse through JsonCallBack, which routes it to the
		// loadData pair.
		http.post(SERVER_URL + ORDER_INFO,getEntitys(context,jo),"application/json", new JsonCallBack(context, PayResponse.class,type));

	}


	/**
	 * 校验余额
	 * @param context
	 * @param jo
	 * @param type
	 */
	public void checkBanlance(Activity context,JSONObject jo,int type){
		// Balance, cost and order-check replies all go through JsonCallBack2, which routes them to
		// the loadData2 pair.
		http.post(SERVER_URL + CHECK_BALANCE,getEntitys(context,jo),"application/json",new JsonCallBack2(context,BanlanceRespose.class, type));

	}

	/**
	 * 请求扣费
	 * @param context
	 * @param jo
	 * @param type
	 */
	public void requestCost(Activity context,JSONObject jo, int type){
		http.post(SERVER_URL + REQUEST_COST,getEntitys(context,jo),"application/json",new JsonCallBack2(context,RequestCostRespose.class, type));
	}


	/**
	 * 验证订单号是否有效
	 * @param context
	 * @param jo
	 * @param type
	 */

	public void isInApp(Activity context,JSONObject jo, int type){
		http.post(SERVER_URL + IS_USED,getEntitys(context,jo),"application/json",new JsonCallBack2(context,Response.class, type));
	}

}
