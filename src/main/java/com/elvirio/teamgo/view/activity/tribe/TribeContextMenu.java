/*
 * Shows either an edit or a leave option depending on the "my_rank" extra and hands the choice
 * back as a result code: 11 for edit, 14 for leave. Any touch that no view consumes closes it with
 * no result set.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elvirio.teamgo.view.activity.BaseActivity;
import com.yvbqixpgh.nucblq.R;

public class TribeContextMenu extends BaseActivity {
    Bundle extras;
    int rank;

    TextView editView;
    TextView leaveView;

    public void edit(View v) {
        // TribeDetailActivity opens its edit screen when request 10 returns this code.
        setResult(11);
        finish();
    }

    public void leave(View v) {
        // TribeDetailActivity asks for confirmation when request 10 returns this code.
        setResult(14);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        // A missing "my_rank" reads as 0, which shows the leave option.
        rank = extras.getInt("my_rank");

        setContentView(R.layout.context_menu_for_tribe);

        editView = (TextView) findViewById(R.id.edit);
        leaveView = (TextView) findViewById(R.id.leave);

        // ranks from 0 to 100 may only leave, other ranks may only edit
        if (rank >= 0 && rank <= 100) {
            editView.setVisibility(View.GONE);
            leaveView.setVisibility(View.VISIBLE);
        } else {
            editView.setVisibility(View.VISIBLE);
            leaveView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This runs only for touches the option views did not handle, so taps outside them close
        // the menu.
        finish();
        return true;
    }
}
