package com.garnetix.engine.thirdplatform;

import java.util.HashMap;
import java.util.Map;

/**
 * One third-party platform entry of the run config: the platform's class name and its settings.
 */
public class ThirdPlatformConfig {

    public final String name;

    public final Map<String, String> paramMap = new HashMap<String, String>();

    public ThirdPlatformConfig(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }
}
