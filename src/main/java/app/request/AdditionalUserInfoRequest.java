/*
 * Fetches extra profile data for a user. The constructor sets only the endpoint, the dialog flag
 * and the response handler. Each call to requestAdditionalUserInfo rebuilds the parameters and
 * connects.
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
        addParam("user_id", userId);
        // The fields are also encoded into a full URL and stored under POST_DATA_KEY before
        // connect, so the map holds both the single fields and that combined string.
        String requestAddr = RequestUtils.buildUrl(getRequestAddress(), 
                paramMap);
        paramMap.put(POST_DATA_KEY, requestAddr);
        connect();
    }
    
    abstract public void onAdditionalUserInfoSuccess(String additionalInfos);

    abstract public void onAdditionalUserInfoFailed(int code, String errorMsg);
}
