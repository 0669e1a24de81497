/*
 * Runnable posted to the UI thread when the version request fails. It builds an alert with a
 * title, a failure message and one OK button, and that button's listener ends the version check.
 */
package app.update;

import app.ui.AppContextHolder;
import app.util.ResourceLookup;

import android.app.AlertDialog;

public class UpdateFailedDialog implements Runnable {
	public final VersionCheckCallback callback;
	
	public UpdateFailedDialog(final VersionCheckCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		final int ok = ResourceLookup.getStringId(AppContextHolder.getInstance().getContext(), "garnetix_checkverison_check_ok");
		// Uses the same title resource as the new-version prompt; only the message and the button
		// differ.
		final int title = ResourceLookup.getStringId(AppContextHolder.getInstance().getContext(), "garnetix_checkverison_check_tittle");
		final int message = ResourceLookup.getStringId(AppContextHolder.getInstance().getContext(), "garnetix_checkverison_faile_mesage");
		final AlertDialog.Builder builder = new AlertDialog.Builder(AppContextHolder.getInstance().getContext());
		// No negative button is set, so OK is the only button on this dialog that reaches
		// finishVersionCheck.
		final AlertDialog dialog = builder.setTitle(callback.thread.resources.getString(title))
		.setMessage(callback.thread.resources.getString(message)).setPositiveButton(callback.thread.resources.getString(ok), new UpdateFailedOkListener(this))
		.create();
		dialog.show();
	}
	
}
