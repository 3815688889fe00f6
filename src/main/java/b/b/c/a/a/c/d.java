package b.b.c.a.a.c;

import okhttp3.Call;
import okhttp3.Request;

/**
 * String reply callback of the renamed client (HttpCallback2 is this class under its plain name).
 * Called on the main thread: onBefore, then onResponse or onError, then onAfter.
 */
public abstract class d {
    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
