/*
 * Stand-in for Google Play Games' Games entry point (play-services-games is not served by a
 * registry; the Play Games service is not rebuilt). The player is the signed-in Google account.
 */
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {

    private Games() {
    }

    public static PlayersClient getPlayersClient(Activity activity, GoogleSignInAccount account) {
        return new PlayersClient(account);
    }
}
