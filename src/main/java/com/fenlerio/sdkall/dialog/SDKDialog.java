/*
 * The SDK's loading dialog: a spinner and a line of text, not cancelable by the user.
 */
package com.fenlerio.sdkall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SDKDialog extends Dialog {
	private final TextView textView;

	public SDKDialog(Context context) {
		super(context);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		// This is 16dp in pixels; at density 2.0 it is 32 px on each side.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(new ProgressBar(context));
		textView = new TextView(context);
		textView.setPadding(pad, 0, 0, 0);
		layout.addView(textView);
		setContentView(layout);
		// The back key and outside touches cannot close it; only dismiss() does.
		setCancelable(false);
	}

	public void showDialog(String text) {
		// The text is set before show, so a reused dialog opens with the new message.
		textView.setText(text);
		show();
	}
}
