/*
 * Re-checks maintenance status off the UI thread. It sets the activity's message to the loading
 * text. It then connects a `DialogRequest` whose callback is a `MaintenanceResponse`. Finally it
 * clears the activity's `loading` flag so another click can start a new check.
 */
package app.maintenance;

import app.request.DialogRequest;

import app.util.ResourceLookup;

import com.garnetix.ui.SystemMaintenanceActivity;

public class MaintenanceThread extends Thread
{
    public final MaintenanceClickListener owner;

    public MaintenanceThread(MaintenanceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // The loading text is found by resource name at runtime, not by a generated id.
        int loadingId = ResourceLookup.getStringId(
                SystemMaintenanceActivity.getAppContext(this.owner.activity), "garnetix_network_loading_loading");

        SystemMaintenanceActivity.setMessage(this.owner.activity, this.owner.activity.getResources().getString(loadingId));
        DialogRequest dialogRequest = new DialogRequest(this.owner.activity, null, 1);
        dialogRequest.request.setResponse(new MaintenanceResponse(this));
        dialogRequest.connect();
        // Clearing the flag here re-enables the click listener; it runs after `connect()` returns.
        this.owner.activity.loading = false;
    }
}
