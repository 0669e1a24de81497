/*
 * Delivers the outcome of an email binding to BindEmailRequest. The email is kept from
 * construction because the success callback reports it back and the reply data is never read.
 */
package app.request;

import com.garnetix.network.Response;

public class BindEmailResponse implements Response {

	private final BindEmailRequest request;
	private final String email;

	public BindEmailResponse(BindEmailRequest request, String email) {
		this.request = request;
		this.email = email;
	}

	@Override
	public void onResponse(Result result) {
		int code = result.getCode();
		if (code == 0) {
			request.onBindEmailSuccess(email);
		} else {
			request.onBindEmailFailed(code, RequestUtils.getErrorMessage(code));
		}
	}
}
