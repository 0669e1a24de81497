/*
 * The store payment: creates the order on the server (PaymentOrderCallback), which opens
 * PaymentActivity for the purchase. The game's PaymentHandler is registered on the event manager
 * (replacing the one of an earlier payment) and hears the PaymentEvent with the outcome.
 */
package com.garnetix.engine.manager.impl;

import android.app.Activity;
import android.content.Context;

import app.login.impl.PaymentOrderCallback;
import app.ui.AppContextHolder;

import com.garnetix.entity.User;
import com.garnetix.event.PaymentEvent;
import com.garnetix.event.handler.PaymentHandler;
import com.garnetix.manager.PaymentManager;

public class GarnetixPaymentManagerImpl implements PaymentManager {

    public Activity activity;
    public PaymentHandler paymentHandler;

    @Override
    public void requestPay(Activity activity, PaymentRequest request, PaymentHandler handler) {
        this.activity = activity;
        listen(handler);
        User user = AppContextHolder.getInstance().getUserManager().getUser();
        new PaymentOrderCallback(this, user == null ? "-1" : user.getUserId(), request, request).connect();
    }

    /**
     * Registers the handler for the payment events, once, in place of the previous payment's.
     */
    public void listen(PaymentHandler handler) {
        if (handler == paymentHandler)
            return;
        if (paymentHandler != null)
            AppContextHolder.getInstance().getEventManager().unregister(paymentHandler);
        paymentHandler = handler;
        if (handler != null)
            AppContextHolder.getInstance().getEventManager().register(handler);
    }

    public void notifyPayFailed() {
        AppContextHolder.getInstance().getEventManager().dispatch(new PaymentEvent(PaymentEvent.FAILED, null));
    }

    public Context getActivityContext() {
        return activity;
    }
}
