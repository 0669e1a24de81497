/*
 * Fetches extra profile data for a user. The constructor sets only the endpoint, the dialog flag
 * and the response handler. Each call to requestAdditionalUserInfo rebuilds the parameters, the
 * common ones included, and connects.
 */
package app.request;

import app.ui.AppContextHolder;

public abstract class AdditionalUserInfoRequest extends ApiRequest {
	
    public AdditionalUserInfoRequest() {
        String api = "/api/usercenter/get_additional_userinfos";
        setRequestAddress(RequestUtils.getServerUrl("user") + api);
        showProgressDialog = false;
        setResponse(new AdditionalUserInfoResponse(this));
    }
    
    public void requestAdditionalUserInfo(String userId) {
        // Clearing first lets one instance be reused for several users without carrying over the
        // previous user's parameters.
        paramMap.clear();
        addParam("app_id", AppContextHolder.getInstance().getAppId());
        addParam("lang", AppContextHolder.getInstance().getLanguage());
        addParam("channel_id", AppContextHolder.getInstance().getChannelId());
        addParam("app_version", AppContextHolder.getInstance().getDeviceInfo().app_version);
        addParam("sdk_version", AppContextHolder.SDK_VERSION);
        addParam("user_id", userId);
        // onConnectStart packs these fields into POST_DATA_KEY on the first connect.
        connect();
    }
    
    abstract public void onAdditionalUserInfoSuccess(String additionalInfos);

    abstract public void onAdditionalUserInfoFailed(int code, String errorMsg);
}
