/*
 * Runs RxJava 1 request observables for one account, relays their lifecycle to a Listener and
 * keeps each Subscription so that cancelAllCall can stop them together. By default, work is
 * subscribed on the IO scheduler and results are delivered on the Android main thread. Retrofit
 * service instances come from RetrofitManager and are cached per service class, so repeated get
 * calls reuse one proxy.
 */
package com.obmevia.controller.http.manager;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.account.Account;
import com.obmevia.controller.utils.NetworkUtils;
import com.obmevia.controller.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description: 网络请求管理
 */
public class HttpManager {
    private Account mAccount;
    //订阅
    private List<Subscription> mSubscriptions = new ArrayList<>();

    /**
     * Keyed by Class.getName(). It is read and written only inside the synchronized get method.
     */
    private HashMap<String, Object> mServiceCache = new HashMap<>();

    public HttpManager(Account account) {
        mAccount = account;
    }

    public <T> Subscription call(Observable<T> observable, Listener<T> listener) {
        return call(observable, null, listener);
    }

    /**
     * 请求多层封装
     */
    public <T> Subscription call(Observable<T> observable, Observable.Transformer<T, T> transformer, final Listener<T> listener) {
        // Returns null without notifying the listener when there is no observable or no network;
        // in the network case the user sees a toast instead. Callers must handle a null
        // Subscription.
        if (observable == null) {
            return null;
        }
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.app)) {
            ToastUtils.show("网络出了问题，请重试");
            return null;
        }
        // RxJava 1 calls onStart synchronously inside subscribe, so listener.onStart runs on the
        // calling thread before any scheduler switch. The other callbacks arrive on the
        // transformer's observeOn thread. A null listener is allowed and simply drops every event.
        Subscription subscription =
                observable.compose(transformer == null ? ioToMainTransformer() : transformer)
                        .subscribe(new Subscriber<T>() {
                            @Override
                            public void onCompleted() {
                                if (listener != null) {
                                    listener.onComplete();
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                if (listener != null) {
                                    listener.onError(throwable);
                                }
                            }

                            @Override
                            public void onNext(T t) {
                                if (listener != null) {
                                    listener.onNext(t);
                                }
                            }

                            @Override
                            public void onStart() {
                                if (listener != null) {
                                    listener.onStart();
                                }
                            }
                        });
        // Subscriptions stay in the list even after they complete, until cancelAllCall clears it.
        mSubscriptions.add(subscription);
        return subscription;
    }

    /**
     * 取消所有订阅
     */
    public void cancelAllCall() {
        // Unsubscribing is skipped for entries that are null or already unsubscribed, but every
        // entry is removed, which leaves the list empty.
        if (mSubscriptions != null && !mSubscriptions.isEmpty()) {
            Iterator<Subscription> iterator = mSubscriptions.listIterator();
            while (iterator.hasNext()) {
                Subscription subscription = iterator.next();
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                iterator.remove();
            }
        }
    }

    /**
     * 获取ApiService实现类，按类名缓存
     */
    public synchronized <T> T get(Class<T> serviceClass) {
        // The first call for a class builds a proxied service through RetrofitManager. Later calls
        // return that same instance, cast unchecked back to T.
        if (mServiceCache.containsKey(serviceClass.getName())) {
            return (T) mServiceCache.get(serviceClass.getName());
        } else {
            T service = RetrofitManager.getInstance().get(serviceClass);
            mServiceCache.put(serviceClass.getName(), service);
            return service;
        }
    }

    /**
     * 线程转换
     */
    <T> Observable.Transformer<T, T> ioToMainTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                return tObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    <T> Observable.Transformer<T, T> ioTransformer() {
        // Same as ioToMainTransformer, except both steps use Schedulers.io().
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                return tObservable.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
            }
        };
    }
}
