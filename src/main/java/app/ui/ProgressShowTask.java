/*
 * UI-thread task that shows the existing progress dialog, holding state 1 until
 * ProgressShowListener moves it to 2.
 */
package app.ui;

import app.util.Logger;

public class ProgressShowTask implements Runnable {
	public final AppContextHolder host;
	
	public ProgressShowTask(final AppContextHolder host) {
		this.host = host;
	}
	
	@Override
	public void run() {
		try {
			AppContextHolder.setProgressState(host, 1);
			if(AppContextHolder.getProgressDialog(host) != null) {
				AppContextHolder.getProgressDialog(host).show();
			} else {
				// With no dialog, no show callback will arrive, so the state returns to 0 at once.
				AppContextHolder.setProgressState(host, 0);
			}
		} catch(final Exception e) {
			Logger.error("Show ProgressDialog throw Exception : ");
			Logger.error(e);
			// A failed show also falls back to 0 so the state does not stay stuck at 1.
			AppContextHolder.setProgressState(host, 0);
		}
	}
}
