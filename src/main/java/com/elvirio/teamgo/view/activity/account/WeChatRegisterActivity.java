/*
 * WeChat sign-up form that gathers nickname, avatar, birthday and gender for the openid passed in
 * the launching intent. The avatar goes through the photo picker (request 2), the crop screen
 * (request 3) and presenter.uploadAvatar, and onAvatarUploaded records the URL and previews the
 * local image. click_next checks the four inputs, then posts them with the presenter's school data
 * to social_register. onRegistered returns the openid with result code 1.
 */
package com.elvirio.teamgo.view.activity.account;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.elvirio.teamgo.presenter.RegisterErrorToastListener;
import com.elvirio.teamgo.presenter.RegisterPresenter;
import com.elvirio.teamgo.presenter.WeChatRegisterResponseListener;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.BitmapUtils;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.preferences.TokenStore;
import com.elvirio.teamgo.view.callback.SelectListener;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.widget.LoadingDialog;
import com.yvbqixpgh.nucblq.R;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WeChatRegisterActivity extends BaseActivity implements SelectListener {


    /**
     * Static so BirthdayPickerListener can reach it; each onCreate replaces it with a presenter
     * bound to the newest instance.
     */
    static RegisterPresenter presenter;
    EditText nickNameInput;
    /**
     * Gray color applied to the birthday text once a date is picked.
     */
    ColorStateList defaultTextColor;
    TextView birthdayView;
    ImageView avatarView;
    ImageView boyView;
    ImageView girlView;
    Boolean birthdaySelected = false;
    private String nickname;
    /**
     * Holds the uploaded avatar URL. click_next only checks that it is non-null, while the avatar
     * value it sends comes from presenter.user.
     */
    private String avatarPath = null;
    private Boolean genderSelected = false;
    /**
     * Read from the "wechat_openid" extra in onCreate and sent as the openid parameter.
     */
    private String openId = null;

    /**
     * Created in click_next and dismissed in onRegistered.
     */
    Dialog loadingDialog;

    @Override
    public void onFailure(String msg){
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Stores the server URL but previews the local file, decoding in two passes so a large photo
     * is not loaded at full size.
     */
    @Override
    public void onAvatarUploaded(String imagePath, String avatarUrl) {
        avatarPath = avatarUrl;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // The sample size is the integer ratio of the width to 500 px: a 1200 px wide image gives
        // 2, and a 400 px one gives 1.
        if (options.outWidth > 500) {
            options.inSampleSize = options.outWidth/500;
        } else {
            options.inSampleSize = 1;
        }
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        bitmap = BitmapUtils.compressBitmap(bitmap);
        avatarView.setImageBitmap(bitmap);
    }


    /**
     * Any tag other than "boy" counts as girl; the highlighted icon swaps and the presenter gets
     * the matching gender word, 男 or 女.
     */
    public void choose_gender(View view){
        genderSelected = true;
        if (view.getTag().toString().equals("boy")){
            boyView.setImageResource(R.drawable.icon_boy_pressed);
            girlView.setImageResource(R.drawable.icon_girl);
            presenter.setGender("男");
        } else{
            boyView.setImageResource(R.drawable.icon_boy);
            girlView.setImageResource(R.drawable.icon_girl_pressed);
            presenter.setGender("女");
        }

    }

    public void click_next(View view){
        Log.i("click", "next");
        nickname = nickNameInput.getText().toString();

        // Checks run in this order and only the first missing item is reported, so a blank form
        // shows just the nickname prompt.
        if(nickNameInput.getText()==null || nickNameInput.getText().toString().length() == 0){
            Toast.makeText(this, "请填写昵称", Toast.LENGTH_LONG).show();
        } else if (avatarPath == null){
            Toast.makeText(this, "请上传头像", Toast.LENGTH_LONG).show();
        } else if (!birthdaySelected){
            Toast.makeText(this, "请选择生日", Toast.LENGTH_LONG).show();
        } else if (!genderSelected) {
            Toast.makeText(this, "请选择性别", Toast.LENGTH_LONG).show();
        } else {
            loadingDialog = LoadingDialog.create(this, "注册中");
            loadingDialog.show();
            presenter.reset();
            RegisterPresenter registerPresenter = presenter;
            TokenStore.clear(registerPresenter.context);
            Map<String, String> params = new HashMap<>();
            params.put("type", "weixin");
            // The openid comes from the launching intent, gender, avatar and birthday come from
            // presenter.user, and the nickname comes straight from the field.
            params.put("openid", openId);
            params.put("gender", registerPresenter.user.gender);
            params.put("nickname", nickname);
            params.put("school_check", "" + registerPresenter.schoolCheck);
            params.put("avatar", registerPresenter.user.avatar);
            params.put("birthday", registerPresenter.user.birthday);
            // schoolCheck 0 sends the typed school with coordinates and 1 sends the school id; any
            // other value sends neither.
            if (registerPresenter.schoolCheck == 0) {
                params.put("school_name", registerPresenter.schoolName);
                params.put("longitude", "" + registerPresenter.longitude);
                params.put("latitude", "" + registerPresenter.latitude);
            }
            if (registerPresenter.schoolCheck == 1) {
                params.put("school", "" + registerPresenter.schoolId);
            }
            AuthenticatedJsonRequest registerRequest =
                    new AuthenticatedJsonRequest(Request.Method.POST,
                            "https://www.campusapp.example/api/accounts/social_register/",
                            params, registerPresenter.context,
                            new WeChatRegisterResponseListener(registerPresenter),
                            new RegisterErrorToastListener(registerPresenter));
            VolleyHelper.getRequestQueue().add(registerRequest);
       }

    }

    /**
     * Opens a date picker preset to 1990-01-01, with month 0 as January, or to the date already
     * shown.
     */
    public void click_set_birthday(View view) throws ParseException{
        BirthdayPickerListener dateSetListener = new BirthdayPickerListener(this);
        String birthday = birthdayView.getText().toString();
        int year = 1990;
        int month = 0;
        int day = 1;
        // A shown date is parsed with the same yyyy-MM-dd pattern; getYear adds back the 1900
        // offset and getMonth stays 0-based, as the dialog expects. Unparseable text throws
        // ParseException.
        if (!birthday.equals("")) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date d = formatter.parse(birthday);
            year = d.getYear() + 1900;
            month = d.getMonth();
            day = d.getDate();
        }

        new DatePickerDialog(this, dateSetListener, year, month, day).show();
    }

    /**
     * Result code 1 is not RESULT_OK (-1), so the caller must test for 1 to read the openId extra.
     */
    @Override
    public void onRegistered(){
        loadingDialog.dismiss();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("openId", openId);
        intent.putExtras(bundle);
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled pick or crop does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    if(data != null){
                        // Only the first selected path is used.
                        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        String photo = photos.get(0);

                        // The crop output always goes to this one hidden file, which each pick
                        // overwrites. The file is created with its directories if missing, and an
                        // IOException is only printed.
                        File outFile = new File(Environment.getExternalStorageDirectory() + "/.teamgo/.user_crop_icon.jpg");
                        File inFile = new File(photo);

                        try {
                            if (!outFile.exists()) {
                                outFile.getParentFile().mkdirs();
                                outFile.createNewFile();
                            }
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }

                        Uri outputUri = Uri.fromFile(outFile);
                        Uri inputUri = Uri.fromFile(inFile);

                        // Asks a crop activity for a square 1:1 JPEG written to outFile rather
                        // than returned in the intent, so case 3 reads the file instead of data.
                        final Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(inputUri, "image/*");
                        intent.putExtra("crop", "true");
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("output", outputUri);
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        intent.putExtra("return-data", false);
                        startActivityForResult(intent, 3);
                    }
                    break;
                // Crop results carry no data to read; the fixed file path is handed straight to
                // the presenter.
                case 3:
                    String imageFile = Environment.getExternalStorageDirectory() + "/.teamgo/.user_crop_icon.jpg";
                    presenter.uploadAvatar(imageFile, 1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_wechat);

        // The launching intent must carry extras; the openid is read once and kept for click_next
        // and onRegistered.
        Bundle bundle = getIntent().getExtras();
        openId = bundle.getString("wechat_openid");


        // A new presenter is created on each onCreate, bound to this activity and the application.
        presenter = new RegisterPresenter(this, getApplication());

        defaultTextColor = this.getBaseContext().getResources().getColorStateList(R.color.gray);

        avatarView = (ImageView) findViewById(R.id.user_icon);
        avatarView.setOnClickListener(new WeChatAvatarPickClickListener(this));


        birthdayView  = (TextView)findViewById(R.id.birth_Textview);

        boyView = (ImageView)findViewById(R.id.boy);
        girlView = (ImageView)findViewById(R.id.girl);

        nickNameInput = (EditText) findViewById(R.id.nickNameEditText);

    }

}
