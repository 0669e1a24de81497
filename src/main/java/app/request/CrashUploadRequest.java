/*
 * Holds the parts of one crash report for CrashUploadThread, which reads and writes them through
 * the static accessors: the target address, the raw params, the packed post data and the HttpRequest
 * that carries it.
 */
package app.request;

import java.util.Map;

public class CrashUploadRequest extends AbstractRequest {
	/**
	 * Computed at construction from the server URL for an empty key plus the error-report path.
	 */
	public String reportUrl = RequestUtils.getServerUrl("")
			+ "/api/pingback/error_report";
	public HttpRequest request = new HttpRequest();
	public String postData;
	public Map<String, String> params;

	public CrashUploadRequest(Map<String, String> params) {
		this.request.setRequestAddress(reportUrl);
		this.params = params;
	}

	public static String getPostData(CrashUploadRequest owner) {
		return owner.postData;
	}

	public static HttpRequest getRequest(CrashUploadRequest owner) {
		return owner.request;
	}

	public static String setPostData(CrashUploadRequest owner, String postData) {
		owner.postData = postData;
		return postData;
	}

	/**
	 * Each call starts a new thread; signing and queuing happen there, not on the caller's thread.
	 */
	public void upload() {
		new CrashUploadThread(this).start();
	}
}
