/*
 * The SDK's context holder: made once by init(GarnetixRunConfig), it holds the game's context and
 * the run config, makes and keeps the managers, keeps the saved login, runs tasks on the UI thread
 * or in the background, and shows the progress dialog and toasts through the app.ui tasks.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.engine.GarnetixPlatform;
import com.garnetix.engine.GarnetixRunConfig;
import com.garnetix.engine.manager.impl.UserManagerImpl;
import com.garnetix.engine.thirdplatform.ThirdPlatformManager;
import com.garnetix.engine.track.TrackManagerImpl;
import com.garnetix.manager.TrackManager;

import org.json.JSONArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.internal.engine.user.UserInfo;
import app.log.DeviceInfo;
import app.login.callback.EventManager;
import app.login.callback.UserInfoStorage;
import app.login.impl.EventDispatcher;
import app.login.impl.UserInfoStore;
import app.login.ui.LoginFragment;
import app.request.NetworkManager;
import app.sdk.util.LoginTracker;

public class AppContextHolder {

	public static final String SDK_VERSION = "1.0.0";

	/** Selects the trackers' sandbox environment. */
	public static boolean sandboxMode = false;

	public static AppContextHolder instance;

	public final GarnetixRunConfig runConfig;
	public final Context context;
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final ExecutorService executor = Executors.newSingleThreadExecutor();
	public final UserInfoStore userInfoStore;
	public final UserInfo userInfo;
	public final LoginTracker loginTracker;
	public final DeviceInfo deviceInfo;
	public UiManager uiManager;
	public EventManager eventManager;
	public TrackManager trackManager;
	public ThirdPlatformManager thirdPlatformManager;
	public UserManagerImpl userManager;
	public LoginFragment.Callback loginCallback;
	public String loginChannel;
	public boolean loggingIn;

	public Dialog progressDialog;
	public TextView progressTextView;
	public int progressState;
	public boolean dismissPending;
	public Toast toast;

	public AppContextHolder(GarnetixRunConfig config) {
		this.runConfig = config;
		this.context = config.getContext();
		this.userInfoStore = new UserInfoStore(context);
		this.userInfo = new UserInfo(userInfoStore);
		this.loginTracker = new LoginTracker(context);
		this.deviceInfo = new DeviceInfo(context);
	}

	public static AppContextHolder getInstance() {
		return instance;
	}

	/**
	 * Makes the holder and its managers. The holder is published first: the third-party
	 * platforms made by the platform manager read it while they are built.
	 */
	public static void init(GarnetixRunConfig config) {
		AppContextHolder holder = new AppContextHolder(config);
		instance = holder;
		holder.uiManager = new UiManager();
		EventDispatcher eventDispatcher = new EventDispatcher();
		eventDispatcher.init(config);
		holder.eventManager = eventDispatcher;
		TrackManagerImpl trackManager = new TrackManagerImpl();
		trackManager.init(config);
		holder.trackManager = trackManager;
		holder.userManager = new UserManagerImpl();
		holder.userManager.init(config);
		holder.thirdPlatformManager = new ThirdPlatformManager();
		holder.thirdPlatformManager.init(config);
	}

	public static boolean isTrackEnabled(String event) {
		return instance != null && instance.trackManager != null;
	}

	/** The saved referrer until an open report has carried it; "Referrer" itself stays for ReferrerThread's check. */
	public static String getReferrer() {
		String referrer = referrerPrefs().getString("Referrer", null);
		return referrer == null || referrer.equals(referrerPrefs().getString("OpenReferrer", null)) ? null : referrer;
	}

	public static void clearReferrer() {
		referrerPrefs().edit().putString("OpenReferrer", referrerPrefs().getString("Referrer", null)).commit();
	}

	/** The store that ReferrerRequest.saveReferrer writes. */
	public static SharedPreferences referrerPrefs() {
		return instance.context.getSharedPreferences("GarnetixReferrer", Context.MODE_PRIVATE);
	}

	public Context getContext() {
		return context;
	}

	/** The activity in front: the switch or login activity while one shows, else the game's. */
	public Activity getCurrentActivity() {
		return uiManager.getActivity();
	}

	public int getScreenOrientation() {
		return context.getResources().getConfiguration().orientation;
	}

	public GarnetixRunConfig getRunConfig() {
		return runConfig;
	}

	public String getAppId() {
		return runConfig.getAppId();
	}

	public String getChannelId() {
		return runConfig.getChannelId();
	}

	public String getLanguage() {
		return runConfig.getLanguage();
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public UserInfo getLoginInfo() {
		return userInfo;
	}

	public UserInfoStorage getUserInfoStorage() {
		return userInfoStore;
	}

	public UserManagerImpl getUserManager() {
		return userManager;
	}

	public EventManager getEventManager() {
		return eventManager;
	}

	public TrackManager getTrackManager() {
		return trackManager;
	}

	public ThirdPlatformManager getThirdPlatformManager() {
		return thirdPlatformManager;
	}

	public LoginTracker getLoginTracker() {
		return loginTracker;
	}

	public LoginTracker getDbHelper() {
		return loginTracker;
	}

	public UiManager getUiManager() {
		return uiManager;
	}

	public UiManager getActivityManager() {
		return uiManager;
	}

	public NetworkManager getRequestQueue() {
		return NetworkManager.getInstance();
	}

	public void runOnUiThread(Runnable task) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();
		} else {
			handler.post(task);
		}
	}

	public void postDelayed(Runnable task, long delayMillis) {
		handler.postDelayed(task, delayMillis);
	}

	/** Runs a task (a login record write) off the UI thread. */
	public void postTask(Runnable task) {
		executor.execute(task);
	}

	public void showToast(String message) {
		runOnUiThread(new ToastTask(this, message));
	}

	public void showLoading(String text) {
		dismissPending = false;
		runOnUiThread(new ProgressTextUpdater(this, getCurrentActivity(), text));
	}

	public void dismissLoading() {
		final AppContextHolder host = this;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressState == 1) {
					// asked to show but not shown yet: ProgressShowListener dismisses it
					dismissPending = true;
				} else if (progressState == 2) {
					new ProgressDismissTask(host).run();
				}
			}
		});
	}

	public static Dialog getProgressDialog(AppContextHolder host) {
		return host.progressDialog;
	}

	public static void setProgressDialog(AppContextHolder host, Dialog dialog) {
		host.progressDialog = dialog;
		if (dialog == null) {
			host.progressTextView = null;
		}
	}

	public static TextView getProgressTextView(AppContextHolder host) {
		return host.progressTextView;
	}

	public static void createProgressDialog(AppContextHolder host, Context context) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(40, 40, 40, 40);
		layout.addView(new ProgressBar(context));
		TextView textView = new TextView(context);
		textView.setPadding(30, 0, 0, 0);
		layout.addView(textView);
		dialog.setContentView(layout);
		dialog.setOnShowListener(new ProgressShowListener(host));
		dialog.setOnDismissListener(new ProgressDismissListener(host));
		host.progressDialog = dialog;
		host.progressTextView = textView;
	}

	public static void showProgressDialog(AppContextHolder host) {
		if (host.progressState != 2) {
			new ProgressShowTask(host).run();
		}
	}

	public static void dismissProgressDialog(AppContextHolder host) {
		new ProgressDismissTask(host).run();
	}

	public static void setProgressState(AppContextHolder host, int state) {
		host.progressState = state;
	}

	public static boolean isDismissPending(AppContextHolder host) {
		return host.dismissPending;
	}

	public static void setDismissPending(AppContextHolder host, boolean pending) {
		host.dismissPending = pending;
	}

	public static Toast getToast(AppContextHolder host) {
		return host.toast;
	}

	public static void setToast(AppContextHolder host, Toast toast) {
		host.toast = toast;
	}

	/**
	 * Saves a login: the account name and password, then the user id, display name, login token
	 * and user type of the session (the order of LoginRequest.onLoginSuccess).
	 */
	public void saveLoginInfo(String username, String password, String userId, String displayName,
			String loginToken, String userType, String extra) {
		userInfoStore.saveUsername(username);
		userInfoStore.savePassword(password);
		userInfoStore.saveUserInfo(userId, displayName, loginToken);
		userInfoStore.saveUserType(userType);
		if ("garnetix_guest".equals(userType)) {
			userInfoStore.saveTouristInfo(userId, loginToken);
		}
		userInfo.loggedIn = true;
	}

	/** Keeps the user id and login token of the session that just logged in. */
	public void saveSession(String userId, String loginToken) {
		userInfoStore.prefs.edit().putString("GARNETIX_USER_ID", userId)
				.putString("GARNETIX_LOGIN_TOKEN", loginToken).commit();
		userInfo.loggedIn = true;
	}

	/** Keeps a newly registered account's name, password and display name. */
	public void saveAccount(String username, String password, String displayName) {
		userInfoStore.saveUsername(username);
		userInfoStore.savePassword(password);
		userInfoStore.prefs.edit().putString("GARNETIX_DISPLAY_NAME", displayName).commit();
	}

	public void setGuest(boolean guest) {
		userInfo.guest = guest;
	}

	public void clearLoginState() {
		userInfo.loggedIn = false;
		loggingIn = false;
	}

	public void setLoggingIn(boolean loggingIn) {
		this.loggingIn = loggingIn;
	}

	public void setLoginChannel(String channel) {
		this.loginChannel = channel;
	}

	public void setStageName(String stageName) {
		userInfoStore.saveLastStage(stageName);
	}

	public void setLoginCallback(LoginFragment.Callback callback) {
		this.loginCallback = callback;
	}

	public void saveBindings(JSONArray bindings) {
		userInfo.bindings = bindings;
	}

	/**
	 * A login that ends outside the login pages (a third-party platform): saves it, closes the
	 * choose-login page if it waits, and reports success to the user manager.
	 */
	public void notifyLoginSuccess(String userId, String email, String tpName, String tpUid, String displayName,
			String userType, String loginToken) {
		saveLoginInfo(userInfo.getUsername(), userInfo.getPassword(), userId, displayName, loginToken, userType, email);
		setGuest(false);
		final LoginFragment.Callback callback = loginCallback;
		loginCallback = null;
		if (callback != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callback.onComplete();
				}
			});
		}
		getUserManager().notifyLoginResult(0);
	}

	/** Ends the version check (after the update dialogs): the platform init is complete. */
	public void finishVersionCheck() {
		GarnetixPlatform.PlatformInitCompleteCallback callback = GarnetixPlatform.getInstance(context).callback;
		if (callback != null) {
			callback.onPlatformInitComplete(0);
		}
	}
}
