/*
 * Runs the car-alarm and push-message screens under Robolectric against a local BackendServer
 * started fresh for each test. login maps a token to a customer on the server and saves a matching
 * user; each test then opens a screen, waits for its list to fill, and uses clicks, long presses
 * and confirmation dialogs while checking the adapter's data and the rows kept in the server's
 * store. Controllers are kept so tearDown can close them before the user, the API singletons and
 * the server are cleared.
 */
package com.quavoza.kingkongcar.ui.activity.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.kingkongcar.AppStartTest;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.AlarmApi;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.application.NetworkRequestInfo;
import com.quavoza.network.ApiBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.server.BackendServer;

import static com.quavoza.kingkongcar.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages: the car alarms and the system messages, through the screens the message tab
 * opens, against the back-end stand-in (MessageRoutes). User 1001 has 12 alarms and 3 messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private BackendServer backend;
    /**
     * Every controller built through open, closed in order in tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        AppStartTest.enableButterKnifeClicks();
        // Cleared here and in tearDown so no API instance carries over between tests.
        AlarmApi.clearInstance();
        MyCarApi.clearInstance();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        UserDB.getInstance().clearUser();
        AlarmApi.clearInstance();
        MyCarApi.clearInstance();
        backend.stop();
    }

    /**
     * Must run before a screen opens: it maps the token token-<id> to the customer on the server
     * and saves a user with that token, e.g. login("1002") maps token-1002 to 1002.
     */
    private void login(String customer) {
        JsonObject tokens = new JsonObject();
        tokens.addProperty("token-" + customer, customer);
        backend.store.put("tokens", tokens);
        UserDB.getInstance().saveUser(new Gson().fromJson("{\"token\":\"token-" + customer + "\",\"entity\":{\"id\":\"" + customer + "\"}}", User.class));
        ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
    }

    /**
     * buildActivity supplies the target class, so tests can pass a bare new Intent().
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Lays the list out 4000 pixels tall so the wanted row gets a view holder; this also brings
     * the row into view, which is how the load-more row is reached.
     */
    private static View row(RecyclerView recyclerView, int position) {
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 4000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts only customer 1001's rows in the named table, so other customers' rows do not change
     * the count; the table must already be in the store.
     */
    private int stored(String table) {
        int count = 0;
        for (JsonElement row : backend.store.get(table).getAsJsonArray()) {
            count += "1001".equals(row.getAsJsonObject().get("customerid").getAsString()) ? 1 : 0;
        }
        return count;
    }

    /**
     * Clicks the positive button of the latest dialog without idling the looper; callers wait for
     * the outcome with waitFor.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
    }

    @Test
    public void alarmsPageOpenOnTheMapAndDelete() throws Exception {
        login("1001");
        MyCarAlarmMessageActivity screen = open(MyCarAlarmMessageActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 10 of the 12 seeded alarms.
        assertTrue(waitFor(() -> adapter.getData().size() == 10));
        // the load-more row comes into view: page 2 brings the last 2
        row(list, 9);
        assertTrue(waitFor(() -> adapter.getData().size() == 12));
        // The last list request asked for page 2.
        assertEquals("2", backend.last("v1/alarm/myAlarmList").query.get("pageNumber"));

        // the newest alarm: marked read, shown on the map with its car
        row(list, 0).performClick();
        assertTrue(waitFor(() -> backend.last("v1/alarm/viewMyAlarm") != null));
        // Tapping the newest alarm marks it read by sending its id, a12, in an ids array.
        assertEquals("a12", backend.last("v1/alarm/viewMyAlarm").json().getAsJsonArray("ids").get(0).getAsString());
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyCarAlarmMessageMapDetailActivity.class.getName(), map.getComponent().getClassName());
        MyCarAlarmMessageMapDetailActivity detail = open(MyCarAlarmMessageMapDetailActivity.class, map);
        assertTrue(waitFor(() -> "渝A12345".equals(((TextView) detail.findViewById(R.id.tv_car_number)).getText().toString())));
        // The address text shows the latitude with six decimals, e.g. 29.512 becomes 29.512000.
        assertTrue(((TextView) detail.findViewById(R.id.tv_address)).getText().toString().contains("纬度29.512000"));
        AMap aMap = ((TextureMapView) detail.findViewById(R.id.map_view)).getMap();
        // The map's marker sits at the alarm's latitude.
        assertEquals(29.512, aMap.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);

        // long press selects one, a tap adds another, delete removes both
        row(list, 0).performLongClick();
        row(list, 1).performClick();
        // The edit title counts the selection: one from the long press plus one from the tap gives
        // 2.
        assertEquals("已选择2项", ((TextView) screen.findViewById(R.id.iv_edit_title)).getText().toString());
        screen.findViewById(R.id.tv_delete).performClick();
        confirm();
        // Deleting 2 of 12 leaves 10 in the adapter and 10 stored for customer 1001.
        assertTrue(waitFor(() -> adapter.getData().size() == 10));
        assertEquals(10, stored("alarms"));

        // clear all: the list shows its empty view
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_title_sure).performClick();
        confirm();
        assertTrue(waitFor(() -> adapter.getData().isEmpty()));
        assertEquals(0, stored("alarms"));
    }

    @Test
    public void aUserWithoutAlarmsSeesTheEmptyState() throws Exception {
        // Customer 1002 has no alarms, so the list request returns none.
        login("1002");
        MyCarAlarmMessageActivity screen = open(MyCarAlarmMessageActivity.class, new Intent());
        assertTrue(waitFor(() -> backend.last("v1/alarm/myAlarmList") != null));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // With no data, the adapter's only row at position 0 is its empty view.
        TextView empty = (TextView) row(list, 0).findViewById(R.id.tv_empty);
        assertEquals("暂无车辆提醒", empty.getText().toString());
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void systemMessagesOpenTheirPageAndDeleteOnLongPress() throws Exception {
        login("1001");
        MyPushMessageActivity screen = open(MyPushMessageActivity.class, new Intent());
        assertEquals("消息推送", ((TextView) screen.findViewById(R.id.tool_bar).findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(waitFor(() -> adapter.getData().size() == 3));
        assertEquals("设备续费提醒", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());

        // a message without a page does nothing; the oldest has one
        row(list, 0).performClick();
        // The first row has no page, so tapping it starts nothing.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        row(list, 2).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra(WebViewActivity.URL);
        // The page URL points at the local server, whose port can vary, so only its start and path
        // are checked.
        assertTrue(url.startsWith("http://127.0.0.1:") && url.endsWith("/h5/notice/spring.html"));
        WebViewActivity web = open(WebViewActivity.class, page);
        // The web page loads exactly the URL it was given.
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        row(list, 0).performLongClick();
        // The long press opens a platform AlertDialog, unlike the custom dialog used on the alarm
        // screen, so it is reached through ShadowAlertDialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> adapter.getData().size() == 2));
        // The deleted top row is message m3, sent as the messageid query parameter.
        assertEquals("m3", backend.last("v1/msg/del").query.get("messageid"));
        assertEquals(2, stored("systemMessages"));
    }
}
