/*
 * Hands the launching intent to the WeChat SDK, which reports results to onResp, and opens the
 * login screen with the openid when a sign-in succeeded.
 */
package com.yvbqixpgh.nucblq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvirio.teamgo.view.activity.account.LoginActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's answer to the sign-in request of LoginActivity.click_to_weChatLogin and
 * restarts the login screen with the user's openid.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        // Closes at once, so this activity does not stay on screen.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type or error code opens nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("wechat_openid", resp.openId);
            startActivity(intent);
        }
    }
}
