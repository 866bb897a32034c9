/*
 * Builds one shared Retrofit instance with Gson conversion and RxJava call adapters, on an OkHttp
 * client whose cookie jar manages only the JSESSIONID session cookie. The cookie value is kept in
 * CookieUtil's preferences, so the session survives restarts. Callers get typed API proxies
 * through getInstance(context).create(SomeApi.class).
 */
package com.yh.extra.http;

import android.content.Context;

import com.yh.extra.util.CookieUtil;
import com.yh.learningclan.economiccity.R;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpMethod {

    private static HttpMethod instance;
    private final Retrofit retrofit;

    private HttpMethod(Context context) {
        OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                for (Cookie cookie : cookies) {
                    if ("JSESSIONID".equals(cookie.name())) {
                        CookieUtil.setJsessionValue(cookie.value());
                    }
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                String value = CookieUtil.getJsessionValue();
                // No stored session yet (for example before the first login response), so the
                // request goes out without cookies.
                if (value == null) {
                    return Collections.emptyList();
                }
                // Host-only for whatever host is being called, so the one stored session is sent
                // to every host this client talks to.
                return Collections.singletonList(new Cookie.Builder().name("JSESSIONID")
                        .value(value).hostOnlyDomain(url.host()).build());
            }
        }).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so two threads cannot both build the client. After the first call the context
     * argument is ignored.
     */
    public static synchronized HttpMethod getInstance(Context context) {
        if (instance == null) {
            // Uses the application context, so the singleton does not hold on to an Activity.
            instance = new HttpMethod(context.getApplicationContext());
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
