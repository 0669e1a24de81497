package com.garnetix.engine.thirdplatform;

//A third-party login platform; ThirdPlatformManager loads each one named in the run config.
public interface ThirdPlatform {

	String getName();

	int getIconResource();

	int getResourceLoginText();

	//callback may be null
	void requestLogin(LoginCallback callback);

	void requestBind();

	void requestLogout();

	boolean isSupportGoogle();

	interface LoginCallback {
		void onLoginSuccess();

		void onLoginFailed();
	}
}
