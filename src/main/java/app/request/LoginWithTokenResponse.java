/*
 * Turns the reply to a token login into callback arguments for LoginWithTokenRequest. On code 0 it
 * reads the required user fields and stores any bindings in the app context. It pulls the optional
 * third-party name and uid out of extra_data, then calls onLoginWithTokenSuccess. Any other code
 * goes to onLoginFailed with a looked-up message.
 */
package app.request;

import com.garnetix.network.Response;

import app.ui.AppContextHolder;

import app.util.Logger;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginWithTokenResponse implements Response {

	private final LoginWithTokenRequest request;

	public LoginWithTokenResponse(LoginWithTokenRequest request) {
		
		this.request = request;
	}
	
	@Override
	public void onResponse(Result result) {
		
		int code = result.getCode();
		JSONObject data = result.getData();
		
		if (code == 0) {
			try {
				// getString throws when user_id, display_name or login_token is missing, which
				// jumps to the catch below, where the login fails as a network error.
				// user_type and binding_arr are optional reads.
				String userId = data.getString("user_id");
				String displayName = data.getString("display_name");
				String loginToken = data.getString("login_token");
				String userType = data.optString("user_type");
				JSONArray bindingArr = data.optJSONArray("binding_arr");
				
				AppContextHolder.getInstance().saveBindings(bindingArr);
				
				JSONObject extraData = data.optJSONObject("extra_data");
				String tpName = null;
				String tpUid = null;
				
				
				if (extraData != null) {
					tpName = extraData.optString("tp_name", null);
					tpUid = extraData.optString("tp_uid", null);
					// Values that StringUtils.isNotEmpty rejects become null, so an absent tp_name
					// or tp_uid and an empty one both reach the callback as null.
					tpName = StringUtils.isNotEmpty(tpName) ? tpName : null;
					tpUid = StringUtils.isNotEmpty(tpUid) ? tpUid : null;
				}
				
				// The same extra_data value is read again, as text, and passed as the last
				// callback argument. Unlike the optional read above, a missing extra_data here
				// throws.
				String extraDataText = data.getString("extra_data");
				
				request.onLoginWithTokenSuccess(userId, displayName, loginToken, tpName, tpUid, userType,extraDataText);
			} catch (JSONException e) {
				Logger.error(e);
				request.onLoginFailed(RequestUtils.NETWORK_ERROR, RequestUtils.getErrorMessage(RequestUtils.NETWORK_ERROR));
			}
		} else {
			
			request.onLoginFailed(code, RequestUtils.getErrorMessage(code));
		}
	}

}
