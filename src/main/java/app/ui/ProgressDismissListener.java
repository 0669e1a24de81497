/*
 * Dismiss callback of the progress dialog. It resets the state to 0 and drops the dialog
 * reference, so the next text update creates a new dialog.
 */
package app.ui;

import android.content.DialogInterface;

public class ProgressDismissListener implements DialogInterface.OnDismissListener {
	public final AppContextHolder host;
	
	public ProgressDismissListener(final AppContextHolder host) {
		this.host = host;
	}
	
	@Override
	public void onDismiss(final DialogInterface dialog) {
		AppContextHolder.setProgressState(host, 0);
		AppContextHolder.setProgressDialog(host, null);
	}
	
}
