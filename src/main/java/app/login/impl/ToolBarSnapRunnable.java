/*
 * Animates the floating toolbar toward a target x. Each frame moves it one fifth of the remaining
 * distance and reposts itself until it is within 5 pixels.
 */
package app.login.impl;

import android.view.View;

public class ToolBarSnapRunnable implements Runnable {

	public final ToolBarTouchListener touchListener;

	public final float targetX;

	public final View view;

	public ToolBarSnapRunnable(ToolBarTouchListener touchListener, float targetX, View view) {

		this.touchListener = touchListener;
		this.targetX = targetX;
		this.view = view;
	}

	@Override
	public void run() {
		// Example: x 100 heading to 540 steps to 188, then to 258 because the float result is
		// truncated into the int x, and it stops once the gap is 5 or less.
		if (Math.abs(touchListener.toolBarManager.mParams.x - targetX) > 5) {
			touchListener.toolBarManager.mParams.x -= (touchListener.toolBarManager.mParams.x - targetX) / 5;
			touchListener.toolBarManager.mWindowManager.updateViewLayout(touchListener.toolBarManager.mToolBar, touchListener.toolBarManager.mParams);
			view.post(this);
		}
	}
}
