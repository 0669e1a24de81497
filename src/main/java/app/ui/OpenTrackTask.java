/*
 * Sends a dialog request and an open_tag event to the track manager. A stored referrer is attached
 * as an extra once and then cleared, so later opens send no referrer.
 */
package app.ui;

import app.request.DialogRequest;

import com.garnetix.manager.TrackManager;

import java.util.HashMap;
import java.util.Map;

public final class OpenTrackTask implements Runnable {
	
	@Override
	public void run() {
		// extras stays null when no referrer is stored, and in that case DialogRequest is given
		// null.
		Map<String, String> extras = null;
		final String referrer = AppContextHolder.getReferrer();// Referrer
		if(referrer != null) {
			extras = new HashMap<String, String>();
			extras.put("android_referrer", referrer);
			AppContextHolder.clearReferrer();
		}
		new DialogRequest(AppContextHolder.getInstance().getContext(), extras, 0).send();
		AppContextHolder.getInstance().getTrackManager().trackEvent(new TrackManager.TrackEvent("open_tag"));
	}
	
}
