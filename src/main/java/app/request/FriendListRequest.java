/*
 * Builds a paged friend-list query for a third-party account and hands the reply to subclass
 * callbacks through FriendListResponse. The constructor sets the endpoint and turns the progress
 * dialog off so the query runs silently. It then fills the parameters through loadFriendList and
 * attaches the response handler last.
 */
package app.request;

import app.ui.AppContextHolder;

import com.garnetix.entity.User;

public abstract class FriendListRequest extends ApiRequest {

    public FriendListRequest(
    		String type, 
    		String accessToken, 
    		int page, 
    		int pageSize, 
    		String tpUserId, 
    		String tpUserName) {
        String api = "/api/thirdpart/friend_list";
        setRequestAddress(RequestUtils.getServerUrl("user") + api);
        enableProgressDialog(false);
        loadFriendList(type, accessToken, page, pageSize, tpUserId, tpUserName);
        setResponse(new FriendListResponse(this));
    }

    /**
     * Final, so subclasses cannot change which parameters the constructor adds. page and pageSize
     * are sent as decimal strings, for example 2 becomes "2".
     */
    public final void loadFriendList(
    		String type, 
    		String accessToken, 
    		int page, 
    		int pageSize, 
    		String tpUserId, 
    		String tpUserName) {
    	
        addParam("type", type);
        addParam("access_token", accessToken);
        addParam("page", String.valueOf(page));
        addParam("page_size", String.valueOf(pageSize));
        
        User user = AppContextHolder.getInstance().getUserManager().getUser();
        // With no signed-in user the literal "-1" is sent as user_id instead of leaving the field
        // out.
        addParam("user_id", user == null ? "-1" : user.getUserId());
        addParam("tp_user_id", tpUserId);
        addParam("tp_user_name", tpUserName);
    }

    abstract public void onFriendListSuccess(String tpFriendInfos);

    abstract public void onFriendListFailed(int code, String errorMsg);
}
