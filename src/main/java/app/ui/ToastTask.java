/*
 * UI-thread task that shows a short centered toast. It reuses one Toast stored on the holder, so
 * repeated messages replace the text instead of stacking new toasts.
 */
package app.ui;

import android.view.Gravity;
import android.widget.Toast;

public class ToastTask implements Runnable {
	public final AppContextHolder host;
	public final String message;
	
	public ToastTask(final AppContextHolder host, final String message) {
		this.host = host;
		this.message = message;
	}
	
	@Override
	public void run() {
		if(AppContextHolder.getToast(host) == null) {
			AppContextHolder.setToast(host, Toast.makeText(host.getContext(), this.message, Toast.LENGTH_SHORT));
			AppContextHolder.getToast(host).setGravity(Gravity.CENTER, 0, 0);
		}
		// Duration and text are set on every run because a reused toast still holds the settings
		// from its earlier message.
		AppContextHolder.getToast(host).setDuration(Toast.LENGTH_SHORT);
		AppContextHolder.getToast(host).setText(this.message);
		AppContextHolder.getToast(host).show();
	}
}
