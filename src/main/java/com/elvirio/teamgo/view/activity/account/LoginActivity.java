/*
 * Login screen that signs a user in either with a phone number and password or with an openid,
 * then opens the main screen. Both login paths show a loading dialog and queue an authenticated
 * POST on the shared Volley queue, with listeners built around the LoginTask created in onCreate.
 * The ContactOperationListener callbacks implemented here dismiss that dialog and either move on
 * to the main screen or toast the message. Registration screens are started for a result, and the
 * credentials or openid they return are fed straight back into the matching login path.
 */
package com.elvirio.teamgo.view.activity.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yvbqixpgh.nucblq.R;
import com.elvirio.teamgo.presenter.LoginErrorListener;
import com.elvirio.teamgo.presenter.LoginErrorReporter;
import com.elvirio.teamgo.presenter.LoginSuccessListener;
import com.elvirio.teamgo.presenter.LoginTask;
import com.elvirio.teamgo.presenter.WeixinLoginSuccessListener;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.activity.MainActivity;
import com.elvirio.teamgo.view.callback.ContactOperationListener;
import com.elvirio.teamgo.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends Activity implements ContactOperationListener {

    private EditText usernameEditText;
    private EditText passwordEditText;
    /**
     * Created anew by each login call and dismissed by the result callbacks, so those callbacks
     * expect a login request to have been sent first.
     */
    private Dialog loadingDialog;
    private LoginTask loginPresenter;
    /**
     * Set only from the launching intent's wechat_openid extra in onCreate, and passed on to the
     * registration screen when the account is not registered.
     */
    private String weChatOpenId;

    /**
     * The request uses the presenter's context rather than this activity, and both listeners are
     * built around the same LoginTask.
     */
    private void login(String username, String password) {
        loadingDialog = LoadingDialog.create(this, "正在登录");
        loadingDialog.show();
        LoginTask loginPresenter = this.loginPresenter;
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("username", username);
        postData.put("password", password);
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST,
                "https://www.app-server.example/api/accounts/login/", postData, loginPresenter.context,
                new LoginSuccessListener(loginPresenter), new LoginErrorListener(loginPresenter));
        VolleyHelper.getRequestQueue().add(request);
    }

    private void loginWithWeChat(String openId) {
        loadingDialog = LoadingDialog.create(this, "正在登录");
        loadingDialog.show();
        LoginTask loginPresenter = this.loginPresenter;
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("openid", openId);
        // The success listener is also given the openid, while errors go to LoginErrorReporter
        // instead of LoginErrorListener.
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST,
                "https://www.app-server.example/api/accounts/social_auth/weixin/", postData, loginPresenter.context,
                new WeixinLoginSuccessListener(loginPresenter, openId), new LoginErrorReporter(loginPresenter));
        VolleyHelper.getRequestQueue().add(request);
    }

    private void goToMain() {
        //把当前Activity从活动Activity栈中移除
        finish();
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public final void onLoginSuccess() {
        loadingDialog.dismiss();
        goToMain();
    }

    @Override
    public final void onLoginFailed(String msg) {
        loadingDialog.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onWeChatLoginSuccess() {
        loadingDialog.dismiss();
        goToMain();
    }

    @Override
    public final void onWeChatLoginFailed(String msg) {
        loadingDialog.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Request code 5 routes the returned result to the second branch of onActivityResult, which
     * expects the openid back under the key openId, not wechat_openid.
     */
    @Override
    public final void onWeChatNotRegistered() {
        //完成注册流程跳转页面
        Intent intent = new Intent();
        intent.setClass(this, WeChatRegisterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("wechat_openid", weChatOpenId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 5);
    }

    //登录到App
    public void click_to_login(View v) {
        //检测手机号码和密码是否已填写
        String username = usernameEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        // Both fields only need to be non-empty, so whitespace-only input passes and is sent as
        // typed.
        if (username.length() > 0 && password.length() > 0) {
            login(username, password);
        } else {
            Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
        }
    }

    //从登陆页面跳转到注册页面
    public void click_to_register(View v) {
        Intent intent = new Intent();
        intent.setClass(this, RegisterActivity.class);
        startActivityForResult(intent, 4);
    }

    /**
     * 点击微信登录按钮
     */
    public void click_to_weChatLogin(View v) {
        // The screen is finished before the authorization request goes out, so nothing in this
        // instance waits for its reply.
        this.finish();
        final String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI weChatAPI = WXAPIFactory.createWXAPI(loginPresenter.context, APP_ID, true);
        weChatAPI.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        weChatAPI.sendReq(req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 4 comes from RegisterActivity and 5 from WeChatRegisterActivity; in both, only
        // result code 1 starts a login and any other result is ignored. With result 1 the extras
        // are read without a null check, so those screens must return an intent carrying them.
        switch (requestCode) {
            case 4:
                switch (resultCode) {
                    //登录
                    case 1:
                        Bundle bundle = data.getExtras();
                        login(bundle.getString("username"), bundle.getString("password"));
                        break;
                    default:
                        break;
                }
                break;
            case 5:
                switch (resultCode) {
                    //登录
                    case 1:
                        Bundle bundle = data.getExtras();
                        loginWithWeChat(bundle.getString("openId"));
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // Built with this activity as its callback target and the application context for
        // requests; it must exist before the login call at the end of onCreate.
        this.loginPresenter = new LoginTask(this, this.getApplicationContext());

        usernameEditText = (EditText) findViewById(R.id.nickNameEditText);
        passwordEditText = (EditText) findViewById(R.id.password_EditText);

        LinearLayout backgroundLayout = (LinearLayout) findViewById(R.id.bg);
        RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.content);

        LayoutParams bgParam = backgroundLayout.getLayoutParams();
        int bgheight = bgParam.height;

        LayoutParams contentParam = contentLayout.getLayoutParams();
        int contentheight = contentParam.height;

        Display display = getWindowManager().getDefaultDisplay();
        int screenHeight = display.getHeight();

        // Shrinks the inner content block and login button to 35 pixels each when background and
        // content together exceed the screen, e.g. 800 - 500 - 400 = -100. The heights are raw
        // layout-param values, so MATCH_PARENT (-1) or WRAP_CONTENT (-2) enters the sum as that
        // negative number.
        if (screenHeight - bgheight - contentheight < 0) {
            LinearLayout content = (LinearLayout) findViewById(R.id.content1);
            LinearLayout loginButtonLayout = (LinearLayout) findViewById(R.id.loginButton);

            LayoutParams contentlayoutParam = (RelativeLayout.LayoutParams) content.getLayoutParams();
            contentlayoutParam.height = 35;

            LayoutParams loginButtonParam = (RelativeLayout.LayoutParams) loginButtonLayout.getLayoutParams();
            loginButtonParam.height = 35;
        }

        // A launch carrying a wechat_openid extra skips the form and logs in with that openid
        // right away.
        if (this.getIntent() != null && this.getIntent().getExtras() != null &&
                this.getIntent().getExtras().containsKey("wechat_openid")) {
            weChatOpenId = this.getIntent().getExtras().getString("wechat_openid");
            loginWithWeChat(weChatOpenId);
        }
    }
}
