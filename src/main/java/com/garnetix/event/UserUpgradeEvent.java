package com.garnetix.event;

import com.garnetix.entity.User;

/**
 * Result of an account upgrade or bind: 0 success, 1 cancelled by the user, 2 failed.
 */
public final class UserUpgradeEvent implements Event {

    public final int result;

    public final User user;

    public UserUpgradeEvent(int result, User user) {
        this.result = result;
        this.user = user;
    }

    public int getResult() {
        return result;
    }

    public User getUser() {
        return user;
    }
}
