package com.garnetix.utils;

/**
 * Fixed texts shown by the SDK while a request runs and in its toasts.
 */
public final class GarnetixString {

    public static String network_loading_login = "Logging in...";

    public static String network_loading_loading = "Loading...";

    public static String network_loading_pay = "Processing payment...";

    public static String please_accept_agreement = "Please accept the user agreement first.";
}
