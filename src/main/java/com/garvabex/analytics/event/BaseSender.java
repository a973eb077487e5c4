/*
 * Shared base for the gRPC senders: it lazily builds one static channel for all of them and
 * assembles the common request fields. A subclass calls ensureChannel, creates a stub on channel,
 * and fills an EventExtInfo from buildEventExtInfo together with an Event. buildEventRequest then
 * wraps both and adds the timestamp, advertiser ID, persistent app user ID, device ID, SDK version
 * and stored install source. The identifiers and the install source live in the same preferences
 * file that Tracker uses for its first-open flag.
 */
package com.garvabex.analytics.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.garvabex.analytics.Analyticer;
import com.garvabex.analytics.performance.PerformanceListener;
import com.garvabex.analytics.util.AppInfo;
import com.garvabex.analytics.util.DeviceIdProvider;
import com.garvabex.analytics.util.ExternalStorageStats;
import com.garvabex.analytics.util.ScreenInfo;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import java.util.HashMap;
import java.util.TimeZone;
import java.util.UUID;

import protocol.ErrCodeOuterClass;

public abstract  class BaseSender {
    protected static final String PREFS_NAME = "analyticer.xml";
    protected static final String INSTALL_SOURCE_KEY = "install_source";
    private  static final String APP_USER_ID_KEY = "app_user_id";
    /**
     * Static, so every sender subclass and instance shares one connection once it is built.
     */
    protected static ManagedChannel channel;

    public abstract boolean sendEvent(String eventName, String eventValue, HashMap<String, Object> params, PerformanceListener performanceListener);

    /**
     * Checks Analyticer's in-memory value first, then the stored preference, and generates and
     * stores a random UUID only when both are empty. The ID therefore stays stable across launches
     * and is normally read from disk once per process.
     */
    private String getAppUserId(Context context) {
        if (Analyticer.getAppUserId() == null) {
            SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);

                String appUserId = preferences.getString(APP_USER_ID_KEY,"");
                if (appUserId.isEmpty()) {
                    appUserId = UUID.randomUUID().toString();
                    preferences.edit().putString(APP_USER_ID_KEY,appUserId).apply();
                }
                Analyticer.setAppUserId(appUserId);

        }
          return Analyticer.getAppUserId();
    }
    /**
     * Built only once, so later changes to debug mode, server URL or port do not reach an existing
     * channel. Debug mode replaces the configured host but keeps the configured port.
     */
    void ensureChannel() {
        if (channel == null) {
            String serverUrl = Analyticer.isDebug() ? "testapi.eventhub.example" : Analyticer.getServerUrl();
            channel = ManagedChannelBuilder.forAddress(serverUrl, Analyticer.getServerPort()).build();
        }
    }

    /**
     * Throws if the context is null; the subclasses' catch blocks turn that into a false result.
     */
    protected String getCarrierName(Context appContext) {
        TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkOperatorName();
    }

    protected ErrCodeOuterClass.EventRequest.Builder buildEventRequest(Context context, ErrCodeOuterClass.EventExtInfo.Builder eventExtInfo, ErrCodeOuterClass.Event.Builder eventBuilder, long timestamp) {
        ErrCodeOuterClass.EventRequest.Builder request =
                ErrCodeOuterClass.EventRequest.newBuilder();
        //事件
        request.setExtInfo(eventExtInfo);
        request.setEvent(eventBuilder);
        //时间
        request.setTimestamp(timestamp);
        //吸量广告ID
        request.setAdvertiserId(Analyticer.getAdvertiserId() == null ? "" : Analyticer.getAdvertiserId());
        request.setAppUserId(this.getAppUserId(context));
        request.setDeviceId(new DeviceIdProvider(context).getDeviceId().toString());
        request.setSDKVersion("1.2.3");
        // Empty string until setInstallSource stores a value.
        String acquisitionSource = this.getInstallSource(context);
        request.setAcquisitionSource(acquisitionSource);
        return request;
    }

    public void setInstallSource(Context context, String source) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(INSTALL_SOURCE_KEY, source).apply();
    }

    private String getInstallSource(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(INSTALL_SOURCE_KEY, "");
    }

    /**
     * Called on every send, so device, locale, time zone, screen and storage values are read fresh
     * each time. The time zone abbreviation is the standard-time short name, even during daylight
     * saving.
     */
    protected ErrCodeOuterClass.EventExtInfo.Builder buildEventExtInfo(Context context, String carrierName) {
        return ErrCodeOuterClass.EventExtInfo.newBuilder()
                .setOS("android")
                .setOsVersion(Build.VERSION.RELEASE)
                .setPackageName(context.getPackageName())
                .setPackageVersion(AppInfo.getPackageVersion(context))
                .setDeviceModel(Build.MODEL)
                .setCarrier(carrierName)
                .setLocale(context.getResources().getConfiguration().locale.toString())
                .setTimeZone(TimeZone.getDefault().getID())
                .setTimeZoneAbv(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
                .setScreenWidth(ScreenInfo.getScreenWidth(context))
                .setScreenHeight(ScreenInfo.getScreenHeight(context))
                .setScreenDensity(ScreenInfo.getScreenDensity(context))
                .setAvailableStorageSize(ExternalStorageStats.getAvailableExternalMegabytes())
                .setExtStorageSize(ExternalStorageStats.getTotalExternalMegabytes())
                .setDeviceBrand(Build.BRAND);
    }
}
