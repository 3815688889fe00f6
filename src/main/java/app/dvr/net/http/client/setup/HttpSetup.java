/*
 * Installs into a_2 a client with 10-second connect, read and write timeouts; requests sent
 * afterwards use it, and RequestCall can still change a timeout per call.
 */
package app.dvr.net.http.client.setup;

import android.content.Context;

import b.b.c.a.a.a_2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sets up the shared client once at start-up (DvrApp.init).
 */
public class HttpSetup {
    public static void init(Context context) {
        a_2.setClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build());
    }
}
