/*
 * Runs when the progress dialog becomes visible and completes the state handshake with the show
 * and dismiss tasks.
 */
package app.ui;

import android.content.DialogInterface;

public class ProgressShowListener implements DialogInterface.OnShowListener {
	public final AppContextHolder host;
	
	public ProgressShowListener(final AppContextHolder host) {
		this.host = host;
	}
	
	@Override
	public void onShow(final DialogInterface dialog) {
		// A dismiss requested before the dialog appeared is carried out now
		if(AppContextHolder.isDismissPending(host)) {
			// The flag is cleared before dismissing so that a later show is not dismissed again.
			AppContextHolder.setDismissPending(host, false);
			AppContextHolder.dismissProgressDialog(host);
		} else {
			// State 2 replaces the 1 set by ProgressShowTask once the dialog is actually on
			// screen.
			AppContextHolder.setProgressState(host, 2);
		}
	}
	
}
