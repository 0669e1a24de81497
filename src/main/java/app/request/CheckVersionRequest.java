/*
 * Asks the server whether a newer build of the running app exists and attaches
 * CheckVersionResponse to dispatch the three outcomes. It reads the installed version name and
 * version code of the app's own package from the package manager. AppContextHolder must already
 * hold a context when this is constructed.
 */
package app.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.ui.AppContextHolder;

import app.util.Logger;

import org.json.JSONObject;

public abstract class CheckVersionRequest extends ApiRequest {

    public CheckVersionRequest() {
        String api = "/api/server/check_update";
        setRequestAddress(RequestUtils.getServerUrl("server") + api);
        
        Context ctx = AppContextHolder.getInstance().getContext();
        String package_name = ctx.getPackageName();
        PackageInfo info = null;
        try {
            // Flag 0 asks for the basic PackageInfo only, which already carries versionName and
            // versionCode.
            info = ctx.getPackageManager().getPackageInfo(package_name, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logWarning("CheckVersionRequest", 
                    "Cannot get PackageInfo.");
            Logger.error(e);
        }
        
        addParam("version_name", info.versionName);
        // The version code is sent as a decimal string, for example 42 becomes "42".
        addParam("version_code", info.versionCode + "");
        
        setResponse(new CheckVersionResponse(this));
    }
    
    public abstract void onVersionUpToDate();
    
    public abstract void onNewVersionFound(JSONObject result);
    
    public abstract void onCheckVersionFailed(int code, String errorMsg);
}
