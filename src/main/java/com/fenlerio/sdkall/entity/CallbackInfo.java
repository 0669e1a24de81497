/*
 * The login result handed to the game. JsonUtil fills it from the data of the backend's login
 * reply; the channel adapter stamps platform_id on it.
 */
package com.fenlerio.sdkall.entity;

public class CallbackInfo {
	public int statusCode;
	public String user_id;
	public String user_name;
	public String platform_id;
	public String platformUsername;
	public String timestamp;
	public String sign;
	public String desc;
	public String code;
	public String token;
	public int is_reg;

	@Override
	public String toString() {
		return "CallbackInfo [statusCode=" + statusCode + ", user_id=" + user_id + ", user_name=" + user_name
				+ ", platform_id=" + platform_id + ", platformUsername=" + platformUsername + ", timestamp="
				+ timestamp + ", sign=" + sign + ", desc=" + desc + ", code=" + code + ", token=" + token
				+ ", is_reg=" + is_reg + "]";
	}
}
