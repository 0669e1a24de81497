/*
 * Sits in front of an `ApiRequest`'s own handler and allows at most one retry. The first retryable
 * result on the first attempt triggers a reconnect. Anything else goes to `realResponse`.
 */
package app.request;

import com.garnetix.network.Response;

/**
 * Http响应回调处理
 *
 *
 */
public class RetryResponseHandler implements Response {

    public final ApiRequest apiRequest;

    public RetryResponseHandler(ApiRequest apiRequest) {
        this.apiRequest = apiRequest;
    }

    @Override
    public void onResponse(Result result) {
        if (!apiRequest.needRetry(result) || !apiRequest.firstConnect) {
            apiRequest.realResponse.onResponse(result);
        }
        else {
            // Cleared before `connect()`, so the second result is always delivered, and the
            // already packed parameters are not packed again.
            apiRequest.firstConnect = false;
            apiRequest.setRequestAddress(apiRequest.fixHostAddress(apiRequest.requestAddress));
            apiRequest.connect();
        }

    }
}
