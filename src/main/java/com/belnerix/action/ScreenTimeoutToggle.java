/*
 * Reads the system screen-off timeout and reports it as one of seven steps from 15 seconds to 30
 * minutes, each with its own label and icon. getTimeoutBucket rounds the stored millisecond value
 * up to a step, and getLabel and getIcon switch on that step. The class's only write is
 * resetTimeout, which sets 15 seconds through setTimeout. The singleton holds no state.
 */
package com.belnerix.action;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import phone.clean.android.optimize.R;

public class ScreenTimeoutToggle extends Toggle {
    private volatile static ScreenTimeoutToggle instance;

    /**
     * Values are in milliseconds, matching SCREEN_OFF_TIMEOUT. They also serve as bucket codes and
     * switch cases.
     */
    private static final int TIMEOUT_15S = 15 * 1000;
    private static final int TIMEOUT_30S = 30 * 1000;
    private static final int TIMEOUT_1M = 60 * 1000;
    private static final int TIMEOUT_2M = 2 * 60 * 1000;
    private static final int TIMEOUT_5M = 5 * 60 * 1000;
    private static final int TIMEOUT_10M = 10 * 60 * 1000;
    private static final int TIMEOUT_30M = 30 * 60 * 1000;

    private ScreenTimeoutToggle() {
    }

    public static ScreenTimeoutToggle getInstance() {
        if (null == instance) {
            synchronized (ScreenTimeoutToggle.class) {
                if (null == instance) {
                    instance = new ScreenTimeoutToggle();
                }
            }
        }
        return instance;
    }

    private int readTimeout(Context context) {
        // A failed read leaves 0, which getTimeoutBucket treats as out of range.
        int v = 0;
        try {
            v = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public void resetTimeout(Context context) {
        // Always writes 15000 ms, whatever the current value.
        setTimeout(TIMEOUT_15S, context);
    }

    // Rounds the current timeout up to the nearest known step, or -1 if out of range.
    public int getTimeoutBucket(Context context) {
        int v = readTimeout(context);
        int r = -1;
        // Example: 45000 fails the 15 s and 30 s bands and lands in 30001..60000, giving
        // TIMEOUT_1M. Zero, negative values and anything above 1800000 stay -1.
        if (0 < v && v <= TIMEOUT_15S) {
            r = TIMEOUT_15S;
        } else if (TIMEOUT_15S < v && v <= TIMEOUT_30S) {
            r = TIMEOUT_30S;
        } else if (TIMEOUT_30S < v && v <= TIMEOUT_1M) {
            r = TIMEOUT_1M;
        } else if (TIMEOUT_1M < v && v <= TIMEOUT_2M) {
            r = TIMEOUT_2M;
        } else if (TIMEOUT_2M < v && v <= TIMEOUT_5M) {
            r = TIMEOUT_5M;
        } else if (TIMEOUT_5M < v && v <= TIMEOUT_10M) {
            r = TIMEOUT_10M;
        } else if (TIMEOUT_10M < v && v <= TIMEOUT_30M) {
            r = TIMEOUT_30M;
        }
        return r;
    }

    @Override
    public String getLabel(Context context) {
        int v = getTimeoutBucket(context);
        String r = "";
        // A -1 bucket matches no case, so the label stays an empty string.
        switch (v) {
            case TIMEOUT_15S:
                r = context.getResources().getString(R.string.time_15);
                break;
            case TIMEOUT_30S:
                r = context.getResources().getString(R.string.time_30);
                break;
            case TIMEOUT_1M:
                r = context.getResources().getString(R.string.time_60);
                break;
            case TIMEOUT_2M:
                r = context.getResources().getString(R.string.time_120);
                break;
            case TIMEOUT_5M:
                r = context.getResources().getString(R.string.time_300);
                break;
            case TIMEOUT_10M:
                r = context.getResources().getString(R.string.time_600);
                break;
            case TIMEOUT_30M:
                r = context.getResources().getString(R.string.time_1800);
                break;
        }
        return r;
    }

    private void setTimeout(int v, Context context) {
        // Any exception from the write is printed and dropped, so the caller is not told whether
        // the timeout changed.
        try {
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BitmapDrawable getIcon(Context context) {
        int v = getTimeoutBucket(context);
        BitmapDrawable icon = null;
        switch (v) {
            case TIMEOUT_15S:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_screen_timeout_15s);
                break;
            case TIMEOUT_30S:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_screen_timeout_30s);
                break;
            case TIMEOUT_1M:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_screen_timeout_60s);
                break;
            case TIMEOUT_2M:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_screen_timeout_2m);
                break;
            case TIMEOUT_5M:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_screen_timeout_5m);
                break;
            case TIMEOUT_10M:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_screen_timeout_10m);
                break;
            case TIMEOUT_30M:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_screen_timeout_30m);
                break;
            // An out-of-range bucket shows the 15-second icon, although getLabel returns an empty
            // string for it.
            default:
                icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_screen_timeout_15s);
                break;
        }
        return icon;
    }
}
