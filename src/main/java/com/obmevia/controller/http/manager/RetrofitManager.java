/*
 * Lazily builds one shared OkHttp client and Retrofit instance through the holder-class idiom, the
 * first time getInstance is called. It hands out service interfaces wrapped in a JDK dynamic proxy
 * around ProxyHandler. Every request passes the parameter interceptor first and the logging
 * interceptor second, so the logs show the rewritten host and the appended query parameters.
 */
package com.obmevia.controller.http.manager;

import com.obmevia.controller.http.HttpApi;
import com.obmevia.controller.http.converter.GsonConverterFactory;
import com.obmevia.controller.http.interceptor.HttpsInterceptor;
import com.obmevia.controller.http.proxy.ProxyHandler;

import java.lang.reflect.Proxy;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * @Description: Retrofit管理类
 */
public class RetrofitManager {
    private static class InstanceHolder {
        public static RetrofitManager INSTANCE = new RetrofitManager();
    }

    public static RetrofitManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;

    private RetrofitManager() {
        //builder设置
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        //设置拦截器
        builder.addInterceptor(new HttpsInterceptor());//各接口统一参数拦截器
        //日志拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs the headers and full bodies of each request and response.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(logging);
        //设置请求失败重试
        builder.retryOnConnectionFailure(true);

        mOkHttpClient = builder.build();

        //Retrofit构造
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(HttpApi.BASE_INNER_HOST)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//使用RxJava做平台
                .addConverterFactory(GsonConverterFactory.create())//使用Gson做解析
                .build();
    }

    /**
     * 动态代理，创建ApiService实现类
     */
    public <T> T get(Class<T> serviceClass) {
        // Each call creates a fresh Retrofit implementation and a new proxy; HttpManager caches
        // the result per class. serviceClass must be an interface, as both Retrofit and Proxy
        // require.
        T service = mRetrofit.create(serviceClass);
        //动态代理
        T proxy = (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[]{serviceClass}, new ProxyHandler(service));

        return proxy;
    }
}
