/*
 * Runs the login flow as one activity that hosts every login-related fragment in a single
 * container and swaps between them. onCreate applies orientation and immersive mode, inflates the
 * container layout, creates all fragment instances once, then routeByRequestStage picks the first
 * page from the IK_REQUEST_STAGE extra or, when absent, from the saved user state. The show
 * methods record the current fragment as the previous one where the target needs it, then call
 * switchFragment, which adds the first fragment directly and hands later swaps to
 * SwitchFragmentTask posted on the container. Back presses are forwarded to whichever fragment is
 * current.
 */
package com.garnetix.ui.origin;

import app.ui.AppContextHolder;
import app.internal.engine.user.UserInfo;
import app.internal.ui.origin.AgreementFragment;
import app.login.ui.BaseFragment;
import app.internal.ui.origin.BindEmailFragment;
import app.internal.ui.origin.BindEmailSingleFragment;
import app.internal.ui.origin.ContainerReadyTask;
import app.internal.ui.origin.GuestLoginFragment;
import app.internal.ui.origin.GuestToAccountFragment;
import app.internal.ui.origin.GuestUpgradeFragment;
import app.login.ui.LoginFragment;
import app.internal.ui.origin.LoginOptionFragment;
import app.login.ui.LoginStage;
import app.internal.ui.origin.PasswordFragment;
import app.login.ui.RegisterFragment;
import app.internal.ui.origin.ResultFragment;
import app.internal.ui.origin.SettingsFragment;
import app.internal.ui.origin.SocialLoginFragment;
import app.internal.ui.origin.SwitchAccountFragment;
import app.internal.ui.origin.SwitchFragmentTask;
import app.login.ui.SwitchRemindingStage;
import app.internal.ui.origin.UpgradeFragment;
import app.util.ResourceLookup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnetix.ui.LoginActivity;

public class OriginalLoginActivity extends LoginActivity 
{

	public Context context; 
	public View fragmentContainer;
	/**
	 * Orientation requested by the launcher as a Configuration.ORIENTATION_* value; also passed on
	 * to loginSwitchFragment.
	 */
	public int screenOrientation;
	
	public LoginFragment chooseLoginFragment;
	public GuestLoginFragment guestLoginFragment;
	public BindEmailFragment bindEmailFragment;
	public LoginOptionFragment loginFragment;
	public LoginStage loginSwitchFragment;
	public RegisterFragment registerFragment;
	public SocialLoginFragment socialLoginFragment;
	public PasswordFragment passwordFragment;
	public GuestUpgradeFragment guestUpgradeFragment;
	public UpgradeFragment upgradeFragment;
	public SwitchAccountFragment switchAccountFragment;
	public ResultFragment resultFragment;
	public SettingsFragment settingsFragment;
	public SwitchRemindingStage switchRemindingFragment;
	public AgreementFragment agreementFragment;
	public BindEmailSingleFragment bindEmailSingleFragment;
	public GuestToAccountFragment guestToAccountFragment;
	
	/**
	 * switchFragment sets this directly only for the first fragment; later swaps do not change it
	 * in this class.
	 */
	public BaseFragment currentFragment;
	/**
	 * Holds the outgoing fragment while a deferred switch is waiting to run.
	 */
	public BaseFragment pendingFragment;
	
	// Static accessors for helper classes outside this activity
	public static Context contextOf(OriginalLoginActivity activity) {
		return activity.context;
	}
	
