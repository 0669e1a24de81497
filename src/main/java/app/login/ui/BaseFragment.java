package app.login.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.fragment.app.Fragment;

import com.garnetix.ui.origin.OriginalLoginActivity;

import app.ui.AppContextHolder;
import app.util.ResourceLookup;

/**
 * Common base of every login page: keeps the page shown before it, goes back to it, ends the
 * login activity, shows errors and checks input.
 */
public class BaseFragment extends Fragment {

    public BaseFragment previousFragment;

    public void setPreviousFragment(BaseFragment fragment) {
        this.previousFragment = fragment;
    }

    public BaseFragment getPreviousFragment() {
        return previousFragment;
    }

    public BaseFragment getParentStage() {
        return getPreviousFragment();
    }

    public void onBackPressed() {
        goBack();
    }

    /**
     * Shows the page before this one, or ends the login when there is none.
     */
    public void goBack() {
        BaseFragment previous = getPreviousFragment();
        if (previous != null && getActivity() instanceof OriginalLoginActivity) {
            ((OriginalLoginActivity) getActivity()).switchFragment(previous, false);
        } else {
            finishLogin(true);
        }
    }

    public void onNextPressed() {
    }

    /**
     * Ends the login activity (on the UI thread); the activity tells the user manager how the
     * login ended.
     */
    public void finishLogin(boolean close) {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            });
        }
    }

    /**
     * true: the page is closed by the user; false: it leaves after a successful login.
     */
    public void switchStage(boolean close) {
        finishLogin(close);
    }

    public boolean isValidUsername(String username) {
        return username != null && username.matches("[A-Za-z0-9_@.\\-]{4,40}");
    }

    public boolean isValidPassword(String password) {
        return password != null && password.matches("\\S{6,20}");
    }

    public boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public void showError(String message) {
        AppContextHolder.getInstance().showToast(message);
    }

    /**
     * The string resource of that name.
     */
    public static String getStringByName(String name) {
        Context ctx = AppContextHolder.getInstance().getContext();
        return ctx.getString(ResourceLookup.getStringId(ctx, name));
    }
}
