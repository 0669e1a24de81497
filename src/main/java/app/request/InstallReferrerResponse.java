/*
 * Handles the reply to the install-referrer report. It logs the code and data, then saves the
 * referrer taken from the request's params through saveReferrer, whatever the reply code.
 */
package app.request;

import android.util.Log;

import com.garnetix.network.Response;

import java.util.Map;

import app.ui.AppContextHolder;

public class InstallReferrerResponse implements Response {
	private final InstallReferrerThread thread;
	private final AppContextHolder appContext;

	public InstallReferrerResponse(
			InstallReferrerThread thread, 
			AppContextHolder appContext) {
		this.thread = thread;
		this.appContext = appContext;
	}

    @Override
    public void onResponse(Result result) {
    	Log.e("Install Referrer ", result.getCode() + "--" + result.getData());
        // Saving needs an activity context; with no activity, nothing is saved.
        if (appContext != null && appContext.getCurrentActivity() != null) {
        	Map<String, String> map = ReferrerRequest.getParams(thread.referrerRequest);
        	thread.referrerRequest.saveReferrer(
        			appContext.getCurrentActivity(), map.get("referrer"));
        }
    }
}
