/*
 * UI-thread task that asks the progress dialog to close. It sets state 3 first, and the dismiss
 * listener later resets the state to 0.
 */
package app.ui;

import app.util.Logger;

public class ProgressDismissTask implements Runnable {
	
	public final AppContextHolder host;
	
	public ProgressDismissTask(final AppContextHolder host) {
		this.host = host;
	}
	
	@Override
	public void run() {
		try {
			AppContextHolder.setProgressState(host, 3);
			if(AppContextHolder.getProgressDialog(host) != null) {
				AppContextHolder.getProgressDialog(host).dismiss();
			} else {
				// With no dialog there is nothing to dismiss and no listener will fire, so the
				// state is reset here instead.
				AppContextHolder.setProgressState(host, 0);
			}
		} catch(final Exception e) {
			Logger.error("Dismiss ProgressDialog throw Exception : ");
			Logger.error(e);
		}
	}
}
