/*
 * Handles the cancel button of the new-version prompt by ending the version check through the
 * shared context holder, without starting any download.
 */
package app.update;

import app.ui.AppContextHolder;

import android.content.DialogInterface;

public class UpdateCancelListener implements DialogInterface.OnClickListener {
	public final NewVersionDialog dialog;
	
	public UpdateCancelListener(final NewVersionDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		AppContextHolder.getInstance().finishVersionCheck();
	}
	
}
