/*
 * Starts the login screens and tracks the activities that host them. Every start method opens
 * OriginalLoginActivity with the current screen orientation, and all but the plain login add an
 * IK_REQUEST_STAGE extra naming the screen. openLogin, openUpgrade and openGuest2Garnetix also set
 * stageActive, which isStageShowing reads and reset clears. Activities are held through
 * SoftReference, so lookups must handle a cleared reference; they fall back to the holder's
 * context.
 */
package app.login.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.login.callback.TrackBase;
import app.ui.AppContextHolder;
import app.util.Logger;
import com.garnetix.engine.GarnetixRunConfig;
import com.garnetix.ui.origin.OriginalLoginActivity;

import java.lang.ref.SoftReference;

public class LoginActivityLauncher implements TrackBase {

    /**
     * Set by setLoginActivity and cleared by reset. It is read by isStageShowing, getActivity and
     * getLoginActivity.
     */
    public SoftReference<Activity> loginActivityRef;

    /**
     * Set by setSwitchActivity. getActivity prefers it over the login activity while its activity
     * is reachable and not finishing.
     */
    public SoftReference<Activity> switchActivityRef;

    public Context appContext;

    /**
     * Not assigned within this class; while it is null, getStageActivity returns the holder's
     * context.
     */
    public SoftReference<Activity> stageActivityRef;

    /**
     * True from openLogin, openUpgrade or openGuest2Garnetix until reset. openRegister and the
     * other start methods leave it unchanged.
     */
    public boolean stageActive = false;

    public LoginActivityLauncher() {
    }

    public void openLogin(Activity activity) {
        stageActive = true;
        startOriginalLogin(activity);
    }


    public void openUpgrade(Activity activity) {
        stageActive = true;
        startUpgradeActivity(activity);
    }

    public void openGuest2Garnetix(Activity activity) {
        stageActive = true;
        startGuest2GarnetixActivity(activity);
    }

    public void openRegister(Activity activity) {
        startRegisterActivity(activity);
    }


    @Override
    public void init(GarnetixRunConfig config) {
        this.appContext = config.getContext();
    }

    @Override
    public void release() {
    }

    public boolean isStageShowing() {
        // Showing requires all of the following: the stage was opened, a login activity was
        // recorded, that activity is still reachable, and it is not finishing. If any is missing,
        // the result is false.
        if (!stageActive) return false;
        if (loginActivityRef == null || loginActivityRef.get() == null)
            return false;
        else {
            return !loginActivityRef.get().isFinishing();
        }
    }

    public void reset() {
        // Clearing both the flag and the reference keeps isStageShowing false until an open call
        // and setLoginActivity have both happened again.
        stageActive = false;
        if (loginActivityRef != null) {
            loginActivityRef.clear();
            loginActivityRef = null;
        }
    }

    public void reopenLogin() {
        openChooseLoginState();
    }


    public void setLoginActivity(Activity activity) {
        loginActivityRef = new SoftReference<Activity>(activity);
    }

    public final void openChooseLoginState() {
        // Starts from getStageActivity, which is the holder's context whenever no stage activity
        // is kept.
        startChooseLoginStateActivity(getStageActivity());
    }

    public final void startChooseLoginStateActivity(Activity activity) {
        Intent intent = new Intent(activity, OriginalLoginActivity.class);
        putScreenOrientation(intent);
        intent.putExtra("IK_REQUEST_STAGE", "CHOOSW_LOGIN_STATE");
        activity.startActivity(intent);
    }

    /**
     * Preference order: the switch activity, then the login activity, then the holder's context. A
     * reference whose activity was collected or is finishing is skipped.
     */
    public Activity getActivity() {
        // 切换界面优先
        if (this.switchActivityRef != null && this.switchActivityRef.get() != null && !this.switchActivityRef.get().isFinishing())
            return switchActivityRef.get();
        if (this.loginActivityRef != null && loginActivityRef.get() != null && !loginActivityRef.get().isFinishing())
            return loginActivityRef.get();
        // The cast throws ClassCastException if the holder's context is not an Activity.
        return (Activity) AppContextHolder.getInstance().getContext();
    }

