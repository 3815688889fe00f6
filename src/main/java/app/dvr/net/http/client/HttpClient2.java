package app.dvr.net.http.client;

import b.b.c.a.a.a_2;

/**
 * The app's HTTP client under its plain names (a_2 is the same client under renamed names):
 * get().url(..).tag(..).build().execute(callback), and cancelling calls by tag.
 */
public class HttpClient2 {
    private static final HttpClient2 instance = new HttpClient2();

    public static HttpClient2 getInstance() {
        return instance;
    }

    public static a_2.Builder get() {
        return a_2.g();
    }

    public void cancelTag(Object tag) {
        a_2.cancelTag(tag);
    }

    public void cancelAll() {
        a_2.cancelAll();
    }
}
