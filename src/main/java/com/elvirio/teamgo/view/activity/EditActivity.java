/*
 * Single-field text editor opened for a result. It fills its title, label and text box from the
 * optional "title", "name" and "data" extras, and save hands the edited text back as "data" with
 * RESULT_OK before closing.
 */
package com.elvirio.teamgo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yvbqixpgh.nucblq.R;

public class EditActivity extends BaseActivity{

    private EditText contentEdit;

    @Override
    public void onCreate(Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_edit);

        contentEdit=(EditText)findViewById(R.id.content);

        String title = getIntent().getStringExtra("title");
        String name = getIntent().getStringExtra("name");
        String data = getIntent().getStringExtra("data");

        if (title !=null){
            ((TextView)findViewById(R.id.title)).setText(title);
        }
        if (name !=null){
            ((TextView)findViewById(R.id.name)).setText(name);
        }
        if (data !=null){
            contentEdit.setText(data);
        }

        // Moves the cursor after the last character so typing continues the existing text; with no
        // "data" extra the length is 0 and the cursor stays at the start.
        contentEdit.setSelection(contentEdit.length());
    }

    public void save(View v){
        setResult(RESULT_OK,new Intent().putExtra("data",contentEdit.getText().toString()));
        finish();
    }

}
