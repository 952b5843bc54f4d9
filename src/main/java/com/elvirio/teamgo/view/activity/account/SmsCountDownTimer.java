/*
 * Sixty-second countdown with one-second ticks for RegisterActivity's resend-code button. Each
 * tick shows the whole seconds left, e.g. 42300 ms as "42s后再次获取", and the end makes the button
 * clickable again.
 */
package com.elvirio.teamgo.view.activity.account;

import android.os.CountDownTimer;

final class SmsCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    public SmsCountDownTimer(RegisterActivity activity) {
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getValidCodeButton.setText(millisUntilFinished / 1000 + "s后再次获取");
    }

    @Override
    public void onFinish() {
        activity.getValidCodeButton.setClickable(true);
        activity.getValidCodeButton.setBackgroundColor(0xFFFFC281);
        activity.getValidCodeButton.setText("重新发送");
    }
}
