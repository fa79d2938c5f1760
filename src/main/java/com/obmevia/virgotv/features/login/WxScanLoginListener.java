/*
 * Handles WeChat QR-login callbacks for WxScanLoginActivity. The QR image bytes are decoded here,
 * and QrImageUpdater shows them on the UI thread. A finished authorization either passes its auth
 * code to wxLogin or shows a fixed-text toast for the failure.
 */
package com.obmevia.virgotv.features.login;

import android.graphics.BitmapFactory;
import android.util.Log;

import com.obmevia.controller.utils.ToastUtils;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

class WxScanLoginListener implements OAuthListener {
    final WxScanLoginActivity activity;

    WxScanLoginListener(WxScanLoginActivity wxScanLoginActivity) {
        this.activity = wxScanLoginActivity;
    }

    @Override
    public void onAuthGotQrcode(String qrcodePath, byte[] imageData) {
        // Logs the byte count, writing 0 when no image came.
        Log.e("***onAuthGotQrcode****", "***" + (imageData != null ? imageData.length : 0));
        if (imageData != null) {
            this.activity.runOnUiThread(new QrImageUpdater(this, BitmapFactory.decodeByteArray(imageData, 0, imageData.length)));
        }
    }

    @Override
    public void onAuthFinish(OAuthErrCode oAuthErrCode, String authCode) {
        Log.e("******oAuthErrCode****", "***" + oAuthErrCode);
        // Only the OK code logs in; codes not matched below show no toast and leave the screen as
        // it is.
        if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_OK) {
            this.activity.wxLogin(authCode);
        } else if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_NormalErr) {
            ToastUtils.show("登录失败");
        } else if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_NetworkErr) {
            ToastUtils.show("登录失败，网络错误");
        } else if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_Cancel) {
            ToastUtils.show("用户取消");
        } else if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_Timeout) {
            ToastUtils.show("登录失败，连接超时");
        }
    }

    @Override
    public void onQrcodeScanned() {
    }
}
