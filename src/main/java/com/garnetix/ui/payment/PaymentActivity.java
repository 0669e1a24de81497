/*
 * The store payment page for one created order (extra "order_id"): asks the store to sell the
 * request's product, marks the order on the server with the outcome (UpdateOrderRequest), then
 * posts a PaymentEvent with it and closes. Back before the store answers cancels the order.
 */
package com.garnetix.ui.payment;

import android.app.Activity;
import android.os.Bundle;

import app.request.UpdateOrderRequest;
import app.ui.AppContextHolder;

import com.garnetix.event.PaymentEvent;
import com.garnetix.manager.PaymentManager;

import org.json.JSONObject;

import standin.StoreBilling;

public class PaymentActivity extends Activity {

    public static PaymentManager.PaymentRequest paymentRequest;

    public String orderId;
    /**
     * Set by the first outcome; later ones are ignored.
     */
    public boolean answered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("order_id");
        StoreBilling.purchase(this, paymentRequest.getProductId(), new StoreBilling.PurchaseListener() {
            @Override
            public void onPurchaseResult(boolean purchased) {
                updateOrder(purchased ? UpdateOrderRequest.SUCCESS : UpdateOrderRequest.FAILED);
            }
        });
    }

    @Override
    public void onBackPressed() {
        updateOrder(UpdateOrderRequest.CANCEL);
    }

    public final synchronized void updateOrder(final int status) {
        if (answered)
            return;
        answered = true;
        new UpdateOrderRequest(orderId, status) {
            @Override
            public void onUpdateOrderSuccess(JSONObject data) {
                postResult(status == UpdateOrderRequest.SUCCESS ? PaymentEvent.SUCCESS
                        : status == UpdateOrderRequest.CANCEL ? PaymentEvent.CANCEL : PaymentEvent.FAILED);
            }

            @Override
            public void onUpdateOrderFailed(int code, String errorMsg) {
                postResult(PaymentEvent.SERVER_ERROR);
            }
        }.connect();
    }

    public final void postResult(final int result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppContextHolder.getInstance().getEventManager().dispatch(new PaymentEvent(result, orderId));
                finish();
            }
        });
    }
}
