/*
 * The backend's login-signature reply: {code, msg, data}.
 */
package com.fenlerio.sdkall.response;

import com.fenlerio.sdkall.entity.Session;

public class SignInfoResponse extends Response {
	private Session data;

	public Session getData() {
		return data;
	}
}
