/*
 * requestLogout calls exactly one of these: success with the old user, or not logged in.
 */
package com.garnetix.event.handler;

import com.garnetix.entity.User;

/**
 * Hears how UserManager.requestLogout ended.
 */
public interface UserLogoutHandler {

    void onLogoutSuccess(User user);

    void onUserNotLogin();
}
