package app.login.ui;

import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final AccountLoginStage stage;

    public PopupDismissListener(AccountLoginStage stage) {
        this.stage = stage;
    }

    @Override
    public void onDismiss() {
        AccountLoginStage.setPopupWindow(stage, null);
    }
}
