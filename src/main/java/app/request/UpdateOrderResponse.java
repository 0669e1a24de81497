/*
 * Reports the result of an order status update back to UpdateOrderRequest, writing a debug line
 * through the request's logUtil on each path. Code 0 passes the raw data object to
 * onUpdateOrderSuccess. Any other code passes the code and its error message to
 * onUpdateOrderFailed.
 */
package app.request;

import com.garnetix.network.Response;

public class UpdateOrderResponse implements Response {
	private final UpdateOrderRequest request;

	public UpdateOrderResponse(UpdateOrderRequest request) {

		this.request = request;
	}

	@Override
	public void onResponse(Result result) {

		int code = result.getCode();
		if (code == 0) {
			request.logUtil.debug("UpdateOrderRequest--class---update order  sucess");
			request.onUpdateOrderSuccess(result.getData());

		} else {
			request.logUtil.debug("UpdateOrderRequest--class---update order  error"+result.getCode());
			request.onUpdateOrderFailed(code, RequestUtils.getErrorMessage(code));
		}
	}
}
