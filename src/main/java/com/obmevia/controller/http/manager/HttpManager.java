package com.obmevia.controller.http.manager;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.account.Account;
import com.obmevia.controller.utils.NetworkUtils;
import com.obmevia.controller.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.a.b.a_2;
import rx.g_2;
import rx.m;
import rx.n;

/**
 * @Description: 网络请求管理
 */
public class HttpManager {
    private Account mAccount;
    //订阅
    private List<n> mSubscriptions = new ArrayList<>();

    private HashMap<String, Object> mServiceCache = new HashMap<>();

    public HttpManager(Account account) {
        mAccount = account;
    }

    /**
     * Uses the default ioToMainTransformer.
     */
    public <T> n call(g_2<T> observable, Listener<T> listener) {
        return call(observable, null, listener);
    }

    /**
     * 请求多层封装
     */
    public <T> n call(g_2<T> observable, g_2.c<T, T> transformer, final Listener<T> listener) {
        // Returns null instead of a subscription for a null observable or when offline, so callers
        // must check before unsubscribing.
        if (observable == null) {
            return null;
        }
        // Checked before subscribing, so when offline the listener gets no callback at all, not
        // even onError.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.app)) {
            ToastUtils.show("网络出了问题，请重试");
            return null;
        }
        // Each callback is forwarded only when listener is non-null.
        n subscription =
                observable.a(transformer == null ? ioToMainTransformer() : transformer)
                        .a(new m<T>() {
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
        // Subscriptions stay in this list after they finish, and only cancelAllCall empties it.
        mSubscriptions.add(subscription);
        return subscription;
    }

    /**
     * 取消所有订阅
     */
    public void cancelAllCall() {
        // Unsubscribes the ones still active, but removes every entry, finished or not.
        if (mSubscriptions != null && !mSubscriptions.isEmpty()) {
            Iterator<n> iterator = mSubscriptions.listIterator();
            while (iterator.hasNext()) {
                n subscription = iterator.next();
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
        // Cache is per HttpManager and keyed by class name. It is synchronized so two threads
        // can't both create and store a service for one class.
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
    <T> g_2.c<T, T> ioToMainTransformer() {
        // Default used when call gets a null transformer.
        return new g_2.c<T, T>() {
            @Override
            public g_2<T> call(g_2<T> tObservable) {
                return tObservable.b(rx.f.a_2.a())
                        .a(a_2.a());
            }
        };
    }

    <T> g_2.c<T, T> ioTransformer() {
        // Same as ioToMainTransformer, except both steps use rx.f.a_2.a().
        return new g_2.c<T, T>() {
            @Override
            public g_2<T> call(g_2<T> tObservable) {
                return tObservable.b(rx.f.a_2.a())
                        .a(rx.f.a_2.a());
            }
        };
    }
}
