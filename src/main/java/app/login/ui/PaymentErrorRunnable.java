package app.login.ui;

import android.widget.Toast;

import com.garnetix.event.PaymentTPPEvent;

import app.ui.AppContextHolder;
import app.util.ResourceLookup;

public class PaymentErrorRunnable implements Runnable {

    public final TppPaymentOrder activity;
    public final int errorCode;

    public PaymentErrorRunnable(TppPaymentOrder activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        AppContextHolder.getInstance().getEventManager()
                .dispatch(new PaymentTPPEvent(2));
        String msg = activity.activity
                .getString(ResourceLookup
                        .getStringId(activity.activity,"garnetix_client_error"));
        Toast.makeText(activity.activity, msg + " -->" + errorCode,
                Toast.LENGTH_LONG).show();
    }
}
