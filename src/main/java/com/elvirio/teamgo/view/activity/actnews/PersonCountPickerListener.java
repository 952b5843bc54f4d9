/*
 * Dialog OK handler from CreateActPersonCountClickListener, attached only to the positive button;
 * it writes the picker's current value, within 2 to 200, as text into the fragment's limit field.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.content.DialogInterface;
import android.widget.NumberPicker;

final class PersonCountPickerListener implements DialogInterface.OnClickListener {
    final CreateActFragment fragment;
    final NumberPicker picker;

    PersonCountPickerListener(CreateActFragment createActFragment, NumberPicker numberPicker) {
        this.fragment = createActFragment;
        this.picker = numberPicker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.limitText.setText(String.valueOf(this.picker.getValue()));
    }
}
