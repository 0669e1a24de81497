/*
 * Creates a web payment order for the third-party payment activity. On success it opens the
 * returned URL in TPPWebview under the "url" extra, started for a result with request code 2, so
 * the reply comes back to the activity's onActivityResult with that code. On failure it posts
 * PaymentErrorRunnable to the activity's handler instead of showing the error inside the callback.
 */
package app.login.ui;

import android.content.Intent;

import com.garnetix.manager.PaymentManager;
import com.garnetix.ui.origin.ThirdPartyPaymentActivity;
import com.garnetix.ui.web.TPPWebview;

import app.request.CreateWebOrderRequest;

public class TppPaymentOrder extends CreateWebOrderRequest {

    public final ThirdPartyPaymentActivity activity;

    public TppPaymentOrder(ThirdPartyPaymentActivity activity,
            String paymentType, PaymentManager.PaymentRequest paymentRequest, String path) {
        super(paymentType, paymentRequest, path);
        this.activity = activity;
    }

    @Override
    public void onCreateWebOrderSuccess(String paymentUrl) {
        Intent intent = new Intent(activity,
                TPPWebview.class);
        intent.putExtra("url", paymentUrl);
        activity.startActivityForResult(intent,
                2);
    }

    @Override
    public void onCreateOrderFailed(int errorCode, String errorMsg) {
        ThirdPartyPaymentActivity.handlerOf(activity).post(
                new PaymentErrorRunnable(this, errorCode));
    }
}
