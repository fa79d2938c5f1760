/*
 * Stand-in for the WeChat QR sign-in SDK's diffdev part (the served SDK's own one calls WeChat's
 * servers): the result codes the app checks.
 */
package com.tencent.mm.opensdk.diffdev;

public enum OAuthErrCode {
    WechatAuth_Err_OK,
    WechatAuth_Err_NormalErr,
    WechatAuth_Err_NetworkErr,
    WechatAuth_Err_Cancel,
    WechatAuth_Err_Timeout
}
