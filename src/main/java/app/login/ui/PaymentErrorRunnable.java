/*
 * Reports a failed web-order creation: it first dispatches a TPP_FINISH payment event, then shows
 * a long toast with the client error string followed by the code, for example "<error text>
 * -->503" for code 503. TppPaymentOrder posts it through the payment activity's handler.
 */
package app.login.ui;

import android.widget.Toast;

import com.garnetix.event.PaymentTPPEvent;

import app.ui.AppContextHolder;
import app.util.ResourceLookup;

public class PaymentErrorRunnable implements Runnable {

    public final TppPaymentOrder order;
    public final int errorCode;

    public PaymentErrorRunnable(TppPaymentOrder order, int errorCode) {
        this.order = order;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        AppContextHolder.getInstance().getEventManager()
                .dispatch(new PaymentTPPEvent(PaymentTPPEvent.TPP_FINISH));
        String msg = order.activity
                .getString(ResourceLookup
                        .getStringId(order.activity,"garnetix_client_error"));
        Toast.makeText(order.activity, msg + " -->" + errorCode,
                Toast.LENGTH_LONG).show();
    }
}
