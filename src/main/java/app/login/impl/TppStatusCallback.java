/*
 * Pay-check request that updates the TPP manager from the reply. Status 1 marks TPP as opened and
 * then passes the whole reply to SetProductData; any other status marks it closed. A missing or
 * non-integer status throws JSONException, which is printed and leaves the opened flag unchanged.
 */
package app.login.impl;

import app.request.CheckPayRequest;
import com.garnetix.engine.manager.impl.TppManagerImpl;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TppStatusCallback extends CheckPayRequest {

    public final TppManagerImpl tppManager;

    public TppStatusCallback(TppManagerImpl tppManager, Map data) {
        super(data);

        this.tppManager = tppManager;
    }

    @Override
    public void onCheckPaySuccess(JSONObject response) {
        try {
            tppManager.SetOpenedTPP(response.getInt("status") == 1);
            // The flag is read back from the manager after it is set, so product data is loaded
            // only when the setter left it true.
            if (tppManager.openedTPP) {
                tppManager.SetProductData(response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
