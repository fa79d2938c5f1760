/*
 * Receives WeChat QR-login callbacks for LoginActivity. When the QR image arrives, it is decoded,
 * a value read from it is stored in loginCode, a logo is drawn onto it, and the result goes to
 * QrcodeReadyTask on the UI thread. When authorization ends, success passes the auth code to
 * wxLogin, and each known failure code shows a string-resource toast.
 */
package com.obmevia.virgotv.features.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import com.obmevia.controller.utils.QrCodeUtils;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.R;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

/**
 * 微信登录接口的回调
 */
class WechatLoginListener implements OAuthListener {
    final LoginActivity activity;

    WechatLoginListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onAuthGotQrcode(String qrcodePath, byte[] imageData) {
        // Without image bytes nothing is shown and loginCode keeps its previous value.
        if (imageData != null) {
            Bitmap qrBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            this.activity.loginCode = QrCodeUtils.getUuidFromQrCode(qrBitmap);
            final Bitmap logoQrBitmap = QrCodeUtils.createQRCodeWithLogo(qrBitmap, BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.icon_qrc_tv));
            // Decoding and logo drawing run on the callback's thread; only the finished bitmap is
            // posted to the UI thread.
            this.activity.runOnUiThread(new QrcodeReadyTask(this, logoQrBitmap));
        }
    }

    @Override
    public void onAuthFinish(OAuthErrCode oAuthErrCode, String authCode) {
        Log.d("******oAuthErrCode****", "***" + oAuthErrCode);
        if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_OK) {
            this.activity.wxLogin(authCode);
        } else if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_NormalErr) {
            ToastUtils.show(R.string.str_login_fail);
        } else if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_NetworkErr) {
            ToastUtils.show(R.string.str_login_fail_network);
        } else if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_Cancel) {
            ToastUtils.show(R.string.str_login_cancel);
        } else if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_Timeout) {
            ToastUtils.show(R.string.str_login_connect_error);
        }
    }

    @Override
    public void onQrcodeScanned() {
    }
}
