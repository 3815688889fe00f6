package com.quavoza.kingkongcar.ui.activity.my;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.FileApi;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.api.QiOilApi;
import com.quavoza.kingkongcar.api.VersionApi;
import com.quavoza.kingkongcar.application.NetworkRequestInfo;
import com.quavoza.network.ApiBase;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "My" screens (issue 13) through the screens as the app joins them, against the back-end
 * stand-in (MyRoutes). User 1001 (张三) is logged in with the token "token-my".
 */
@RunWith(RobolectricTestRunner.class)
public class MyScreensTest {

    private BackendServer backend;
    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        JsonObject tokens = new JsonObject();
        tokens.addProperty("token-my", "1001");
        backend.store.put("tokens", tokens);
        UserDB.getInstance().saveUser(new Gson().fromJson(
                "{\"token\":\"token-my\",\"entity\":{\"id\":\"1001\",\"phone\":\"13800138000\",\"realname\":\"张三\"}}", User.class));
        ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
        clearApis();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        UserDB.getInstance().clearUser();
        clearApis();
        backend.stop();
    }

    private static void clearApis() {
        AppApi.clearInstance();
        FileApi.clearInstance();
        QiOilApi.clearInstance();
        MyCarApi.clearInstance();
        VersionApi.clearInstance();
    }

    // ---- helpers ----

    private static boolean await(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.get();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertNotNull("nothing was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(app, cls));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject account() {
        return stub.server.UserRoutes.account(backend, "id", "1001");
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : backend.store.get(table).getAsJsonArray()) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    // ---- 1. profile: avatar (pick, crop, compress, upload), nickname, birthday ----

    @Test
    public void userInfoChangesAvatarNicknameAndBirthday() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = open(UserInfoActivity.class);
        assertEquals("张三", text(info, R.id.tv_user_name));

        // avatar: album, the picked image is cropped, compressed and uploaded, then saved on the profile
        File picked = new File(app.getFilesDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        info.findViewById(R.id.iv_head).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_title2).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(info).getNextStartedActivity();
        UCropActivity cropper = open(UCropActivity.class, crop);
        shadowOf(info).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(await(() -> UserDB.getInstance().getUser().getEntity().getAvatar() != null));
        String avatar = UserDB.getInstance().getUser().getEntity().getAvatar();
        assertEquals(avatar, account().get("avatar").getAsString());
        assertTrue(backend.last("file/filesUpload").headers.get("content-type").startsWith("multipart/form-data"));
        byte[] served;
        try (InputStream in = new URL(avatar).openStream()) {
            served = in.readAllBytes();
        }
        assertEquals(rows("uploads").get(0).get("size").getAsInt(), served.length);
        assertTrue(served.length > 0);

        // nickname
        info.findViewById(R.id.rl_user_name).performClick();
        popup = shadowOf(app).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_content)).setText("李四");
        popup.getContentView().findViewById(R.id.tv_bottom_title).performClick();
        assertEquals("李四", text(info, R.id.tv_user_name));
        assertTrue(await(() -> "李四".equals(UserDB.getInstance().getUser().getEntity().getRealname())));
        assertEquals("李四", account().get("realname").getAsString());

        // birthday: none yet, so the picker opens on today; the day is saved at midnight
        info.findViewById(R.id.rl_birthday).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tclOk).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals(today, text(info, R.id.tv_birthday));
        assertTrue(await(() -> (today + " 00:00:00").equals(UserDB.getInstance().getUser().getEntity().getBirthday())));
        assertEquals(today + " 00:00:00", account().get("birthday").getAsString());
        assertEquals("token-my", backend.last("v1/customer/update").headers.get("token"));
    }

    // ---- 6. feedback: empty text refused; type and text kept ----

    @Test
    public void feedbackRefusesEmptyTextAndKeepsWhatIsSent() throws Exception {
        FeedBackActivity feedBack = open(FeedBackActivity.class);
        feedBack.findViewById(R.id.stv_submit).performClick();
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("v1/feedback/save"));

        feedBack.findViewById(R.id.tv_especial_2).performClick();
        ((EditText) feedBack.findViewById(R.id.et_content)).setText("  导航偶尔卡顿  ");
        assertEquals("6/500", text(feedBack, R.id.tv_count));
        feedBack.findViewById(R.id.stv_submit).performClick();
        assertTrue(await(feedBack::isFinishing));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JsonObject kept = rows("feedbacks").get(0);
        assertEquals(2, kept.get("feedbackType").getAsInt());
        assertEquals("导航偶尔卡顿", kept.get("feedbackContent").getAsString());
        assertEquals("1001", kept.get("customerid").getAsString());
    }
}
