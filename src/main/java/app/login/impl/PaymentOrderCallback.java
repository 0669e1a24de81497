/*
 * Order-creation request for a payment. On failure it tells the payment manager the payment
 * failed. On success it hands the callback request to PaymentActivity through a static field and
 * starts that activity with the new order id from the payment manager's activity context.
 */
package app.login.impl;

import android.content.Intent;

import app.request.CreateOrderRequest;
import com.garnetix.engine.manager.impl.GarnetixPaymentManagerImpl;
import com.garnetix.manager.PaymentManager;
import com.garnetix.ui.payment.PaymentActivity;

import org.json.JSONObject;

public class PaymentOrderCallback extends CreateOrderRequest {

    public final PaymentManager.PaymentRequest request;

    public final GarnetixPaymentManagerImpl paymentManager;

    /**
     * The request sent to the server and the one kept for PaymentActivity are separate parameters
     * and need not be the same object.
     */
    public PaymentOrderCallback(GarnetixPaymentManagerImpl paymentManager, String userId, PaymentManager.PaymentRequest request, PaymentManager.PaymentRequest callbackRequest) {
        super(userId, request);

        this.paymentManager = paymentManager;
        this.request = callbackRequest;
    }

    @Override
    public void onCreateOrderFailed(int code, String msg) {
        paymentManager.notifyPayFailed();
    }

    @Override
    public void onCreateOrderSuccess(String orderId, JSONObject sellerInfo) {
        // The static field is set before startActivity because only the order id travels in the
        // intent.
        PaymentActivity.paymentRequest = request;
        Intent intent = new Intent(paymentManager.getActivityContext(), PaymentActivity.class);
        intent.putExtra("order_id", orderId);
        paymentManager.getActivityContext().startActivity(intent);
    }
}
