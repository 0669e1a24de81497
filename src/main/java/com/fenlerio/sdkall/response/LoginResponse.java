/*
 * The backend's login reply: {code, msg, data}.
 */
package com.fenlerio.sdkall.response;

import com.fenlerio.sdkall.entity.CallbackInfo;

public class LoginResponse extends Response {
	private CallbackInfo data;

	public CallbackInfo getData() {
		return data;
	}
}
