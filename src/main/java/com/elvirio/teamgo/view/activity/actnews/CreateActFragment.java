/*
 * Form for creating an activity. It collects name, time, place, participant limit, description and
 * a cover image, then posts them with the chosen tribe's id as an authenticated create request. A
 * tribe is required: without one, publish asks CreateActNewsActivity to open the tribe chooser,
 * and that activity calls setTribe and then publishes again. A photo picked from the album
 * (request code 2) is uploaded through ImageUploader with a callback that gets this fragment.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.ImageUploader;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.widget.LoadingDialog;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CreateActFragment extends Fragment {

    Context context;
    private View rootView;
    private EditText nameInput;
    private EditText timeInput;
    private EditText locationInput;
    TextView limitText;
    private EditText descriptionInput;
    ImageView photoView;
    private FrameLayout photoLayout;
    private LinearLayout tribeLayout;
    private LinearLayout limitLayout;
    private TextView tribeNameView;

    /**
     * -1 means no tribe has been chosen yet; setTribe replaces it with the picked tribe's id.
     */
    private int groupId = -1;
    /**
     * Image passed with the tribe in setTribe; publish uses it as the img value only while
     * imagePath is still null.
     */
    private String pendingImagePath = null;

    private TextView tribeChooseTitle;

    /**
     * Package-visible cover path that publish sends as img.
     */
    String imagePath = null;

    /**
     * Writes to views found in onCreateView, so it must not run before the view exists. Hides the
     * choose-tribe prompt and shows the tribe row; INVISIBLE keeps the hidden view's space.
     */
    public final void setTribe(int id, String name, String image) {
        groupId = id;
        pendingImagePath = image;
        tribeNameView.setText(name);
        tribeChooseTitle.setVisibility(View.INVISIBLE);
        tribeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2: //相册
                    if (data != null) {
                        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        // Only the first selected path is uploaded, so the returned list must hold
                        // at least one entry.
                        String path = photos.get(0);
                        ImageUploader.uploadImage(path, new ImageUploadCallback(this));
                    }
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
        super.onCreate(icicle);
        context = getActivity();
        // The view and its listeners are built only on the first call; later calls return the same
        // view with the form's contents kept.
        if (rootView == null) {
            context = getActivity();
            rootView = View.inflate(getActivity(), R.layout.fragment_create_act, null);

            tribeLayout = (LinearLayout)rootView.findViewById(R.id.tribe_name);
            tribeNameView = (TextView)rootView.findViewById(R.id.tribe_mid);
            tribeChooseTitle = (TextView)rootView.findViewById(R.id.tribe_choose_title);
            tribeChooseTitle.setVisibility(View.VISIBLE);
            tribeLayout.setVisibility(View.INVISIBLE);

            nameInput = (EditText)rootView.findViewById(R.id.name);
            timeInput = (EditText)rootView.findViewById(R.id.time);
            locationInput = (EditText)rootView.findViewById(R.id.location);
            limitText = (TextView)rootView.findViewById(R.id.limit);
            limitLayout = (LinearLayout)rootView.findViewById(R.id.ll_limit);
            descriptionInput = (EditText)rootView.findViewById(R.id.description);
            photoView = (ImageView)rootView.findViewById(R.id.photo);
            photoLayout = (FrameLayout)rootView.findViewById(R.id.fl_photo);

            photoLayout.setOnClickListener(new CreateActPhotoClickListener(this));

            limitLayout.setOnClickListener(new CreateActPersonCountClickListener(this));
        }

        return rootView;
    }

    public void publish() {
        String name = nameInput.getText().toString();
        if (name == null || name.length() == 0) {
            Toast.makeText(context, "请输入活动名", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no tribe picked, publish opens the chooser with request code 35. When it returns
        // OK, CreateActNewsActivity calls setTribe, which sets groupId, and then publish(null). On
        // the activity page that comes back here, and this time the request is sent.
        if (groupId == -1) {
            ((CreateActNewsActivity)getActivity()).startChooseTribe();
        } else  {

            // A cover path already set wins over the tribe image; the tribe image fills in only
            // when imagePath is null.
            if (null == imagePath && null != pendingImagePath) {
                imagePath = pendingImagePath;
            }
            // Shown before the request is queued and passed to both the success and error
            // listeners.
            final Dialog dialog = LoadingDialog.create(context, "发布中");
            dialog.show();
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("group_id", String.valueOf(groupId));
            headers.put("title", name);
            // The limit is sent as the label's text, without parsing.
            headers.put("participant_limit", limitText.getText().toString());
            headers.put("place", locationInput.getText().toString());
            headers.put("activity_date", timeInput.getText().toString());
            headers.put("content", descriptionInput.getText().toString());
            headers.put("img", imagePath);
            AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST,
                    "https://www.eventhub.example/api/activity/create/",
                    headers,
                    context, new CreateActSuccessListener(this, dialog), new CreateActErrorListener(this, dialog));
            VolleyHelper.getRequestQueue().add(request);
        }
    }
}
