/*
 * Runnable posted to the UI thread that builds and shows the update prompt. It looks up four
 * string ids by name through the holder's context and reads their text from the Resources kept by
 * the callback's thread. It then attaches confirm and cancel listeners, each given this object so
 * the confirm path can read versionInfo.
 */
package app.update;

import app.ui.AppContextHolder;
import app.util.ResourceLookup;

import android.app.AlertDialog;

import org.json.JSONObject;

public class NewVersionDialog implements Runnable {
	public final VersionCheckCallback callback;
	/**
	 * The version JSON from the check; UpdateConfirmListener reads its download fields from here.
	 */
	public final JSONObject versionInfo;
	
	public NewVersionDialog(final VersionCheckCallback callback, final JSONObject versionInfo) {
		this.callback = callback;
		this.versionInfo = versionInfo;
	}
	
	@Override
	public void run() {
		final int confirm = ResourceLookup.getStringId(AppContextHolder.getInstance().getContext(), "garnetix_checkverison_check_update");
		final int title = ResourceLookup.getStringId(AppContextHolder.getInstance().getContext(), "garnetix_checkverison_check_tittle");
		final int message = ResourceLookup.getStringId(AppContextHolder.getInstance().getContext(), "garnetix_checkverison_check_message");
		final int cancel = ResourceLookup.getStringId(AppContextHolder.getInstance().getContext(), "garnetix_checkverison_check_cancle");
		final AlertDialog.Builder builder = new AlertDialog.Builder(AppContextHolder.getInstance().getContext());
		// The ids come from the holder's context but the text comes from thread.resources, so both
		// must describe the same resource set.
		final AlertDialog dialog = builder.setTitle(callback.thread.resources.getString(title))
		.setMessage(callback.thread.resources.getString(message)).setPositiveButton(callback.thread.resources.getString(confirm), new UpdateConfirmListener(this))
		.setNegativeButton(callback.thread.resources.getString(cancel), new UpdateCancelListener(this)).create();
		// Showing must happen on the UI thread, which is why this class is handed to runOnUiThread
		// rather than run directly.
		dialog.show();
	}
	
}
