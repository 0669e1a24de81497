/*
 * Handles the maintenance re-check result. If the result carries data, the maintenance screen is
 * shown again with it. Otherwise the activity is finished.
 */
package app.maintenance;

import com.garnetix.network.Response;
import com.garnetix.ui.SystemMaintenanceActivity;

import org.json.JSONObject;

public class MaintenanceResponse implements Response
{

    public final MaintenanceThread maintenanceThread;

    public MaintenanceResponse(MaintenanceThread maintenanceThread) {
        this.maintenanceThread = maintenanceThread;
    }

    @Override
    public void onResponse(Result result) {
        JSONObject maintenanceData = result.getData();
        // A null data object is the only signal used to close the screen; the result code is not
        // inspected.
        if (maintenanceData != null)
        {
            SystemMaintenanceActivity.showMaintenance(this.maintenanceThread.owner.activity, maintenanceData);
        }
        else
        {
            this.maintenanceThread.owner.activity.finish();
        }
    }
}
