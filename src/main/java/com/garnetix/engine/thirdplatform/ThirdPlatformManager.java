/*
 * Builds the list of third-party sign-in platforms named in the run config by loading each class
 * reflectively, then looks platforms up by the name each instance reports. init must run first, or
 * the lookup methods see an empty list.
 */
package com.garnetix.engine.thirdplatform;

import app.login.callback.TrackBase;
import app.util.Logger;

import com.garnetix.engine.GarnetixRunConfig;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThirdPlatformManager implements TrackBase {
	//需要接入的第三方平台
	public List<ThirdPlatform> paltformList = new ArrayList<ThirdPlatform>();

	@Override
	public void init(GarnetixRunConfig runConfig) {
		//初始化第三方平台
		for (ThirdPlatformConfig config : runConfig.getThirdPlatformList()) {
			Logger.v("third platform ", config.getName());
			// A failing config throws out of init, so configs after it are never loaded.
			initThirdPlatform(config);
		}
	}

	@Override
	public void release() {

	}

	//动态加载Class的方式init第三方平台，并intance出一个对象，保存到List<ThirdPlatform>中去。
	public void initThirdPlatform(ThirdPlatformConfig config) {
		try {
			// The config name must be a simple class name in this package, such as "GoogleGame".
			// The class needs a constructor taking one Map, which receives the config's
			// parameters.
			Class<?> cls = Class.forName("com.garnetix.engine.thirdplatform." + config.getName());
			Constructor<?> ct = cls.getDeclaredConstructor(Map.class);
			ThirdPlatform platform = (ThirdPlatform) ct.newInstance(config.getParamMap());
			paltformList.add(platform);
			Logger.w(cls.getClass().toString());
		} catch (Exception e) {
			e.printStackTrace();
			Logger.w(e.getLocalizedMessage());
			// Any loading, lookup or constructor failure becomes an unchecked exception that
			// carries only the config name.
			throw new RuntimeException("Cannot init this Platform : " + config.getName());
		}

	}

	//通过名称来判断该第三方平台是否接入成功。
	public boolean isThirdPlatformEnabled(String name) {
		return (getThirdPlatformByName(name) != null);
	}

	//将接入的第三方平台名称 ------> List< String> 并return。
	public List<String> getEnabledThirdPlatformNames() {
		List<String> names = new ArrayList<String>();
		for (ThirdPlatform inst : paltformList)
			names.add(inst.getName());
		return names;
	}

	//通过名称得到相应的第三方平台ThirPlatform
	public ThirdPlatform getThirdPlatformByName(String name) {
		for (ThirdPlatform platform : paltformList)
			if (platform.getName() != null && platform.getName().equals(name))
				return platform;
		return null;
	}

	//自定义接口
	public interface TokenListener {
		public void getToken(String responseCode, String tokenType, String token);
	}
}
