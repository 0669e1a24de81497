/*
 * Receives payment results for the third-party payment activity. Only a successful payment
 * finishes the activity; failure, server error, cancel, unavailable token and finish notices are
 * just logged, leaving the activity open.
 */
package app.login.ui;

import com.garnetix.event.PaymentEvent;
import com.garnetix.event.handler.PaymentHandler;
import com.garnetix.ui.origin.ThirdPartyPaymentActivity;

import app.util.Logger;

public class TppPaymentHandler extends PaymentHandler {

    public final ThirdPartyPaymentActivity activity;

    public TppPaymentHandler(ThirdPartyPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentSuccess(PaymentEvent paymentInfo) {
        // Finish is requested before the log line, so the success message is logged after the
        // activity has begun closing.
        activity.finish();

        Logger.info(" test pay  TPPActivity ==>  onPaymentSuccess");
    }

    @Override
    public void onPaymentFailed() {
        Logger.info(" test pay  TPPActivity ==>  onPaymentFailed");
    }

    @Override
    public void onServerError() {
        Logger.info(" test pay  TPPActivity ==>  onServerError");
    }

    @Override
    public void onUserCancel() {
        Logger.info(" test pay  TPPActivity ==>  onUserCancel");
    }

    @Override
    public void onUserTokenUnavailable() {
        Logger.info(" test pay  TPPActivity ==>  onUserTokenUnavailable");
    }

    @Override
    public void onTPPFinish() {
        Logger.info(" test pay  TPPActivity ==>  onTPPFinish");
    }

}
