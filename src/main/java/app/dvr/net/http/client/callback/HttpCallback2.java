package app.dvr.net.http.client.callback;

import b.b.c.a.a.c.d;

/**
 * String reply callback: onResponse(String) or onError(Call, Exception), between onBefore and
 * onAfter, on the main thread.
 */
public abstract class HttpCallback2 extends d {
}
