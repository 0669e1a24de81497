package app.internal.ui.origin;

import android.view.ViewGroup;

import com.garnetix.ui.origin.OriginalLoginActivity;

/**
 * Makes the fragment container clickable again once a page switch has run.
 */
public class ContainerReadyTask implements Runnable {

    public final OriginalLoginActivity activity;

    public ContainerReadyTask(OriginalLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setChildrenClickable((ViewGroup) activity.fragmentContainer, true);
    }
}
