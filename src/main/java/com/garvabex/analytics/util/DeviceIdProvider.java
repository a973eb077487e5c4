/*
 * Returns a stable device UUID: built from ANDROID_ID when the system has one, otherwise a random
 * UUID created once and kept in private preferences.
 */
package com.garvabex.analytics.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A UUID for this device: from ANDROID_ID, else a random one kept in the SDK's prefs.
 */
public class DeviceIdProvider {
    private static final String PREFS_NAME = "analyticer.xml";
    private static final String DEVICE_ID_KEY = "device_id";
    private final Context context;

    public DeviceIdProvider(Context context) {
        this.context = context;
    }

    public UUID getDeviceId() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            // A name-based UUID of the id's bytes, so the same ANDROID_ID yields the same UUID on
            // each call.
            return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String stored = preferences.getString(DEVICE_ID_KEY, "");
        // An empty default means none is stored yet; the new value is saved with apply, which
        // writes in the background while the value is returned at once.
        if (stored.isEmpty()) {
            stored = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID_KEY, stored).apply();
        }
        return UUID.fromString(stored);
    }
}
