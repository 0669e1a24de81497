/*
 * Drives the authorize page: shows the progress while a page loads and hides it when done. A page
 * address carrying the authorization ("code" or "access_token") ends the page with result 0 and
 * that value; one carrying "error", or a failed load, ends it with result 1.
 */
package app.internal.ui.authorize;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnetix.ui.authorize.AuthorizeActivity;

public class AuthorizeWebViewClient extends WebViewClient {

    public final AuthorizeActivity activity;

    public AuthorizeWebViewClient(AuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Uri uri = Uri.parse(url);
        String code = uri.getQueryParameter("code");
        if (code == null)
            code = uri.getQueryParameter("access_token");
        if (code != null) {
            AuthorizeActivity.postResult(activity, 0, code);
        } else if (uri.getQueryParameter("error") != null) {
            AuthorizeActivity.postResult(activity, 1, uri.getQueryParameter("error"));
        } else {
            AuthorizeActivity.showProgress(activity);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AuthorizeActivity.dismissProgress(activity);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AuthorizeActivity.postResult(activity, 1, description);
    }
}
