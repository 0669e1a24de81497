package app.login.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * A {@link View.OnTouchListener} that listens to touches on an account item of the account popup.
 */
public class TppTouchListener implements View.OnTouchListener {

    public final AccountLoginStage.AccountAdapter adapter;
    public final int index;

    /**
     * Instantiates a new {@link TppTouchListener}
     *
     * @param adapter the adapter
     * @param index the index
     */
    public TppTouchListener(AccountLoginStage.AccountAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        AccountLoginStage.getUsernameView(adapter.stage).setText(
                AccountLoginStage.AccountAdapter.getAccounts(adapter).get(index)
                                                .get("name"));
        // 选中账号，填充密码框
        AccountLoginStage.setPassword(adapter.stage, AccountLoginStage.getLoginTracker(adapter.stage)
                .getSavedPassword(AccountLoginStage.AccountAdapter.getAccounts(adapter).get(index).get("name")));
        AccountLoginStage.setAccountName(adapter.stage, AccountLoginStage.getAccountName(adapter.stage));

        if (AccountLoginStage.getPopupWindow(adapter.stage) != null) {
            AccountLoginStage.getPopupWindow(adapter.stage).dismiss();
        }
        return true;
    }

}
