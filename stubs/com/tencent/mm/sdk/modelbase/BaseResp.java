// Stand-in for the WeChat SDK's BaseResp: WeChat's answer, carried in the extras of the Intent
// that starts the app's wxapi.WXEntryActivity (see toBundle and IWXAPI.handleIntent).
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public int errCode;
    public String openId;

    public interface ErrCode {
        int ERR_OK = 0;
    }

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putInt("_wxapi_baseresp_errcode", errCode);
        bundle.putString("_wxapi_baseresp_openId", openId);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
        openId = bundle.getString("_wxapi_baseresp_openId");
    }
}
