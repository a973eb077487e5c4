/*
 * Reads an OverScroller's current velocity only on API 14 and above, where getCurrVelocity exists,
 * and reports 0 on older versions.
 */
package com.jjoe64.graphview.compat;

import android.annotation.TargetApi;

import android.os.Build;
import android.widget.OverScroller;

public class ScrollerCompat {

	private ScrollerCompat() {
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static float getCurrentVelocity(OverScroller scroller) {
		// getCurrVelocity is only used from API 14 on
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return scroller.getCurrVelocity();
		} else {
			return 0;
		}
	}
}
