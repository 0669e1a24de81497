/*
 * Builds a payment order request whose reply is a web page URL instead of an order id, posting to
 * the path the caller gives under the pay server. The constructor copies the product, price, count
 * and game-user fields from the PaymentRequest. It adds PaymentRequest's private extra map as JSON
 * when that can be read, then the payment type and the current user's id and token. Last it shows
 * a progress dialog and attaches CreateWebOrderResponse.
 */
package app.request;

import app.ui.AppContextHolder;

import com.garnetix.entity.User;
import com.garnetix.manager.PaymentManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import app.util.Logger;

public abstract class CreateWebOrderRequest extends ApiRequest {
    
    public String paymentType;
    public PaymentManager.PaymentRequest paymentRequest;
    abstract public void onCreateWebOrderSuccess(String webUrl);
    abstract public void onCreateOrderFailed(int code, String errorMsg);
    
    public CreateWebOrderRequest(String paymentType 
            , PaymentManager.PaymentRequest paymentRequest
            , String path) {
        this.paymentType = paymentType;
        this.paymentRequest = paymentRequest;
        // path is appended unchanged, so "/api/pay/x" yields the pay server URL followed by
        // /api/pay/x.
        setRequestAddress(RequestUtils.getServerUrl("pay") + path);
        addParam("product_id", paymentRequest.getProductId());
        addParam("product_name", paymentRequest.getProductName());
        addParam("product_description", paymentRequest.getProductDescription());
        addParam("currency", paymentRequest.getCurrency());
        // Both amounts go through formatFloat, so they always carry exactly two decimals with a
        // dot.
        addParam("amount", formatFloat(paymentRequest.getAmount()));
        addParam("game_coin_amount", 
                formatFloat(paymentRequest.getGameCoinAmount()));
        addParam("count", paymentRequest.getCount() + "");
        addParam("server_id", paymentRequest.getServerId());
        addParam("game_user_id", paymentRequest.getGameUserId());
        addParam("game_user_name", paymentRequest.getGameUsername());
        
        try {
            // The map is read by reflection from the private extraMap field of PaymentRequest. If
            // the field is missing, inaccessible or of another type, the exception is logged and
            // extra_data is left out, and the rest of the request is still built.
            Field f = PaymentManager.PaymentRequest.class.getDeclaredField("extraMap");
            f.setAccessible(true);
            HashMap<String, String> extraMap 
                    = (HashMap<String, String>) f.get(paymentRequest);
            if (extraMap != null) {
                JSONObject json = new JSONObject(extraMap);
                addParam("extra_data", json.toString());
            }
        } catch (Exception ex) {
            Logger.logWarning("CreateOrderRequest"
                    , "Cannot get extraMap field.");
            Logger.error(ex);
        }
        // game_extra is added only when it is non-null, unlike the product fields above, which are
        // always passed to addParam.
        if (paymentRequest.getGameExtra() != null) {
            addParam("game_extra", paymentRequest.getGameExtra());
        }
        
        addParam("payment_type", paymentType);
        
        User user = AppContextHolder.getInstance().getUserManager().getUser();
        // Without a signed-in user, user_id is "-1". The login token comes from the user manager
        // either way.
        addParam("user_id", user == null ? "-1" : user.getUserId());
        addParam("login_token", AppContextHolder.getInstance()
                .getUserManager().getLoginToken());
        // A progress dialog is shown while the order is created.
        enableProgressDialog(true);
        setResponse(new CreateWebOrderResponse(this));
    }
    
    /**
     * Locale.US fixes the decimal separator and %.2f rounds to two places. For example 9.999f
     * gives "10.00" and 0.5f gives "0.50", never "0,50" under a comma locale.
     */
    public final String formatFloat(final float f) {
        return String.format(Locale.US, "%.2f", f);
    }
}
