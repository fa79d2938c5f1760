/*
 * Drives the clear-cache UI from the request's lifecycle. Start launches the animation on
 * MainFragment. An error shows a retry toast and stops the rotation at once. Completion posts
 * ClearCacheFinishRunnable on the application handler, which stops the rotation 1000 ms later.
 */
package com.obmevia.virgotv.features.main.fragment;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.http.manager.Listener;
import com.obmevia.controller.utils.ToastUtils;

class ClearCacheListener extends Listener {

    final MainFragment mainFragment;

    ClearCacheListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }


    @Override
    public void onNext(Object o) {
        super.onNext(o);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ToastUtils.show("清除失败，请重试！");
        mainFragment.cancelRotation();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        BaseApplication.app.getHandler().postDelayed(new ClearCacheFinishRunnable(this), 1000);
    }

    @Override
    public void onStart() {
        super.onStart();
        mainFragment.startCacheClearAnimation();
    }
}
