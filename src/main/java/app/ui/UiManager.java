package app.ui;

import android.app.Activity;
import android.app.AlertDialog;

import java.lang.ref.SoftReference;

import app.login.impl.LoginActivityLauncher;
import app.util.ResourceLookup;

/**
 * The SDK's UI and activity manager: SDK activities register themselves, so it knows the one in
 * front; it also shows the failure dialog.
 */
public class UiManager {

    public SoftReference<Activity> topActivityRef;

    public void register(Activity activity) {
        topActivityRef = new SoftReference<Activity>(activity);
    }

    /**
     * The login activity tells the login launcher that it is open.
     */
    public void setLoginActivity(Activity activity) {
        launcher().setLoginActivity(activity);
    }

    /**
     * The last registered SDK activity while it is open, else the open login activity, else null.
     */
    public Activity getTopActivity() {
        Activity activity = topActivityRef == null ? null : topActivityRef.get();
        if (activity == null || activity.isFinishing()) {
            activity = launcher().getLoginActivity();
        }
        return activity == null || activity.isFinishing() ? null : activity;
    }

    /**
     * The activity in front: the open switch or login activity, else the game's.
     */
    public Activity getActivity() {
        return launcher().getActivity();
    }

    public final LoginActivityLauncher launcher() {
        return AppContextHolder.getInstance().getUserManager().loginLauncher;
    }

    /**
     * May be called from a reply's worker thread: the dialog is shown on the UI thread.
     */
    public void showFailedDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage(ResourceLookup.getStringId(activity, "garnetix_login_failed_message"))
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }
}
