/*
 * Registration screen that collects phone, verification code, nickname, password, avatar, birthday
 * and gender, checks them locally and posts them to the server. A static RegisterPresenter created
 * in onCreate holds the phone, the user's gender, avatar and birthday, and the school fields sent
 * with the form. The MessageListener callbacks implemented here store the received code, show the
 * cropped avatar, toast failures or finish with the credentials. The avatar flow spans two
 * activity results: a picked photo goes to a crop activity, and the cropped file is handed to the
 * presenter for upload.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.yvbqixpgh.nucblq.R;
import com.elvirio.teamgo.presenter.RegisterErrorToastListener;
import com.elvirio.teamgo.presenter.RegisterPresenter;
import com.elvirio.teamgo.presenter.RegisterResponseListener;
import com.elvirio.teamgo.presenter.RegisterSilentErrorListener;
import com.elvirio.teamgo.presenter.RegisterStatusListener;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.BitmapUtils;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.callback.MessageListener;
import com.elvirio.teamgo.widget.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements MessageListener {

    /**
     * Static and reassigned in every onCreate, so it refers to the presenter of the most recently
     * created instance.
     */
    public static RegisterPresenter presenter;
    ColorStateList grayColorStateList;
    ImageView userIconView;
    EditText nicknameEditText, passwordEditText, reInputPasswordEditText,
            validateCodeEditText, phoneEditText;
    TextView getValidCodeButton, birthdayTextView;
    ImageView boyImageView, girlImageView;
    Dialog registerDialog;
    /**
     * validateCode stays null until onValidateCode delivers it, and click_next refuses to submit
     * while it is null.
     */
    private String validateCode = null, nickname, password, phone;
    private Boolean genderSelected = false;
    /**
     * Checked by click_next before submitting; nothing in this class sets it to true.
     */
    Boolean birthdaySelected = false;
    private String avatarPath = null;

    @Override
    public final void onFailure(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The cropped path marks the avatar as present, but the preview is decoded from the original.
     * A bounds-only pass reads the width, then inSampleSize is width / 500, e.g. 1600 / 500 = 3;
     * the decoder rounds that down to a power of two, 2, giving 800 pixels. Widths of 500 or less,
     * including 0 when the file cannot be read, use 1.
     */
    @Override
    public final void onAvatarUploaded(final String originStringPath, final String croppedImagePath) {
        this.avatarPath = croppedImagePath;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(originStringPath, opt);
        if (opt.outWidth > 500) {
            opt.inSampleSize = opt.outWidth / 500;
        } else {
            opt.inSampleSize = 1;
        }
        opt.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(originStringPath, opt);
        this.userIconView.setImageBitmap(BitmapUtils.toCircleBitmap(bitmap));
    }

    @Override
    public final void onValidateCode(final String validateCode) {
        this.validateCode = validateCode;
    }

    public void choose_gender(View v) {
        genderSelected = true;
        if (v.getTag().toString().equals("boy")) {
            boyImageView.setImageResource(R.drawable.icon_boy_pressed);
            girlImageView.setImageResource(R.drawable.icon_girl);
            presenter.setGender("男");
        } else {
            boyImageView.setImageResource(R.drawable.icon_boy);
            girlImageView.setImageResource(R.drawable.icon_girl_pressed);
            presenter.setGender("女");
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted: nickname, password of at
     * least 6 characters, matching repeat, avatar, code received, typed code equal to it,
     * birthday, gender.
     */
    public void click_next(View v) {
        this.password = passwordEditText.getText().toString();
        String rePassword = reInputPasswordEditText.getText().toString();
        nickname = nicknameEditText.getText().toString();

        if (nicknameEditText.getText() == null ||
                nicknameEditText.getText().toString().length() == 0) {
            Toast.makeText(this, "请填写昵称", Toast.LENGTH_LONG).show();
        } else if (password == null || password.length() < 6) {
            Toast.makeText(this, "密码至少6位", Toast.LENGTH_LONG).show();
        } else if (!password.equals(rePassword)) {
            Toast.makeText(this, "两次密码不相同", Toast.LENGTH_LONG).show();
        } else if (this.avatarPath == null) {
            Toast.makeText(this, "请上传头像", Toast.LENGTH_LONG).show();
        } else if (validateCode == null) {
            Toast.makeText(this, "未获得验证码，请稍后再试", Toast.LENGTH_LONG).show();
        } else if (!validateCode.equals(validateCodeEditText.getText().toString())) {
            Toast.makeText(this, "输入的验证码不正确", Toast.LENGTH_LONG).show();
        } else if (!birthdaySelected) {
            Toast.makeText(this, "请选择生日", Toast.LENGTH_LONG).show();
        } else if (!genderSelected) {
            Toast.makeText(this, "请选择性别", Toast.LENGTH_LONG).show();
        } else {
            registerDialog = LoadingDialog.create(this, "注册中");
            registerDialog.show();
            presenter.reset();
            Map<String, String> postData = new HashMap<String, String>();
            // The username sent is presenter.phone, stored when the code was requested, not the
            // phone field's current text.
            postData.put("username", presenter.phone);
            postData.put("password", password);
            postData.put("gender", presenter.user.gender);
            postData.put("nickname", nickname);
            // school_check picks the school fields: 0 adds a name and coordinates, 1 adds a school
            // id, any other value adds neither.
            postData.put("school_check", "" + presenter.schoolCheck);
            postData.put("avatar", presenter.user.avatar);
            postData.put("birthday", presenter.user.birthday);
            if (presenter.schoolCheck == 0) {
                postData.put("school_name", presenter.schoolName);
                postData.put("longitude", "" + presenter.longitude);
                postData.put("latitude", "" + presenter.latitude);
            }
            if (presenter.schoolCheck == 1) {
                postData.put("school", "" + presenter.schoolId);
            }
            AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST,
                    "https://www.app-server.example/api/accounts/register/", postData, presenter.context,
                    new RegisterResponseListener(presenter), new RegisterErrorToastListener(presenter));
            VolleyHelper.getRequestQueue().add(request);
        }
    }

    //点击生日显示日期选择对话框
    public void click_set_birthday(View v) throws ParseException {
        // Defaults to 1 January 1990 when the field is empty, with months zero-based as
        // DatePickerDialog expects. Otherwise the text is parsed as yyyy-MM-dd, e.g. 2001-07-15
        // gives year 101 + 1900 = 2001, month 6, day 15. Text in another format makes parse throw
        // a ParseException, which the method declares rather than catches.
        BirthdayDateSetListener listener = new BirthdayDateSetListener(this);
        String birthday = birthdayTextView.getText().toString();
        int year = 1990;
        int month = 0;
        int day = 1;
        if (!birthday.equals("")) {
            // 如果用户选择了日期，则把它转化为日期
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date date = f.parse(birthday);
            year = date.getYear() + 1900;
            month = date.getMonth();
            day = date.getDate();
        }
        // 创建一个DatePickerDialog对话框，并将它显示出来
        new DatePickerDialog(this, listener, year, month, day).show();
    }

    public void click_validate(View v) {
        String phone = phoneEditText.getText().toString();
        // Accepts exactly 11 digits starting with 1 and then 3 to 9; anything else clears the
        // field with a toast.
        if (!Pattern.compile("^1[3-9]\\d{9}$").matcher(phone).matches()) {
            Toast.makeText(this.getApplicationContext(), "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            phoneEditText.setText("");
        } else {
            // Kept here for the credentials returned after registration, and on the presenter
            // below as the username; the button stays disabled while the countdown timer runs.
            this.phone = phoneEditText.getText().toString();
            getValidCodeButton.setClickable(false);
            getValidCodeButton.setBackgroundColor(0xFF708090);
            getValidCodeButton.setText("重新发送");
            new SmsCountDownTimer(this).start();
            Map<String, String> postData = new HashMap<String, String>();
            postData.put("phone", phone);
            presenter.phone = phone;
            AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST,
                    "https://www.app-server.example/api/accounts/confirm_message/", postData, presenter.context,
                    new RegisterStatusListener(presenter), new RegisterSilentErrorListener(presenter));
            VolleyHelper.getRequestQueue().add(request);
        }
    }

    /**
     * Result code 1 with phone and password makes LoginActivity's request-code-4 branch log in
     * with them straight away.
     */
    @Override
    public final void onRegistered() {
        registerDialog.dismiss();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("username", phone);
        bundle.putString("password", password);
        intent.putExtras(bundle);
        this.setResult(1, intent);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 根据上面发送过去的请求码来区别
        if (resultCode != RESULT_OK) {
            return;
        }
        // Any result other than RESULT_OK was already dropped above, so cancelled picks or crops
        // do nothing.
        switch (requestCode) {
            case 2:
                if (data != null) {
                    // Only the first entry of the SELECTED_PHOTOS list is used.
                    String originImage = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
                    // The fixed hidden target file and its parent folders are created beforehand
                    // so the crop activity can write into it.
                    File croppedFile = new File(Environment.getExternalStorageDirectory() + "/.appdata/.user_crop_icon.jpg");
                    File inputFile = new File(originImage);
                    try {
                        if (!croppedFile.exists()) {
                            croppedFile.getParentFile().mkdirs();
                            croppedFile.createNewFile();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    Uri uri = Uri.fromFile(croppedFile);
                    Uri uriInput = Uri.fromFile(inputFile);
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(uriInput, "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1); // 裁剪框比例
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("output", uri);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    // With return-data false the crop activity writes the 1:1 crop to the output
                    // file instead of returning a bitmap, and code 3 then uploads that same path.
                    intent.putExtra("return-data", false);
                    startActivityForResult(intent, 3);
                }
                break;
            case 3:
                String tmpPath = Environment.getExternalStorageDirectory() + "/.appdata/.user_crop_icon.jpg";
                presenter.uploadAvatar(tmpPath, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before setContentView with the application as its context, replacing the static
        // presenter.
        presenter = new RegisterPresenter(this, this.getApplication());
        setContentView(R.layout.register);

        grayColorStateList = getBaseContext().getResources().getColorStateList(R.color.gray);

        userIconView = (ImageView) findViewById(R.id.user_icon);
        userIconView.setOnClickListener(new AvatarPickClickListener(this));

        birthdayTextView = (TextView) findViewById(R.id.birth_Textview);
        phoneEditText = (EditText) findViewById(R.id.phone_EditText);
        getValidCodeButton = (TextView) findViewById(R.id.getValidCode);
        nicknameEditText = (EditText) findViewById(R.id.nickNameEditText);
        validateCodeEditText = (EditText) findViewById(R.id.validate_TextView);
        passwordEditText = (EditText) findViewById(R.id.password_EditText);
        reInputPasswordEditText = (EditText) findViewById(R.id.reInputPassword_EditText);
        boyImageView = (ImageView) findViewById(R.id.boy);
        girlImageView = (ImageView) findViewById(R.id.girl);
    }
}
