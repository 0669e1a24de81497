/*
 * Handles the single OK button of the update-failed dialog by ending the version check through the
 * shared holder; no retry is attempted.
 */
package app.update;

import app.ui.AppContextHolder;

import android.content.DialogInterface;

public class UpdateFailedOkListener implements DialogInterface.OnClickListener {
	public final UpdateFailedDialog dialog;
	
	public UpdateFailedOkListener(final UpdateFailedDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		AppContextHolder.getInstance().finishVersionCheck();
	}
	
}
