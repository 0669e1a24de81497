/*
 * Prepares and queues a crash report off the calling thread. It signs the owner's params, encodes
 * them with the report address into one URL string stored as the owner's post data, and adds that as
 * the single parameter "a" of the owner's HttpRequest. It then queues that request. Each step
 * reads what the previous one wrote, so the order must stay.
 */
package app.request;

import android.util.Log;

import app.ui.AppContextHolder;

public class CrashUploadThread extends Thread {
	public final CrashUploadRequest owner;

	public CrashUploadThread(CrashUploadRequest owner) {
		this.owner = owner;
	}

	public void run() {
		super.run();
		Log.i("CrashUploadRequest ", "CrashUploadRequest======");
		// Signing replaces the owner's params map, so the URL built next uses the signed fields.
		owner.params = owner.signParams(owner.params, false);

		CrashUploadRequest.setPostData(owner, RequestUtils.buildUrl(
				CrashUploadRequest.getRequest(owner).getRequestAddress(),
				owner.params));
		CrashUploadRequest.getRequest(owner).addParam("a", CrashUploadRequest.getPostData(owner));
		Log.i("CrashUploadRequest ", "makeDataString======");
		CrashUploadRequest.getRequest(owner).setResponse(new CrashUploadResponse(this));

		// The request is handed to the app's request queue rather than sent here, so the thread
		// ends right after queuing.
		AppContextHolder.getInstance().getRequestQueue()
				.send(CrashUploadRequest.getRequest(owner));
		Log.i("CrashUploadRequest ", "connect======");
	}
}
