/*
 * Crash reporting: installs ExceptionHandlerAdapter as the default uncaught-exception handler and
 * keeps the handler it replaces. An uncaught exception is uploaded with CrashUploadRequest, then
 * handed on to the previous handler.
 */
package com.garnetix.engine.manager.impl;

import android.content.Context;

import app.login.impl.ExceptionHandlerAdapter;
import app.request.CrashUploadRequest;
import app.util.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class ExceptionManagerImpl {

    /**
     * How long the crashing thread waits for the upload, which runs on other threads, before the
     * previous handler (which may end the process) gets the exception.
     */
    public static final long UPLOAD_WAIT_MS = 2000;

    public final Context context;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public ExceptionManagerImpl(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A platform started again replaces the earlier adapter rather than chaining behind it,
        // so a crash is reported once.
        if (current instanceof ExceptionHandlerAdapter) {
            current = ((ExceptionHandlerAdapter) current).exceptionManager.previousHandler;
        }
        this.previousHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandlerAdapter(this));
    }

    public void notifyException(Thread thread, Throwable ex) {
        try {
            StringWriter trace = new StringWriter();
            ex.printStackTrace(new PrintWriter(trace));
            Map<String, String> params = new HashMap<String, String>();
            params.put("thread", thread.getName());
            params.put("error", trace.toString());
            new CrashUploadRequest(params).upload();
            Thread.sleep(UPLOAD_WAIT_MS);
        } catch (Throwable t) {
            Logger.error(t);
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
