/*
 * Init parameters: the game's Context.
 */
package com.fenlerio.sdkall.entity;

import android.content.Context;

public class SdkInitInfo {
	private Context ctx;

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
}
