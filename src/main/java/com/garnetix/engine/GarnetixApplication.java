package com.garnetix.engine;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application class of an app that uses the SDK: it gives the SDK screens and trackers the
 * application object and keeps the SDK activities that were opened.
 */
public class GarnetixApplication extends Application {

    public static GarnetixApplication application;

    public final List<Activity> activityList = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static GarnetixApplication GetApplication() {
        return application;
    }

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }
}
