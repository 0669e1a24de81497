/*
 * Hears the payment events on the event manager and routes them to the callbacks a game (or the
 * third-party payment page) implements: PaymentEvent by its result, PaymentTPPEvent TPP_FINISH to
 * onTPPFinish.
 */
package com.garnetix.event.handler;

import com.garnetix.event.Handle;
import com.garnetix.event.PaymentEvent;
import com.garnetix.event.PaymentTPPEvent;

public abstract class PaymentHandler extends EventHandler {

    @Handle(PaymentEvent.class)
    public void handlePaymentEvent(PaymentEvent event) {
        switch (event.getResult()) {
        case PaymentEvent.SUCCESS:
            onPaymentSuccess(event);
            break;
        case PaymentEvent.CANCEL:
            onUserCancel();
            break;
        case PaymentEvent.SERVER_ERROR:
            onServerError();
            break;
        default:
            onPaymentFailed();
            break;
        }
    }

    @Handle(PaymentTPPEvent.class)
    public void handlePaymentTPPEvent(PaymentTPPEvent event) {
        if (event.getResult() == PaymentTPPEvent.TPP_FINISH)
            onTPPFinish();
    }

    public abstract void onPaymentSuccess(PaymentEvent event);

    public abstract void onPaymentFailed();

    public abstract void onServerError();

    public abstract void onUserCancel();

    public abstract void onUserTokenUnavailable();

    public abstract void onTPPFinish();
}
