/*
 * Drives FindHeadLineApi.getHeadLines against a local BackendServer whose head-line route each
 * test sets, and checks how BaseObserver and ProgressObserver turn the answer's code into
 * onSuccess or onError. Each test registers an answer with answer or backend.route before calling.
 * It then waits with await or waitFor for the observer to write its AtomicReference, instead of
 * reading that value right after the call. setUp starts a fresh server and activity for every
 * test. tearDown drops the API instance and the stored user before stopping the server, so no test
 * inherits another's instance or login.
 */
package com.quavoza.network;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.Gson;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.kingkongcar.api.FindHeadLineApi;
import com.quavoza.kingkongcar.bean.HeadLineNews;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.observer.ProgressObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import stub.server.BackendServer;

import static com.quavoza.kingkongcar.AppStartTest.await;
import static com.quavoza.kingkongcar.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The observers' rules on code and message, through an API class of the app against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ObserverTest {

    /**
     * Route of the head-line list that getHeadLines requests; both answer and the message-less
     * test register their handlers under this same path.
     */
    private static final String PATH = "index/headlineConsult/getList";
    private BackendServer backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Cleared so that the next test's getInstance does not hand back this test's API object.
        FindHeadLineApi.clearInstance();
        // The 5003 test saves a user; clearing it keeps that login from leaking into later tests.
        UserDB.getInstance().clearUser();
        backend.stop();
    }

    /** Answers the head-line list with the given code and a list of one article. */
    private void answer(int code) {
        // Only id and articleTitle are filled in, because every observer here reads just the
        // articleTitle of the first list entry.
        HashMap<String, Object> article = new HashMap<>();
        article.put("id", "n1");
        article.put("articleTitle", "新闻");
        backend.route(PATH, (request, s) -> {
            // BackendServer.list builds the list envelope and only its code is replaced, so its
            // message stays as list set it, which is the message the 5001 test expects in onError.
            java.util.Map<String, Object> body = BackendServer.list(Collections.singletonList(article));
            body.put("code", code);
            return body;
        });
    }

    /**
     * Every test goes through the app's own getHeadLines with empty parameters, so the observer
     * receives the response exactly as the real API call produces it.
     */
    private void call(Observer<BaseListResponse<List<HeadLineNews>>> observer) {
        FindHeadLineApi.getInstance().getHeadLines(new HashMap<>(), observer);
    }

    /**
     * Writes one value per call into result: the first article's title on success, or
     * "code:message" on error, so a single assertEquals shows which callback ran; for example,
     * code 5001 gives "5001:" followed by the server's message.
     */
    private static class Recorder extends BaseObserver<BaseListResponse<List<HeadLineNews>>> {
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override
        public void onSuccess(BaseListResponse<List<HeadLineNews>> response) {
            result.set(response.result.list.get(0).getArticleTitle());
        }

        @Override
        public void onError(ExceptionHandle.ResponseThrowable e) {
            result.set(e.code + ":" + e.message);
        }
    }

    @Test
    public void successCodeReachesOnSuccess() throws Exception {
        answer(200);
        Recorder recorder = new Recorder();
        call(recorder);
        assertEquals("新闻", await(recorder.result));
    }

    @Test
    public void errorCodeReachesOnErrorWithTheServersMessage() throws Exception {
        answer(5001);
        Recorder recorder = new Recorder();
        call(recorder);
        // A code other than 200 goes to onError even though the HTTP request succeeded, with
        // e.code taken from the answer's code and e.message from the body's message.
        assertEquals("5001:操作成功", await(recorder.result));
    }

    @Test
    public void code5003ClearsTheUserAndAsksForLogin() throws Exception {
        // A user with a token must be stored first, so that its removal after the 5003 answer can
        // be observed.
        UserDB.getInstance().saveUser(new Gson().fromJson("{\"token\":\"t\",\"entity\":{\"id\":\"1\"}}", User.class));
        answer(5003);
        call(new Recorder());
        // The login request shows up as a broadcast with this action; waitFor polls for it because
        // it follows the answer rather than the call.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.quavoza.kingkongcar.login".equals(intent.getAction()))));
        assertNull(UserDB.getInstance().getUser());
    }

    @Test
    public void anAnswerWithoutMessageReachesOnSuccessInBothObservers() throws Exception {
        // The body keeps whatever list puts in it but loses message, so both observers must treat
        // an answer without a message as a success.
        backend.route(PATH, (request, s) -> {
            java.util.Map<String, Object> body = BackendServer.list(Collections.singletonList(
                    Collections.singletonMap("articleTitle", "新闻")));
            body.remove("message");
            return body;
        });
        Recorder recorder = new Recorder();
        call(recorder);
        assertEquals("新闻", await(recorder.result));
        AtomicReference<Object> result = new AtomicReference<>();
        // Runs the same check through ProgressObserver's no-argument constructor, which must reach
        // onSuccess just as BaseObserver did.
        call(new ProgressObserver<BaseListResponse<List<HeadLineNews>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<HeadLineNews>> response) {
                result.set(response.result.list.get(0).getArticleTitle());
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                result.set(e.code + ":" + e.message);
            }
        });
        assertEquals("新闻", await(result));
    }

    @Test
    public void progressObserverShowsItsDialogUntilTheAnswer() throws Exception {
        answer(200);
        AtomicReference<Object> result = new AtomicReference<>();
        // The text and the number only feed ProgressObserver's constructor; the test relies solely
        // on a dialog being shown.
        call(new ProgressObserver<BaseListResponse<List<HeadLineNews>>>("加载中", 0) {
            @Override
            public void onSuccess(BaseListResponse<List<HeadLineNews>> response) {
                // Checked inside onSuccess because the dialog must still be showing when the
                // answer is delivered; result becomes true only if it is.
                Dialog dialog = ShadowDialog.getLatestDialog();
                result.set(dialog != null && dialog.isShowing());
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                result.set(e);
            }
        });
        assertEquals(true, await(result));
        // The dialog must close after onSuccess; waitFor polls because the dismissal comes after
        // the callback returns.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }
}
