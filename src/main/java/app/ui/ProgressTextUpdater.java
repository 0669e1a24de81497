/*
 * UI-thread task that sets the progress dialog's label and shows it, first creating the dialog
 * through the holder when none exists yet.
 */
package app.ui;

import android.content.Context;

public class ProgressTextUpdater implements Runnable {
	public final AppContextHolder host;
	public final Context context;
	public final String text;
	
	public ProgressTextUpdater(final AppContextHolder host, final Context context, final String text) {
		this.host = host;
		this.context = context;
		this.text = text;
	}
	
	@Override
	public void run() {
		// The dismiss listener sets the dialog to null, so the first update after a dismiss builds
		// a fresh dialog.
		if(AppContextHolder.getProgressDialog(host) == null) {
			AppContextHolder.createProgressDialog(host, context);
		}
		AppContextHolder.getProgressTextView(host).setText(text);
		AppContextHolder.showProgressDialog(host);
	}
	
}
