/*
 * Drives the charging-stations screen under Robolectric against a local back-end that records each
 * request and holds a store of charging orders, then checks both the screen and what it sent. Each
 * test opens the screen with open(), which waits until the first page of rows is laid out. The
 * tests then read rows through row(), catch launched screens through started(), and feed QR codes
 * through scan(). setUp saves a logged-in user and resets the network state and the cached
 * ChargingApi; tearDown undoes this and also restores the AMap position that one test moves.
 */
package com.quavoza.module_new_energy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.kingkongcar.application.NetworkRequestInfo;
import com.quavoza.module_new_energy.activity.ChargingStationsActivity;
import com.quavoza.module_new_energy.activity.ChargingX5WebViewActivity;
import com.quavoza.module_new_energy.api.ChargingApi;
import com.quavoza.module_new_energy.databinding.ItemChargingStationBinding;
import com.quavoza.network.ApiBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Charging stations (module_new_energy) against the back-end stand-in: the list near the user, a
 * station's page, navigation, scanning a pile to start charging, the unfinished-order bar, the
 * charging web pages, and the empty list far from any station.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingStationsTest {

    /**
     * Restarted for each test; its last(path) gives the latest recorded request to a path, or null
     * before one arrives.
     */
    private BackendServer backend;
    /**
     * Captured at construction so tearDown can put the fake location back after
     * refreshAfterMovingFarFromAnyStation... moves it.
     */
    private final LatLng home = AMapLocationClient.position;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // The user's token "token-9" is what the tests later expect in the request header and as
        // the owner of a new charging order.
        UserDB.getInstance().saveUser(new Gson().fromJson("{\"token\":\"token-9\",\"entity\":{\"id\":\"9\"}}", User.class));
        ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
        // Drops any ChargingApi instance left by an earlier test, so this test starts without a
        // cached one.
        ChargingApi.clearInstance();
    }

    @After
    public void tearDown() {
        AMapLocationClient.position = home;
        UserDB.getInstance().clearUser();
        ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
        ChargingApi.clearInstance();
        backend.stop();
    }

    /** Idles the main looper until the condition holds, at most 10 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The shared helper returns false on timeout instead of throwing, so the assertion turns a
        // timeout into a test failure.
        assertTrue("timed out", com.quavoza.kingkongcar.AppStartTest.waitFor(condition));
    }

    /** Opens the screen as the Home menu "ChargingPile" does and waits for the first page. */
    private ActivityController<ChargingStationsActivity> open(int rows) throws InterruptedException {
        ActivityController<ChargingStationsActivity> controller = Robolectric.buildActivity(ChargingStationsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChargingStationsActivity.class)).setup();
        // rows is the expected adapter count. The child-count check makes sure at least one row is
        // laid out, because row() binds views that must already exist.
        RecyclerView list = controller.get().findViewById(R.id.recyclerview);
        // the list shows (in place of the loading view) once the first page has arrived
        waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return controller;
    }

    /** The row at index, scrolled into view. */
    private static ItemChargingStationBinding row(Activity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // A view holder exists only for laid-out rows, so the row is scrolled to and the looper
        // idled before the lookup; without this, findViewHolderForAdapterPosition returns null for
        // off-screen rows.
        list.scrollToPosition(index);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return ItemChargingStationBinding.bind(list.findViewHolderForAdapterPosition(index).itemView);
    }

    /** The next activity the screen started, once it has. */
    private static Intent started(Activity activity) throws InterruptedException {
        // The wait only peeks, so nothing is consumed while polling; the following get removes the
        // intent, so the next call sees the next launch.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps "扫码充电" and answers as the phone's scanner app would. */
    private static void scan(Activity activity, String qrCode) {
        activity.findViewById(R.id.stv_scan).performClick();
        // Robolectric records a startActivityForResult in both the for-result queue and the plain
        // started queue. The next line drains the plain copy so started() and
        // peekNextStartedActivity do not see the scanner intent.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        assertEquals(ChargingStationsActivity.ACTION_SCAN, scan.getAction());
        // Delivers the scanned text as the scanner's result, which makes the screen handle the
        // code as if the user had scanned it.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(ChargingStationsActivity.SCAN_RESULT, qrCode));
    }

    @Test
    public void stationsNearTheUserShowPilesAndPrices_openTheirPageAndNavigation() throws Exception {
        Activity activity = open(3).get();

        // pageStart 1 shows that the first page is numbered from 1.
        JsonObject body = backend.last("fleetingPower/queryStationSummaries").json();
        assertEquals(1, body.get("pageStart").getAsInt());
        // The location is sent as longitude then latitude; the last test checks the same order
        // with 116.3975,39.9087.
        assertEquals("106.535,29.5486", body.getAsJsonObject("params").get("location").getAsString());
        assertEquals("token-9", backend.last("fleetingPower/queryStationSummaries").headers.get("token"));

        ItemChargingStationBinding nearest = row(activity, 0);
        assertEquals("观音桥充电站", nearest.tvName.getText().toString());
        // The nearest station is row 0. Its free and total fast-pile counts are 1 and 1, and its
        // discounted and original prices show side by side.
        assertEquals("2.9km", nearest.tvNavigation.getText().toString());
        assertEquals("1", nearest.tvDirectFreeCount.getText().toString());
        assertEquals("/共1", nearest.tvDirectCount.getText().toString());
        assertEquals("快电价", nearest.tvPriceTypeName.getText().toString());
        assertEquals("1.10", nearest.tvDirectFeeRemark.getText().toString());
        assertEquals("￥1.50元/度", nearest.tvOriginalDirectFeeRemark.getText().toString());
        assertEquals("解放碑充电站", row(activity, 1).tvName.getText().toString());
        // a station without fast piles shows its slow price
        ItemChargingStationBinding slowOnly = row(activity, 2);
        assertEquals("慢电价", slowOnly.tvPriceTypeName.getText().toString());
        assertEquals("0.70", slowOnly.tvDirectFeeRemark.getText().toString());
        assertEquals("/共2", slowOnly.tvAlternateCount.getText().toString());
        // the unfinished-order bar stays hidden without an order
        waitFor(() -> backend.last("fleetingPower/getUnfinishedOrderUrl") != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The bar is the parent of the status text, so the parent's visibility is what is
        // asserted.
        assertFalse(((View) activity.findViewById(R.id.tv_head_view_status).getParent()).isShown());

        nearest.tvNavigation.performClick();
        Intent navigation = started(activity);
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The navigation intent carries the station's coordinates as dlat and dlon.
        assertTrue(navigation.getDataString(), navigation.getDataString().contains("dlat=29.575&dlon=106.5326"));

        nearest.getRoot().performClick();
        Intent page = started(activity);
        assertEquals(ChargingX5WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(ChargingX5WebViewActivity.URL).contains("/fleetingPower/h5/station?"));
        // Tapping the row first asks the back-end for the station's page URL; the recorded request
        // shows that row 0 is station CQ002.
        assertEquals("CQ002", backend.last("fleetingPower/getStationDetailUrl").json().get("stationId").getAsString());
    }

    @Test
    public void scanningAPileStartsChargingAndTheUnfinishedOrderBarLeadsBack() throws Exception {
        ActivityController<ChargingStationsActivity> controller = open(3);
        Activity activity = controller.get();

        // a code that is no pile's
        scan(activity, "KD-NONE");
        // An unknown code yields only a toast; the next assertion checks that no screen was
        // started.
        waitFor(() -> "无效的充电桩二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // This code belongs to a pile of CQ002, the nearest station, whose single fast pile was
        // free.
        scan(activity, "KD-CQ002-01");
        Intent page = started(activity);
        String orderUrl = page.getStringExtra(ChargingX5WebViewActivity.URL);
        assertTrue(orderUrl, orderUrl.contains("/fleetingPower/h5/order?"));
        assertEquals("KD-CQ002-01", backend.last("fleetingPower/getStartChargeUrl").query.get("qrCode"));
        // The back-end recorded a new order in the charging state, owned by the test user's token.
        JsonObject order = backend.store.get("chargingOrders").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("charging", order.get("status").getAsString());
        assertEquals("token-9", order.get("owner").getAsString());

        // back on the list: the bar tells of the order and opens it; the pile is no longer free
        controller.pause().resume();
        TextView bar = activity.findViewById(R.id.tv_head_view_status);
        waitFor(bar::isShown);
        bar.performClick();
        // The bar opens the order page for that very order, identified by its orderSeq.
        assertTrue(started(activity).getStringExtra(ChargingX5WebViewActivity.URL).contains("orderSeq=" + order.get("orderSeq").getAsString()));
        ((SwipeRefreshLayout.OnRefreshListener) activity).onRefresh();
        // After a refresh, the nearest station's free fast-pile count drops from 1 to 0 because
        // its only pile is now charging.
        waitFor(() -> "0".equals(row(activity, 0).tvDirectFreeCount.getText().toString()));
    }

    @Test
    public void chargingWebPageShowsTheUrlThePageAsked() throws Exception {
        Activity stations = open(3).get();
        // The title-bar action opens the user's charging page in the web screen.
        stations.findViewById(R.id.tv_title_sure).performClick();
        Intent intent = started(stations);
        String url = intent.getStringExtra(ChargingX5WebViewActivity.URL);
        assertTrue(url, url.contains("/fleetingPower/h5/user?seq="));

        ActivityController<ChargingX5WebViewActivity> controller = Robolectric.buildActivity(ChargingX5WebViewActivity.class, intent).setup();
        com.tencent.smtt.sdk.WebView webView = controller.get().findViewById(R.id.web_view);
        assertNotNull(webView);
        // The X5 WebView wraps a platform WebView, whose shadow records the URL that was loaded;
        // it must match the one passed in the intent.
        assertEquals(url, shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
        // Fetches the same URL directly to check that the back-end serves the expected page for
        // it.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>我的充电</title>"));
        }
        controller.get().findViewById(R.id.iv_close).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void refreshAfterMovingFarFromAnyStationShowsTheEmptyList() throws Exception {
        Activity activity = open(3).get();
        // a pull-to-refresh locates the phone again
        AMapLocationClient.position = new LatLng(39.9087, 116.3975);
        ((SwipeRefreshLayout.OnRefreshListener) activity).onRefresh();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // With no station nearby, the adapter holds one item, which is the empty-state row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("116.3975,39.9087", backend.last("fleetingPower/queryStationSummaries").json()
                .getAsJsonObject("params").get("location").getAsString());
        // The empty-state text is the first child of that single row.
        TextView empty = (TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals("附近暂无充电站", empty.getText().toString());
        assertTrue(empty.isShown());
    }
}
