/*
 * Shows the server's maintenance notice (the reply data passed in the extra
 * DialogRequest.EXTRA_MAINTENANCE, as JSON text) with a retry button. Retry runs
 * MaintenanceClickListener: still under maintenance shows the notice again, over closes the page.
 */
package com.garnetix.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.maintenance.MaintenanceClickListener;
import app.request.DialogRequest;
import app.util.Logger;

import com.garnetix.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMaintenanceActivity extends Activity {

    /**
     * True while a re-check runs; MaintenanceClickListener ignores clicks meanwhile.
     */
    public boolean loading;
    public TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garnetix_activity_maintenance);
        messageView = (TextView) findViewById(R.id.garnetix_maintenance_message);
        findViewById(R.id.garnetix_maintenance_retry).setOnClickListener(new MaintenanceClickListener(this));
        String data = getIntent().getStringExtra(DialogRequest.EXTRA_MAINTENANCE);
        try {
            showMaintenance(this, data == null ? new JSONObject() : new JSONObject(data));
        } catch (JSONException e) {
            Logger.error(e);
        }
    }

    public static Context getAppContext(SystemMaintenanceActivity activity) {
        return activity.getApplicationContext();
    }

    /**
     * May be called from any thread: the text is set on the UI thread.
     */
    public static void setMessage(final SystemMaintenanceActivity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.messageView.setText(message);
            }
        });
    }

    public static void showMaintenance(SystemMaintenanceActivity activity, JSONObject data) {
        setMessage(activity, data.optString("message", activity.getString(R.string.garnetix_maintenance_message)));
    }
}
