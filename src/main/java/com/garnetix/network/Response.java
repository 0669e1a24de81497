package com.garnetix.network;

import org.json.JSONObject;

/**
 * Receives the reply of a Garnetix server call. The reply's "code" and "data" fields come as a
 * Result; data is null when the reply has none or the call failed.
 */
public interface Response {

    void onResponse(Result result);

    final class Result {

        private final int code;

        private final JSONObject data;

        public Result(int code, JSONObject data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public JSONObject getData() {
            return data;
        }
    }
}
