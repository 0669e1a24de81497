/*
 * The backend's base reply {code, msg}; code 1 is success. A reply without a code reads -1.
 */
package com.fenlerio.sdkall.response;

public class Response {
	private int code = -1;
	private String msg;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
