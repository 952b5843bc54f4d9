/*
 * Sign-up state shared by the phone and WeChat registration screens: the profile being built, the
 * phone, school and location fields, and the avatar upload. Listeners in this package reach the
 * screen through view or weChatView and post work to its thread through runOnUiThread.
 */
package com.elvirio.teamgo.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.utils.ImageUploader;
import com.elvirio.teamgo.view.activity.account.RegisterActivity;
import com.elvirio.teamgo.view.activity.account.WeChatRegisterActivity;
import com.elvirio.teamgo.view.callback.MessageListener;
import com.elvirio.teamgo.view.callback.SelectListener;

/**
 * Holds the sign-up form of RegisterActivity (view) or WeChatRegisterActivity (weChatView).
 */
public final class RegisterPresenter {
    public final Context context;
    private final Activity activity;
    /**
     * Only one of view and weChatView is set, by whichever public constructor ran; the other stays
     * null.
     */
    MessageListener view;
    SelectListener weChatView;
    public final UserModel user = new UserModel();
    public String phone;
    public int schoolCheck;
    public int schoolId;
    public String schoolName;
    public double longitude;
    public double latitude;

    /**
     * The application, not the activity, is kept as context.
     */
    public RegisterPresenter(RegisterActivity registerActivity, Application application) {
        this((Activity) registerActivity, application);
        view = registerActivity;
    }

    public RegisterPresenter(WeChatRegisterActivity registerActivity, Application application) {
        this((Activity) registerActivity, application);
        weChatView = registerActivity;
    }

    private RegisterPresenter(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Sign-up sends no verified school; the school is verified later from the profile screen.
     */
    public void reset() {
        schoolCheck = 0;
        schoolName = "";
    }

    /**
     * Uploads the cropped avatar at path. Mode 0 reports to view, any other mode to weChatView.
     */
    public void uploadAvatar(String path, int mode) {
        // The mode and path travel with the upload callback, which decides which screen gets the
        // result.
        ImageUploader.uploadImage(path, new RegisterAvatarUploadCallback(this, mode, path));
    }

    public void setGender(String gender) {
        user.gender = gender;
    }

    public void setBirthday(String birthday) {
        user.birthday = birthday;
    }

    /**
     * Package-private so the callbacks in this package can post to the screen's UI thread.
     */
    final void runOnUiThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }
}
