/*
 * Deletes the app's disk cache root directory on an RxJava io thread and passes the outcome to an
 * optional Listener on the Android main thread. The work starts as soon as clearCache is called,
 * and no handle is returned to cancel it. A missing directory completes without onNext. A
 * successful delete emits true and then completes. An exception from the delete goes to onError
 * instead.
 */
package com.obmevia.controller.http.conroller;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.http.manager.Listener;
import com.obmevia.controller.utils.DiskCacheUtils;
import com.obmevia.controller.utils.FileUtils;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CacheController {
    public void clearCache(final Listener listener) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                File root = new File(DiskCacheUtils.getCacheRootDir(BaseApplication.app));
                // When the root is absent, the listener sees onStart and onComplete but never
                // onNext.
                if (!root.exists()) {
                    subscriber.onCompleted();
                } else {
                    try {
                        FileUtils.deleteDir(root);
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        // The error is reported before the stack trace is printed, and onCompleted
                        // is not called after it.
                        subscriber.onError(e);
                        e.printStackTrace();
                    }
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (listener != null) {
                    listener.onNext(aBoolean);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
    }
}
