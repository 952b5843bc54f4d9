/*
 * Pops up copy and delete actions for a comment and returns the choice through setResult, then
 * finishes: 0x20 for copy and 0x21 for delete, each with a position extra. The permission extra
 * decides whether delete is shown and what position copy returns. Any touch that reaches
 * onTouchEvent closes the screen with no result set.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elvirio.teamgo.view.activity.BaseActivity;
import com.yvbqixpgh.nucblq.R;

public class CommentContextMenu extends BaseActivity {

    Bundle extras;
    TextView copyButton;
    TextView deleteButton;
    int permission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.context_menu_for_comment);
        extras = getIntent().getExtras();

        permission = extras.getInt("permission");

        copyButton = (TextView)findViewById(R.id.copy);
        deleteButton = (TextView)findViewById(R.id.delete);

        // Only permission 1 shows delete; any other value, including a missing extra read as 0,
        // hides it.
        if (permission == 1) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    public void copy(View v) {
        // Permission 2 answers -1 instead of the id extra. For example, permission 2 returns
        // position -1, while permission 1 with id 5 returns 5.
        if (permission == 2) {
            Intent i = new Intent();
            i.putExtra("position", -1);
            setResult(0x20, i);
        } else {
            int position = extras.getInt("id");
            Intent i = new Intent();
            i.putExtra("position", position);
            setResult(0x20, i);
        }
        finish();
    }

    public void delete(View v) {
        int position = extras.getInt("id");
        Intent i = new Intent();
        i.putExtra("position", position);
        setResult(0x21, i);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
