/*
 * Maps a version-check reply onto three callbacks. Code 0 means the app is current, and code 1
 * means a newer version exists and passes the reply data. Every other code is a failure with its
 * error message.
 */
package app.request;

import com.garnetix.network.Response;

public class CheckVersionResponse implements Response {

    private final CheckVersionRequest request;
    
    public CheckVersionResponse(CheckVersionRequest request) {
        this.request = request;
    }
    
    @Override
    public void onResponse(Result result) {
        int code = result.getCode();
        
        if (code == 0) {
            request.onVersionUpToDate();
        } else if (code == 1) {
            request.onNewVersionFound(result.getData());
        } else {
            request.onCheckVersionFailed(code, 
                    RequestUtils.getErrorMessage(code));
        }
    }

}
