/*
 * The backend's order reply: {code, msg, data}.
 */
package com.fenlerio.sdkall.response;

import com.fenlerio.sdkall.entity.ChargeResult;

public class PayResponse extends Response {
	private ChargeResult data;

	public ChargeResult getData() {
		return data;
	}
}
