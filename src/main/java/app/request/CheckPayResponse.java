/*
 * Passes the reply data to onCheckPaySuccess only when the code is 0. For any other code no
 * callback runs.
 */
package app.request;

import com.garnetix.network.Response;

public class CheckPayResponse implements Response {
	private final CheckPayRequest request;

	public CheckPayResponse(CheckPayRequest request) {

		this.request = request;
	}

	@Override
	public void onResponse(Result result) {

		int code = result.getCode();
		if (code == 0) {
			request.onCheckPaySuccess(result.getData());

		}
	}
}
