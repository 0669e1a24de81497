/*
 * Signs and sends the install-referrer report on its own thread. It signs the params, encodes them
 * with the address into one string stored as the post data, and adds that as parameter "a". Then it
 * attaches InstallReferrerResponse and sends through NetworkManager. Each step uses the previous
 * step's result, so the order matters.
 */
package app.request;

import app.ui.AppContextHolder;

public class InstallReferrerThread extends Thread {

	public final ReferrerRequest referrerRequest;

	public InstallReferrerThread(ReferrerRequest referrerRequest) {
		this.referrerRequest = referrerRequest;
	}

	public void run() {
		super.run();
		AppContextHolder appContext = AppContextHolder.getInstance();
		// When no app context exists yet, one is created from the request's runConfig, and the
		// response receives that new one.
		if (appContext == null) {
			AppContextHolder.init(referrerRequest.runConfig);
			appContext = AppContextHolder.getInstance();
		}
		// The signed map replaces the request's params, so the URL built next and the referrer
		// saved in the response both come from the signed fields.
		ReferrerRequest.setParams(referrerRequest, referrerRequest.signParams(
				ReferrerRequest.getParams(referrerRequest), false));

		ReferrerRequest.setPostData(referrerRequest, RequestUtils.buildUrl(
				ReferrerRequest.getRequest(referrerRequest).getRequestAddress(),
				ReferrerRequest.getParams(referrerRequest)));

		ReferrerRequest.getRequest(referrerRequest).addParam("a", ReferrerRequest.getPostData(referrerRequest));

		ReferrerRequest.getRequest(referrerRequest).setResponse(
				new InstallReferrerResponse(this, appContext));

		// Sent directly through NetworkManager instead of the app's request queue.
		NetworkManager.getInstance().send(ReferrerRequest.getRequest(referrerRequest));
	}
}
