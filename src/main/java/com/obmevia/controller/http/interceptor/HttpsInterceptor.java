/*
 * Rewrites every outgoing request before it proceeds down the OkHttp chain. An optional user_type
 * header picks which configured host the request goes to. A fixed set of query parameters carrying
 * the login token, device, app name, language, version and channel is stamped onto the URL. The
 * header is stripped so the server never receives it, while the path, method and body carry over
 * unchanged.
 */
package com.obmevia.controller.http.interceptor;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.HttpApi;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 公共参数拦截器
 */
public class HttpsInterceptor implements Interceptor {

    /**
     * 按header信息切换Host，并拼接公用参数
     */
    private Request process(Request request) {
        HttpUrl httpUrl = request.url();
        Request.Builder builder = request.newBuilder();

        /*** 根据header信息user_type切换请求的Host ***/
        List<String> headerValues = request.headers("user_type");
        String type = null;
        HttpUrl newBaseUrl = null;
        // Only the first user_type value counts: "base" selects BASE_HOST, and any other value,
        // empty included, selects BASE_INNER_HOST. Without the header, the URL keeps the host
        // Retrofit built it with.
        if (headerValues != null && headerValues.size() > 0) {
            //匹配到user_tpe类型后，移除该header信息，不用发送至服务器
            builder.removeHeader("user_type");
            type = headerValues.get(0);
            if ("base".equals(type)) {
                newBaseUrl = HttpUrl.parse(HttpApi.BASE_HOST);
            } else {
                newBaseUrl = HttpUrl.parse(HttpApi.BASE_INNER_HOST);
            }
            httpUrl = httpUrl.newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();

        }

        // setEncodedQueryParameter replaces any existing value with the same name, so a tvToken or
        // lang the caller supplied is overwritten rather than duplicated. moveId becomes an empty
        // string when no user model is loaded.
        HttpUrl.Builder ub = httpUrl.newBuilder();
        ub.setEncodedQueryParameter("tvToken", AccountManager.getInstance().getLoginAccount().getTVToken())
                .setEncodedQueryParameter("equipment", "tv")/*标识用户的设备**/
                .setEncodedQueryParameter("appName", "tvStandard")/*具体应用名称**/
                .setEncodedQueryParameter("moveId", null != AccountManager.getInstance().getLoginAccount().getUserModel() ? AccountManager.getInstance().getLoginAccount().getUserModel().getMoveId() + "" : "")/*标识用户在该设备上绑定的标识id**/
                .setEncodedQueryParameter("lang", "1")/*标识用户使用的语种**/
                .setEncodedQueryParameter("version", BaseApplication.app.appVersion)//当前版本号
                .setEncodedQueryParameter("channel", BaseApplication.app.appChannel);//渠道号

        // 新的请求
        request = builder.method(request.method(), request.body()).url(ub.build()).build();
        return request;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(process(chain.request()));
    }
}
