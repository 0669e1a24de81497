/*
 * Handles the confirm button of the new-version prompt: it copies five fields of the dialog's
 * version JSON into Intent extras, starts the download service with that Intent, and then ends the
 * version check.
 */
package app.update;

import app.ui.AppContextHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.garnetix.service.DownloadService;

public class UpdateConfirmListener implements DialogInterface.OnClickListener {
	public final NewVersionDialog dialog;
	
	public UpdateConfirmListener(final NewVersionDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final Context context = AppContextHolder.getInstance().getContext();
		final Intent intent = new Intent(context, DownloadService.class);
		// optString returns a default instead of throwing when a key is absent, so an incomplete
		// version object still starts the service.
		intent.putExtra("download_url", this.dialog.versionInfo.optString("download_url"));
		intent.putExtra("size", this.dialog.versionInfo.optString("size"));
		intent.putExtra("version_name", this.dialog.versionInfo.optString("version_name"));
		intent.putExtra("version_code", this.dialog.versionInfo.optString("version_code"));
		intent.putExtra("description", this.dialog.versionInfo.optString("description"));
		context.startService(intent);
		// The check is finished only after the service start has been requested.
		AppContextHolder.getInstance().finishVersionCheck();
	}
	
}
