/*
 * Builds the request that creates a payment order at the fixed create_order path and expects an
 * order id back through CreateOrderResponse. It copies the product, price, count and game-user
 * fields from the PaymentRequest and adds PaymentRequest's private extra map as JSON when
 * readable. It also sends the payment type and the current user's id and token. The constructor
 * never calls enableProgressDialog, so the dialog keeps whatever default the base class sets.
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

public abstract class CreateOrderRequest extends ApiRequest {
    
    public String paymentType;
    public PaymentManager.PaymentRequest paymentRequest;
    abstract public void onCreateOrderSuccess(String garnetixOrderId
            , JSONObject extraInfos);
    abstract public void onCreateOrderFailed(int code, String errorMsg);
    
    public CreateOrderRequest(String paymentType
            , PaymentManager.PaymentRequest paymentRequest) {
        this.paymentType = paymentType;
        this.paymentRequest = paymentRequest;
        String api = "/api/pay/create_order";
        // The path is fixed here, unlike the web-order request, which takes it from the caller.
        setRequestAddress(RequestUtils.getServerUrl("pay") + api);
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
            // The map is read by reflection from the private extraMap field. On any exception the
            // error is logged, extra_data is omitted, and construction continues with the
            // remaining fields.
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
        // game_extra is added only when it is non-null.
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
        setResponse(new CreateOrderResponse(this));
    }
    
    /**
     * Locale.US keeps a dot as the separator, and %.2f rounds to two places. For example 12.345f
     * gives "12.35" and 3f gives "3.00".
     */
    private String formatFloat(final float f) {
        return String.format(Locale.US, "%.2f", f);
    }
}
