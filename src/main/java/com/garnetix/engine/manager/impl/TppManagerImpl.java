/*
 * The payment manager the platform hands out. check3zf asks the server whether third-party payment
 * is open for the role and keeps its product data: per game product id, a third-party product with
 * its prices and the payment buttons to offer. With it open, requestPay opens the third-party
 * payment page; otherwise, and for the page's store button, it runs the store payment.
 *
 * Product data (the check3zf reply): {"status":1,"products":[{"product_id":..,"tpp_product_id":..,
 * "currency":..,"price":..,"discount_price":..,"buttons":[{"name":..,"is_third_party":true|false,
 * "payment_type":..}]}]}; a third-party button's payment_type is the web order's path.
 */
package com.garnetix.engine.manager.impl;

import android.app.Activity;
import android.content.Intent;

import app.login.impl.TppStatusCallback;

import com.garnetix.event.handler.PaymentHandler;
import com.garnetix.manager.PaymentManager;
import com.garnetix.ui.origin.ThirdPartyPaymentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the last payment request and handler so the third-party page can run the store payment
 * later. It also holds three maps built from the product data: game id to third-party id, and
 * third-party id to price info and to its buttons.
 */
public class TppManagerImpl implements PaymentManager {

    public static class PaymentButton {
        public String name;
        public boolean isThirdParty;
        public String paymentType;
    }

    public static class ProductInfo {
        public String productId;
        public String currency;
        public String price;
        public String discountPrice;
    }

    /**
     * False until SetOpenedTPP(true) is called, so until then every payment goes to the store.
     */
    public boolean openedTPP;
    public PaymentRequest paymentRequest;
    public PaymentHandler paymentHandler;
    /**
     * One store payment manager serves both paths, so the handler registration is shared between
     * them.
     */
    public final GarnetixPaymentManagerImpl storePayment = new GarnetixPaymentManagerImpl();
    public final Map<String, String> tppProductIds = new HashMap<String, String>();
    public final Map<String, ProductInfo> products = new HashMap<String, ProductInfo>();
    public final Map<String, ArrayList<PaymentButton>> buttons = new HashMap<String, ArrayList<PaymentButton>>();

    @Override
    public void requestPay(Activity activity, PaymentRequest request, PaymentHandler handler) {
        // Saved first so requestGooglePay, used by the third-party page's store button, can replay
        // them.
        paymentRequest = request;
        paymentHandler = handler;
        if (!openedTPP) {
            requestGooglePay(activity);
            return;
        }
        // Registers the handler for payment events even when the purchase starts from the
        // third-party page.
        storePayment.listen(handler);
        activity.startActivity(new Intent(activity, ThirdPartyPaymentActivity.class));
    }

    /**
     * Uses the saved request and handler, so requestPay must have run first; otherwise both are
     * null.
     */
    public void requestGooglePay(Activity activity) {
        storePayment.requestPay(activity, paymentRequest, paymentHandler);
    }

    public void check3zf(Activity activity, Map<String, String> data) {
        new TppStatusCallback(this, data).connect();
    }

    public void SetOpenedTPP(boolean opened) {
        openedTPP = opened;
    }

    public void SetProductData(JSONObject data) {
        // All three maps are cleared first, so each reply replaces the previous product data
        // instead of merging; without a products array they stay empty.
        tppProductIds.clear();
        products.clear();
        buttons.clear();
        JSONArray list = data.optJSONArray("products");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            ProductInfo info = new ProductInfo();
            // optString gives "" for a missing key.
            info.productId = item.optString("tpp_product_id");
            info.currency = item.optString("currency");
            info.price = item.optString("price");
            info.discountPrice = item.optString("discount_price");
            // Example: {"product_id":"p1","tpp_product_id":"t1"} maps p1 to t1 and keys its info
            // and buttons by t1; a later item with the same tpp_product_id overwrites them.
            tppProductIds.put(item.optString("product_id"), info.productId);
            products.put(info.productId, info);
            ArrayList<PaymentButton> row = new ArrayList<PaymentButton>();
            JSONArray items = item.optJSONArray("buttons");
            for (int k = 0; items != null && k < items.length(); k++) {
                PaymentButton button = new PaymentButton();
                button.name = items.optJSONObject(k).optString("name");
                button.isThirdParty = items.optJSONObject(k).optBoolean("is_third_party");
                button.paymentType = items.optJSONObject(k).optString("payment_type");
                row.add(button);
            }
            // An item without buttons still gets an empty list, not null.
            buttons.put(info.productId, row);
        }
    }

    public PaymentRequest getPaymentRequest() {
        return paymentRequest;
    }

    /**
     * Falls back to the game's own id when it is unmapped; for example "p9" with no entry returns
     * "p9".
     */
    public String getTppProductID(String productId) {
        String tppProductId = tppProductIds.get(productId);
        return tppProductId == null ? productId : tppProductId;
    }

    /**
     * Null for an id that no product in the last data used.
     */
    public ArrayList<PaymentButton> GetButtonList(String tppProductId) {
        return buttons.get(tppProductId);
    }

    public ProductInfo GetProductInfo(String tppProductId) {
        return products.get(tppProductId);
    }
}
