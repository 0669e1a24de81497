package app.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.ui.AppContextHolder;

import com.garnetix.network.Response;
import com.garnetix.ui.SystemMaintenanceActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the server for the notice to show: type 0 is the report sent when the app opens, type 1
 * the maintenance re-check. Reply data, when present, describes a maintenance in progress; by
 * default (type 0) it opens the maintenance screen.
 */
public class DialogRequest extends AbstractRequest implements Response {

    public static final String EXTRA_MAINTENANCE = "maintenance";

    public final Context context;

    public final int type;

    public final Map<String, String> params = new HashMap<String, String>();

    public HttpRequest request = new HttpRequest();

    public DialogRequest(Context context, Map<String, String> extras, int type) {
        this.context = context;
        this.type = type;
        if (extras != null) {
            params.putAll(extras);
        }
        params.put("type", String.valueOf(type));
        params.put("channel_id", AppContextHolder.getInstance().getChannelId());
        params.put("lang", AppContextHolder.getInstance().getLanguage());
        params.put("app_version", AppContextHolder.getInstance().getDeviceInfo().app_version);
        request.setRequestAddress(RequestUtils.getServerUrl("server") + "/api/server/dialog");
        request.setResponse(this);
    }

    /**
     * Sends on a worker thread and returns at once.
     */
    public void send() {
        pack();
        NetworkManager.getInstance().send(request);
    }

    public void connect() {
        pack();
        request.connect();
    }

    private void pack() {
        request.addParam("a", RequestUtils.buildUrl(request.getRequestAddress(), signParams(params, false)));
    }

    @Override
    public void onResponse(Result result) {
        JSONObject data = result.getData();
        if (type == 0 && data != null && context != null) {
            Intent intent = new Intent(context, SystemMaintenanceActivity.class);
            intent.putExtra(EXTRA_MAINTENANCE, data.toString());
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
