package com.sylabex;

import com.daldetec.liteye.ApiRequestInterceptor;
import com.sylabex.ofo.util.JsonUtils;
import java.io.IOException;
import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.TimeUnit;
import network.HeaderInterceptor;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's module for application-wide objects: the one API client (Retrofit over OkHttp, JSON
 * through the app's Gson) that RequestHelper.api hands out and every *Api interface is created from.
 */
public class ApplicationModule {
    /** The API host the code names (EnvironmentUtils compares against it). */
    public static final String BASE_URL = "https://prod.service.example/";

    /**
     * A Java system property; when set (e.g. "http://127.0.0.1:8765/"), every request of the API
     * client goes to that scheme, host and port instead. The URLs in the code stay as they are.
     */
    public static final String BACKEND_PROPERTY = "ofo.backend";

    /**
     * A Java system property; when set (e.g. "http://127.0.0.1:8765/media/"), every request of the media clients (the
     * pictures Glide loads, the files the downloader fetches) goes there, its path under the setting's. The media hosts
     * the code names stay as they are.
     */
    public static final String MEDIA_PROPERTY = "ofo.media";

    private static Retrofit retrofit;

    public Retrofit provideRetrofit() {
        return retrofit();
    }

    public static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new ApiRequestInterceptor(1))
                    // host names resolved by the app's own lookup (the system's first, HTTPDNS for its listed hosts)
                    .dns(com.sylabex.ofo.network.OfoDns.INSTANCE);
            client.addInterceptor(new BackendInterceptor());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson))
                    // callbacks on the main thread, as Retrofit does on a device
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }

    /**
     * Sends each request to the backend named by {@link #BACKEND_PROPERTY} at the time of the request
     * (the client may be built before the setting is given), path and query kept.
     */
    static final class BackendInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String setting = System.getProperty(BACKEND_PROPERTY);
            if (setting == null || setting.isEmpty()) {
                return chain.proceed(request);
            }
            HttpUrl backend = HttpUrl.get(setting);
            HttpUrl url = request.url().newBuilder()
                    .scheme(backend.scheme())
                    .host(backend.host())
                    .port(backend.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    /** Sends each request of a media client to the media host named by {@link #MEDIA_PROPERTY} at the time of the request. */
    public static final class MediaHostInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String setting = System.getProperty(MEDIA_PROPERTY);
            if (setting == null || setting.isEmpty()) return chain.proceed(request);
            HttpUrl media = HttpUrl.get(setting);
            if (request.url().host().equals(media.host()) && request.url().port() == media.port()) {
                return chain.proceed(request);
            }
            String path = request.url().encodedPath().substring(1);
            HttpUrl url = media.newBuilder().encodedPath(media.encodedPath() + path)
                    .encodedQuery(request.url().encodedQuery())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
