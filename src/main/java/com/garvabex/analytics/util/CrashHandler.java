/*
 * Installs itself as the process-wide default uncaught-exception handler when constructed, keeping
 * the handler it replaces. On a crash it sends a fatal_crash event carrying the stack trace, then
 * hands the crash on to that earlier handler.
 */
package com.garvabex.analytics.util;

import android.content.Context;

import com.garvabex.analytics.Tracker;
import com.garvabex.analytics.event.GrpcSender;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public CrashHandler(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        GrpcSender sender=new GrpcSender();
        String stacktrace = CrashReportWriter.stackTraceToString(e);
        sender.sendEvent("fatal_crash",stacktrace, null, Tracker.performanceListener);
        defaultHandler.uncaughtException(t,e);
    }

}
