/*
 * Stand-in for the WeChat QR sign-in SDK's diffdev part: what a sign-in reports back.
 */
package com.tencent.mm.opensdk.diffdev;

public interface OAuthListener {
    void onAuthGotQrcode(String qrcodePath, byte[] imageData);

    void onQrcodeScanned();

    void onAuthFinish(OAuthErrCode errCode, String authCode);
}
