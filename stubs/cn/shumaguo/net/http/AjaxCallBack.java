/*
 * Stand-in for the callback type of the cn.shumaguo.net HTTP library (not served by any
 * registry). HttpManager calls onSuccess with the reply text or onFailure with the error.
 */
package cn.shumaguo.net.http;

public abstract class AjaxCallBack<T> {
	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, String strMsg) {
	}
}
