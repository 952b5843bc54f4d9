/*
 * Collects a new tribe's name, description and logo URL and posts them to the server. The category
 * arrives in the launching intent's "tag" extra and can be replaced by click_set_tab from a tapped
 * view's tag. create checks the name, then the logo, shows a loading dialog and queues an
 * authenticated POST whose response and error listeners receive this activity. onActivityResult
 * starts an image upload for request code 2 (picked photos) or 3 (the fixed crop file).
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.ImageUploader;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.widget.LoadingDialog;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CreateTribeActivity extends BaseActivity {
    /**
     * A new dialog is made on each create that passes validation; the field holds only the latest
     * one.
     */
    Dialog progressDialog;

    private TextView titleView;
    private TextView leftTextView;
    private TextView rightTextView;
    private TextView typeView;

    ImageView photoView;
    private EditText nameInput;
    private EditText descriptionInput;
    /**
     * Starts null and nothing in this class assigns it; create shows a toast and sends nothing
     * until it holds a non-empty value.
     */
    String logoUrl = null;

    Context context;

    /**
     * Set from the intent's "tag" extra in onCreate and overwritten by click_set_tab; sent as the
     * "category" parameter, and null if neither supplied it.
     */
    private String category;

    /**
     * Public with a View argument so a layout can name it as an onClick handler; a view with no
     * tag makes toString throw.
     */
    public void click_set_tab(View v) {
        category = v.getTag().toString();
    }

    public void create(View v) {
        String name = nameInput.getText().toString();
        String description = descriptionInput.getText().toString();

        // The name is checked before the logo, so with both missing only the name toast appears.
        if (name==null || name.length()==0) {
            Toast.makeText(this, "请填写部落名", Toast.LENGTH_SHORT).show();
        } else if (logoUrl==null || logoUrl.length()==0) {
            Toast.makeText(this, "请选择部落头像", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();

            params.put("name", name);
            params.put("content", description);
            params.put("logo_url", logoUrl);
            // Permission and label are always sent as "0"; the description may be an empty string.
            params.put("permission", "0");
            params.put("category", category);
            params.put("label", "0");

            progressDialog = LoadingDialog.create(CreateTribeActivity.this, "创建中");
            progressDialog.show();

            AuthenticatedJsonRequest jsonRequest = new AuthenticatedJsonRequest(Request.Method.POST, "https://www.tribe-app.example/api/group/create/",
                params, this, new CreateTribeResponseListener(this), new CreateTribeErrorListener(this));

            // The request runs on the queue; create returns at once and only the listeners see the
            // outcome.
            VolleyHelper.getRequestQueue().add(jsonRequest);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancelled picker, is ignored.
        if (resultCode == RESULT_OK) {
            String path;
            switch (requestCode) {
                case 2:
                    if (data!=null) {
                        // Only the first selected path is uploaded; an empty list makes get(0)
                        // throw.
                        ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        path = paths.get(0);
                        ImageUploader.uploadImage(path, new CreateTribeUploadCallback(this));
                    }
                    break;
                case 3:
                    // Code 3 ignores data and uploads a fixed file under external storage, so
                    // whatever produced it must have written to this same path.
                    path = Environment.getExternalStorageDirectory() + "/.teamgo/.user_crop_icon.jpg";
                    ImageUploader.uploadImage(path, new CreateTribeSecondaryUploadCallback(this));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // With no "tag" key, category keeps its current value, which is null at this point.
        category = bundle.getString("tag", category);

        setContentView(R.layout.create_tribe);

        titleView = (TextView) findViewById(R.id.title);
        leftTextView = (TextView) findViewById(R.id.leftText);
        rightTextView = (TextView) findViewById(R.id.rightText);

        typeView = (TextView) findViewById(R.id.type);
        photoView = (ImageView) findViewById(R.id.photo);
        nameInput = (EditText) findViewById(R.id.name);
        descriptionInput = (EditText) findViewById(R.id.description);

        titleView.setText("创建部落");
        // The category string is shown as-is as the tribe type.
        typeView.setText(category);

        context = this;
        photoView.setOnClickListener(new CreateTribeAvatarClickListener(this));
    }
}
