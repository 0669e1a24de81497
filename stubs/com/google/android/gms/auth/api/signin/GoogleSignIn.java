/*
 * Stand-in for Google Sign-In's GoogleSignIn entry point. The last signed-in account is kept in the
 * app's private preferences, as the real service keeps it on the device, until the client signs out.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class GoogleSignIn {

    private static final String PREFS = "gms_signin_standin";
    private static Context storeContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        storeContext = activity.getApplicationContext();
        return new GoogleSignInClient(storeContext, options);
    }

    /**
     * Finds only accounts this stub saved while parsing a result intent after getClient; the real
     * method returns the account Google Sign-In last stored for the app.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(GoogleSignInApi.EXTRA_ID, null);
        if (id == null) {
            return null;
        }
        return new GoogleSignInAccount(id, prefs.getString(GoogleSignInApi.EXTRA_EMAIL, null),
                prefs.getString(GoogleSignInApi.EXTRA_DISPLAY_NAME, null));
    }

    static void saveAccount(GoogleSignInAccount account) {
        if (storeContext == null) {
            return;
        }
        SharedPreferences.Editor editor = storeContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (account == null) {
            editor.clear();
        } else {
            editor.putString(GoogleSignInApi.EXTRA_ID, account.getId())
                    .putString(GoogleSignInApi.EXTRA_EMAIL, account.getEmail())
                    .putString(GoogleSignInApi.EXTRA_DISPLAY_NAME, account.getDisplayName());
        }
        editor.commit();
    }
}
