/*
 * Turns a web-order reply into either the payment page URL or a failure for CreateWebOrderRequest.
 */
package app.request;

import com.garnetix.network.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;

public class CreateWebOrderResponse implements Response {
    
    private final CreateWebOrderRequest request;
    
    public CreateWebOrderResponse(final CreateWebOrderRequest request) {
        this.request = request;
    }

    public void onResponse(final Result result) {
        if (result.getCode() == 0) {
            JSONObject data = result.getData();
            try {
                // A code-0 reply without web_url throws here. It is then reported through
                // onCreateOrderFailed with code 0 and that code's looked-up message, so failure is
                // not limited to non-zero codes.
                String webUrl = data.getString("web_url");
                
                 request.onCreateWebOrderSuccess(webUrl);
            } catch (JSONException ex) {
                Logger.error(ex);
                request.onCreateOrderFailed(result.getCode(), 
                        RequestUtils.getErrorMessage(result.getCode()));
            }
        } else {
             request.onCreateOrderFailed(result.getCode(), 
                    RequestUtils.getErrorMessage(result.getCode()));
        }
    }

}
