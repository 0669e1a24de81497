/*
 * Turns a UserUpgradeEvent result code into one callback: 0 passes the upgraded User, 1 means the
 * user cancelled, and any other code, such as 2, counts as a failure. As a OnceEventHandler, it
 * hears only one upgrade outcome.
 */
package com.garnetix.event.handler;

import com.garnetix.entity.User;
import com.garnetix.event.Handle;
import com.garnetix.event.UserUpgradeEvent;

/**
 * Hears the UserUpgradeEvent of an account upgrade and routes it to the callbacks.
 */
public abstract class UserUpgradeHandler extends OnceEventHandler {

    @Handle(UserUpgradeEvent.class)
    public void onUserUpgradeEvent(UserUpgradeEvent event) {
        switch (event.getResult()) {
            case 0:
                onUpgradeSuccess(event.getUser());
                break;
            case 1:
                onUserCancel();
                break;
            default:
                onUpgradeFailed();
                break;
        }
    }

    public abstract void onUpgradeSuccess(User user);

    public abstract void onUserCancel();

    public abstract void onUpgradeFailed();
}
