/*
 * Writes the date chosen in CreateProfileActivity's birthday picker into that activity's
 * birthdayView as yyyy-MM-dd, the same format click_set_birthday parses back.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class BirthdayPickerListener implements DatePickerDialog.OnDateSetListener {
	final CreateProfileActivity activity;
	
	BirthdayPickerListener(CreateProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
	    int dayOfMonth) {
	    // The picker's month is zero-based and Date counts years from 1900. Picking 7 March 1995
	    // gives Date(95, 2, 7), which formats as "1995-03-07".
	    Date date = new Date(year - 1900, monthOfYear, dayOfMonth);
	    String dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
	      .format(date);
	    activity.birthdayView.setText(dateString);
    }
}
