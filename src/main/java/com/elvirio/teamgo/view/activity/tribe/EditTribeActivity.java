/*
 * Edits an existing tribe passed in as bundle extras. onCreate rebuilds the Tribe with
 * BundleConverter, fills the creation layout with its name, content and category, and loads its
 * logo into the photo view, so logoUrl is set from the start. A photo picked under request 2 is
 * sent to the system crop action with a fixed file as output, and the crop result under request 3
 * is uploaded from that file. create validates like tribe creation but posts to the tribe's own
 * edit endpoint and sends the tribe's stored category.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.utils.ImageUploader;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.widget.LoadingDialog;
import com.yvbqixpgh.nucblq.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EditTribeActivity extends BaseActivity {
    /**
     * A new loading dialog is made on each create that passes validation.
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
     * Filled from tribe.logo in onCreate, so create passes validation even without a new upload.
     */
    String logoUrl = null;

    /**
     * Rebuilt from the launching bundle in onCreate; create reads its id and category, so the
     * bundle must carry them.
     */
    Tribe tribe;

    public void create(View v) {
        String name = nameInput.getText().toString();
        String description = descriptionInput.getText().toString();

        if (name==null || name.length()==0) {
            Toast.makeText(this, "请填写部落名", Toast.LENGTH_SHORT).show();
        } else if (logoUrl==null || logoUrl.length()==0) {
            Toast.makeText(this, "请选择部落头像", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();

            params.put("name", name);
            params.put("content", description);
            params.put("logo_url", logoUrl);
            params.put("permission", "0");
            // The category is never edited here; the stored one is sent back.
            params.put("category", tribe.category);
            params.put("label", "0");

            progressDialog = LoadingDialog.create(EditTribeActivity.this, "更新中");
            progressDialog.show();

            // The id fills the %d slot, so it must be an integral type or format throws; for
            // example id 42 puts 42 in the path just before edit.
            AuthenticatedJsonRequest jsonRequest = new AuthenticatedJsonRequest(Request.Method.POST, String.format("https://www.tribe-app.example/api/group/%d/edit/", tribe.id),
                params, this, new EditTribeResponseListener(this), new EditTribeErrorListener(this));

            VolleyHelper.getRequestQueue().add(jsonRequest);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String path;
            switch (requestCode) {
                case 2:
                    if (data!=null) {
                        ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        // Only the first selected photo is used; an empty list makes get(0) throw.
                        path = paths.get(0);
                        File file = new File(path);

                        // The same fixed crop path that case 3 uploads from, so both cases must
                        // keep it in step.
                        path = Environment.getExternalStorageDirectory() + "/.teamgo/.user_crop_icon.jpg";
                        File photo = new File(path);
                        try {
                            // The folder and file are made ahead so the crop has a target; an
                            // IOException is only printed and the crop is still started.
                            if (!photo.exists()) {
                                photo.getParentFile().mkdirs();
                                photo.createNewFile();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Uri saveUri = Uri.fromFile(photo);
                        Uri originalUri = Uri.fromFile(file);

                        // crop the picked photo to a square, written to the crop file
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(originalUri, "image/*");
                        intent.putExtra("crop", "true");

                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);

                        // With EXTRA_OUTPUT set and return-data false, the cropped image is
                        // written to the file rather than returned in the result intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);

                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        intent.putExtra("return-data", false);

                        // The crop reports back under request code 3, handled by the case below.
                        startActivityForResult(intent, 3);
                    }
                    break;
                case 3:
                    // Case 3 does not look at data; it uploads whatever is at the crop path.
                    path = Environment.getExternalStorageDirectory() + "/.teamgo/.user_crop_icon.jpg";
                    ImageUploader.uploadImage(path, new EditTribeUploadCallback(this));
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
        tribe = BundleConverter.bundleToTribe(bundle);

        // The creation layout is reused; only the title and the prefilled fields differ.
        setContentView(R.layout.create_tribe);

        titleView = (TextView) findViewById(R.id.title);
        leftTextView = (TextView) findViewById(R.id.leftText);
        rightTextView = (TextView) findViewById(R.id.rightText);

        typeView = (TextView) findViewById(R.id.type);
        photoView = (ImageView) findViewById(R.id.photo);
        nameInput = (EditText) findViewById(R.id.name);
        descriptionInput = (EditText) findViewById(R.id.description);

        logoUrl = tribe.logo;

        titleView.setText("编辑部落信息");
        typeView.setText(tribe.category);
        // The suffix is appended as-is to the stored logo URL before loading it into the photo
        // view.
        VolleyHelper.loadImage(photoView, logoUrl + "@!thumb");
        descriptionInput.setText(tribe.content);
        nameInput.setText(tribe.name);

        photoView.setOnClickListener(new EditTribeAvatarClickListener(this));
    }
}
