/*
 * Walks through the account and session flows against the backend. These are the splash screen,
 * sign-in by phone or WeChat, registration with an SMS code and an avatar, checks on bad input,
 * school verification by location, logout and forced sign-outs from the chat server. Screens are
 * launched from the intents that the previous screen started, and results are passed back with
 * receiveResult, as the system would do. assertSignedIn and assertSignedOut check all three parts
 * of the session: the token, the stored profile and the chat user. The @After method resets the
 * location property and the WeChat state that some tests set.
 */
package com.elvirio.teamgo.view.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.EMError;
import com.easemob.chat.EMChatManager;
import com.elvirio.teamgo.AppTestCase;
import com.elvirio.teamgo.utils.preferences.TokenStore;
import com.elvirio.teamgo.utils.preferences.UserStore;
import com.elvirio.teamgo.view.activity.MainActivity;
import com.elvirio.teamgo.view.activity.SettingActivity;
import com.elvirio.teamgo.view.activity.StartActivity;
import com.elvirio.teamgo.view.activity.profile.CreateProfileActivity;
import com.elvirio.teamgo.view.activity.profile.UserProfileActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yvbqixpgh.nucblq.R;
import com.yvbqixpgh.nucblq.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

public class SessionJobsTest extends AppTestCase {

    /**
     * Removes what tests set on the device, so that a later test starts with no fixed location and
     * no WeChat app installed.
     */
    @After
    public void resetDevice() {
        System.clearProperty("teamgo.location");
        WXAPIFactory.setWXAppInstalled(false);
        WXAPIFactory.SENT_REQUESTS.clear();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the avatar, picks a photo and crops it, answering as the picker and crop screens would; waits for the upload. */
    private static void pickAvatar(Activity screen, final ImageView avatar) throws Exception {
        final Drawable before = avatar.getDrawable();
        avatar.performClick();
        shadowOf(screen).receiveResult(nextStarted(), Activity.RESULT_OK, pickedPhotos("me.jpg"));
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Files.copy(Paths.get(crop.getData().getPath()), Paths.get(((Uri) crop.getParcelableExtra("output")).getPath()),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> avatar.getDrawable() != before);
    }

    /**
     * DatePicker months start at 0, so (2001, 2, 7) is 7 March 2001, shown as "2001-03-07". Idling
     * the main looper runs the work posted by the button.
     */
    private static void pickBirthday(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** WeChat's answer to the sign-in request reaches the app; gives the login screen that it opens. */
    private static LoginActivity weChatAnswers(String openId) throws Exception {
        // The answer is packed into a bundle, as WeChat would send it, and WXEntryActivity must
        // pass the openid on to the login screen.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.openId = openId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        launch(WXEntryActivity.class, new Intent().putExtras(bundle));
        Intent login = nextStarted();
        assertEquals(openId, login.getStringExtra("wechat_openid"));
        return launch(LoginActivity.class, login);
    }

    /** The signed-in session the app keeps: token, profile and chat user. */
    private static void assertSignedIn(String nickname) {
        // The chat user must be the same id as the stored profile's, not just some signed-in user.
        assertTrue(TokenStore.getToken(app()).length() > 0);
        assertEquals(nickname, UserStore.getUser(app()).getNick());
        assertEquals(UserStore.getUserId(app()), EMChatManager.getInstance().getCurrentUser());
    }

    private static void assertSignedOut(Intent login) {
        // A signed-out state means all three parts are cleared: no token, an empty user id and no
        // chat user.
        assertEquals(LoginActivity.class.getName(), screen(login));
        assertNull(TokenStore.getToken(app()));
        assertEquals("", UserStore.getUserId(app()));
        assertNull(EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void startWithoutSessionShowsSplashThenLogin() throws Exception {
        long start = System.currentTimeMillis();
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("TeamGo", text(splash, R.id.words));
        // The next screen starts no sooner than 3 s after the splash appears, and the splash
        // finishes itself.
        Intent next = nextStarted();
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals(LoginActivity.class.getName(), screen(next));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signInStoresSessionOpensMainAndStartsThereNextTime() throws Exception {
        register("13800000001", "小明");
        signIn("13800000001");
        assertSignedIn("小明");
        // the password and the session's requests go over https
        assertTrue(sent.size() > 2);
        for (String url : sent) {
            assertTrue(url, !url.contains("/api/") || url.startsWith("https://"));
        }
        // With the session stored, starting the app again goes straight to the main screen.
        assertEquals(MainActivity.class.getName(), screen(startApp()));
    }

    @Test
    public void signInNeedsPhoneAndPasswordAndShowsRefusal() throws Exception {
        register("13800000001", "小明");
        LoginActivity login = launch(LoginActivity.class, startApp());
        ((EditText) login.findViewById(R.id.nickNameEditText)).setText("13800000001");
        // With the password empty, the toast appears at once, without any request.
        login.click_to_login(null);
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.password_EditText)).setText("wrong1");
        login.click_to_login(null);
        // A wrong password is refused by the server; no token is stored and the login screen stays
        // open.
        waitForToast("手机号或密码错误");
        assertNull(TokenStore.getToken(app()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatLoginSignsInKnownUser() throws Exception {
        // An account already linked to the openid "wx-known", so WeChat sign-in finds it.
        api("/api/accounts/social_register/", null, "type", "weixin", "openid", "wx-known", "nickname", "微微",
                "gender", "女", "school_check", "0", "school_name", "", "avatar", "", "birthday", "2000-05-01",
                "longitude", "0", "latitude", "0");
        WXAPIFactory.setWXAppInstalled(true);
        LoginActivity login = launch(LoginActivity.class, startApp());
        // The login screen sends an auth request with the user-info scope and finishes; the answer
        // comes back through WXEntryActivity.
        login.click_to_weChatLogin(null);
        assertTrue(login.isFinishing());
        SendAuth.Req req = (SendAuth.Req) WXAPIFactory.SENT_REQUESTS.get(WXAPIFactory.SENT_REQUESTS.size() - 1);
        assertEquals("snsapi_userinfo", req.scope);

        weChatAnswers("wx-known");
        assertEquals(MainActivity.class.getName(), screen(nextStarted()));
        assertSignedIn("微微");
    }

    @Test
    public void registerWithPhoneAndSmsCodeThenSignIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class, startApp());
        login.click_to_register(null);
        Intent toRegister = nextStarted();
        final RegisterActivity register = launch(RegisterActivity.class, toRegister);
        register.phoneEditText.setText("13900000009");
        register.click_validate(register.getValidCodeButton);
        // The code is sent by the server; after the request the button counts down from 60 s.
        waitFor(() -> backend.sms("13900000009") != null);
        assertEquals("60s后再次获取", register.getValidCodeButton.getText().toString());
        pickAvatar(register, register.userIconView);
        register.nicknameEditText.setText("小李");
        register.passwordEditText.setText("secret9");
        register.reInputPasswordEditText.setText("secret9");
        register.validateCodeEditText.setText(backend.sms("13900000009"));
        register.click_set_birthday(null);
        pickBirthday(2001, 2, 7);
        assertEquals("2001-03-07", register.birthdayTextView.getText().toString());
        register.choose_gender(register.girlImageView);
        register.click_next(null);
        waitFor(register::isFinishing);
        // Result code 1 tells the login screen that registration succeeded; passing that result
        // back to it signs in and opens the main screen.
        assertEquals(1, shadowOf(register).getResultCode());

        shadowOf(login).receiveResult(toRegister, 1, shadowOf(register).getResultIntent());
        assertEquals(MainActivity.class.getName(), screen(nextStarted()));
        assertSignedIn("小李");
        String avatar = UserStore.getUser(app()).avatar;
        // The avatar is uploaded and stored as a URL; its path must be served by the test server.
        assertTrue(avatar.startsWith("http://images.example/user_image/"));
        HttpURLConnection image = (HttpURLConnection) new URL(server + new URL(avatar).getPath()).openConnection();
        assertEquals(200, image.getResponseCode());
        assertEquals("女", UserStore.getUser(app()).gender);
    }

    @Test
    public void registerChecksPhoneFieldsAndRefusedPhone() throws Exception {
        register("13800000001", "小明");
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.phoneEditText.setText("12345");
        // A phone number in the wrong format gets a toast and the field is cleared, with no
        // request made.
        register.click_validate(null);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("", register.phoneEditText.getText().toString());

        register.phoneEditText.setText("13800000001");
        register.click_validate(null);
        waitForToast("该手机号已注册");
        // Even when the phone is refused, the button stays disabled for the 60 s countdown, then
        // becomes clickable again with the resend text.
        assertFalse(register.getValidCodeButton.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(register.getValidCodeButton.isClickable());
        assertEquals("重新发送", register.getValidCodeButton.getText().toString());

        // click_next checks in this order: nickname, a password of at least 6 characters, a
        // matching repeat, then an avatar; it stops at the first failure.
        register.click_next(null);
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        register.nicknameEditText.setText("小李");
        register.passwordEditText.setText("12345");
        register.click_next(null);
        assertEquals("密码至少6位", ShadowToast.getTextOfLatestToast());
        register.passwordEditText.setText("123456");
        register.reInputPasswordEditText.setText("123457");
        register.click_next(null);
        assertEquals("两次密码不相同", ShadowToast.getTextOfLatestToast());
        register.reInputPasswordEditText.setText("123456");
        register.click_next(null);
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void weChatNewUserFinishesSignUpAndSignsIn() throws Exception {
        // An openid the server does not know leads to WeChatRegisterActivity rather than to the
        // main screen.
        LoginActivity login = weChatAnswers("wx-new");
        Intent toRegister = nextStarted();
        assertEquals(WeChatRegisterActivity.class.getName(), screen(toRegister));
        final WeChatRegisterActivity register = launch(WeChatRegisterActivity.class, toRegister);
        register.click_next(null);
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        register.nickNameInput.setText("微新");
        register.click_next(null);
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        pickAvatar(register, register.avatarView);
        register.click_set_birthday(null);
        // Month 4 counts from 0, so the stored birthday is "2000-05-01".
        pickBirthday(2000, 4, 1);
        register.choose_gender(register.boyView);
        register.click_next(null);
        waitFor(register::isFinishing);
        assertEquals(1, shadowOf(register).getResultCode());

        shadowOf(login).receiveResult(toRegister, 1, shadowOf(register).getResultIntent());
        assertEquals(MainActivity.class.getName(), screen(nextStarted()));
        assertSignedIn("微新");
        assertEquals("2000-05-01", UserStore.getUser(app()).birthday);
    }

    /** Signs in and opens the school check from the profile editor; gives the editor. */
    private CreateProfileActivity editProfile() throws Exception {
        register("13800000001", "小明");
        MainActivity main = signIn("13800000001");
        main.click_to_profile(null);
        UserProfileActivity profile = launch(UserProfileActivity.class, nextStarted());
        profile.click_to_edit_profile(null);
        return launch(CreateProfileActivity.class, nextStarted());
    }

    @Test
    public void verifySchoolByLocation() throws Exception {
        // a school the server knows: another student entered it there
        api("/api/accounts/register/", null, "username", "13800000002", "password", "secret1", "gender", "男",
                "nickname", "小红", "school_check", "0", "school_name", "清华大学", "avatar", "",
                "birthday", "2000-05-01", "longitude", "116.3264", "latitude", "40.0030");
        // The "lat,lon" value is within a few ten-thousandths of a degree of where the other
        // student registered, so the server finds that school.
        System.setProperty("teamgo.location", "40.0031,116.3265");
        CreateProfileActivity edit = editProfile();
        edit.edit_school(null);
        Intent toVerify = nextStarted();
        final SchoolVerifyActivity verify = launch(SchoolVerifyActivity.class, toVerify);
        waitFor(() -> "清华大学".equals(verify.schoolNameInput.getText().toString()));
        assertFalse(verify.schoolNameInput.isEnabled());
        verify.click_update(null);
        // The screen finishes at once, while the success toast and the stored "User" preferences
        // arrive after the server answers.
        assertTrue(verify.isFinishing());
        waitForToast("认证成功");
        assertEquals("清华大学", app().getSharedPreferences("User", 0).getString("schoolName", null));
        assertEquals(1, app().getSharedPreferences("User", 0).getInt("schoolCheck", 0));

        // Passing the result back fills the editor's school field.
        shadowOf(edit).receiveResult(toVerify, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        assertEquals("清华大学", text(edit, R.id.school));
    }

    @Test
    public void unknownSchoolIsEnteredByHand() throws Exception {
        // A location with no school known nearby, so verification fails and the name must be
        // typed.
        System.setProperty("teamgo.location", "31.2304,121.4737");
        CreateProfileActivity edit = editProfile();
        edit.edit_school(null);
        final SchoolVerifyActivity verify = launch(SchoolVerifyActivity.class, nextStarted());
        waitForToast("当前所在位置无法完成认证");
        assertTrue(verify.schoolNameInput.isEnabled());
        // An empty name is not submitted, so the screen stays open.
        verify.click_update(null);
        assertFalse(verify.isFinishing());
        verify.schoolNameInput.setText("复旦大学");
        verify.click_update(null);
        assertTrue(verify.isFinishing());
        waitForToast("提交成功");
        // A school entered by hand comes back unchecked, with school_check 0.
        assertEquals(0, shadowOf(verify).getResultIntent().getIntExtra("school_check", -1));
    }

    @Test
    public void logoutFromSettingsAfterConfirm() throws Exception {
        register("13800000001", "小明");
        MainActivity main = signIn("13800000001");
        main.click_to_settings(null);
        SettingActivity settings = launch(SettingActivity.class, nextStarted());
        settings.click_to_logout(null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出账号吗？", shadowOf(confirm).getTitle().toString());
        // After the confirmation, the login screen opens as a fresh task and settings finishes;
        // the next app start shows login again.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = nextStarted();
        assertSignedOut(login);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), screen(startApp()));
    }

    /** The chat server drops the session; MainActivity (single task) gets the intent and shows its dialog; gives the dialog. */
    private static void forcedOut(MainActivity main, int error, String title) throws Exception {
        // The disconnect error decides the dialog's title. The started intent is then handed to
        // the existing main screen through onNewIntent, and its dialog's positive button signs out
        // and finishes it.
        EMChatManager.getInstance().disconnect(error);
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(main, nextStarted());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertSignedOut(nextStarted());
        assertTrue(main.isFinishing());
    }

    @Test
    public void signedOutWhenAccountUsedElsewhereOrRemoved() throws Exception {
        register("13800000001", "小明");
        // Each error is tested from a new sign-in, since the first forced sign-out ends the
        // session.
        forcedOut(signIn("13800000001"), EMError.CONNECTION_CONFLICT, "账号在别处登录");
        forcedOut(signIn("13800000001"), EMError.USER_REMOVED, "账号被移除");
    }
}
