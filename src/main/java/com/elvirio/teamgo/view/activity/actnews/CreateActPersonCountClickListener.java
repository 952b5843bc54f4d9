/*
 * Opens a dialog for choosing the activity's person limit. A NumberPicker limited to 2 through 200
 * and starting at 12 is centred in a RelativeLayout and set as the dialog's view. The OK button
 * hands the picker to PersonCountPickerListener, which copies the chosen value into the limit
 * field.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

final class CreateActPersonCountClickListener implements View.OnClickListener {
    final CreateActFragment fragment;

    CreateActPersonCountClickListener(CreateActFragment createActFragment) {
        this.fragment = createActFragment;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout relativeLayout = new RelativeLayout(this.fragment.context);
        NumberPicker numberPicker = new NumberPicker(this.fragment.context);
        numberPicker.setMaxValue(200);
        numberPicker.setValue(12);
        numberPicker.setMinValue(2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(50, 50);
        RelativeLayout.LayoutParams pickerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centres the picker in its container.
        pickerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.addView(numberPicker, pickerParams);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.context);
        builder.setTitle("选择人数");
        builder.setView(relativeLayout);
        // Cancelling or dismissing the dialog leaves the limit text unchanged, because only the
        // positive button writes it.
        builder.setCancelable(true).setPositiveButton("确定", new PersonCountPickerListener(this.fragment, numberPicker));
        builder.create().show();
    }
}
