/*
 * Cycles screen brightness through auto mode and four manual levels, and maps the current level to
 * a label and icon. getBrightnessLevel reads the system mode and brightness settings and reduces
 * them to one of six codes. cycleBrightness, getLabel and getIcon all switch on that code. Each
 * cycle step applies the new value twice: directly to the backlight through reflection, and as the
 * stored SCREEN_BRIGHTNESS setting. The singleton keeps the PowerManager of the Context passed on
 * the first getInstance call and ignores later contexts.
 */
package com.belnerix.action;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.PowerManager;
import android.provider.Settings;
import phone.clean.android.optimize.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BrightnessToggle extends Toggle {
    /**
     * Level codes and band tops share one number space. -1 and 0 mark unknown and auto. 64, 127,
     * 191 and 255 are each both the top of a band and the code returned for it.
     */
    private static final int LEVEL_UNKNOWN = -1;
    private static final int LEVEL_AUTO = 0;
    private static final int BRIGHTNESS_FULL = 255;
    private static final int BRIGHTNESS_HIGH = 191;
    private static final int BRIGHTNESS_MEDIUM = 127;
    private static final int BRIGHTNESS_LOW = 64;
    private PowerManager powerManager;
    private volatile static BrightnessToggle instance;

    private BrightnessToggle(Context context) {
        powerManager = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
    }

    // Calls the hidden setBacklightBrightness of the power manager's service via reflection.
    private void setBacklight(int brightness) {
        // Each lookup failure is printed and swallowed, so the setting write in cycleBrightness
        // still runs when the backlight call cannot be made.
        try {
            Class<?> classRemote;
            classRemote = Class.forName(powerManager.getClass().getName());
            Field fieldRemoteService = classRemote
                    .getDeclaredField("mService");
            fieldRemoteService.setAccessible(true);

            Object objIRemoteService = fieldRemoteService.get(powerManager);
            Class<?> classIRemoteService = Class
                    .forName(objIRemoteService.getClass().getName());

            Method setBacklightMethod = classIRemoteService
                    .getDeclaredMethod(
                            "setBacklightBrightness",
                            new Class[]{int.class});
            setBacklightMethod.setAccessible(true);
            setBacklightMethod.invoke(objIRemoteService, brightness);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Automatic mode wins over the stored brightness. Otherwise the value is rounded up to a band
     * top: 100 gives BRIGHTNESS_MEDIUM and 200 gives BRIGHTNESS_FULL. A value of 0, the default
     * -1, anything above 255 and a missing mode setting all give LEVEL_UNKNOWN.
     */
    private int getBrightnessLevel(Context context) {

        try {
            boolean automatic = Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
            if (automatic)
                return LEVEL_AUTO;

            int brightness = Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, LEVEL_UNKNOWN);

            if (0 < brightness && brightness <= BRIGHTNESS_LOW) {
                return BRIGHTNESS_LOW;
            } else if (BRIGHTNESS_LOW < brightness
                    && brightness <= BRIGHTNESS_MEDIUM) {
                return BRIGHTNESS_MEDIUM;
            } else if (BRIGHTNESS_MEDIUM < brightness
                    && brightness <= BRIGHTNESS_HIGH) {
                return BRIGHTNESS_HIGH;
            } else if (BRIGHTNESS_HIGH < brightness
                    && brightness <= BRIGHTNESS_FULL) {
                return BRIGHTNESS_FULL;
            } else {
                return LEVEL_UNKNOWN;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return LEVEL_UNKNOWN;
    }

    public static BrightnessToggle getInstance(Context context) {
        if (null == instance) {
            synchronized (BrightnessToggle.class) {
                if (null == instance) {
                    instance = new BrightnessToggle(context);
                }
            }
        }
        return instance;
    }

    public void setManualMode(ContentResolver contentResolver) {
        Settings.System.putInt(contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    // Steps auto -> low -> medium -> high -> full -> auto.
    public void cycleBrightness(Context context) {
        int level = getBrightnessLevel(context);
        // Used for LEVEL_AUTO and LEVEL_UNKNOWN. 63 falls in the low band, so the next read
        // reports BRIGHTNESS_LOW.
        int brightness = 63;
        switch (level) {
            case BRIGHTNESS_LOW:
                // Each written value sits just below the next band top so it reads back as the
                // following level. For example, 126 lands in 65..127 and is reported as
                // BRIGHTNESS_MEDIUM.
                brightness = 126;
                break;
            case BRIGHTNESS_MEDIUM:
                brightness = 190;
                break;
            case BRIGHTNESS_HIGH:
                brightness = 254;
                break;
            case BRIGHTNESS_FULL:
                // Auto mode is set before the 0 is written, and getBrightnessLevel checks the mode
                // first. So the next read is LEVEL_AUTO rather than the unknown level that 0 alone
                // would give.
                setAutoMode(context.getContentResolver());
                brightness = 0;
                break;
            case LEVEL_AUTO:
                // Falls through with no break into LEVEL_UNKNOWN, so brightness stays at 63. From
                // the unknown level, the mode is left as it is.
                setManualMode(context.getContentResolver());
            case LEVEL_UNKNOWN:
                break;
        }

        // The backlight call changes the screen directly, while the stored setting is what
        // getBrightnessLevel reads back on the next step.
        setBacklight(brightness);
        writeBrightness(context.getContentResolver(), brightness);

    }

    @Override
    public String getLabel(Context context) {
        String label = "";
        int level = getBrightnessLevel(context);

        // Every code getBrightnessLevel can return has a case here, so the empty starting label is
        // always replaced.
        switch (level) {
            case BRIGHTNESS_LOW:
                label = "nomal";
                break;
            case BRIGHTNESS_MEDIUM:
                label = "50";
                break;
            case BRIGHTNESS_HIGH:
                label = "75";
                break;
            case BRIGHTNESS_FULL:
                label = "100";
                break;
            case LEVEL_AUTO:
                label = "auto";
                break;
            case LEVEL_UNKNOWN:
                label = "err";
                break;
        }

        return label;
    }

    public void setAutoMode(ContentResolver contentResolver) {
        Settings.System.putInt(contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    public void writeBrightness(ContentResolver contentResolver,
                                int brightness) {
        Settings.System.putInt(contentResolver,
                Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    @Override
    public BitmapDrawable getIcon(Context context) {
        int level = getBrightnessLevel(context);
        BitmapDrawable icon = null;
        // An unknown level reuses the low-level icon, so a failed read looks like the lowest
        // manual setting.
        switch (level) {
            case BRIGHTNESS_LOW:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_screen_lightness_normal);
                break;
            case BRIGHTNESS_MEDIUM:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_screen_lightness_50);
                break;
            case BRIGHTNESS_HIGH:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_screen_lightness_75);
                break;
            case BRIGHTNESS_FULL:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_screen_lightness_100);
                break;
            case LEVEL_AUTO:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_screen_lightness_auto);
                break;
            case LEVEL_UNKNOWN:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_screen_lightness_normal);
                break;
        }
        return icon;
    }
}
