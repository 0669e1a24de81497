/*
 * One row of the third-party payment page (layout garnetix_third_party_item): the name of its
 * payment button and a check mark. A tap on the row tells the select listener which button it
 * holds.
 */
package com.garnetix.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.R;
import com.garnetix.engine.manager.impl.TppManagerImpl;

/**
 * A row whose button was never set passes null to the select listener, because the click handler
 * reads item when the tap happens rather than when the listener is set.
 */
public class TppLinearLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(TppManagerImpl.PaymentButton item);
    }

    public TppManagerImpl.PaymentButton item;

    public TppLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the listener is captured. Setting it again replaces the earlier click handler, and a
     * row rebound with setButton later reports the newer button.
     */
    public void setSelectListener(Activity activity, final OnItemSelectedListener listener) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(item);
            }
        });
    }

    /**
     * Needs the garnetix_tpp_item_name child to be inflated already. Otherwise findViewById yields
     * null and the setText call throws.
     */
    public void setButton(TppManagerImpl.PaymentButton button, String tppProductId) {
        item = button;
        ((TextView) findViewById(R.id.garnetix_tpp_item_name)).setText(button.name);
    }

    public void setChecked(boolean checked) {
        ((CheckBox) findViewById(R.id.garnetix_tpp_item_check)).setChecked(checked);
    }

    /**
     * Needs the row attached to a parent first, since getLayoutParams is null before that. The
     * width is forced to MATCH_PARENT on every call, so only the height comes from the caller.
     */
    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = height;
        setLayoutParams(lp);
    }

    public TppManagerImpl.PaymentButton getItem() {
        return item;
    }
}
