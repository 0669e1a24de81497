/*
 * Extends LSSdkManager; its private constructor logs a marker line, then sets the inherited
 * request field to GarnetixRequest.getInstance(mCtx).
 */
package com.fenlerio.sdkall;

import android.util.Log;

import com.fenlerio.sdkall.frame.LSSdkManager;
import com.fenlerio.sdkall.sdk.request.GarnetixRequest;

public class LSManager extends LSSdkManager {
	private LSManager() {
		Log.e("-ZJJ-","---------------- LSManager construtor -------------------");
		request = GarnetixRequest.getInstance(mCtx);
	}
}
