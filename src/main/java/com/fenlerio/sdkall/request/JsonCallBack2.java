/*
 * Does the same job as JsonCallBack, turning an HTTP reply into a Response and passing it to
 * LSSdkManager with the constructor's type. The difference is that every outcome goes to loadData2
 * or loadEmptyData2, whether or not a target class was given. A transport failure, or a reply
 * that cannot be read, becomes a Response with code -1 and the failure message. A reply with
 * code 1 goes to loadData2, and any other code goes to loadEmptyData2. No result is delivered
 * when activity is null.
 */
package com.fenlerio.sdkall.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import cn.shumaguo.net.http.AjaxCallBack;

import com.fenlerio.sdkall.frame.LSSdkManager;
import com.fenlerio.sdkall.response.Response;
import com.fenlerio.sdkall.utils.LogUtil;

/**
 * 回调函数
 *
 */
@SuppressLint("HandlerLeak")
public class JsonCallBack2<T> extends AjaxCallBack<T> {
	/**
	 * The target class, which must be a Response subclass. It only decides how the reply is
	 * parsed, not which handler receives it.
	 */
	private Class<?> responseClass;
	private Activity activity;
	private final int SUCCESS = 1;
	private final int ERROR = -1;
	private int type;
	private String key;

	public JsonCallBack2() {
	}

	public JsonCallBack2(Context context) {
		this.activity = (Activity) context;
	}

	public JsonCallBack2(Context context, Class<?> responseClass) {
		this.responseClass = responseClass;
		this.activity = (Activity) context;
	}

	/**
	 * Api uses this constructor, passing the request type that the handlers later use to tell
	 * replies apart.
	 */
	public JsonCallBack2(Context context, Class<?> responseClass, int type) {
		this.responseClass = responseClass;
		this.type = type;
		this.activity = (Activity) context;
	}


	@Override
	public void onSuccess(T t) {
		// Unlike JsonCallBack, the reply is not checked for null before toString is called.
		super.onSuccess(t);
			LogUtil.log("-------onSuccess---->t:" + t.toString());
		doForResult(SUCCESS, dealWithString(t), null);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		LogUtil.log("-------onFailure--------");
		doForResult(ERROR, null, strMsg);
	}

	/**
	 * 查看回调结果json
	 *
	 * @param t
	 * @return
	 */
	private String dealWithString(T t) {
		String result = t.toString();
		if (result != null && result.contains("{") && result.contains("}")) {
			// Example: for the text x{"a":{"b":1}}y, the cut runs from the first { to the last }
			// inclusive, which keeps the nested object whole as {"a":{"b":1}}.
			result = TextUtil.string2Json(result.substring(
					result.indexOf("{"), result.lastIndexOf("}") + 1));
		}
		return result;
	}

	/**
	 * 判断是否继续得到数据
	 *
	 * @param json
	 * @param msg
	 */
	public void doForResult(int flag, String json, String msg) {
			LogUtil.log("-------doForResult--------"+flag);
		if (activity != null) {
			if (flag != SUCCESS) {
				LogUtil.log("-------doForResult----2----");
				if (null != activity ){
					Response respons = new Response();
					if (respons.getCode()!=1){
						respons.setCode(ERROR);
						respons.setMsg(msg);
						LSSdkManager.getInstace().loadEmptyData2(type, respons);
					}

				}
			} else {
				LogUtil.log("-------doForResult----3----");
				if (responseClass != null) {
					LogUtil.log("-------doForResult----4----" + json);
					// A reply that cannot be parsed is dispatched as a failure.
					Response respons = (Response) (JsonUtil.read2Object(json, responseClass));
					if (respons == null) {
						doForResult(ERROR, null, "unreadable reply");
						return;
					}
					if (respons != null) {
						if (respons.getCode() == 1) {
							LogUtil.log("-------doForResult----5----");
						}
					}
					if (respons != null) {
						if (respons.getCode() != 1) {
							if ("".equals(respons.getMsg())) {
							}
							// Returning here keeps a non-1 reply from also reaching loadData2.
							LSSdkManager.getInstace().loadEmptyData2(type, respons);
							return;
						}
						// Exceptions thrown by loadData2 are caught and printed, so they do not
						// reach the HTTP library.
						try {
							LSSdkManager.getInstace().loadData2(type, respons);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} else {
					LogUtil.log("-------doForResult----6----");
					// With no class set, the reply is read as a plain Response, and the routing is
					// the same as the branch above.
					Response respons = (Response) (JsonUtil.read2Object(json,
							Response.class));
					if (respons == null) {
						doForResult(ERROR, null, "unreadable reply");
						return;
					}
					if (respons != null) {
						if (respons.getCode() == 1) {
							LogUtil.log("-------doForResult----7----");
						}
					}

					LogUtil.log("-------doForResult----8----");
					if (respons != null) {

						if (respons.getCode() != 1) {
							if ("".equals(respons.getMsg())) {
							}
							LSSdkManager.getInstace().loadEmptyData2(type, respons);
							return;
						}
						try {

							LSSdkManager.getInstace().loadData2(type, respons);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}

			}
		}

	}



}
