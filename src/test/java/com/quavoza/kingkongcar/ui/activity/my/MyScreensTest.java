/*
 * Drives the "My" area screens (profile, coins, VIP, guarantees, PDF viewer, web pages, settings,
 * devices, coupons, collections and feedback) under Robolectric against an in-process
 * BackendServer. setUp maps the token "token-my" to customer 1001 and saves a local user with that
 * token, a phone number and a name; clearApis resets six API singletons at both ends of each test.
 * Each test seeds tables in the server's JSON store where it needs to, works the screens through
 * clicks, popups and dialogs, and then checks both the screens and the store through rows and
 * account. Replies arrive on other threads, so waitFor polls for them, and click idles the main
 * looper after each click.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.preference.BasicDataPreferenceUtil;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.kingkongcar.AppStartTest;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.FileApi;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.api.QiOilApi;
import com.quavoza.kingkongcar.api.VersionApi;
import com.quavoza.kingkongcar.application.NetworkRequestInfo;
import com.quavoza.kingkongcar.bean.Collection;
import com.quavoza.kingkongcar.bean.MyCarGuaranteeSlip;
import com.quavoza.kingkongcar.bean.MyCoinRecode;
import com.quavoza.kingkongcar.bean.MyCustomerCouponGive;
import com.quavoza.kingkongcar.bean.MyReadServiceProtocol;
import com.quavoza.kingkongcar.ui.activity.find.NewsWebViewActivity;
import com.quavoza.kingkongcar.widget.CustomerCouponGiveDialog;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.kingkongcar.widget.PDFActivity;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;
import com.quavoza.module_carrecoder.CarRecorderHomeMLinkActivity;
import com.tencent.android.tpush.XGPushManager;
import com.vallator.dvr.uis.device.DeviceActivity;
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.BackendServer;

import static com.quavoza.kingkongcar.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "My" screens through the screens as the app joins them, against the back-end
 * stand-in (MyRoutes). User 1001 (张三) is logged in with the token "token-my".
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class MyScreensTest {

    private BackendServer backend;
    private Application app;
    /**
     * Every controller built through open; tearDown pauses, stops and destroys each, and the PDF
     * test removes one it has already destroyed.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // Called before any screen is built, like in the car tests, so the bound click handlers
        // answer performClick.
        AppStartTest.enableButterKnifeClicks();
        app = RuntimeEnvironment.getApplication();
        JsonObject tokens = new JsonObject();
        tokens.addProperty("token-my", "1001");
        // The server resolves the "token" header through this table, so "token-my" stands for
        // customer 1001.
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
        PreferencesUtil.getInstance().remove("sp_key_my_car_list");
        clearApis();
        backend.stop();
    }

    private static void clearApis() {
        // Six API singletons, cleared before and after each test, so none is kept from one test to
        // the next.
        AppApi.clearInstance();
        FileApi.clearInstance();
        QiOilApi.clearInstance();
        MyCarApi.clearInstance();
        VersionApi.clearInstance();
        NoLoginApi.clearInstance();
    }

    // ---- helpers ----

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertNotNull("nothing was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup takes the screen through create, start, resume and visible before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private <T extends Activity> T open(Class<T> cls) {
        // A plain intent to cls with no extras, for screens opened directly.
        return open(cls, new Intent(app, cls));
    }

    /** Clicks and lets the main looper run (ButterKnife takes the next click only after that). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView recyclerView, int position) {
        // Measure and layout make the RecyclerView bind the rows that fit in 480 by 2000; a row
        // outside that area gives null.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 2000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView; anything else throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject account() {
        // The customer row for id 1001 in the server's store, looked up anew on each call.
        return stub.server.UserRoutes.account(backend, "id", "1001");
    }

    private List<JsonObject> rows(String table) {
        // Every row of a store table, in store order; a table missing from the store throws
        // NullPointerException.
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : backend.store.get(table).getAsJsonArray()) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    // ---- 1. profile: avatar (pick, crop, compress, upload), nickname, birthday ----

    @Test
    public void userInfoChangesAvatarNicknameAndBirthday() throws Exception {
        // The avatar flow needs the camera and both storage permissions; they are granted before
        // the screen is built.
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
        // tv_title2 in the avatar popup opens the album, an ACTION_GET_CONTENT request for a
        // result.
        popup.getContentView().findViewById(R.id.tv_title2).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returns the PNG's file uri as the pick; the app then starts the crop screen.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(info).getNextStartedActivity();
        UCropActivity cropper = open(UCropActivity.class, crop);
        // The crop screen's own result is handed back to the profile, which goes on to upload the
        // image.
        shadowOf(info).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The avatar URL lands on the local user only after the upload and the profile update both
        // reply.
        assertTrue(waitFor(() -> UserDB.getInstance().getUser().getEntity().getAvatar() != null));
        String avatar = UserDB.getInstance().getUser().getEntity().getAvatar();
        assertEquals(avatar, account().get("avatar").getAsString());
        // The upload is sent as multipart/form-data.
        assertTrue(backend.last("file/filesUpload").headers.get("content-type").startsWith("multipart/form-data"));
        byte[] served;
        try (InputStream in = new URL(avatar).openStream()) {
            served = in.readAllBytes();
        }
        // The bytes served at the avatar URL match the size recorded for the first upload.
        assertEquals(rows("uploads").get(0).get("size").getAsInt(), served.length);
        assertTrue(served.length > 0);

        // nickname
        info.findViewById(R.id.rl_user_name).performClick();
        popup = shadowOf(app).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_content)).setText("李四");
        // tv_bottom_title confirms the name; the screen shows it at once, while the local user and
        // the server follow once the request replies.
        popup.getContentView().findViewById(R.id.tv_bottom_title).performClick();
        assertEquals("李四", text(info, R.id.tv_user_name));
        assertTrue(waitFor(() -> "李四".equals(UserDB.getInstance().getUser().getEntity().getRealname())));
        assertEquals("李四", account().get("realname").getAsString());

        // birthday: none yet, so the picker opens on today; the day is saved at midnight
        info.findViewById(R.id.rl_birthday).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tclOk).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals(today, text(info, R.id.tv_birthday));
        // The day is stored with 00:00:00 as its time, both locally and on the server.
        assertTrue(waitFor(() -> (today + " 00:00:00").equals(UserDB.getInstance().getUser().getEntity().getBirthday())));
        assertEquals(today + " 00:00:00", account().get("birthday").getAsString());
        assertEquals("token-my", backend.last("v1/customer/update").headers.get("token"));
    }

    // ---- 2. coins: sign today (counted), the product grid, then the history with paging ----

    @Test
    public void signingInTodayIsCountedAndTheHistoryPages() throws Exception {
        JsonArray stock = backend.store.get("products").getAsJsonArray();
        // Seventeen copies of the first product; with the store's own products that makes 21.
        for (int i = 0; i < 17; i++) {
            stock.add(stock.get(0).deepCopy());
        }
        // Twenty-five one-coin records for 1001, dated the 1st to the 25th, for the history pages.
        for (int i = 1; i <= 25; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("customerid", "1001");
            record.addProperty("coinPayAmount", 1);
            record.addProperty("coinPayTypeText", "浏览资讯");
            record.addProperty("payTime", String.format("2024-12-%02d 08:00:00", i));
            backend.store.get("coinRecords").getAsJsonArray().add(record);
        }
        MyGoldSingActivity sing = open(MyGoldSingActivity.class);
        // 135 is the balance the store already holds for 1001.
        assertTrue(waitFor(() -> "135".equals(text(sing, R.id.tv_my_gold_count))));
        assertTrue(waitFor(() -> "已连续签到0天".equals(text(sing, R.id.tv_singed_days))));
        assertEquals("立即签到", text(sing, R.id.btn_sing));
        RecyclerView products = sing.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> grid = (BaseQuickAdapter<?, ?>) products.getAdapter();
        // 21 products: page 1 holds 20, the list's end adds page 2 after it
        assertTrue(waitFor(() -> grid.getData().size() == 20));
        products.measure(0, 0);
        // A 40000-pixel-tall layout shows the end of the list, which loads page 2 with the 21st
        // product.
        products.layout(0, 0, 480, 40000);
        assertTrue(waitFor(() -> grid.getData().size() == 21));
        assertEquals(View.VISIBLE, sing.findViewById(R.id.ll_gold_games).getVisibility());

        // Signing adds 10 coins, 135 to 145, and raises the streak from 0 to 1 day.
        click(sing, R.id.btn_sing);
        assertTrue(waitFor(() -> "今日已签到".equals(text(sing, R.id.btn_sing))));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(((TextView) popup.findViewById(R.id.tv_02)).getText().toString().contains("+10"));
        assertTrue(((TextView) popup.findViewById(R.id.tv_01)).getText().toString().contains("1"));
        assertTrue(waitFor(() -> "145".equals(text(sing, R.id.tv_my_gold_count))));
        assertEquals("已连续签到1天", text(sing, R.id.tv_singed_days));
        // Once signed, the button is disabled and shows the signed-today text.
        assertFalse(sing.findViewById(R.id.btn_sing).isEnabled());
        // Exactly one sign row is stored for today.
        assertEquals(1, rows("coinSigns").size());

        // the history: newest first, 20 a page, the rest when the list reaches its end
        click(sing, R.id.iv_history);
        // Opening the history finishes the sign screen.
        assertTrue(sing.isFinishing());
        MyGoldHistoryListActivity history = open(MyGoldHistoryListActivity.class, shadowOf(sing).getNextStartedActivity());
        RecyclerView records = history.findViewById(R.id.recycler_view);
        BaseQuickAdapter<MyCoinRecode, ?> adapter = (BaseQuickAdapter<MyCoinRecode, ?>) records.getAdapter();
        // the balance and the records come from two requests
        assertTrue(waitFor(() -> adapter.getData().size() == 20 && "145".equals(text(history, R.id.tv_my_gold_count))));
        // Newest first: the sign-in record just made heads the list, shown as +10.
        assertEquals("签到奖励", adapter.getData().get(0).getCoinPayTypeText());
        assertEquals("+10", ((TextView) row(records, 0).findViewById(R.id.tv_number)).getText().toString());
        records.measure(0, 0);
        records.layout(0, 0, 480, 40000);
        // Reaching the end loads the rest, 29 in all: the 25 records added here and the sign-in
        // record make 26, so three come from the store.
        assertTrue(waitFor(() -> adapter.getData().size() == 29));
        // Spends show as negative amounts.
        assertEquals(-20, adapter.getData().get(1).getCoinPayAmount());
    }

    // ---- 3. VIP: the tiers and the user's VIP; buying one places an order and pays (unpaid) ----

    @Test
    public void buyingAVipPlacesAnOrderAndPaysThroughThePayPopup() throws Exception {
        // The user's own VIP is a copy of the first tier with a validity range, so tier 1 counts
        // as held.
        JsonObject mine = rows("vips").get(0).deepCopy();
        mine.addProperty("customerid", "1001");
        mine.addProperty("validTimeBeginText", "2025-01-01");
        mine.addProperty("validTimeEndText", "2025-12-31");
        backend.store.get("myVips").getAsJsonArray().add(mine);
        BuyVipActivity vip = open(BuyVipActivity.class);
        RecyclerView tiers = vip.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) tiers.getAdapter();
        assertTrue(waitFor(() -> adapter.getData().size() == 3));
        assertEquals("会员中心", text(vip, R.id.tv_title));
        assertEquals("白银会员", text(vip, R.id.tv_vip_name));
        // The validity is shown as begin~end.
        assertEquals("2025-01-01~2025-12-31", text(vip, R.id.tv_time));
        // The held tier hides its buy button with INVISIBLE, while the other tiers show theirs.
        assertEquals(View.INVISIBLE, row(tiers, 0).findViewById(R.id.stv_buy).getVisibility());
        assertEquals(View.VISIBLE, row(tiers, 1).findViewById(R.id.stv_buy).getVisibility());

        // Buying tier 2 places an order first; the pay popup opens only after that.
        row(tiers, 1).findViewById(R.id.stv_buy).performClick();
        assertTrue(waitFor(() -> rows("vipOrders").size() == 1));
        JsonObject order = rows("vipOrders").get(0);
        assertEquals("vip2", order.get("vipId").getAsString());
        assertEquals("app", order.get("orderChannel").getAsString());
        assertEquals("1001", order.get("customerid").getAsString());
        assertTrue(waitFor(() -> shadowOf(app).getLatestPopupWindow() != null));
        View pay = shadowOf(app).getLatestPopupWindow().getContentView();
        // The pay popup shows the tier's price with two decimals.
        assertEquals("99.90", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        assertTrue(waitFor(() -> "立即支付".equals(((TextView) pay.findViewById(R.id.tv_bottom_title)).getText().toString())));
        // Ali pay is picked before paying; the test expects the failure toast.
        pay.findViewById(R.id.rl_ali_pay).performClick();
        pay.findViewById(R.id.tv_bottom_title).performClick();
        assertTrue(waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject sent = backend.last("pay").json();
        // The pay request carries the order's number and the source "6".
        assertEquals(order.get("orderNumber").getAsString(), sent.get("userOrderNo").getAsString());
        assertEquals("6", sent.get("userOrderSource").getAsString());
        // Nothing is paid, so no VIP is added for the user.
        assertEquals(1, rows("myVips").size());
    }

    // ---- 4. guarantees: the list, a pending policy confirmed, an attachment opened as PDF ----

    @Test
    public void guaranteeIsConfirmedAndItsAttachmentOpensAsPdf() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyGuaranteeActivity guarantee = open(MyGuaranteeActivity.class);
        RecyclerView list = guarantee.findViewById(R.id.recycler_view);
        BaseQuickAdapter<MyCarGuaranteeSlip, ?> adapter = (BaseQuickAdapter<MyCarGuaranteeSlip, ?>) list.getAdapter();
        assertTrue(waitFor(() -> adapter.getData().size() == 2));
        // Row 0 is pending and row 1 confirmed, each shown by its status text.
        assertEquals("待确认", ((TextView) row(list, 0).findViewById(R.id.iv_status)).getText().toString());
        assertEquals("已保障", ((TextView) row(list, 1).findViewById(R.id.iv_status)).getText().toString());

        // a pending policy: the detail (masked) and the popup asking to confirm it
        row(list, 0).performClick();
        assertEquals(View.VISIBLE, guarantee.findViewById(R.id.ll_content).getVisibility());
        // Masking keeps the name's last character and the phone's first three and last four
        // digits: 13800138000 becomes 138****8000.
        assertEquals("*三", text(guarantee, R.id.tv_name));
        assertEquals("138****8000", text(guarantee, R.id.tv_phone));
        // A pending policy has no policy image yet, so its row stays hidden.
        assertEquals(View.GONE, guarantee.findViewById(R.id.tv_bao_dan_img).getVisibility());
        // Submitting the popup starts the confirm page for a result, with the policy's id g1.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.stv_submit).performClick();
        Intent confirm = shadowOf(guarantee).getNextStartedActivityForResult().intent;
        assertEquals("g1", confirm.getStringExtra("id"));
        MyGuaranteeWebViewActivity confirmScreen = open(MyGuaranteeWebViewActivity.class, confirm);
        assertEquals("车辆延长保修服务", text(confirmScreen, R.id.tv_title));
        click(confirmScreen, R.id.stv_submit);
        assertTrue(waitFor(confirmScreen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(confirmScreen).getResultCode());
        JsonObject kept = rows("guarantees").get(0);
        // Confirming moves the stored state to 9002 and sets a policy image under /file/uploads/.
        assertEquals(9002, kept.get("orderSingleState").getAsInt());
        assertTrue(kept.get("epolicyImg").getAsString().contains("/file/uploads/"));

        // Handing the OK result back hides the detail and reloads the list, which then shows state
        // 9002.
        shadowOf(guarantee).receiveResult(confirm, Activity.RESULT_OK, null);
        assertEquals(View.GONE, guarantee.findViewById(R.id.ll_content).getVisibility());
        assertTrue(waitFor(() -> adapter.getData().get(0).getOrderSingleState() == 9002));
        row(list, 0).performClick();
        // Once confirmed the policy image row shows.
        assertEquals(View.VISIBLE, guarantee.findViewById(R.id.tv_bao_dan_img).getVisibility());

        // its attachment is a PDF: downloaded and shown in the PDF screen
        RecyclerView files = guarantee.findViewById(R.id.recycler_view_file);
        assertEquals("服务条款", ((TextView) row(files, 0).findViewById(R.id.tv_insurance_cooperation_statement)).getText().toString());
        // The attachment's tap starts PDFActivity with the file's URL; idling the looper lets the
        // click finish first.
        row(files, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pdfIntent = shadowOf(guarantee).getNextStartedActivity();
        assertTrue(pdfIntent.getStringExtra("url").endsWith("guarantee/annex/terms.pdf"));
        PDFActivity pdf = open(PDFActivity.class, pdfIntent);
        assertEquals("terms.pdf", text(pdf, R.id.tv_title));
        // The download is kept in the cache dir under the URL's last path segment.
        File cached = new File(pdf.getCacheDir(), "terms.pdf");
        byte[] served;
        try (InputStream in = new URL(pdfIntent.getStringExtra("url")).openStream()) {
            served = in.readAllBytes();
        }
        // Waits until the cached file holds every byte the server serves at that URL.
        assertTrue(waitFor(() -> cached.length() == served.length));
        assertTrue(new String(served, "US-ASCII").startsWith("%PDF-"));
        PDFView view = pdf.findViewById(R.id.pdfView);
        // the one page of the file, at its size (US Letter, 612 x 792 pt)
        assertTrue(waitFor(() -> view.getPageCount() == 1));
        // Page height over width is 792/612, about 1.294, within 0.01.
        assertEquals(792f / 612, view.getPageSize(0).getHeight() / view.getPageSize(0).getWidth(), 0.01);

        // an unread service protocol (as the main screen offers it): read and marked read
        AtomicReference<List<MyReadServiceProtocol>> unread = new AtomicReference<>();
        // Asked the way the main screen asks; onError does nothing, so a failed request shows up
        // as the wait below timing out.
        AppApi.getInstance().getMyReadOrderAnnexList(new BaseHttpObserver<BaseListResponse<List<MyReadServiceProtocol>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<MyReadServiceProtocol>> response) {
                unread.set(response.result.list);
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {
            }
        });
        assertTrue(waitFor(() -> unread.get() != null && unread.get().size() == 1));
        // The whole protocol object goes in the "url" extra; the screen loads its annexUrl into
        // the web view.
        MyGuaranteeWebViewForReadActivity read = open(MyGuaranteeWebViewForReadActivity.class,
                new Intent(app, MyGuaranteeWebViewForReadActivity.class).putExtra("url", unread.get().get(0)));
        assertEquals(unread.get().get(0).getAnnexUrl(), shadowOf((WebView) read.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Submitting marks the annex read on the server and finishes the screen.
        click(read, R.id.stv_submit);
        assertTrue(waitFor(read::isFinishing));
        assertTrue(rows("readAnnexes").get(0).get("read").getAsBoolean());
    }

    // ---- 7. settings: pages, about us (dial), push switch, clear cache, version, WeChat unbind, log out ----

    @Test
    public void aPdfDownloadLeftMidwayIsNotKeptAsTheFile() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        // The route holds its reply until the latch opens, at most 5 seconds, then serves 8192
        // zero bytes.
        backend.route("annex/left.pdf", (request, s) -> {
            try {
                left.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return new byte[8192];
        });
        PDFActivity pdf = open(PDFActivity.class, new Intent(app, PDFActivity.class).putExtra("url", Domain.BASE_URL_USER + "annex/left.pdf"));
        // The request has reached the server, so the download is under way when the user leaves.
        assertTrue(waitFor(() -> backend.last("annex/left.pdf") != null));
        // left with the system back key: the screen is gone before the file arrives
        pdf.onBackPressed();
        // Removed from opened and destroyed here, so tearDown does not destroy it a second time.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        // Only now does the server answer, after the screen is gone.
        left.countDown();
        // The latest dialog, the one the download showed, must have been dismissed.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing()));
        // No file named left.pdf is left in the cache.
        assertFalse(new File(pdf.getCacheDir(), "left.pdf").exists());
    }

    @Test
    public void onlyTheFuelPagesGetTheAppBridge() {
        WebView outside = open(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra(WebViewActivity.URL, "https://outside.example/banner.html")).findViewById(R.id.web_view);
        // A page from another site gets no JavaScript interface named "android".
        assertNull(shadowOf(outside).getJavascriptInterface("android"));
        // A fuel page opened with NEED_TOKEN gets the "android" interface.
        WebView fuel = open(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra(WebViewActivity.URL, "https://refuel.example/discountsRefuel/?tokencb=")
                .putExtra(WebViewActivity.NEED_TOKEN, true)).findViewById(R.id.web_view);
        assertNotNull(shadowOf(fuel).getJavascriptInterface("android"));
        // the fuel pages stay in the view; a link to another site leaves it
        assertFalse(shadowOf(fuel).getWebViewClient().shouldOverrideUrlLoading(fuel, "https://refuel.example/discountsRefuel/#/pages/myFriend/myFriend"));
        assertTrue(shadowOf(fuel).getWebViewClient().shouldOverrideUrlLoading(fuel, "https://outside.example/banner.html"));
    }

    @Test
    public void settingsRowsDoWhatTheySay() throws Exception {
        // A three-byte file in the cache dir, which clearing the cache must delete.
        File cached = new File(app.getCacheDir(), "old.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[]{1, 2, 3});
        }
        // An openid on the server and on the local user makes WeChat show as bound.
        account().addProperty("openid", "wx-open-1");
        UserDB.getInstance().saveUser(new Gson().fromJson(
                "{\"token\":\"token-my\",\"entity\":{\"id\":\"1001\",\"realname\":\"张三\",\"openid\":\"wx-open-1\"}}", User.class));
        SettingActivity setting = open(SettingActivity.class);
        assertEquals("V1.0.0", text(setting, R.id.tv_version_code));
        assertEquals("已绑定", text(setting, R.id.tv_wei_chat_name));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_login_out).getVisibility());

        // the agreement page, at the address the back end gives
        assertTrue(waitFor(() -> backend.last("v1/basic/data/findData") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        click(setting, R.id.tv_service_protocol);
        Intent web = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String agreement = web.getStringExtra(WebViewActivity.URL);
        // The page at that address must contain the agreement's title.
        try (InputStream in = new URL(agreement).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("服务协议"));
        }

        // about us: dials the hotline it shows
        click(setting, R.id.tv_about_our);
        AboutOurActivity about = open(AboutOurActivity.class, shadowOf(setting).getNextStartedActivity());
        // The hotline row starts ACTION_DIAL with a tel: uri built from the telephone_hotline
        // string.
        click(about, R.id.ll_call_phone);
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + app.getString(R.string.telephone_hotline), dial.getDataString());

        // push off and on again
        XGPushManager.startPushService(app);
        click(setting, R.id.switch_ge);
        assertFalse(XGPushManager.isServiceStarted());
        // The default true passed here means false can only come from the switch writing it.
        assertFalse(BasicDataPreferenceUtil.getInstance().getBoolean(SettingActivity.SP_KEY_PUSH_SWITCH, true));
        click(setting, R.id.switch_ge);
        assertTrue(XGPushManager.isServiceStarted());

        // clear cache
        click(setting, R.id.tv_clear_cache);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
        assertTrue(waitFor(() -> !cached.exists()));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        // version: the server's 1.0.0 is not newer
        click(setting, R.id.tv_check_version);
        assertTrue(waitFor(() -> app.getString(R.string.version_tip).equals(ShadowToast.getTextOfLatestToast())));

        // WeChat unbound on the server and here
        click(setting, R.id.rl_bind_wei_chat);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
        assertTrue(waitFor(() -> "未绑定".equals(text(setting, R.id.tv_wei_chat_name))));
        assertNull(account().get("openid"));
        assertNull(UserDB.getInstance().getUser().getEntity().getOpenid());

        // log out: the app is told (MainActivity clears the user)
        click(setting, R.id.tv_login_out);
        // Confirming log out finishes the screen and sends the login.out broadcast.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
        assertTrue(setting.isFinishing());
        boolean sent = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            sent |= "com.quavoza.kingkongcar.login.out".equals(intent.getAction());
        }
        assertTrue(sent);
        // Unregisters the push service started above.
        XGPushManager.unregisterPush(app);
    }

    // ---- 8. connect device: the Wi-Fi DVR, and the cloud recorder with the id of the user's 4G recorder ----

    @Test
    public void connectDeviceOpensTheDvrAndTheUsersCloudRecorder() throws Exception {
        // A cached default car car1001, whose id the cloud recorder row uses.
        PreferencesUtil.getInstance().setString("sp_key_my_car_list",
                "[{\"id\":\"car1001\",\"carNumber\":\"渝A12345\",\"isDefault\":1,\"simulation\":false}]");
        ConnectDeviceActivity connect = open(ConnectDeviceActivity.class);
        assertEquals("连接设备", text(connect, R.id.tv_title));
        RecyclerView devices = connect.findViewById(R.id.recycler_view);
        assertEquals(3, devices.getAdapter().getItemCount());
        assertEquals("高清行车记录仪", ((TextView) row(devices, 0).findViewById(R.id.tv_title)).getText().toString());
        // Row 0 starts DeviceActivity and finishes this screen.
        row(devices, 0).performClick();
        assertEquals(DeviceActivity.class.getName(), shadowOf(connect).getNextStartedActivity().getComponent().getClassName());
        assertTrue(connect.isFinishing());

        ConnectDeviceActivity cloud = open(ConnectDeviceActivity.class);
        RecyclerView cloudDevices = cloud.findViewById(R.id.recycler_view);
        assertEquals("云行车记录仪", ((TextView) row(cloudDevices, 2).findViewById(R.id.tv_title)).getText().toString());
        // Row 2 asks the server for the devices of car1001 before starting the recorder.
        row(cloudDevices, 2).performClick();
        assertTrue(waitFor(cloud::isFinishing));
        Intent recorder = shadowOf(cloud).getNextStartedActivity();
        assertEquals(CarRecorderHomeMLinkActivity.class.getName(), recorder.getComponent().getClassName());
        // The device id is passed in the intent and saved on the local user.
        assertEquals("860123450000001", recorder.getStringExtra("deviceId"));
        assertEquals("860123450000001", UserDB.getInstance().getUser().getEntity().getmLinkDeviceId());
        assertEquals("car1001", backend.last("v1/device/getDeviceListShowByCarid").query.get("carid"));

        // no car cached: the recorder opens without a device
        PreferencesUtil.getInstance().remove("sp_key_my_car_list");
        ConnectDeviceActivity noCar = open(ConnectDeviceActivity.class);
        row(noCar.findViewById(R.id.recycler_view), 2).performClick();
        // With no cached car no request is made and deviceId is empty.
        assertEquals("", shadowOf(noCar).getNextStartedActivity().getStringExtra("deviceId"));
    }

    // ---- 9. coupons given by friends (as the My tab asks on resume); the screens only declared ----

    @Test
    public void couponGiftDialogOpensItsPageAndTheDeclaredScreensOpen() throws Exception {
        ActivityCenterActivity center = open(ActivityCenterActivity.class);
        AtomicReference<MyCustomerCouponGive> give = new AtomicReference<>();
        // Asked the way the My tab asks on resume; onError does nothing, so a failure shows up as
        // the wait timing out.
        QiOilApi.getInstance().getCustomerCouponGive(new BaseHttpObserver<BaseResultResponse<MyCustomerCouponGive>>() {
            @Override
            protected void onSuccess(BaseResultResponse<MyCustomerCouponGive> response) {
                give.set(response.result);
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {
            }
        });
        assertTrue(waitFor(() -> give.get() != null));
        new CustomerCouponGiveDialog(center, give.get()).showPopupWindow();
        View dialog = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("收到加油券/优惠券", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The counts come from the gifts stored for 1001: two fuel coupons and one coupon.
        assertEquals("收到好友赠送2张加油券", ((TextView) dialog.findViewById(R.id.tv_dian_zi_content)).getText().toString());
        assertEquals("收到好友赠送1张优惠券", ((TextView) dialog.findViewById(R.id.tv_you_hui_content)).getText().toString());
        // The fuel area opens the fuelTicket page in WebViewActivity with NEED_TOKEN set.
        dialog.findViewById(R.id.rl_dian_zi).performClick();
        Intent page = shadowOf(center).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(WebViewActivity.URL).contains("fuelTicket"));
        assertTrue(page.getBooleanExtra(WebViewActivity.NEED_TOKEN, false));
        // the user has been told: nothing is left to tell
        for (JsonObject gift : rows("couponGifts")) {
            assertTrue(gift.get("notified").getAsBoolean());
        }

        // activity center: a 7-day grid and back; coupons and withdraw hold their layouts
        assertEquals(7, ((GridLayoutManager) ((RecyclerView) center.findViewById(R.id.recycler_view)).getLayoutManager()).getSpanCount());
        click(center, R.id.iv_back);
        assertTrue(center.isFinishing());
        assertNotNull(open(DiscountCouponActivity.class).findViewById(android.R.id.content));
        assertNotNull(open(WithdrawDepositActivity.class).findViewById(android.R.id.content));
    }

    // ---- 5. collections: pages of 20, a long press deletes one (gone on the server), a tap opens the article ----

    @Test
    public void collectionsPageAndALongPressDeletesOne() throws Exception {
        // Twenty-one older collections for 1001, dated the 1st to the 21st, behind the store's
        // newer ones.
        for (int i = 1; i <= 21; i++) {
            JsonObject collection = new JsonObject();
            collection.addProperty("customerid", "1001");
            collection.addProperty("collectionType", 1);
            collection.addProperty("collectionContentid", "old" + i);
            collection.addProperty("collectionTitle", "旧资讯" + i);
            collection.addProperty("collectionAuthor", "金刚车");
            collection.addProperty("collectionTime", String.format("2024-11-%02d 08:00:00", i));
            backend.store.get("collections").getAsJsonArray().add(collection);
        }
        MyCollectActivity collect = open(MyCollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.recycler_view);
        BaseQuickAdapter<Collection, ?> adapter = (BaseQuickAdapter<Collection, ?>) list.getAdapter();
        // Page 1 holds 20, led by the newest collection the store already had.
        assertTrue(waitFor(() -> adapter.getData().size() == 20));
        assertEquals("新能源车充电注意事项", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        list.measure(0, 0);
        list.layout(0, 0, 480, 40000);
        // Reaching the end loads the rest: 23 in all, so two come from the store besides the 21
        // added here.
        assertTrue(waitFor(() -> adapter.getData().size() == 23));

        // A long press asks first; the positive button of that AlertDialog sends the delete.
        row(list, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> adapter.getData().size() == 22));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The delete sends the content ids as a JSON array; row 0 was n2, and once it is gone n1
        // leads the list.
        assertEquals("[\"n2\"]", backend.last("v1/customerCollection/delete").json().get("ids").toString());
        for (JsonObject kept : rows("collections")) {
            assertFalse("n2".equals(kept.get("collectionContentid").getAsString()));
        }

        row(list, 0).performClick();
        // A tap opens the article by its content id in NewsWebViewActivity.
        Intent article = shadowOf(collect).getNextStartedActivity();
        assertEquals(NewsWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("n1", article.getStringExtra("id"));
    }

    // ---- 6. feedback: empty text refused; type and text kept ----

    @Test
    public void feedbackRefusesEmptyTextAndKeepsWhatIsSent() throws Exception {
        FeedBackActivity feedBack = open(FeedBackActivity.class);
        // Empty text is refused with a toast, and no request is sent.
        click(feedBack, R.id.stv_submit);
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("v1/feedback/save"));

        // tv_especial_2 picks feedback type 2.
        click(feedBack, R.id.tv_especial_2);
        ((EditText) feedBack.findViewById(R.id.et_content)).setText("  导航偶尔卡顿  ");
        // The counter counts the trimmed text: the six characters, without the four spaces around
        // them.
        assertEquals("6/500", text(feedBack, R.id.tv_count));
        click(feedBack, R.id.stv_submit);
        assertTrue(waitFor(feedBack::isFinishing));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JsonObject kept = rows("feedbacks").get(0);
        assertEquals(2, kept.get("feedbackType").getAsInt());
        // The text is stored trimmed, with the type and the customer from the token.
        assertEquals("导航偶尔卡顿", kept.get("feedbackContent").getAsString());
        assertEquals("1001", kept.get("customerid").getAsString());
    }
}
