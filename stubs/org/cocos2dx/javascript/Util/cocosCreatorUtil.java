/*
 * Stand-in for the Cocos Creator engine bridge, which is not rebuilt here. It keeps the script
 * callback name that was registered, and delivers each reply by printing one line
 * "reply <cmd> <code> <info>" to System.out and keeping it in replies() for whoever asks.
 */
package org.cocos2dx.javascript.Util;

import org.cocos2dx.javascript.org.Engine.Util.AppActivity;

import java.util.ArrayList;
import java.util.List;

public class cocosCreatorUtil {
	private static final cocosCreatorUtil instance = new cocosCreatorUtil();
	private static final List<String> replies = new ArrayList<>();
	private String listenFunc;

	public static cocosCreatorUtil getInstance() {
		return instance;
	}

	/** The registered callback name, or null before one is registered. */
	public String getListenFunc() {
		return listenFunc;
	}

	public void resigterFunc(String func) {
		listenFunc = func;
	}

	public void CmdResult(AppActivity activity, String cmd, String code, String info) {
		String line = "reply " + cmd + " " + code + " " + info;
		synchronized (replies) {
			replies.add(line);
		}
		System.out.println(line);
	}

	/** A copy of every reply line delivered so far. */
	public static List<String> replies() {
		synchronized (replies) {
			return new ArrayList<>(replies);
		}
	}
}
