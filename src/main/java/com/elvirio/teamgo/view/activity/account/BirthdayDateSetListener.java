/*
 * Date-set callback for RegisterActivity. It formats the chosen date as yyyy-MM-dd, shows it in
 * the birthday view in gray, sets birthdaySelected and passes the string to the static presenter.
 */
package com.elvirio.teamgo.view.activity.account;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final RegisterActivity activity;

    BirthdayDateSetListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int day) {
        // Date counts years from 1900 and months from 0, as DatePicker does, so 1995, 6, 3 formats
        // as 1995-07-03.
        Date date = new Date(year - 1900, month, day);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String birthday = formatter.format(date);

        activity.birthdayTextView.setText(birthday);
        activity.birthdayTextView.setTextColor(activity.grayColorStateList);

        activity.birthdaySelected = true;

        RegisterActivity.presenter.setBirthday(birthday);
    }

}
