/*
 * Drives the splash screen and the main screen's five tabs against the stub BackendServer. setUp
 * starts a fresh server and clears the API singletons. tearDown destroys every activity opened
 * through open, resets the push result, user, request info and cached car list, and clears the
 * singletons again. The start tests control first use through the FIRST_USE preference and watch
 * the agreement popups and started intents. The tab tests call openMain, which logs user 1001 in,
 * grants location and waits for the car list cache, then tap a tab and check what its fragment
 * shows and opens.
 */
package com.quavoza.kingkongcar.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.preference.BasicDataPreferenceUtil;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AlarmApi;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.FindHeadLineApi;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.api.QiOilApi;
import com.quavoza.kingkongcar.api.VersionApi;
import com.quavoza.kingkongcar.application.NetworkRequestInfo;
import com.quavoza.kingkongcar.ui.activity.find.NewsWebViewActivity;
import com.quavoza.kingkongcar.ui.activity.message.MyCarAlarmMessageActivity;
import com.quavoza.kingkongcar.ui.activity.message.MyPushMessageActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyCarListActivity;
import com.quavoza.kingkongcar.ui.activity.shop.ProductDetailActivity;
import com.quavoza.network.ApiBase;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.BackendServer;

import static com.quavoza.kingkongcar.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (SplashActivity, agreement on first use, push) and the main screen's five tabs, against
 * the back-end stand-in. User 1001 (张三, car car1001 with a GPS device) is logged in for the tab tests.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Read with a default of true, which means the agreement is still due; agreeing writes false,
     * and the later-start test writes false itself to skip it.
     */
    private static final String FIRST_USE = "SP_KEY_show_first_app_agree_dialog_1";

    private BackendServer backend;
    private Application app;
    /**
     * Every controller made by open, so tearDown takes each activity down even after a failed
     * assertion.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        clearApis();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // A static read when the splash opens; left set, the push would follow into later tests.
        XGPushManager.clickedResult = null;
        UserDB.getInstance().clearUser();
        ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
        // Removing the cached car list keeps one test's cars, and openMain's wait on them, from
        // passing on stale data.
        PreferencesUtil.getInstance().remove("sp_key_my_car_list");
        clearApis();
        backend.stop();
    }

    /**
     * Clearing the API singletons on both sides of each test keeps an instance made for one test's
     * server and login out of the next.
     */
    private static void clearApis() {
        AppApi.clearInstance();
        AlarmApi.clearInstance();
        MyCarApi.clearInstance();
        NoLoginApi.clearInstance();
        QiOilApi.clearInstance();
        FindHeadLineApi.clearInstance();
        VersionApi.clearInstance();
    }

    private void login() {
        JsonObject tokens = new JsonObject();
        // The server's tokens table maps token to user id, so token-main stands for user 1001, the
        // user saved below.
        tokens.addProperty("token-main", "1001");
        backend.store.put("tokens", tokens);
        UserDB.getInstance().saveUser(new Gson().fromJson(
                "{\"token\":\"token-main\",\"entity\":{\"id\":\"1001\",\"phone\":\"13800138000\",\"realname\":\"张三\"}}", User.class));
        ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void idle(long millis) throws InterruptedException {
        // Runs in 50 ms steps, so a value that is not a multiple of 50 rounds up: idle(130) runs
        // three steps, 150 ms. Each step also sleeps for real so network threads can deliver.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private PopupWindow dialog() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // A dismissed popup can still be the latest; returning null for it lets callers wait until
        // a new one shows.
        return popup != null && popup.isShowing() ? popup : null;
    }

    /**
     * Joins the text of every visible TextView depth first with '|' after each, so a test can
     * match a whole label by its end, such as a name followed by '|'. Hidden subtrees add nothing;
     * an empty text still adds its '|'.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('|');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds rows only after measure and layout; 4000 pixels of height leaves
        // room for the first rows. The holder is null for a position not laid out, which callers
        // read as not shown yet.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    // ---- the start ----

    @Test
    public void firstStartShowsTheAgreementAndAcceptingOpensTheMainScreen() throws Exception {
        // Nothing in this test writes FIRST_USE, so its default applies and the agreement shows.
        SplashActivity splash = open(SplashActivity.class, new Intent(app, SplashActivity.class));
        assertTrue(waitFor(() -> dialog() != null));
        assertTrue(texts(dialog().getContentView()).contains("《服务协议》"));
        // 600 ms is past the 500 ms delay named below, so nothing launching proves the splash
        // waits for an answer.
        idle(600);
        assertNull("nothing opens before the user agrees", shadowOf(splash).getNextStartedActivity());

        dialog().getContentView().findViewById(R.id.stv_agree).performClick();
        assertFalse(BasicDataPreferenceUtil.getInstance().getBoolean(FIRST_USE, true));
        // 300 ms is before, and 700 ms in all is after, the 500 ms delay, so the first read sees
        // nothing and the second sees MainActivity.
        idle(300);
        assertNull("MainActivity opens after 500 ms", shadowOf(splash).getNextStartedActivity());
        idle(400);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningKeepsTheSplashAndAsksAgain() throws Exception {
        SplashActivity splash = open(SplashActivity.class, new Intent(app, SplashActivity.class));
        assertTrue(waitFor(() -> dialog() != null));
        PopupWindow first = dialog();
        first.getContentView().findViewById(R.id.stv_refuse).performClick();
        // 700 ms lets the first popup close and the second show; dialog then returns the second,
        // being the latest.
        idle(700);
        assertFalse(first.isShowing());
        assertTrue("the second dialog asks again", texts(dialog().getContentView()).contains("不同意并退出"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // A refusal saves nothing, so the next start asks again.
        assertTrue(BasicDataPreferenceUtil.getInstance().getBoolean(FIRST_USE, true));

        // agreeing in the second dialog brings the first back
        dialog().getContentView().findViewById(R.id.stv_agree).performClick();
        idle(100);
        // These texts belong to the first dialog, shown again as the latest popup.
        assertTrue(texts(dialog().getContentView()).contains("同意"));
        assertTrue(texts(dialog().getContentView()).contains("《隐私声明》"));
    }

    @Test
    public void laterStartSkipsTheDialogAndCarriesAPushIntoTheMainScreen() throws Exception {
        BasicDataPreferenceUtil.getInstance().setBoolean(FIRST_USE, false);
        SplashActivity plain = open(SplashActivity.class, new Intent(app, SplashActivity.class));
        idle(700);
        assertNull(dialog());
        assertEquals(MainActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());

        // opened from a push notification: the push's content goes along and MainActivity routes it
        XGPushManager.clickedResult = new XGPushClickedResult("报警", "车辆震动", "{\"msgType\":\"msgTypeAlarm\"}");
        SplashActivity fromPush = open(SplashActivity.class, new Intent(app, SplashActivity.class));
        // Read without idling: with a push result pending, MainActivity is already started during
        // setup.
        Intent main = shadowOf(fromPush).getNextStartedActivity();
        assertEquals("{\"msgType\":\"msgTypeAlarm\"}", main.getStringExtra(MainActivity.PUSH_KEY));
        MainActivity mainActivity = open(MainActivity.class, main);
        // An alarm push is routed to the alarm message screen as soon as MainActivity is set up.
        assertEquals(MyCarAlarmMessageActivity.class.getName(),
                shadowOf(mainActivity).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- the tabs ----

    private MainActivity openMain() throws Exception {
        login();
        // Location is granted first; the home tab test later expects the city and weather of the
        // phone's position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // the car list is cached for the tabs
        assertTrue(waitFor(() -> PreferencesUtil.getInstance().getString("sp_key_my_car_list").contains("car1001")));
        return main;
    }

    /** Taps the bottom bar's tab as the user does. */
    private static View tab(MainActivity main, int position) throws InterruptedException {
        // Tab buttons are the children of the bottom bar's first child, and the fragment is taken
        // at the same index, so tab, page and fragment order must match.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_view)).getChildAt(0);
        tabs.getChildAt(position).performClick();
        // 100 ms lets the click change the page before the pager is checked.
        idle(100);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(position, pager.getCurrentItem());
        return main.getSupportFragmentManager().getFragments().get(position).getView();
    }

    private String started(Activity activity) {
        // Consumes the recorded start and gives its class name, or null when nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeTabShowsTheCarAndHeadlinesAndOpensANews() throws Exception {
        // A copy of the first car with another id and plate, not default, is added before login,
        // so the car list holds two cars.
        JsonObject second = backend.store.get("cars").getAsJsonArray().get(0).getAsJsonObject().deepCopy();
        second.addProperty("id", "car2");
        second.addProperty("carNumber", "渝B54321");
        second.addProperty("isDefault", 0);
        backend.store.get("cars").getAsJsonArray().add(second);
        MainActivity main = openMain();
        View home = tab(main, 0);
        assertTrue(texts(main.findViewById(R.id.bottom_view)).contains("首页|优选|车宝|消息|我的|"));
        assertTrue(waitFor(() -> texts(home).contains("渝A12345")));
        // switching to the second car: the Home card follows
        home.findViewById(R.id.ll_has_more_car).performClick();
        // Row 1 of the car picker popup is the added second car; the card's plate then changes to
        // it.
        row(dialog().getContentView().findViewById(R.id.recycler_view), 1).performClick();
        assertTrue(waitFor(() -> texts(home).contains("渝B54321")));
        RecyclerView headlines = home.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> row(headlines, 0) != null));
        // The first text of the headline row is its title; the next line checks that it is in the
        // server's headline table.
        String title = texts(row(headlines, 0)).split("\\|")[0];
        assertTrue(backend.store.get("headlines").toString().contains("\"articleTitle\":\"" + title + "\""));
        // city and weather of where the phone is
        assertTrue(waitFor(() -> texts(home).contains("重庆市|") && texts(home).contains("晴|")));
        row(headlines, 0).performClick();
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsWebViewActivity.class.getName(), news.getComponent().getClassName());
        assertNotNull(news.getStringExtra("id"));

        // the hotline
        home.findViewById(R.id.iv_call_phone).performClick();
        assertNotNull(shadowOf(app).getLatestAlertDialog());
    }

    @Test
    public void shopTabShowsProductsAndOpensOne() throws Exception {
        MainActivity main = openMain();
        View shop = tab(main, 1);
        RecyclerView products = shop.findViewById(R.id.recycler_view);
        // The test waits for and taps row 1, so at least two rows must be bound.
        assertTrue(waitFor(() -> row(products, 1) != null));
        // The first product's name in the server data must show somewhere in the tab.
        String name = backend.store.get("products").getAsJsonArray().get(0).getAsJsonObject().get("productName").getAsString();
        assertTrue(waitFor(() -> texts(shop).contains(name)));
        row(products, 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getStringExtra("product_id"));
    }

    @Test
    public void carTreasureTabShowsTheDeviceAndOpensFindCar() throws Exception {
        MainActivity main = openMain();
        View treasure = tab(main, 2);
        assertTrue(waitFor(() -> texts(treasure).contains("GPS20250001")));
        RecyclerView functions = treasure.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> row(functions, 0) != null));
        // Rows are matched by their label text, so the order of the functions does not matter.
        for (int i = 0; i < functions.getAdapter().getItemCount(); i++) {
            if (texts(row(functions, i)).contains("寻车导航")) {
                row(functions, i).performClick();
            }
        }
        assertEquals(com.quavoza.kingkongcar.ui.activity.home.MyCarMapActivity.class.getName(), started(main));
    }

    @Test
    public void messageTabListsTheCategoriesAndOpensThem() throws Exception {
        MainActivity main = openMain();
        View messages = tab(main, 3);
        RecyclerView types = messages.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> types.getAdapter().getItemCount() == 2));
        assertTrue(texts(row(types, 0)).contains("车辆安全助手|"));
        assertTrue(texts(row(types, 1)).contains("系统消息|"));
        row(types, 0).performClick();
        // started consumes each start, so the next assertion sees only the second tap's screen.
        assertEquals(MyCarAlarmMessageActivity.class.getName(), started(main));
        row(types, 1).performClick();
        assertEquals(MyPushMessageActivity.class.getName(), started(main));
    }

    @Test
    public void myTabShowsTheProfileAndOpensMyCars() throws Exception {
        MainActivity main = openMain();
        View my = tab(main, 4);
        assertTrue(waitFor(() -> texts(my).contains("张三|")));
        TextView balance = my.findViewById(R.id.tv_availableBalance);
        assertTrue(waitFor(() -> balance.getText().length() > 0));
        my.findViewById(R.id.tv_my_cars).performClick();
        assertEquals(MyCarListActivity.class.getName(), started(main));
    }

    @Test
    public void logoutClearsTheUserAndACarWithoutGpsIsOfferedOne() throws Exception {
        MainActivity main = openMain();
        // the settings' log-out
        app.sendBroadcast(new Intent("com.quavoza.kingkongcar.login.out"));
        idle(200);
        assertNull(UserDB.getInstance().getUser());
        // The cached car list ends up as an empty string, which the check compares exactly.
        assertEquals("", PreferencesUtil.getInstance().getString("sp_key_my_car_list"));

        // a car without GPS (the find-car map tells the app)
        app.sendBroadcast(new Intent("com.quavoza.kingkongcar.go_shop_gps"));
        idle(200);
        // ShadowDialog tracks the latest android.app.Dialog, which is where this offer appears,
        // unlike the popups read through dialog().
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(texts(offer.getWindow().getDecorView()).contains("您的车辆未设置主GPS"));
    }
}
