/*
 * Stand-in for the engine-bridge factory. There is one engine here, so it hands back the Cocos
 * bridge, and callbacks registered through it land in the same registry that replies go through.
 */
package org.cocos2dx.javascript.Util;

public class GameEngineFactory {
	public static cocosCreatorUtil getInstance() {
		return cocosCreatorUtil.getInstance();
	}
}
