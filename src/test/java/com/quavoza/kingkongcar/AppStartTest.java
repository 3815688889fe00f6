/*
 * Checks that the manifest's Application boots under Robolectric and that a version request
 * reaches the stub BackendServer with the stored user's token. It also holds the looper and click
 * helpers that other test classes reuse. Each test gets a fresh server, and tearDown clears the
 * saved user, drops the VersionApi singleton and stops the server, so no login or client carries
 * into the next test.
 */
package com.quavoza.kingkongcar;

import android.os.Looper;

import com.google.gson.Gson;
import com.quavoza.base.BaseApplication;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.utils.ActivityManager;
import com.quavoza.kingkongcar.api.VersionApi;
import com.quavoza.kingkongcar.application.NetworkRequestInfo;
import com.quavoza.kingkongcar.application.QuavoZaApplication;
import com.quavoza.kingkongcar.bean.AppVersionInfo;
import com.quavoza.network.ApiBase;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
    }

    @After
    public void tearDown() {
        UserDB.getInstance().clearUser();
        // Without this the next test would reuse a VersionApi built while this test's server and
        // user were in place.
        VersionApi.clearInstance();
        backend.stop();
    }

    /** Idles the main looper, where network results land, until the condition holds; at most 10 s. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass sleeps 50 ms of real time so background network threads can deliver, then
        // moves the paused main looper on 50 ms so the posted results run; 200 passes make the 10
        // s cap.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // False means the time ran out, so callers can assertTrue on the result.
        return condition.getAsBoolean();
    }

    /**
     * ButterKnife's click listeners ignore clicks until a task they post on the main looper runs; Robolectric
     * drops that task when a test ends, so one test's last click would leave every later test's clicks ignored.
     * Tests that click ButterKnife-bound views call this in setUp.
     */
    public static void enableButterKnifeClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the target object is null and one write turns clicks back on for
        // every listener.
        enabled.setBoolean(null, true);
    }

    /** Waits for a result that arrives on the main looper. */
    public static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // The result of waitFor is ignored: on time-out this returns null, and the caller's next
        // dereference fails.
        waitFor(() -> ref.get() != null);
        return ref.get();
    }

    @Test
    public void applicationFromTheManifestStartsUp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof QuavoZaApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.sApplication);
        assertNotNull(BaseApplication.api);
        assertNotNull(ActivityManager.getInstance());
        assertEquals("v1", QuavoZaApplication.getInterVersionNumber());
    }

    @Test
    public void versionRequestCarriesTheStoredUsersToken() throws Exception {
        // Only token and entity id are set; the token is what the request below must carry.
        UserDB.getInstance().saveUser(new Gson().fromJson("{\"token\":\"token-7\",\"entity\":{\"id\":\"7\"}}", User.class));
        ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
        AtomicReference<AppVersionInfo> got = new AtomicReference<>();
        // Callbacks run on the main looper, so got stays null until await idles it.
        VersionApi.getInstance().version(new BaseHttpObserver<BaseEntityResponse<AppVersionInfo>>() {
            @Override
            public void onSuccess(BaseEntityResponse<AppVersionInfo> response) {
                got.set(response.result.entity);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
            }
        });
        assertEquals("v1", await(got).getInterVersionNumber());
        // last gives the latest request recorded for the path; the token goes as a header and the
        // type as a query parameter.
        assertEquals("token-7", backend.last("version/geVersion").headers.get("token"));
        assertEquals("apk", backend.last("version/geVersion").query.get("type"));
    }
}
