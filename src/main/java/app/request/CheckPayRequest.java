/*
 * Sends a payment check with caller-supplied fields to the server endpoint, with no progress
 * dialog, and hands code-0 replies to onCheckPaySuccess.
 */
package app.request;

import app.ui.AppContextHolder;

import com.garnetix.entity.User;

import java.util.Map;

import org.json.JSONObject;

public abstract class CheckPayRequest extends ApiRequest {

	public CheckPayRequest(Map<String, String> params) {
		String api = "/api/pay/check3zf";
		setRequestAddress(RequestUtils.getServerUrl("server") + api);
		
		// Every caller entry becomes a parameter. params must be non-null because its entries are
		// iterated directly.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			addParam(entry.getKey(), entry.getValue());
		}

		// user_id is filled from the signed-in user only when the caller did not supply one, using
		// "-1" when nobody is signed in.
		if (paramMap.get("user_id") == null) {
			User user;
			user = AppContextHolder.getInstance().getUserManager().getUser();
			addParam("user_id", user == null ? "-1" : user.getUserId());
		}
		enableProgressDialog(false);
		setResponse(new CheckPayResponse(this));
	}

	public abstract void onCheckPaySuccess(JSONObject data);

}
