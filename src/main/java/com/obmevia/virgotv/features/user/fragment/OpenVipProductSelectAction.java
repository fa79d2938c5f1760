/*
 * Runs when a VIP product is picked. It stores the product id as the fragment's tradeNo, which
 * later reloads reuse, shows the discount price through formatAmount, and loads a QR code for that
 * product.
 */
package com.obmevia.virgotv.features.user.fragment;

import com.obmevia.controller.http.model.vip.VipInfoModel;

import rx.functions.Action1;

class OpenVipProductSelectAction implements Action1<VipInfoModel> {
    final OpenVipFragment fragment;

    OpenVipProductSelectAction(OpenVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(VipInfoModel vipInfoModel) {
        this.fragment.tradeNo = vipInfoModel.getProductId();
        this.fragment.mPayAmountTv.setText(this.fragment.formatAmount(vipInfoModel.getDiscountPrice()));
        fragment.loadWxQrCode(vipInfoModel.getProductId());
    }
}
