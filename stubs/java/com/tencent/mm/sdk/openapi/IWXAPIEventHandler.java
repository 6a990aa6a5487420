// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): the app's receiver of WeChat answers
// (conventionally <package>.wxapi.WXPayEntryActivity).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
