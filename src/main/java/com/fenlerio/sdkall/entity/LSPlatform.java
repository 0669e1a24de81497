/*
 * The app's and the logged-in user's identity, sent with the backend requests.
 */
package com.fenlerio.sdkall.entity;

public class LSPlatform {
	public String appKey;
	public String appname;
	public String curGameVersionCode;
	public String curGameVersionName;
	public String platformUserId;
	public String platformUsername;
}
