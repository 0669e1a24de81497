/*
 * Routes the additional-user-info reply to its request: code 0 passes the data object as a JSON
 * string to onAdditionalUserInfoSuccess, and any other code goes to onAdditionalUserInfoFailed
 * with its error message.
 */
package app.request;

import com.garnetix.network.Response;

import org.json.JSONObject;

public class AdditionalUserInfoResponse implements Response {
    
    private final AdditionalUserInfoRequest request;
    
    public AdditionalUserInfoResponse(AdditionalUserInfoRequest request) {
        this.request = request;
    }

    public void onResponse(Result result) {
        int code = result.getCode();
        JSONObject data = result.getData();
        if (code == 0) {
            request.onAdditionalUserInfoSuccess(data.toString());
        } else {
            request.onAdditionalUserInfoFailed(code, 
                    RequestUtils.getErrorMessage(code));
        }
    }
}
