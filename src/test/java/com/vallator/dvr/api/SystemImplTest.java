/*
 * Exercises SystemImpl's five DVR calls against a local BackendServer. Each call is wrapped by
 * call, which hands SystemImpl an HttpCallback, waits for onAfter and returns what the other
 * callbacks recorded. The first test checks the parsed replies, the form body sent for
 * checkVersions and the rows the server stored from the three uploads. The second test checks a
 * refusal carried in a reply and a server that cannot be reached. setUp starts a fresh server for
 * each test, and tearDown stops it.
 */
package com.vallator.dvr.api;

import android.app.Application;

import com.vallator.dvr.api.impl.SystemImpl;
import com.vallator.dvr.net.HttpCallback;
import com.vallator.dvr.net.response.CheckDvrFirmwareRsp;
import com.vallator.dvr.net.response.CheckVersionsRsp;
import com.vallator.tdraccount.sdk.entity.PhoneData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.Call;
import stub.server.BackendServer;

import static com.quavoza.kingkongcar.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SystemImpl's five calls to the DVR back end (the form field Json, the errcode envelope). */
@RunWith(RobolectricTestRunner.class)
public class SystemImplTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** What the executor heard: the payload on success, "failure: msg/code" otherwise; null while waiting. */
    private static Object call(Consumer<HttpCallback> request) throws InterruptedException {
        // Folds the callbacks into one value: the payload, or "ok" when data is null; "failure:
        // msg/code" for a refusal; "error: " plus the exception for a failed request.
        AtomicReference<Object> result = new AtomicReference<>();
        // onAfter marks the end of a request, so waiting on it rather than on result lets a call
        // that reports neither success nor failure, such as loadLocalInfo, still return null.
        AtomicReference<Boolean> after = new AtomicReference<>(false);
        request.accept(new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                result.set(data == null ? "ok" : data);
            }

            @Override
            public void onFailure(String msg, String code) {
                result.set("failure: " + msg + "/" + code);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                result.set("error: " + e);
            }

            @Override
            public void onAfter() {
                after.set(true);
            }
        });
        // If onAfter never arrives within waitFor's polling, the assertion fails the test instead
        // of returning a null that only means "still waiting".
        assertTrue(waitFor(after::get));
        return result.get();
    }

    @Test
    public void theFiveCallsReachTheBackEnd() throws Exception {
        CheckVersionsRsp version = (CheckVersionsRsp) call(cb -> SystemImpl.getInstance().checkVersions(app, "u1", 1, cb));
        assertEquals("V2020120215", version.getVersion());
        // The body is form-encoded, so it is URL-decoded before checking that the Json field
        // carries the user id as a JSON string.
        String sent = URLDecoder.decode(backend.last("dvr/app/checkVersions.do").body, "UTF-8");
        assertTrue(sent, sent.startsWith("Json={") && sent.contains("\"userId\":\"u1\""));

        CheckDvrFirmwareRsp firmware = (CheckDvrFirmwareRsp) call(cb -> SystemImpl.getInstance()
                .checkDvrFirmware(app, "1001", "N3_V1.19", "f1", "u1", "m", "b", "d", cb));
        assertEquals("N3_V1.20", firmware.getVersion());

        // loadLocalInfo's reply is not parsed: the executor only hears onAfter
        assertEquals(null, call(cb -> SystemImpl.getInstance().loadLocalInfo(app, "5F1C2A7E0068", "CarDV_0068", "1001", new PhoneData(), cb)));
        assertEquals("ok", call(cb -> SystemImpl.getInstance().uploadDvrMessage(app, "1", "VALLATOR", "CarDV_0068", "5F1C2A7E0068", "robolectric", "1001", "N3_V1.19", "CN", cb)));
        assertEquals("ok", call(cb -> SystemImpl.getInstance().uploadOpinion(app, "u1", "13800000000", "画面偶尔卡顿", "robolectric", 1, "1.0", cb)));

        // The uploads are checked on the server's side: each one lands as the first row of its
        // store array, carrying the ssid, firmware version or feedback text sent above.
        assertEquals("CarDV_0068", backend.store.get("dvrLocalInfo").getAsJsonArray().get(0).getAsJsonObject().get("ssid").getAsString());
        assertEquals("N3_V1.19", backend.store.get("dvrDevices").getAsJsonArray().get(0).getAsJsonObject().get("product_firmware_version").getAsString());
        assertEquals("画面偶尔卡顿", backend.store.get("dvrFeedback").getAsJsonArray().get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aRefusalAndAnUnreachableServerReachTheExecutor() throws Exception {
        // The server refuses product 9999; the refusal's message and code reach onFailure(String,
        // String) and are recorded as "failure: msg/code".
        assertEquals("failure: 没有该产品的固件/1", call(cb -> SystemImpl.getInstance()
                .checkDvrFirmware(app, "9999", "V1", "f1", "u1", "m", "b", "d", cb)));
        // With the server stopped the request cannot connect, so onFailure(Call, Exception)
        // records "error: ..." and onAfter still ends the wait.
        backend.stop();
        assertTrue(String.valueOf(call(cb -> SystemImpl.getInstance().checkVersions(app, "u1", 1, cb))).startsWith("error"));
    }
}
