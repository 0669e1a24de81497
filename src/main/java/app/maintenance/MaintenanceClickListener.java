/*
 * Click handler that starts a `MaintenanceThread`, with the activity's `loading` flag as a guard.
 * Clicks are ignored while a check is in progress.
 */
package app.maintenance;

import android.view.View;

import com.garnetix.ui.SystemMaintenanceActivity;

public class MaintenanceClickListener implements View.OnClickListener
{
    public final SystemMaintenanceActivity activity;

    public MaintenanceClickListener(SystemMaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.loading)
        {
            return;
        }
        // Set before the thread starts, so a quick second click returns early. `MaintenanceThread`
        // clears the flag.
        this.activity.loading = true;
        new MaintenanceThread(this).start();
    }
}
