/*
 * Builds API proxies from one cached Retrofit whose base url is BuildConfig.BASE_URL, optionally
 * redirected to another server by a system property. Each request passes an interceptor that adds
 * the stored token as a header when one exists, and responses are read through Gson and RxJava2
 * adapters.
 */
package com.base.core.net;

import com.base.core.config.DefalutSp;
import com.cy8.android.myapplication.BuildConfig;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    //请求头里带的登录凭证
    public static final String TOKEN_HEADER = "token";
    /**
     * Cached together with the url it was built for, so a changed url can be detected.
     */
    private static Retrofit retrofit;
    private static String baseUrl;

    /**
     * 系统属性 skycastle.server 设置时, 把地址指向该服务器(保留路径, https->http, wss->ws);
     * 未设置时原样返回
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("skycastle.server");
        if (server == null || server.trim().isEmpty() || url == null) {
            return url;
        }
        URI target = URI.create(server.trim());
        URI u = URI.create(url);
        // ws and wss become ws and every other scheme becomes http. Example: an https url with
        // path /api/ and query a=1 becomes http, then the server's host and port, then /api/?a=1.
        String scheme = u.getScheme() != null && u.getScheme().startsWith("ws") ? "ws" : "http";
        StringBuilder sb = new StringBuilder(scheme).append("://").append(target.getRawAuthority());
        // An empty path is written as a single slash, so host and query never run together.
        sb.append(u.getRawPath() == null || u.getRawPath().isEmpty() ? "/" : u.getRawPath());
        if (u.getRawQuery() != null) sb.append('?').append(u.getRawQuery());
        if (u.getRawFragment() != null) sb.append('#').append(u.getRawFragment());
        return sb.toString();
    }

    private static synchronized Retrofit getRetrofit() {
        String url = serverUrl(BuildConfig.BASE_URL);
        // Compared with the last url, so changing the property rebuilds the client on the next
        // createApi call; proxies created earlier keep the Retrofit they were built from.
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        // Read on every request, so a token saved after login is sent without
                        // rebuilding the client.
                        String token = DefalutSp.getToken();
                        if (token != null && !token.isEmpty()) {
                            builder.header(TOKEN_HEADER, token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static <T> T createApi(Class<T> clazz) {
        return getRetrofit().create(clazz);
    }
}
