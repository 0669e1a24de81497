/*
 * Hosts a full-screen WebView that loads an authorization URL taken from the launching Intent and
 * reports the outcome as an AuthorizeEvent tagged with the platform name from the same Intent.
 * AuthorizeWebViewClient and AuthorizeCancelListener are both given this activity, and the static
 * accessors let such helpers reach its WebView, progress dialog and result method. Every exit path
 * shown here goes through postResultAndFinish, which posts the event before the dialog is closed
 * and the activity finishes.
 */
package com.garnetix.ui.authorize;

import app.ui.AppContextHolder;
import app.internal.ui.authorize.AuthorizeCancelListener;
import app.internal.ui.authorize.AuthorizeWebViewClient;
import app.util.ResourceLookup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.garnetix.engine.GarnetixPlatform;
import com.garnetix.event.exevent.AuthorizeEvent;

public class AuthorizeActivity extends Activity
{
	public Context context;
	public String platformName;
	public WebView webView;
	/**
	 * Holds at most one progress dialog and is null when none is showing; dismissProgressDialog
	 * relies on that null.
	 */
	public Dialog progressDialog;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// platformName is copied into every AuthorizeEvent this activity posts.
		platformName = getIntent().getStringExtra("PlatformName");
		String urlStr = getIntent().getStringExtra("AuthorizeURL");

		LinearLayout rootView = new LinearLayout(this);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		webView = new WebView(this);
		webView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		
		webView.getSettings().setJavaScriptEnabled(true);
		// The client is handed this activity, which it can pass to the static accessors below.
		webView.setWebViewClient(new AuthorizeWebViewClient(this));
		webView.setVisibility(View.VISIBLE);
		rootView.addView(webView);
		
		setContentView(rootView);
		webView.loadUrl(urlStr);
	}
	
    @Override
    public void onStart()
    {
    	GarnetixPlatform.getInstance().onActivityStart();
    	super.onStart();
    }

    @Override
    public void onStop()
    {
    	GarnetixPlatform.getInstance().onActivityStop();
    	super.onStop();
    }  
	
	@Override
	public void onBackPressed()
	{
		// Back first walks the WebView history; only when no earlier page remains does it post
		// result code 2 with null data and close.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			postResultAndFinish(2, null);
		}
	}
	
	/**
	 * Synchronized so that calls from different threads cannot interleave the post, dismiss and
	 * finish steps.
	 */
	public final synchronized void postResultAndFinish(int result, String data)
	{
		AppContextHolder.getInstance().getEventManager().dispatch(new AuthorizeEvent(result, platformName, data, null));
		
		dismissProgressDialog();
		finish();
	}
	
	// Static accessors for helper classes outside this activity
	public static void postResult(AuthorizeActivity activity, int result, String data)
	{
		activity.postResultAndFinish(result, data);
	}
	
	public static void showProgress(AuthorizeActivity activity)
	{
		activity.showProgressDialog();
	}
	
	public static void dismissProgress(AuthorizeActivity activity)
	{
		activity.dismissProgressDialog();
	}
	
	public static WebView getWebView(AuthorizeActivity activity)
	{
		return activity.webView;
	}
	
	public final void showProgressDialog() {
		// Dismissing first keeps a single dialog, so repeated calls replace the old one instead of
		// stacking.
		dismissProgressDialog();

		progressDialog = new Dialog(this,
				ResourceLookup.getStyle(context, "garnetix_transparent_dialog"));
		progressDialog.setContentView(new ProgressBar(this));
		// The dialog can be cancelled with Back, which fires AuthorizeCancelListener with this
		// activity.
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new AuthorizeCancelListener(this));
		progressDialog.show();
	}

	public final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