	/**
	 * fragmentManager is inherited from LoginActivity.
	 */
	public static FragmentManager fragmentManagerOf(OriginalLoginActivity activity) {
		return activity.fragmentManager;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window flags and requested orientation are applied before setContentView, so the layout
		// is inflated under them.
		applySystemUiVisibility();
		applyScreenOrientation();

		context = this;
		setContentView(ResourceLookup.getLayoutId(context, "garnetix_fragment_layout"));

		// The container id is resolved by resource name at run time, the same name switchFragment
		// uses when adding the first fragment.
		fragmentContainer = findViewById(ResourceLookup.getViewId(context, "garnetix_fragment_container"));
	
		// All fragments exist before routing, so routeByRequestStage and every show method can use
		// the fields directly, and each instance is reused on repeat visits.
		initFragments();
		Intent intent = getIntent();
		routeByRequestStage(intent, intent.getStringExtra("IK_REQUEST_STAGE"));
	}
	

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Re-applied whenever the window regains focus, so the system bars are hidden again after
		// another window held focus.
		if(hasFocus)
			applySystemUiVisibility();
	}
			
	/**
	 * Each field gets a fresh instance once per activity; the show methods decide which one is
	 * displayed.
	 */
	public final void initFragments() {
		chooseLoginFragment = new LoginFragment();
		guestLoginFragment = new GuestLoginFragment();
		bindEmailFragment = new BindEmailFragment();
		loginFragment = new LoginOptionFragment();
		socialLoginFragment = new SocialLoginFragment();
		registerFragment = new RegisterFragment();
		passwordFragment = new PasswordFragment();
		switchAccountFragment = new SwitchAccountFragment();
		guestUpgradeFragment = new GuestUpgradeFragment();
		loginSwitchFragment = new LoginStage();
		resultFragment = new ResultFragment();
		upgradeFragment = new UpgradeFragment();
		settingsFragment = new SettingsFragment();
		switchRemindingFragment = new SwitchRemindingStage();
		agreementFragment = new AgreementFragment();
		bindEmailSingleFragment = new BindEmailSingleFragment();
		guestToAccountFragment = new GuestToAccountFragment();
	}

	public final void routeByRequestStage(Intent intent, String stage) {
		// Without a stage the order of checks matters: a stored token wins over the login flag, so
		// a user with a token sees account switching; no token and not logged in shows the login
		// chooser; logged in with no token closes the activity at once.
		if (stage == null || TextUtils.isEmpty(stage)) {
			// No stage requested: choose a page from the saved user state
			UserInfo user = AppContextHolder.getInstance().getUserInfo();
			Boolean isLogin = AppContextHolder.getInstance().getUserInfo().isLoggedIn(); 
			if (!TextUtils.isEmpty(user.getToken())) {
				showSwitchAccountFragment();
			} else if (!isLogin) {
				showChooseLoginFragment();
			} else {
				finish();
			}
		} else if (stage.equals("GUEST_UPGRADE_STAGE")){
			showGuestUpgradeFragment();
		} else if (stage.equals("GUEST_2GARNETIX_STAGE")) {
			// Guest mode is set before the switch so the fragment is configured by the time it is
			// shown.
			guestToAccountFragment.setGuestMode(true);
			showGuestToAccountFragment();
		} else if (stage.equals("LOGIN_STAGE")){
			showLoginFragment();
		} else if (stage.equals("SWITCH_ACTIVITY")) {
			// A missing extra defaults to false and goes to account switching.
			boolean isLoginSwitch = intent.getBooleanExtra("LOGIN_SWITCH_IS_LOGIN_STAGE", false);
			if (isLoginSwitch) {
				showLoginSwitchFragment();
			} else {
				showSwitchAccountFragment();
			}
		} else if (stage.equals("BINDEMAIL_ACTIVITY")) {
			showBindEmailFragment();
		}  else if (stage.equals("BINDEMAIL_SINGLE_ACTIVITY")){
			showBindEmailSingleFragment();
		} else if (stage.equals("GARNETIX_REGISTER_STAGE")) { 
			showRegisterFragment();
		} else if (stage.equals("CHOOSW_LOGIN_STATE")) {
			showChooseLoginFragment();
		} else if (stage.equals("LOGIN_SWITCH_ACTIVITY")) {
			showLoginSwitchFragment();
		}
	}
	
	public void showLoginFragment() {
		// Records the page on screen so the login page can return to it; on a first launch
		// currentFragment is still null and null is what gets recorded.
		loginFragment.setPreviousFragment(this.currentFragment);
		switchFragment(loginFragment,true);
	}
	
	public void showChooseLoginFragment() {    
		switchFragment(chooseLoginFragment, true);
	}
	
	public void showGuestUpgradeFragment() {    
		switchFragment(guestUpgradeFragment, true);
	}
	
	public void showGuestLoginFragment(Bundle bundle) {
		guestLoginFragment.setPreviousFragment(this.currentFragment);
		switchFragment(guestLoginFragment, true,bundle);
	}
	
	public void showPasswordFragment() {
		passwordFragment.setPreviousFragment(this.currentFragment);
		switchFragment(passwordFragment, true);
	}
	public void showSocialLoginFragment() {
		switchFragment(socialLoginFragment, true);
	}
	
	public void showLoginSwitchFragment() {
		loginSwitchFragment.setPreviousFragment(this.currentFragment);
		// The login-switch page also receives the orientation read in applyScreenOrientation.
		loginSwitchFragment.setScreenOrientation(screenOrientation);
		switchFragment(loginSwitchFragment, true);
	}

	public void showRegisterFragment() {
		registerFragment.setPreviousFragment(this.currentFragment);
		switchFragment(registerFragment, true);
	}

	public void showBindEmailFragment() {
		bindEmailFragment.setPreviousFragment(this.currentFragment);
		switchFragment(bindEmailFragment, true);
			
	}
	
	public void showSwitchAccountFragment() {
		switchAccountFragment.setPreviousFragment(this.currentFragment);
		switchFragment(switchAccountFragment, true);	
	}

	public void showResultFragment(Bundle bundle) {
		switchFragment(resultFragment, true, bundle);
	}
	
	public void showSettingsFragment(Bundle bundle) {
		switchFragment(settingsFragment, true, bundle);
	}		
	
	public void showSwitchRemindingFragment(Bundle bundle) {
		switchRemindingFragment.setPreviousFragment(this.currentFragment);
		switchFragment(switchRemindingFragment, true, bundle);
	}		

	public void showAgreementFragment(Bundle bundle) {
		agreementFragment.setPreviousFragment(this.currentFragment);
		switchFragment(agreementFragment, true, bundle);
	}		
	public void showBindEmailSingleFragment() {
		switchFragment(bindEmailSingleFragment, true);
	}
	public void showGuestToAccountFragment() {
		guestToAccountFragment.setPreviousFragment(this.currentFragment);
		switchFragment(guestToAccountFragment, true);
	}

	public void switchFragment(BaseFragment newFragment, boolean addToBackStack) {
		// Passes no arguments bundle.
		this.switchFragment(newFragment, addToBackStack, null);
	}

	public void switchFragment(BaseFragment newFragment, boolean addToBackStack,Bundle bundle) {
		// Nothing happens for a null target or for the fragment already current, so repeated show
		// calls have no effect.
		if (newFragment != null && newFragment != this.currentFragment) {
			if (this.currentFragment != null) {
				// Later swaps are deferred: the old fragment is parked in pendingFragment, clicks
				// inside the container are disabled and the keyboard is hidden, then
				// SwitchFragmentTask runs on the container's message queue with the back-stack
				// flag, target and bundle.
				pendingFragment = currentFragment;
				setChildrenClickable((ViewGroup) fragmentContainer,false);
				((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragmentContainer.getWindowToken(), 0);
				
				fragmentContainer.post(new SwitchFragmentTask(this,addToBackStack,newFragment,bundle));
				
			} else {
				// The first fragment is added at once, never onto the back stack whatever
				// addToBackStack says, and the bundle is not applied on this path.
				this.currentFragment = newFragment;
				FragmentTransaction transaction = this.fragmentManager.beginTransaction();
				transaction.add(ResourceLookup.getViewId(context, "garnetix_fragment_container"), newFragment);
				transaction.commit();
				
				// Marked user-visible right after commit, although the committed transaction
				// itself runs later on the main thread.
				newFragment.setUserVisibleHint(true);
		
			}
		}

	}

	@Override
	public void onBackPressed() {
		// Back is left entirely to the current fragment; the activity never finishes itself here,
		// and with no fragment Back does nothing.
		if(this.currentFragment!=null){
			this.currentFragment.onBackPressed();
		}
	}

	public void setChildrenClickable(ViewGroup viewGroup, boolean clickable) {
		// Recurses into nested groups and changes only leaf views, so ViewGroups keep their own
		// clickable state; a layout holding a button and a nested layout with a text field touches
		// only the button and the text field.
		for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
			final View child = viewGroup.getChildAt(i);
			if (child instanceof ViewGroup) {
				setChildrenClickable((ViewGroup) child, clickable);
			} else {
				child.setClickable(clickable);
			}
		}
	}

	public void onContainerReady() {
		// Defers ContainerReadyTask to the container's message queue, so it runs after the message
		// currently being handled.
		fragmentContainer.post(new ContainerReadyTask(this));

	}

	public final void applyScreenOrientation() {
		// A missing extra yields ORIENTATION_UNDEFINED, which matches neither branch and leaves
		// the requested orientation as it was.
		screenOrientation = getIntent().getIntExtra("screen_orientation", Configuration.ORIENTATION_UNDEFINED);
		
		if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			// The call is skipped when that orientation is already requested.
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else if(screenOrientation == Configuration.ORIENTATION_PORTRAIT){
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}
	
	public void applySystemUiVisibility() {
		// Hide the system bars; immersive sticky mode from KitKat on
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			final View rootView = getWindow().getDecorView();
			rootView.setSystemUiVisibility(8);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			final View rootView = getWindow().getDecorView();
			// The layout flags let content draw behind the bars, so it keeps its size when the
			// bars hide and reappear.
			rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
	}
}
