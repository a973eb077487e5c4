/*
 * Holds three public string constants named as keys for the swipe area and swipe toggle values.
 */
package com.belnerix.action;

public class SwipeSettings {
	public static final String KEY_SWIPE_AREA = "swipe_area";
	public static final String KEY_SWIPE_AREA_PROGRESS = "swipe_area_progress";
	public static final String KEY_SWIPE_TOGGLE = "swipe_toogle";
}
