/*
 * Formats GraphView x-axis values as dates, treating each value as milliseconds since the epoch,
 * and passes y values to DefaultLabelFormatter.
 */
package com.jjoe64.graphview.helper;

import android.content.Context;

import com.jjoe64.graphview.DefaultLabelFormatter;

import java.text.DateFormat;
import java.util.Calendar;

public class DateLabelFormatter extends DefaultLabelFormatter {
	protected final DateFormat dateFormat;
	protected final Calendar calendar;

	public DateLabelFormatter(Context context) {
		// Uses the short date format for the context's locale.
		dateFormat = android.text.format.DateFormat.getDateFormat(context);
		calendar = Calendar.getInstance();
	}
	
	public DateLabelFormatter(Context context, DateFormat dateFormat) {
		this.dateFormat = dateFormat;
		calendar = Calendar.getInstance();
	}

	@Override
	public String formatLabel(double value, boolean isValueX) {
		if (isValueX) {
			// The cast drops any fraction of a millisecond; for example 1500.7 is formatted as
			// 1500 ms.
			calendar.setTimeInMillis((long) value);
			return dateFormat.format(calendar.getTimeInMillis());
		}
		else {
			return super.formatLabel(value, isValueX);
		}
	}
}
