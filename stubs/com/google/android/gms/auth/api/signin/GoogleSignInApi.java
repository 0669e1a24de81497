/*
 * Stand-in for Google Sign-In's GoogleSignInApi. The sign-in page is not rebuilt: whoever plays
 * the phone answers the sign-in intent with a result intent carrying the account in the extras
 * named below. A result intent with an account id is a signed-in account (kept as the last one);
 * none (the user cancelled) is a failed sign-in.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInApi {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_DISPLAY_NAME = "display_name";

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return new GoogleSignInResult(null);
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_DISPLAY_NAME));
        GoogleSignIn.saveAccount(account);
        return new GoogleSignInResult(account);
    }
}
