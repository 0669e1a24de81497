package app.login.ui;

import app.internal.ui.origin.SwitchAccountFragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * A {@link View.OnTouchListener} that listens to touches on an account item of the account popup.
 */
public class TppTouchListener implements View.OnTouchListener {

    public final SwitchAccountFragment.AccountAdapter adapter;
    public final int index;

    /**
     * Instantiates a new {@link TppTouchListener}
     *
     * @param adapter the adapter
     * @param index the index
     */
    public TppTouchListener(SwitchAccountFragment.AccountAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        SwitchAccountFragment.getUsernameView(adapter.stage).setText(
                SwitchAccountFragment.AccountAdapter.getAccounts(adapter).get(index)
                                                .get("name"));
        // 选中账号，填充密码框
        SwitchAccountFragment.setPassword(adapter.stage, SwitchAccountFragment.getLoginTracker(adapter.stage)
                .getSavedPassword(SwitchAccountFragment.AccountAdapter.getAccounts(adapter).get(index).get("name")));
        SwitchAccountFragment.setAccountName(adapter.stage, SwitchAccountFragment.getAccountName(adapter.stage));

        if (SwitchAccountFragment.getPopupWindow(adapter.stage) != null) {
            SwitchAccountFragment.getPopupWindow(adapter.stage).dismiss();
        }
        return true;
    }

}
