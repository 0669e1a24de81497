/*
 * The type of SdkUtil's online-timer field, which nothing sets; the online reports themselves
 * run on AllMainRequest's timer.
 */
package org.cocos2dx.javascript.org.Engine.Util;

public class UpdateOnlineTimer {
}
