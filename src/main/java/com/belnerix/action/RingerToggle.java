/*
 * Reads and cycles the phone ringer mode through the AudioManager, and maps each mode to a label
 * string and icon. Every method asks getRingerMode for the live mode, so the class holds no copy
 * of it. The singleton keeps only the AudioManager from the Context given to the first getInstance
 * call.
 */
package com.belnerix.action;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import phone.clean.android.optimize.R;

public class RingerToggle extends Toggle {
    /**
     * Volume of the system stream, read once when the singleton is built and not refreshed
     * afterwards.
     */
    int systemVolume;
    private AudioManager audioManager;
    private volatile static RingerToggle instance;

    /**
     * The Context is used only to fetch the audio service and is not stored.
     */
    private RingerToggle(Context context) {
        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    public static RingerToggle getInstance(Context context) {
        if (null == instance) {
            synchronized (RingerToggle.class) {
                if (null == instance) {
                    instance = new RingerToggle(context);
                }
            }
        }
        return instance;
    }

    // Cycles silent -> vibrate -> normal -> silent.
    public void cycleRingerMode() {
        // A mode outside the three handled values leaves the ringer unchanged.
        switch (getRingerMode()) {
            case AudioManager.RINGER_MODE_VIBRATE:
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                break;
            case AudioManager.RINGER_MODE_SILENT:
                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                break;
        }
    }

    public int getRingerMode() {
        return audioManager.getRingerMode();
    }

    @Override
    public String getLabel(Context context) {
        // Any other mode gives an empty label, while getIcon falls back to the normal-ringer icon
        // for the same case.
        switch (getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return context.getResources().getString(R.string.scene_mode_1);
            case AudioManager.RINGER_MODE_VIBRATE:
                return context.getResources().getString(R.string.scene_mode_0);
            case AudioManager.RINGER_MODE_NORMAL:
                return context.getResources().getString(R.string.scene_mode_2);
        }
        return "";
    }

    @Override
    public BitmapDrawable getIcon(Context context) {
        BitmapDrawable icon = null;
        switch (getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_ringer_silent);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_client_vibrate_setting);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_ringer_normal);
                break;
            default:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_ringer_normal);
                break;
        }
        return icon;
    }
}
