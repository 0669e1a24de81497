/*
 * The login signature data of the backend's sign-info reply.
 */
package com.fenlerio.sdkall.entity;

public class Session {
	public Object sign;
	public Object loginTime;
	public String platformUserId;
}
