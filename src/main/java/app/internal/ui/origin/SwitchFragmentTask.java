/*
 * Applies one page switch of OriginalLoginActivity when run. It sets the target's arguments and
 * replaces the container's content with the target, adding it to the back stack when asked. It
 * then records the target as the current page, clears the pending one and tells the activity the
 * container is ready.
 */
package app.internal.ui.origin;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.garnetix.ui.origin.OriginalLoginActivity;

import app.login.ui.BaseFragment;
import app.util.ResourceLookup;

/**
 * Runs a deferred page switch of OriginalLoginActivity: the target takes the outgoing page's
 * place in the container and becomes the current page.
 */
public class SwitchFragmentTask implements Runnable {

    public final OriginalLoginActivity activity;
    public final boolean addToBackStack;
    public final BaseFragment target;
    public final Bundle args;

    public SwitchFragmentTask(OriginalLoginActivity activity, boolean addToBackStack, BaseFragment target, Bundle args) {
        this.activity = activity;
        this.addToBackStack = addToBackStack;
        this.target = target;
        this.args = args;
    }

    @Override
    public void run() {
        // A finishing activity gets no transaction, and its current and pending pages stay as they
        // were.
        if (activity.isFinishing()) {
            return;
        }
        // Arguments are set before the transaction, while the target is not yet added to the
        // manager.
        if (args != null) {
            target.setArguments(args);
        }
        FragmentTransaction transaction = OriginalLoginActivity.fragmentManagerOf(activity).beginTransaction();
        int containerId = ResourceLookup.getViewId(OriginalLoginActivity.contextOf(activity), "garnetix_fragment_container");
        transaction.replace(containerId, target);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commit is asynchronous, so currentFragment is set before the target's view exists.
        transaction.commit();
        activity.currentFragment = target;
        activity.pendingFragment = null;
        target.setUserVisibleHint(true);
        activity.onContainerReady();
    }
}
