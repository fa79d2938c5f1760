/*
 * Fills the VIP purchase screen from the VIP data response. Membership status is saved to
 * AccountManager and, for members, shown as remaining time and expiry date. The product list goes
 * to the fragment's adapter along with the selection callback. A failed response or null data
 * changes nothing, and errors are toasted only while the fragment has an activity.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.vip.UserVipModel;
import com.obmevia.controller.http.model.vip.VipDataModel;
import com.obmevia.controller.http.model.vip.VipInfoModel;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.R;

import java.util.List;

import rx.Subscriber;

class OpenVipVipInfoSubscriber extends Subscriber<HttpResponse<VipDataModel>> {
    final OpenVipFragment fragment;

    OpenVipVipInfoSubscriber(OpenVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // No message once the screen is gone.
        if (this.fragment.getActivity() != null) {
            ToastUtils.show(e.getMessage());
        }
    }

    @Override
    public void onNext(HttpResponse<VipDataModel> vipInfoModelHttpResponse) {
        if (vipInfoModelHttpResponse.success() && vipInfoModelHttpResponse.getData() != null) {
            UserVipModel userVipModel = vipInfoModelHttpResponse.getData().getUserVipResultVo();
            if (userVipModel != null) {
                // Type and level are saved whether or not the user is currently a VIP.
                AccountManager.getInstance().saveUserVipInfo(userVipModel.getVipType(), userVipModel.getVipLevel());
                if (userVipModel.isVip()) {
                    this.fragment.mExpireTimeTv.setText(this.fragment.getString(R.string.str_expire_time, "" + userVipModel.getRemainder()));
                    // getExpireTime is multiplied by 1000, so it is taken as seconds and
                    // formatDate gets milliseconds. The long literal keeps the product in long
                    // arithmetic.
                    this.fragment.mValidTimeTv.setText(this.fragment.getString(R.string.str_valid_time_to, this.fragment.formatDate(userVipModel.getExpireTime() * 1000L)));
                    this.fragment.mExpireTimeTv.setVisibility(View.VISIBLE);
                    this.fragment.mValidTimeTv.setVisibility(View.VISIBLE);
                } else {
                    // 4 is View.INVISIBLE, so both rows are hidden but keep their layout space.
                    this.fragment.mExpireTimeTv.setVisibility(4);
                    this.fragment.mValidTimeTv.setVisibility(4);
                }
            }

            List<VipInfoModel> products = vipInfoModelHttpResponse.getData().getVipInfoForTvs();
            if (products != null && !products.isEmpty()) {
                // The listener and list are set only for a non-empty list. Otherwise the adapter
                // keeps its previous list, but it is still refreshed below.
                this.fragment.adapter.setSelectListener(this.fragment.vipInfoCallback);
                this.fragment.adapter.setVipList(products);
            }
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
