/*
 * Cancelling the authorize page's progress dialog (Back) stops the page and ends it with result 2.
 */
package app.internal.ui.authorize;

import android.content.DialogInterface;

import com.garnetix.ui.authorize.AuthorizeActivity;

public class AuthorizeCancelListener implements DialogInterface.OnCancelListener {

    public final AuthorizeActivity activity;

    public AuthorizeCancelListener(AuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AuthorizeActivity.getWebView(activity).stopLoading();
        AuthorizeActivity.postResult(activity, 2, null);
    }
}
