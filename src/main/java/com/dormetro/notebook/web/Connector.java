package com.dormetro.notebook.web;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.app.NotebookApp;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit instance that WebServiceManager builds its RestApi from. The base URL is
 * "<server_url>api/", where server_url is the system property "server.url" if set, else the
 * string resource server_url; it always ends in "/". The device token from token/generate, once
 * there is one, goes with every request in the "Token" header.
 */
public class Connector {

    private static Connector connector;

    private Retrofit retrofit;
    private OkHttpClient client;

    private Connector() {
    }

    public static synchronized Connector getInstance() {
        if (connector == null) {
            connector = new Connector();
        }
        return connector;
    }

    /**
     * Built on first use after start or after clearConnection. The device token is read from
     * AppState for each request, so a token stored after the build is sent too.
     */
    public synchronized Retrofit getConnector() {
        if (retrofit == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String deviceToken = AppState.getInstance().getDeviceToken();
                        if (!TextUtils.isEmpty(deviceToken)) {
                            request = request.newBuilder().header("Token", deviceToken).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(getServerUrl() + "api/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Replies reach the screens on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    /**
     * Drops the Retrofit instance and the idle connections of its client; calls already made keep
     * running, and the next getConnector builds a new instance.
     */
    public synchronized void clearConnection() {
        if (client != null) {
            client.connectionPool().evictAll();
        }
        client = null;
        retrofit = null;
    }

    private static String getServerUrl() {
        String url = System.getProperty("server.url");
        if (TextUtils.isEmpty(url)) {
            url = NotebookApp.getInstance().getString(R.string.server_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
