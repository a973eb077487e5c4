/*
 * Reads and writes the system auto-rotate setting through static helpers and picks a matching
 * icon. The class does not extend Toggle, so callers use it without an instance. setAutoRotate
 * stores the mode and then notifies observers of that setting's URI. The icon follows the value
 * that isAutoRotate reads back.
 */
package com.belnerix.action;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import phone.clean.android.optimize.R;

public class AutoRotateToggle {
	public static void setAutoRotate(ContentResolver cont, int mode) {
		Uri uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
		Settings.System.putInt(cont, Settings.System.ACCELEROMETER_ROTATION, mode);
		cont.notifyChange(uri, null);
	}
	
	public static int isAutoRotate(Context context) {
		int mode = 0;
		try {
			mode = Settings.System.getInt(context.getContentResolver(),Settings.System.ACCELEROMETER_ROTATION); // retrieve current value
		} catch (Settings.SettingNotFoundException snfe) {
			snfe.printStackTrace();
		}
		return mode;
	}

	public static BitmapDrawable getAutoRotateIcon(Context context) {
		if(isAutoRotate(context) == 0) {
			return (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_auto_orientation_off);
		} else {
			return (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_auto_orientation_on);
		}
	}
}
