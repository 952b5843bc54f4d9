// Stand-in for the WeChat SDK's WXAPIFactory. WeChat is not installed here: sendReq returns
// false and delivers nothing, unless a test calls setWXAppInstalled(true); then sendReq keeps
// each request in SENT_REQUESTS and returns true. WeChat's answer reaches the app when a test
// starts wxapi.WXEntryActivity with the extras of a response's toBundle.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

public final class WXAPIFactory {
    public static final List<BaseReq> SENT_REQUESTS = new ArrayList<BaseReq>();
    private static boolean installed;

    public static void setWXAppInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return installed;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!installed) {
                    return false;
                }
                SENT_REQUESTS.add(req);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent.getExtras();
                if (extras == null || extras.getInt("_wxapi_command_type") != SendAuth.COMMAND_SENDAUTH) {
                    return false;
                }
                handler.onResp(new SendAuth.Resp(extras));
                return true;
            }
        };
    }
}
