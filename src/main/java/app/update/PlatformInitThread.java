/*
 * Thread that reports init completion with code 0 to the platform's registered callback, with no
 * version check, and skips the call when no callback is set.
 */
package app.update;

import com.garnetix.engine.GarnetixPlatform;

public class PlatformInitThread extends Thread {
	public final GarnetixPlatform platform;
	
	public PlatformInitThread(final GarnetixPlatform platform) {
		this.platform = platform;
	}
	
	@Override
	public void run() {
		final GarnetixPlatform.PlatformInitCompleteCallback callback = this.platform.callback;
		if(callback != null) {
			callback.onPlatformInitComplete(0);
		}
	}
	
}
