/*
 * Static entry point that holds the SDK's process-wide configuration for the senders to read:
 * context, app token, server host and port, debug flag, and advertiser and user IDs. Each
 * initialize overload does its work only until one of them has completed. It stores the context
 * and token, optionally overrides the host and port, and installs the crash handler. It then
 * starts a background thread that looks up the advertising ID, sends the first-open and app-start
 * events, and retries pending reports. The host, port and debug setters only matter before the
 * senders build their shared channel.
 */
package com.garvabex.analytics;

import android.content.Context;
import android.util.Log;

import com.garvabex.analytics.util.AnalyticsConstants;
import com.garvabex.analytics.util.AppInfo;
import com.garvabex.analytics.util.CrashHandler;
import com.garvabex.analytics.util.PendingEventRetrier;
import com.garvabex.analytics.util.SdkErrorException;

public class Analyticer {
    private static Context appContext;
    /**
     * Empty until initialize runs; it is sent as call credentials with every request.
     */
    private static String appToken = "";
    private static String advertiserId;
    private static String appUserId;
    private static boolean initialized;
    private static boolean debugMode;
    /**
     * Default host used when initialize is called without a server URL; it is ignored while debug
     * mode is on.
     */
    private static String serverUrl = "api.eventhub.example";
    private static int serverPort = AnalyticsConstants.API_PORT;

    private Analyticer() {

    }

    private static void setAppToken(String token) {
        Analyticer.appToken = token;
    }

    public static void setAdvertiserId(String advertiserId) {
        Analyticer.advertiserId = advertiserId;
    }

    public static String getAdvertiserId() {
        // Never returns null, so request builders can pass the value straight to generated
        // protobuf setters, which reject null.
        if (advertiserId == null) {
            return "";
        }
        return advertiserId;
    }

    public static String getAppToken() {
        return appToken;
    }

    /**
     * The flag is set only after the tracking thread has started, so this body runs once per
     * process; later calls are ignored whatever their arguments.
     */
    public static void initialize(Context context, String appToken, String serverUrl) {
        if (!initialized) {
            Log.d("Analyticer", "init");
            appContext = context;
            setAppToken(appToken);
            setServerUrl(serverUrl);
            // appContext is assigned before this call because the crash handler is constructed
            // from it.
            installCrashHandler();
            // Work moves off the caller's thread because it includes network sends and the
            // advertising-ID lookup.
            new Thread(() -> startTrackingWithUrl(context)).start();
            initialized = true;
        }

    }

    public static void initialize(Context context, String appToken, String serverUrl, int port) {
        if (!initialized) {
            Log.d("Analyticer", "init");
            appContext = context;
            setAppToken(appToken);
            setServerUrl(serverUrl);
            setServerPort(port);
            installCrashHandler();
            new Thread(() -> startTrackingWithPort(context)).start();
            initialized = true;
        }

    }

    /**
     * Keeps the default host and port, so events go to the initial serverUrl unless setServerUrl
     * was called earlier.
     */
    public static void initialize(Context context, String appToken) {
        if (!initialized) {
            Log.d("Analyticer", "init");
            appContext = context;
            setAppToken(appToken);
            installCrashHandler();
            new Thread(() -> startTracking(context)).start();
            initialized = true;
        }

    }

    /**
     * Has no effect once the senders' shared channel exists, since the channel reads this value
     * only when it is built.
     */
    public static void setServerUrl(String serverUrl) {
        Analyticer.serverUrl = serverUrl;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static void setServerPort(int serverPort) {
        Analyticer.serverPort = serverPort;
    }

    public static int getServerPort() {
        return serverPort;
    }

    public static void setDebug(boolean isDebug) {
        debugMode = isDebug;
    }

    public static boolean isDebug() {
        return debugMode;
    }

    private static void startTrackingWithUrl(Context context) {
        // The advertiser ID is set before the first events are built so that they carry it; if it
        // were set later, those requests would send an empty string.
        setAdvertiserId(AppInfo.getAdvertisingId(appContext));
        Tracker.getInstance().sendIfFirstOpen(context);
        Tracker.getInstance().appStart(context);
        PendingEventRetrier.retryPendingReports(context);
    }

    private static void startTracking(Context context) {
        setAdvertiserId(AppInfo.getAdvertisingId(appContext));
        Tracker.getInstance().sendIfFirstOpen(context);
        Tracker.getInstance().appStart(context);
        PendingEventRetrier.retryPendingReports(context);
    }

    private static void startTrackingWithPort(Context context) {
        setAdvertiserId(AppInfo.getAdvertisingId(appContext));
        Tracker.getInstance().sendIfFirstOpen(context);
        Tracker.getInstance().appStart(context);
        PendingEventRetrier.retryPendingReports(context);
    }



    /**
     * The instanceof check stops repeated installs from replacing an existing CrashHandler; any
     * other default handler is replaced.
     */
    private static void installCrashHandler() {
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(appContext));
        }
    }

    /**
     * If initialize has not run, this logs a stack trace and still returns null, so callers such
     * as the senders receive a null context.
     */
    public static Context getContext() {
       try {
           if (appContext == null) {
               throw new SdkErrorException("Initialize Analyticer : call Analyticer.initialize(context, crashReportPath)");
           }
       }catch (Exception e) {
            e.printStackTrace();
       }

        return appContext;
    }


    public static String getAppUserId() {
        return appUserId;
    }

    public static void setAppUserId(String appUserId) {
        Analyticer.appUserId = appUserId;
    }

}
