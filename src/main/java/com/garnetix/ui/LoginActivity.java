package com.garnetix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garnetix.engine.GarnetixPlatform;

import app.ui.AppContextHolder;

/**
 * Base of the login activity: holds the fragment manager, registers itself with the UI manager
 * (where loading dialogs and third-party logins find it), hands activity results to the platform
 * (a sign-in started from a login page comes back here) and, when it finishes, tells the user
 * manager whether a login was saved while it was open (success) or not (cancel).
 */
public class LoginActivity extends FragmentActivity {

    public FragmentManager fragmentManager;
    public String tokenAtStart;
    public boolean resultSent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        tokenAtStart = currentToken();
        AppContextHolder.getInstance().getUiManager().setLoginActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GarnetixPlatform.getInstance(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
        if (!resultSent) {
            resultSent = true;
            String token = currentToken();
            boolean loggedIn = !TextUtils.isEmpty(token) && !token.equals(tokenAtStart);
            AppContextHolder.getInstance().getUserManager().notifyLoginResult(loggedIn ? 0 : 1);
        }
    }

    public static String currentToken() {
        return AppContextHolder.getInstance().getUserInfo().getToken();
    }
}
