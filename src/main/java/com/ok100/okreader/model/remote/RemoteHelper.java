/*
 * Builds one OkHttp client with 20-second timeouts and a Retrofit instance on top of it that
 * returns RxJava 2 types and parses bodies with Gson. Every request passes through a single
 * interceptor, which first rewrites the address, then adds the token and addToken headers, and
 * after the reply saves any accessToken or refreshToken headers to preferences. Tokens are shared
 * through mutable static fields and SharePreferencesUtil, so a token saved from one reply is sent
 * with the next request.
 */
package com.ok100.okreader.model.remote;

import com.ok100.okreader.App;
import com.ok100.okreader.utils.SharePreferencesUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求配置: OkHttp + Retrofit
 * 每个请求都带上登录 token; 系统属性 okreader.api.base (如 http://127.0.0.1:8080) 设置后,
 * 所有请求的 scheme/host/port 改为该地址, 未设置时请求不变。
 */
public class RemoteHelper {

    /** 设置服务器地址的系统属性 */
    public static final String API_BASE_PROPERTY = "okreader.api.base";

    /**
     * Shared mutable tokens: Ok100BookToken is the fallback getToken returns and is overwritten
     * whenever a reply carries accessToken; Ok100BookAddToken is sent as addToken when not empty.
     * An empty string means none.
     */
    public static String Ok100BookToken = "";
    public static String ok100BookTokenSign = "";
    public static String Ok100BookAddToken = "";

    private static RemoteHelper sInstance;
    private Retrofit mRetrofit;
    private OkHttpClient mOkHttpClient;

    private RemoteHelper() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The address is rewritten before headers are added, so the token goes to
                        // whichever host the property selects.
                        Request.Builder builder = request.newBuilder().url(rewriteUrl(request.url()));
                        String token = getToken();
                        // An empty or missing token adds no header at all rather than an empty
                        // one.
                        if (!isEmpty(token)) {
                            builder.header("token", token);
                        }
                        if (!isEmpty(Ok100BookAddToken)) {
                            builder.header("addToken", Ok100BookAddToken);
                        }
                        // Tokens are read only after proceed returns; a failing call throws out of
                        // proceed and nothing is saved.
                        Response response = chain.proceed(builder.build());
                        saveToken(response, "accessToken");
                        saveToken(response, "refreshToken");
                        return response;
                    }
                })
                .build();
        // BookApi.refUrl is only the base for building URLs; rewriteUrl may still replace its
        // scheme, host and port on each request.
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BookApi.refUrl)
                .build();
    }

    public static RemoteHelper getInstance() {
        if (sInstance == null) {
            synchronized (RemoteHelper.class) {
                if (sInstance == null) {
                    sInstance = new RemoteHelper();
                }
            }
        }
        return sInstance;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * 登录 token: 以本地保存的 accessToken 为准 (刷新 token 后只写入了本地), 没有时用 Ok100BookToken
     */
    public static String getToken() {
        String token = null;
        // Without an app context the preferences can't be read, so the static token is used.
        if (App.getContext() != null) {
            token = (String) SharePreferencesUtil.get(App.getContext(), "accessToken", "");
        }
        // The stored value wins: with a non-empty accessToken saved, Ok100BookToken is ignored;
        // otherwise Ok100BookToken is returned, which may itself be empty.
        return isEmpty(token) ? Ok100BookToken : token;
    }

    /**
     * 注册设备和登录的回复在响应头里带回 accessToken / refreshToken, 保存到本地
     */
    private static void saveToken(Response response, String name) {
        String value = response.header(name);
        // A reply without the header leaves the stored token untouched, so only a reply carrying a
        // new value replaces it.
        if (isEmpty(value) || App.getContext() == null) {
            return;
        }
        SharePreferencesUtil.put(App.getContext(), name, value);
        // Only accessToken is mirrored into the static field; refreshToken lives in preferences
        // alone.
        if ("accessToken".equals(name)) {
            Ok100BookToken = value;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 按系统属性 okreader.api.base 改写请求地址的 scheme/host/port, 未设置时原样返回
     */
    public static HttpUrl rewriteUrl(HttpUrl url) {
        String base = System.getProperty(API_BASE_PROPERTY);
        if (isEmpty(base)) {
            return url;
        }
        // A property value HttpUrl can't parse leaves the request unchanged instead of failing it.
        HttpUrl baseUrl = HttpUrl.parse(base);
        if (baseUrl == null) {
            return url;
        }
        // Only scheme, host and port change; path and query stay. If the property gives no port,
        // HttpUrl reports the scheme's default, so http yields 80 and https 443.
        return url.newBuilder()
                .scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port())
                .build();
    }
}
