/*
 * Builds the confirmation screen in code as a vertical white layout: an optional title, the
 * message, OK and an optional cancel button. It reports the chosen button to the starting activity
 * through its result. The position extra passes through unchanged, so the caller knows which row
 * the answer concerns.
 */
package com.elvirio.teamgo.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog-styled confirmation. Extras: "msg", optional "title", "btn_ok" (text of the OK button),
 * "cancel" (also show a cancel button) and "position", which OK returns with RESULT_OK.
 */
public class AlertDialog extends BaseActivity implements View.OnClickListener {
    private int position;
    private Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // -1 when the caller sent no position.
        position = intent.getIntExtra("position", -1);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        String title = intent.getStringExtra("title");
        if (title != null) {
            TextView titleView = new TextView(this);
            titleView.setText(title);
            layout.addView(titleView);
        }
        TextView messageView = new TextView(this);
        messageView.setText(intent.getStringExtra("msg"));
        layout.addView(messageView);
        okButton = new Button(this);
        String okText = intent.getStringExtra("btn_ok");
        // With no "btn_ok" extra the OK button reads 确定.
        okButton.setText(okText != null ? okText : "确定");
        okButton.setOnClickListener(this);
        layout.addView(okButton);
        // Only the OK button is kept in a field; the cancel button is told apart by not being it.
        if (intent.getBooleanExtra("cancel", false)) {
            Button cancelButton = new Button(this);
            cancelButton.setText("取消");
            cancelButton.setOnClickListener(this);
            layout.addView(cancelButton);
        }
        setContentView(layout);
    }

    /**
     * OK returns RESULT_OK with the position; cancel finishes with no result.
     */
    @Override
    public void onClick(View v) {
        // Any click other than OK, including cancel, finishes without setting a result, so the
        // caller receives RESULT_CANCELED with no data.
        if (v == okButton)
            setResult(RESULT_OK, new Intent().putExtra("position", position));
        finish();
    }
}
