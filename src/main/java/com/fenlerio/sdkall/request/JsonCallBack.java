/*
 * Turns an HTTP reply into a Response and hands it to LSSdkManager, tagged with the type given at
 * construction. On success the raw text is cut to its outer braces, normalised by
 * TextUtil.string2Json and read into responseClass. A reply with code 1 goes to loadData when
 * responseClass is set, or to loadData2 when it is not, and any other code goes to the matching
 * EmptyData method. A transport failure, or a reply that cannot be read, is reported to
 * loadEmptyData with code -1 and the failure message. Nothing is dispatched when no Activity was
 * supplied.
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
public class JsonCallBack<T> extends AjaxCallBack<T> {
	/**
	 * The class to read the reply into, which must be a Response subclass because of the cast.
	 * When it is null, the reply is read as a plain Response and sent to the loadData2 pair.
	 */
	private Class<?> responseClass;
	/**
	 * Only checked for null, as a switch for dispatching. A Context that is not an Activity makes
	 * the constructor cast throw ClassCastException.
	 */
	private Activity activity;
	private final int SUCCESS = 1;
	private final int ERROR = -1;
	/**
	 * It stays 0 when a constructor without type is used.
	 */
	private int type;
	private String key;

	public JsonCallBack() {
	}

	public JsonCallBack(Context context) {
		this.activity = (Activity) context;
	}

	public JsonCallBack(Context context, Class<?> responseClass) {
		this.responseClass = responseClass;
		this.activity = (Activity) context;
	}

	public JsonCallBack(Context context, Class<?> responseClass, int type) {
		this.responseClass = responseClass;
		this.type = type;
		this.activity = (Activity) context;
	}

	@Override
	public void onSuccess(T t) {
		super.onSuccess(t);
		// A null reply sends no callback at all.
		if (t != null) {
			LogUtil.log("-------onSuccess--->t:" + t.toString());
			doForResult(SUCCESS, dealWithString(t), null);
		}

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
			// Example: for the text ok{"code":1}x, the cut runs from the first { to the last }
			// inclusive, which gives {"code":1}. Text without both braces is passed on unchanged.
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

		LogUtil.log("-------doForResult----1----msg:" + msg);


		if (activity != null) {
			if (flag != SUCCESS) {
				LogUtil.log("-------doForResult----2----");
				if (null != activity ){
					Response respons = new Response();
					if (respons.getCode()!=1){
						respons.setCode(ERROR);
						respons.setMsg(msg);
						LSSdkManager.getInstace().loadEmptyData(type, respons);
					}

				}
			} else {
				LogUtil.log("-------doForResult----3----");
				if (responseClass != null) {
					LogUtil.log("-------doForResult----4----" + json);
					// A reply that cannot be read into responseClass is dispatched as a failure.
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
							// Returning here keeps a failed reply from also reaching loadData.
							LSSdkManager.getInstace().loadEmptyData(type, respons);
							return;
						}
						// Exceptions thrown by the success handler are caught and printed, so they
						// do not propagate into the HTTP library's callback.
						try {
							LogUtil.log("========= 经过回调的地方 ==========");
							LSSdkManager.getInstace().loadData(type, respons);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} else {
					LogUtil.log("-------doForResult----6----");
					// Without a target class, success and failure both use the loadData2 pair, the
					// same as JsonCallBack2.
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
