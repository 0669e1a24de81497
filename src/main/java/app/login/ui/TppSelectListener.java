/*
 * Keeps the payment option buttons in single selection. When an item is chosen and the activity
 * has at least one payment button, each child of the button container is checked only if its item
 * is the same object as the chosen one, compared by reference. The chosen item is also stored as
 * the activity's selection and used to update the price.
 */
package app.login.ui;

import com.garnetix.engine.manager.impl.TppManagerImpl;
import com.garnetix.ui.origin.ThirdPartyPaymentActivity;
import com.garnetix.ui.views.TppLinearLayout;

public class TppSelectListener implements TppLinearLayout.OnItemSelectedListener {

    public final ThirdPartyPaymentActivity activity;

    public TppSelectListener(ThirdPartyPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(TppManagerImpl.PaymentButton item) {
        // A null or empty button list leaves the container and selection untouched.
        if (ThirdPartyPaymentActivity.buttonsOf(activity) != null
                && ThirdPartyPaymentActivity.buttonsOf(activity).size() != 0) {
            for (int i = 0; i < ThirdPartyPaymentActivity.buttonContainerOf(activity)
                    .getChildCount(); i++) {
                TppLinearLayout buttonLayout = (TppLinearLayout) ThirdPartyPaymentActivity.buttonContainerOf(activity)
                        .getChildAt(i);
                buttonLayout.setChecked(buttonLayout.getItem() == item);
                ThirdPartyPaymentActivity.setSelectedButton(activity, item);
                activity.updatePrice(item);
            }
        }
    }
}
