/*
 * Stand-in for Google Sign-In's Auth entry point (play-services-auth; Google's sign-in service is
 * not rebuilt here). Only the sign-in API that reads a result intent.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
