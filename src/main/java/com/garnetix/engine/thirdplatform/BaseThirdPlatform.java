package com.garnetix.engine.thirdplatform;

import java.util.Map;

//Base of the third-party platforms: keeps the platform's params from the run config.
public abstract class BaseThirdPlatform implements ThirdPlatform {

	public final Map<String, String> paramMap;

	public BaseThirdPlatform(Map<String, String> paramMap) {
		this.paramMap = paramMap;
	}

	@Override
	public boolean isSupportGoogle() {
		return true;
	}
}
