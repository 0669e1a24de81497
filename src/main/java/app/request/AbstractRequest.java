package app.request;

import app.ui.AppContextHolder;

import java.util.Map;
import java.util.TreeMap;

/**
 * Base of the pingback requests, which are signed with the app secret (see RequestUtils.sign).
 */
public abstract class AbstractRequest {

    /**
     * Returns a new map with the parameters, the app id, the device udid, a timestamp (seconds)
     * and "sign". Unless keepEmpty is set, parameters with a null or empty value are left out.
     */
    public Map<String, String> signParams(Map<String, String> params, boolean keepEmpty) {
        Map<String, String> signed = new TreeMap<String, String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (keepEmpty || (entry.getValue() != null && entry.getValue().length() > 0)) {
                signed.put(entry.getKey(), entry.getValue());
            }
        }
        AppContextHolder holder = AppContextHolder.getInstance();
        signed.put("app_id", holder.getAppId());
        if (!signed.containsKey("udid")) {
            signed.put("udid", holder.getDeviceInfo().getUdid());
        }
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        signed.put("sign", RequestUtils.sign(signed, holder.getRunConfig().getAppSecret()));
        return signed;
    }
}
