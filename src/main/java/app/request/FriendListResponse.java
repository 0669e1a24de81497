/*
 * Routes a friend-list reply to its FriendListRequest. Code 0 passes the whole data object, as a
 * JSON string, to onFriendListSuccess. Any other code passes the code and its looked-up error
 * message to onFriendListFailed.
 */
package app.request;

import com.garnetix.network.Response;

import org.json.JSONObject;

public class FriendListResponse implements Response {
    private final FriendListRequest request;
    
    public FriendListResponse(FriendListRequest request) {
        this.request = request;
    }

    public void onResponse(Result result) {
        int code = result.getCode();
        JSONObject data = result.getData();
        if (code == 0) {
            request.onFriendListSuccess(data.toString());
        } else {
            request.onFriendListFailed(code, RequestUtils.getErrorMessage(code));
        }
    }
}
