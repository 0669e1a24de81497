package com.garnetix.event.handler;

import com.garnetix.entity.User;

/**
 * Hears how a login asked for with UserManager.requestFast ended.
 */
public interface UserLoginHandler {

    void onLoginSuccess(User user);

    void onUserCancel();

    void onLoginFailed();
}
