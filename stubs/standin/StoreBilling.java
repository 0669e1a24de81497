/*
 * Stand-in for the app store's billing service, which can't be had here: the in-app purchase that
 * the store payment page (PaymentActivity) asks for. It answers, on the main thread, that the
 * product was not purchased. Nothing here switches it to paid: only test code does, on its own.
 */
package standin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class StoreBilling {

    public interface PurchaseListener {
        void onPurchaseResult(boolean purchased);
    }

    private static boolean paid;

    private StoreBilling() {
    }

    public static void purchase(Activity activity, String productId, final PurchaseListener listener) {
        final boolean purchased = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseResult(purchased);
            }
        });
    }
}
