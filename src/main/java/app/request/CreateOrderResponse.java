/*
 * Parses the reply to order creation for CreateOrderRequest. On success it passes the new order id
 * and the optional extra data; otherwise it calls onCreateOrderFailed.
 */
package app.request;

import com.garnetix.network.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;

public class CreateOrderResponse implements Response {
    
    private final CreateOrderRequest request;
    
    public CreateOrderResponse(final CreateOrderRequest request) {
        this.request = request;
    }

    public void onResponse(final Result result) {
        if (result.getCode() == 0) {
            JSONObject data = result.getData();
            try {
                // A code-0 reply without the order id field throws. The throw becomes
                // onCreateOrderFailed with code 0 and that code's looked-up message.
                String garnetixOrderId = data.getString("garnetix_order_id");
                // extra_data is optional; when it is absent or not an object, the callback
                // receives null.
                JSONObject extras = data.optJSONObject("extra_data");
                
                 request.onCreateOrderSuccess(garnetixOrderId, extras);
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