    /**
     * 获取登录模版容器
     *
     * @return 当前的Activity容器
     */
    public Activity getStageActivity() {
        if (stageActivityRef == null) return (Activity) AppContextHolder.getInstance().getContext();
        else {
            // A reference whose activity was collected also falls back to the holder's context.
            // Unlike getActivity, isFinishing is not checked here.
            if (stageActivityRef.get() != null) return stageActivityRef.get();
            else return (Activity) AppContextHolder.getInstance().getContext();
        }
    }

    public Activity getLoginActivity() {
        // Returns null both when no activity was recorded and when the soft reference has been
        // cleared.
        if (loginActivityRef == null) return null;
        return loginActivityRef.get();
    }

    public void bindEmail(Activity activity) {

        startBindEmailActivity(activity);
    }

    public final void startOriginalLogin(Activity from) {
        // The plain login carries no IK_REQUEST_STAGE extra, only the orientation.
        Intent intent = new Intent(from, OriginalLoginActivity.class);
        putScreenOrientation(intent);
        from.startActivity(intent);
    }

    public final void startRegisterActivity(Activity from) {
        Logger.info("startRegisterActivity ===========>");
        Intent intent = new Intent(from, OriginalLoginActivity.class);
        putScreenOrientation(intent);
        intent.putExtra("IK_REQUEST_STAGE", "GARNETIX_REGISTER_STAGE");
        from.startActivity(intent);
    }

    public final void startUpgradeActivity(Activity from) {
        Logger.info("startUpgradeActivity ===========>");
        Intent intent = new Intent(from, OriginalLoginActivity.class);
        putScreenOrientation(intent);
        intent.putExtra("IK_REQUEST_STAGE", "GUEST_UPGRADE_STAGE");
        from.startActivity(intent);
    }

    public final void startGuest2GarnetixActivity(Activity from) {
        Intent intent = new Intent(from, OriginalLoginActivity.class);
        putScreenOrientation(intent);
        intent.putExtra("IK_REQUEST_STAGE", "GUEST_2GARNETIX_STAGE");
        from.startActivity(intent);
    }

    public final void startBindEmailActivity(Activity from) {
        Intent intent = new Intent(from, OriginalLoginActivity.class);
        putScreenOrientation(intent);
        intent.putExtra("IK_REQUEST_STAGE", "BINDEMAIL_SINGLE_ACTIVITY");
        from.startActivity(intent);
    }

    public final void startLoginSwitchActivity(Activity from) {
        Logger.info("startLoginSwitchActivity ===========>");
        Intent intent = new Intent(from, OriginalLoginActivity.class);
        putScreenOrientation(intent);
        intent.putExtra("IK_REQUEST_STAGE", "LOGIN_SWITCH_ACTIVITY");
        from.startActivity(intent);

    }

    public final void startSwitchActivity(Activity from, boolean isLoginStage) {
        Logger.info("startSwitchActivity ===========>");
        Intent intent = new Intent(from, OriginalLoginActivity.class);
        putScreenOrientation(intent);
        intent.putExtra("IK_REQUEST_STAGE", "SWITCH_ACTIVITY");
        // The switch screen also receives the caller's isLoginStage flag alongside the stage name.
        intent.putExtra("LOGIN_SWITCH_IS_LOGIN_STAGE", isLoginStage);
        from.startActivity(intent);

    }

    public final void putScreenOrientation(Intent intent) {
        // Orientation is read from the holder at launch time, so each screen gets whatever
        // orientation is current when it is started.
        intent.putExtra("screen_orientation", AppContextHolder.getInstance().getScreenOrientation());
    }

    public void openLoginSwitch(Activity activity) {
        startLoginSwitchActivity(activity);
    }

    public void switchActivity(Activity activity, boolean isLoginStage) {
        startSwitchActivity(activity, isLoginStage);
    }

    public void setSwitchActivity(Activity switchActivity) {
        this.switchActivityRef = new SoftReference<Activity>(switchActivity);
    }
}
