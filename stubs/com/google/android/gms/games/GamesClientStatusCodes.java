/*
 * Stand-in for Google Play Games' GamesClientStatusCodes: the text of a status code.
 */
package com.google.android.gms.games;

public final class GamesClientStatusCodes {

    private GamesClientStatusCodes() {
    }

    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case 4:
                return "SIGN_IN_REQUIRED";
            case 7:
                return "NETWORK_ERROR";
            case 8:
                return "INTERNAL_ERROR";
            default:
                return "unknown status code: " + statusCode;
        }
    }
}
