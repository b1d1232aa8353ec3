/*
 * Keeps one OkHttpClient and a cached HttpApi built on it. getHttpApi reads the stored server
 * address on every call and builds a new Retrofit only when that address differs from the one the
 * cache was built for. The interceptor reads the token from SPUtils on each request, so a new or
 * cleared token applies to the next call without any rebuild.
 */
package com.obterex.baselibrary.retrofit;

import android.content.Context;
import android.text.TextUtils;

import com.obterex.baselibrary.base.BaseApplication;
import com.obterex.baselibrary.utils.SPUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the HttpApi from the server address kept in SPUtils (getBaseUrl), and builds it again
 * when that address changes. Every request carries the stored login token in the "token" header.
 */
public class RetrofitFactory {
    /**
     * Created eagerly at class load, together with the client.
     */
    private static final RetrofitFactory INSTANCE = new RetrofitFactory();

    /**
     * Shared by every rebuilt HttpApi, so its timeouts and interceptor always apply.
     */
    private final OkHttpClient client;
    private HttpApi httpApi;
    private String builtFor;

    private RetrofitFactory() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                        // Read per request rather than cached. A null token becomes "" because
                        // OkHttp's header() does not accept a null value.
                        String token = SPUtils.getInstance(context()).getToken();
                        Request request = chain.request().newBuilder()
                                .header("token", token == null ? "" : token)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
    }

    public static RetrofitFactory getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return BaseApplication.getInstance();
    }

    /** The client requests go through (with the token header); also used for file uploads. */
    OkHttpClient getClient() {
        return client;
    }

    /** The stored server address, ending with "/". */
    static String baseUrl() {
        String url = SPUtils.getInstance(context()).getBaseUrl();
        if (TextUtils.isEmpty(url)) {
            // Thrown by getHttpApi as well, so callers fail fast until an address is stored.
            throw new IllegalStateException("No server address: set it with SPUtils.putBaseUrl");
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Synchronized so httpApi and builtFor change together and two threads never build at once.
     */
    public synchronized HttpApi getHttpApi() {
        String url = baseUrl();
        // Compares the normalized address, so a stored "x" and "x/" count as the same address and
        // cause no rebuild.
        if (httpApi == null || !url.equals(builtFor)) {
            httpApi = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HttpApi.class);
            builtFor = url;
        }
        return httpApi;
    }
}
