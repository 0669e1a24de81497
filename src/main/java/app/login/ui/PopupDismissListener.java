/*
 * When the account popup closes, this clears the stage's popup reference, so TppTouchListener's
 * later null check finds no popup to dismiss.
 */
package app.login.ui;

import app.internal.ui.origin.SwitchAccountFragment;

import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final SwitchAccountFragment stage;

    public PopupDismissListener(SwitchAccountFragment stage) {
        this.stage = stage;
    }

    @Override
    public void onDismiss() {
        SwitchAccountFragment.setPopupWindow(stage, null);
    }
}
