/*
 * A single platform object lives in the static instance from init until release. The managers, the
 * event forwarding and release all go through the shared AppContextHolder, so init must run before
 * any of them. Activity callbacks become events that post hands to the holder's event manager. The
 * additional and payment managers are fields created with the platform, while the user manager is
 * looked up in the holder on each call.
 */
package com.garnetix.engine;

import android.content.Context;
import android.content.Intent;

import app.login.callback.EventManager;
import app.ui.AppContextHolder;
import app.ui.OpenTrackTask;
import app.update.VersionCheckThread;

import com.garnetix.engine.manager.impl.AdditionalManagerImpl;
import com.garnetix.engine.manager.impl.ExceptionManagerImpl;
import com.garnetix.engine.manager.impl.TppManagerImpl;
import com.garnetix.event.Event;
import com.garnetix.event.exevent.ActivityResultEvent;
import com.garnetix.event.exevent.ActivityStartEvent;
import com.garnetix.event.exevent.ActivityStopEvent;
import com.garnetix.manager.AdditionalManager;
import com.garnetix.manager.PaymentManager;
import com.garnetix.manager.UserManager;
import com.garnetix.service.InstallReferrerService;

/**
 * The SDK's entry point: init loads the run config, sets up the context holder and the managers,
 * installs the crash handler, starts the install-referrer service, reports the app open and checks
 * the version, which ends the init through the callback. It hands out the managers and passes the
 * game activity's lifecycle on as events.
 */
public class GarnetixPlatform {

    public interface PlatformInitCompleteCallback {
        void onPlatformInitComplete(int code);
    }

    /**
     * Set by init and cleared by release; null before the first init.
     */
    public static GarnetixPlatform instance;

    public PlatformInitCompleteCallback callback;

    public Context context;

    public GarnetixRunConfig runConfig;

    public ExceptionManagerImpl exceptionManager;

    public final AdditionalManagerImpl additionalManager = new AdditionalManagerImpl();

    public final TppManagerImpl tppManager = new TppManagerImpl();

    public static void init(Context context, PlatformInitCompleteCallback callback) {
        GarnetixPlatform platform = new GarnetixPlatform();
        platform.context = context;
        platform.callback = callback;
        platform.runConfig = GarnetixRunConfig.initFromXML(context);
        // Assigned before the holder, crash handler and tasks are set up, so getInstance() already
        // returns this platform while they are created; a second init replaces the earlier
        // platform.
        instance = platform;
        AppContextHolder.init(platform.runConfig);
        // The constructor installs itself as the default uncaught-exception handler, so crashes
        // from here on are uploaded.
        platform.exceptionManager = new ExceptionManagerImpl(context);
        context.startService(new Intent(context, InstallReferrerService.class));
        AppContextHolder.getInstance().postTask(new OpenTrackTask());
        new VersionCheckThread(platform, context.getResources()).start();
    }

    public static GarnetixPlatform getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance(); the context is not used.
     */
    public static GarnetixPlatform getInstance(Context context) {
        return instance;
    }

    /**
     * Read from the holder rather than a field, so it needs init to have run.
     */
    public UserManager getUserManager() {
        return AppContextHolder.getInstance().getUserManager();
    }

    public AdditionalManager getAdditionalManager() {
        return additionalManager;
    }

    /**
     * The payment manager handed out is the TPP manager, which chooses third-party or store
     * payment for each request.
     */
    public PaymentManager getPaymentManager() {
        return tppManager;
    }

    public TppManagerImpl GetTPPManager() {
        return tppManager;
    }

    public void onActivityStart() {
        post(new ActivityStartEvent());
    }

    /**
     * Nothing in the SDK waits for a resume: the trackers hear it through the application's
     * activity lifecycle callbacks.
     */
    public void onActivityResume() {
    }

    public void onActivityStop() {
        post(new ActivityStopEvent());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    /**
     * Drops the event when the holder or its event manager is missing, for example before init.
     */
    public final void post(Event event) {
        EventManager eventManager = AppContextHolder.getInstance() == null ? null : AppContextHolder.getInstance().getEventManager();
        if (eventManager != null) {
            eventManager.dispatch(event);
        }
    }

    /**
     * Returns early when no platform is initialized, so a second call does nothing; afterwards
     * getInstance() returns null until init runs again.
     */
    public static void release() {
        if (instance == null) {
            return;
        }
        AppContextHolder holder = AppContextHolder.getInstance();
        if (holder != null) {
            holder.getUserManager().release();
            holder.getTrackManager().release();
            holder.getThirdPlatformManager().release();
            holder.getEventManager().release();
        }
        instance = null;
    }
}
