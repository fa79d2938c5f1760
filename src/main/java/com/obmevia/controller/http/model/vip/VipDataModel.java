/*
 * Pairs the user's VIP state with the product list; either one stays null if the reply lacks it,
 * so check before use.
 */
package com.obmevia.controller.http.model.vip;

import java.util.List;

/**
 * The user's VIP state together with the VIP products on sale.
 */
public class VipDataModel {
    private UserVipModel userVipResultVo;
    private List<VipInfoModel> vipInfoForTvs;

    public UserVipModel getUserVipResultVo() {
        return userVipResultVo;
    }

    public List<VipInfoModel> getVipInfoForTvs() {
        return vipInfoForTvs;
    }
}
