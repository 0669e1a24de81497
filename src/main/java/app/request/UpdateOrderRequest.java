/*
 * Sends a status change for an existing payment order to the pay server and hands the reply to
 * UpdateOrderResponse. Callers pass the order id, one of the status constants and optional extra
 * fields. The constructor adds the current user, app and channel ids and the SDK version, and
 * keeps the progress dialog off.
 */
package app.request;

import app.ui.AppContextHolder;

import com.garnetix.entity.User;
import com.garnetix.utils.GarnetixString;

import java.util.Map;

import org.json.JSONObject;

public abstract class UpdateOrderRequest extends ApiRequest {

	/**
	 * Values for the status parameter, sent as decimal text; for example SUCCESS is sent as "3".
	 */
	public static final int FAILED = 1;
	public static final int CANCEL = 2;
	public static final int SUCCESS = 3;

	public UpdateOrderRequest(String garnetixOrderId, int status) {

		// Delegates with no extra parameters.
		this(garnetixOrderId, status, null);

	}

	public UpdateOrderRequest(String garnetixOrderId, int status, Map<String, String> extraParams) {
		String api = "/api/pay/update_order";

		setRequestAddress(RequestUtils.getServerUrl("pay") + api);
		
		logUtil.debug("UpdateOrderRequest-----"+this.getRequestAddress());

		addParam("garnetix_order_id", garnetixOrderId);
		addParam("status", "" + status);
		if (extraParams != null) {
			// Extra entries are added before the fixed fields below. A map key such as user_id
			// therefore gets a second addParam call for the same key later, and which value is
			// kept depends on addParam.
			for (Map.Entry<String, String> entry : extraParams.entrySet()) {
				addParam(entry.getKey(), entry.getValue());
			}
		}
		// Order updates run without a progress dialog.
		showProgressDialog = false;

		User user;
		logUtil.debug("UpdateOrderRequest---active user--" + AppContextHolder.getInstance() + "---" + AppContextHolder.getInstance().getUserManager() + "---" + AppContextHolder.getInstance().getUserManager().getUser());

		user = AppContextHolder.getInstance().getUserManager().getUser();
		
		addParam("sdk_version", AppContextHolder.SDK_VERSION);
		// A null user sends "-1" as user_id, both here and in the debug line below.
		addParam("user_id", user == null ? "-1" : user.getUserId());
		addParam("app_id", AppContextHolder.getInstance().getAppId());
		addParam("channel_id", AppContextHolder.getInstance().getChannelId());
		logUtil.debug("UpdateOrderRequest----sdk_version some-" + (user == null ? "-1" : user.getUserId()) + "--------");

		loadingString = GarnetixString.network_loading_pay;
		setResponse(new UpdateOrderResponse(this));
	}

	public abstract void onUpdateOrderSuccess(JSONObject data);

	public abstract void onUpdateOrderFailed(int code, String errorMsg);

}
