/*
 * Sends an install-referrer pingback. The constructor fills in the shared `HttpRequest` with the
 * pingback URL and keeps the caller's parameter map and a run config read from the context.
 * `startRequest` hands this object to an `InstallReferrerThread`. That thread reaches the params,
 * request and post-data fields through the static accessors below. `saveReferrer` keeps a referrer
 * string in private shared preferences.
 */
package app.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnetix.engine.GarnetixRunConfig;

import java.util.Map;

public class ReferrerRequest extends AbstractRequest {

    /**
     * Field initializers run before the constructor body, so `requestUrl` is already built when
     * the constructor passes it to `request`.
     */
    public String requestUrl = RequestUtils.getBaseUrl("") + "/api/pingback/install_referrer";
    public GarnetixRunConfig runConfig;

    public String postData;

    public HttpRequest request = new HttpRequest();
    public Map<String, String> params;

    public ReferrerRequest(Map<String, String> params, Context context) {
        request.setRequestAddress(requestUrl);
        this.params = params;
        // The run config is loaded from the passed context at construction, so the context must be
        // usable at this point.
        runConfig = GarnetixRunConfig.initFromXML(context);
        // With no holder yet the address above has no server: it comes from this run config.
        if (requestUrl.startsWith("/")) {
            requestUrl = RequestUtils.getServerUrl(runConfig) + requestUrl;
            request.setRequestAddress(requestUrl);
        }
    }

    public void startRequest() {
        // Returns at once; all network work happens on the new thread.
        new InstallReferrerThread(this).start();
    }

    public void saveReferrer(Context context, String referrer) {
        SharedPreferences prefs = context.getSharedPreferences("GarnetixReferrer", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Referrer", referrer);
        // `commit` writes synchronously, so the value is on disk before this method returns.
        editor.commit();
    }

    /**
     * The static accessors take the instance explicitly and read or replace its public fields
     * directly; the setters return the value they stored.
     */
    public static Map getParams(ReferrerRequest referrerRequest){
        return referrerRequest.params;
    }

    public static String setPostData(ReferrerRequest referrerRequest, String postData) {
        referrerRequest.postData = postData;
        return postData;
    }

    public static HttpRequest getRequest(ReferrerRequest referrerRequest){
        return referrerRequest.request;
    }

    public static String getPostData(ReferrerRequest referrerRequest){
        return referrerRequest.postData;
    }

    public static Map setParams(ReferrerRequest referrerRequest, Map params) {
        referrerRequest.params = params;
        return params;
    }
}
