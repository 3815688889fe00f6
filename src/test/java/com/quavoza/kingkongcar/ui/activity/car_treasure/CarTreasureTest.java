/*
 * Exercises the car treasure screens one at a time against the stub BackendServer, each opened
 * with the extras its callers pass. setUp starts a fresh server, maps token-gps to user 1001,
 * saves that user and installs request info. It also resets MyCarApi and the selected device
 * index, seeds the cached car list and turns ButterKnife clicks back on. tearDown runs pending
 * looper work, destroys every activity made through open and undoes the user, cache and API state.
 * Assertions read the screens, the AMap of their map views, toasts, popups, the requests the
 * server recorded and the server's JSON tables, which the screens change through their requests.
 */
package com.quavoza.kingkongcar.ui.activity.car_treasure;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavoza.base.AppGlobal;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.kingkongcar.AppStartTest;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.application.NetworkRequestInfo;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.bean.SafeControl;
import com.quavoza.kingkongcar.ui.activity.home.MyCarMapActivity;
import com.quavoza.kingkongcar.ui.activity.home.MyCarMapTrackingActivity;
import com.quavoza.kingkongcar.ui.activity.message.CarAlertSettingActivity;
import com.quavoza.kingkongcar.ui.activity.service.MapFenceSettingActivity;
import com.quavoza.kingkongcar.ui.activity.service.MyDrivingActivity;
import com.quavoza.kingkongcar.ui.activity.service.MyDrivingTrackActivity;
import com.quavoza.kingkongcar.ui.activity.service.MyFenceListActivity;
import com.quavoza.kingkongcar.ui.activity.shop.ProductDetailActivity;
import com.quavoza.kingkongcar.widget.PopupCarTreasureChangeDevices;
import com.quavoza.kingkongcar.widget.PopupCarTreasureRenew;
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

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.BackendServer;
import stub.server.ShopRoutes;

import static com.quavoza.kingkongcar.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Car treasure (GPS tracker) screens, started with the extras CarTreasureFragment and
 * HomeFragment pass, against the back-end stand-in (CarTreasureRoutes). User 1001 owns car car1001
 * with the GPS device GPS20250001, whose daily route is stubs/stub/server/devices/GPS20250001.json.
 */
@RunWith(RobolectricTestRunner.class)
public class CarTreasureTest {

    /**
     * The device and car that user 1001 owns in the server's seeded data.
     */
    private static final String DEVICE = "GPS20250001";
    private static final String CAR = "car1001";

    private BackendServer backend;
    /**
     * Every controller made by open; tearDown destroys them all so no screen, several of which
     * poll on timers, outlives its test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // The server resolves tokens through this table, so token-gps stands for user 1001, the
        // user saved next.
        JsonObject tokens = new JsonObject();
        tokens.addProperty("token-gps", "1001");
        backend.store.put("tokens", tokens);
        UserDB.getInstance().saveUser(new Gson().fromJson("{\"token\":\"token-gps\",\"entity\":{\"id\":\"1001\"}}", User.class));
        ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
        MyCarApi.clearInstance();
        // Which of the car's devices the screens act on; 0 is the first, and a test may change it
        // before opening a screen.
        AppGlobal.Selected_device_index = 0;
        // the car list cache MainActivity keeps (first car = the selected one)
        PreferencesUtil.getInstance().setString("sp_key_my_car_list",
                "[{\"id\":\"car1001\",\"brandname\":\"大众\",\"carNumber\":\"渝A12345\",\"seriesname\":\"2021款\"}]");
        // Must run before any click in this class; the helper explains why it is needed in every
        // setUp.
        AppStartTest.enableButterKnifeClicks();
    }

    @After
    public void tearDown() {
        // Runs what is still queued on the main looper before the screens are destroyed and the
        // server stops.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        PreferencesUtil.getInstance().remove("sp_key_my_car_list");
        UserDB.getInstance().clearUser();
        MyCarApi.clearInstance();
        backend.stop();
    }

    // ---- helpers ----


    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Extras come as key, value pairs, so the count must be even: open(X, "deviceNumber", DEVICE,
     * "carId", CAR) puts two extras.
     */
    private <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(cls, intent);
    }

    private static AMap map(Activity activity) {
        // The AMap behind the screen's map view, where tests read markers, polylines, circles and
        // the traffic layer.
        return ((TextureMapView) activity.findViewById(R.id.map_view)).getMap();
    }

    private int requests(String path) {
        // received is filled from server threads, so the count is taken while holding its lock.
        synchronized (backend.received) {
            // Counts every request for that exact path, repeats included.
            return (int) backend.received.stream().filter(r -> r.path.equals(path)).count();
        }
    }

    private static String toast() {
        // Null until some toast has been shown.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    private static View popupView() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails at once when no popup was ever shown; one shown and since dismissed still counts
        // as the latest.
        assertNotNull(popup);
        return popup.getContentView();
    }

    private JsonArray table(String name) {
        // Throws when no table of that name is in the store, which is why one test checks
        // containsKey first.
        return backend.store.get(name).getAsJsonArray();
    }

    // ---- 1. find car: position, address, distance, 30 s poll, toggles, track search ----

    @Test
    public void findCarShowsTheDevicePositionPollsAndDrawsTheSearchedTrack() throws Exception {
        MyCarMapActivity screen = open(MyCarMapActivity.class);
        RecyclerView cars = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter<MyCarList, ?> adapter = (BaseQuickAdapter<MyCarList, ?>) cars.getAdapter();
        // Waiting for a non-null address makes sure the position reply has been applied to the
        // single row.
        assertTrue(waitFor(() -> adapter.getData().size() == 1 && adapter.getData().get(0).getAddress() != null));
        MyCarList car = adapter.getData().get(0);
        assertEquals(DEVICE, car.getCarColor());
        assertEquals("29.557900", car.getLat());
        // Only checked as positive; the exact distance depends on where the phone is.
        assertTrue(car.getDistance() > 0);
        // Exactly one marker sits at the device's latitude, 29.5579, the value the row shows as
        // 29.557900.
        assertEquals(1, map(screen).getMapScreenMarkers().stream().filter(m -> m.getPosition().latitude == 29.5579).count());

        // polled again after 30 s: the device has moved one point on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // idleFor moved the clock 30 s in one step, enough for one more poll: two requests in all,
        // the second giving the next point.
        assertTrue(waitFor(() -> "29.563500".equals(adapter.getData().get(0).getLat())));
        assertEquals(2, requests("v1/device/timelyMonitorByDeviceNumber"));

        screen.findViewById(R.id.iv_condition).performClick();
        assertTrue(map(screen).isTrafficEnabled());

        // the track of the two days in the labels (yesterday and today): the route twice
        screen.findViewById(R.id.stv_search).performClick();
        // The map gets a polyline once the track reply arrives.
        assertTrue(waitFor(() -> !map(screen).getPolylines().isEmpty()));
        BackendServer.Request search = backend.last("v1/device/trackReplayWiredByDeviceNumber");
        assertEquals(DEVICE, search.query.get("deviceNumber"));
        // The begin date starts at midnight.
        assertTrue(search.query.get("beginDate").endsWith(" 00:00:00"));
        // 16 points: the daily route, 8 points in the one-day replay test, appears once for each
        // of the two days.
        assertEquals(16, map(screen).getPolylines().get(0).getPoints().size());
    }

    @Test
    public void findCarLocatesTheCarsSecondDeviceAndRefusesOneWithoutData() throws Exception {
        // the 4G recorder, the car's second device, reports its own route
        AppGlobal.Selected_device_index = 1;
        MyCarMapActivity screen = open(MyCarMapActivity.class);
        BaseQuickAdapter<MyCarList, ?> adapter = (BaseQuickAdapter<MyCarList, ?>) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter();
        assertTrue(waitFor(() -> adapter.getData().size() == 1 && adapter.getData().get(0).getAddress() != null));
        assertEquals("860123450000001", adapter.getData().get(0).getCarColor());
        assertEquals("29.560100", adapter.getData().get(0).getLat());

        // a device that reports nothing: the user is told
        JsonObject silent = table("carDevices").get(0).getAsJsonObject().deepCopy();
        silent.addProperty("deviceNumber", "GPS20259999");
        table("carDevices").add(silent);
        AppGlobal.Selected_device_index = 2;
        open(MyCarMapActivity.class);
        assertTrue(waitFor(() -> "该设备暂无定位数据".equals(toast())));
    }

    // ---- 2. live tracking: every 10 s, the line grows ----

    @Test
    public void trackingPollsEveryTenSecondsAndTheLineGrows() throws Exception {
        // Opened with no extras; the plate asserted below can only come from the car list cached
        // in setUp.
        MyCarMapTrackingActivity screen = open(MyCarMapTrackingActivity.class);
        TextView number = screen.findViewById(R.id.tv_device_number);
        TextView address = screen.findViewById(R.id.tv_address);
        assertTrue(waitFor(() -> ("设备编号:" + DEVICE).equals(number.getText().toString()) && address.getText().length() > 0));
        assertEquals("渝A12345", ((TextView) screen.findViewById(R.id.tv_car_number)).getText().toString());
        // Before any 10 s poll there is no line yet.
        assertTrue(map(screen).getPolylines().isEmpty());

        // Each poll adds one point: after the first the line appears, and after the second it
        // holds three points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(waitFor(() -> map(screen).getPolylines().size() == 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(waitFor(() -> map(screen).getPolylines().stream().anyMatch(p -> p.getPoints().size() == 3)));
    }

    // ---- 3. fences: add (tied to the car), list, modify, delete ----

    @Test
    public void fenceIsAddedListedModifiedAndDeleted() throws Exception {
        // Opened as its caller does, with the car id and the flag that shows the fence list first.
        MapFenceSettingActivity setting = open(MapFenceSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MapFenceSettingActivity.class).putExtra("carId", CAR).putExtra("isToFenceList", true));
        // the list opens at once; empty, its add button comes back with resultData 0
        Intent listRequest = shadowOf(setting).getNextStartedActivityForResult().intent;
        // Robolectric does not run the started activity, so the list is built from the recorded
        // intent, and receiveResult hands its result back as finishing would.
        MyFenceListActivity list = open(MyFenceListActivity.class, listRequest);
        assertTrue(waitFor(() -> requests("v1/fence/myFenceList") == 1));
        list.findViewById(R.id.tv_title_sure).performClick();
        shadowOf(setting).receiveResult(listRequest, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        EditText name = setting.findViewById(R.id.et_fence_name);
        // rl_next shows once the screen is ready to describe a new fence.
        assertTrue(waitFor(() -> setting.findViewById(R.id.rl_next).getVisibility() == View.VISIBLE));
        setting.findViewById(R.id.stv_next).performClick();
        ((EditText) setting.findViewById(R.id.et_fence_radius)).setText("500");
        name.setText("公司");
        ((Switch) setting.findViewById(R.id.switch_out)).setChecked(true);
        ((Switch) setting.findViewById(R.id.switch_in)).setChecked(false);
        setting.findViewById(R.id.stv_submit).performClick();
        assertTrue(waitFor(() -> "添加成功".equals(toast())));
        // The first entry in the server's fences table is the one just saved; carid ties it to the
        // car from the extras.
        JsonObject fence = table("fences").get(0).getAsJsonObject();
        assertEquals("公司", fence.get("name").getAsString());
        assertEquals(CAR, fence.get("carid").getAsString());
        assertEquals(500, fence.get("radius").getAsInt());
        assertEquals(3, fence.get("type").getAsInt());

        // the list shows it; picking it opens it for editing
        setting.findViewById(R.id.stv_fence_list).performClick();
        listRequest = shadowOf(setting).getNextStartedActivityForResult().intent;
        MyFenceListActivity list2 = open(MyFenceListActivity.class, listRequest);
        RecyclerView fences = list2.findViewById(R.id.recycler_view);
        // Both count and data size are checked, because a BaseQuickAdapter's item count also
        // includes any header or footer rows.
        assertTrue(waitFor(() -> fences.getAdapter().getItemCount() == 1 && ((BaseQuickAdapter<?, ?>) fences.getAdapter()).getData().size() == 1));
        // Rows get view holders only after measure and layout, so both are forced before the first
        // row is clicked.
        fences.measure(0, 0);
        fences.layout(0, 0, 1000, 2000);
        fences.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Delivering the list's result makes the setting screen fill the form with the picked
        // fence.
        shadowOf(setting).receiveResult(listRequest, shadowOf(list2).getResultCode(), shadowOf(list2).getResultIntent());
        assertEquals("公司", name.getText().toString());
        assertTrue(((Switch) setting.findViewById(R.id.switch_out)).isChecked());

        name.setText("公司停车场");
        // The modify request updates the stored fence in place, so its name changes at index 0.
        setting.findViewById(R.id.stv_modify).performClick();
        assertTrue(waitFor(() -> "修改成功".equals(toast())));
        assertEquals("公司停车场", table("fences").get(0).getAsJsonObject().get("name").getAsString());

        setting.findViewById(R.id.stv_fence_list).performClick();
        listRequest = shadowOf(setting).getNextStartedActivityForResult().intent;
        MyFenceListActivity list3 = open(MyFenceListActivity.class, listRequest);
        RecyclerView fences3 = list3.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) fences3.getAdapter()).getData().size() == 1));
        fences3.measure(0, 0);
        fences3.layout(0, 0, 1000, 2000);
        fences3.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(setting).receiveResult(listRequest, shadowOf(list3).getResultCode(), shadowOf(list3).getResultIntent());
        // Delete acts on the fence just picked; success leaves the fences table empty.
        setting.findViewById(R.id.stv_delete).performClick();
        assertTrue(waitFor(() -> table("fences").size() == 0));
    }

    @Test
    public void fenceWithoutANameIsRefused() throws Exception {
        // Opened with only the car id, so the setting screen itself shows rather than the list.
        MapFenceSettingActivity setting = open(MapFenceSettingActivity.class, "carId", CAR);
        // The current address fills once a location is known; adding waits for it.
        assertTrue(waitFor(() -> ((TextView) setting.findViewById(R.id.tv_current_address_info)).getText().length() > 0));
        setting.findViewById(R.id.stv_fence_add).performClick();
        // the name is filled from the place's short name, which this place lacks
        setting.findViewById(R.id.stv_next).performClick();
        EditText name = setting.findViewById(R.id.et_fence_name);
        assertEquals("", name.getText().toString());
        ((Switch) setting.findViewById(R.id.switch_in)).setChecked(true);
        setting.findViewById(R.id.stv_submit).performClick();
        // The refusal toast reuses the name field's hint, so the test compares with the hint
        // rather than a fixed text.
        assertEquals(name.getHint().toString(), toast());
        // Idling first gives a request the chance to go out, so the null from last shows that no
        // save was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(backend.last("v1/fence/save"));
    }

    @Test
    public void aMistypedDotInTheRadiusIsPassedOver() throws Exception {
        MapFenceSettingActivity setting = open(MapFenceSettingActivity.class, "carId", CAR);
        setting.findViewById(R.id.stv_fence_add).performClick();
        setting.findViewById(R.id.stv_next).performClick();
        EditText radius = setting.findViewById(R.id.et_fence_radius);
        // A lone dot is typed before the real value; the screen must pass over it, and the circle
        // then takes the 300 m radius, compared with zero tolerance.
        radius.setText(".");
        radius.setText("300");
        assertEquals(300, map(setting).getCircles().get(0).getRadius(), 0);
    }

    // ---- 4. driving data ----

    @Test
    public void drivingShowsThisWeeksEventsAndTheLastTrip() throws Exception {
        MyDrivingActivity screen = open(MyDrivingActivity.class, "deviceNumber", DEVICE);
        TextView start = screen.findViewById(R.id.tv_start_address);
        // The start address is waited for; the end address is read at once, as both come with the
        // same trip.
        assertTrue(waitFor(() -> start.getText().toString().contains("解放碑")));
        assertTrue(((TextView) screen.findViewById(R.id.tv_end_address)).getText().toString().contains("重庆北站"));
        // one of each event a day; the counts grow with the days of the week so far
        String accelerations = ((TextView) screen.findViewById(R.id.tv_ji_jia_su)).getText().toString();
        // Acceleration and tv_su_du show the same count, one event each per day so far, while
        // tv_pi_nao shows 0.
        assertEquals(accelerations, ((TextView) screen.findViewById(R.id.tv_su_du)).getText().toString());
        assertFalse("0".equals(accelerations));
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_pi_nao)).getText().toString());
    }

    // ---- 5. track replay ----

    @Test
    public void trackReplayDrawsTodaysRouteAndPlaysIt() throws Exception {
        MyDrivingTrackActivity screen = open(MyDrivingTrackActivity.class, "deviceNumber", DEVICE);
        // The today button requests only today's track, whose route comes back as 8 points.
        screen.findViewById(R.id.stv_today).performClick();
        assertTrue(waitFor(() -> !map(screen).getPolylines().isEmpty()));
        assertEquals(8, map(screen).getPolylines().get(0).getPoints().size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_play).getVisibility());
        // Playing and then cancelling removes the drawn track from the map.
        screen.findViewById(R.id.iv_play).performClick();
        screen.findViewById(R.id.tv_cancel).performClick();
        assertTrue(map(screen).getPolylines().isEmpty());
    }

    // ---- 6. safety switches ----

    @Test
    public void safetySwitchIsSavedAndReadBack() throws Exception {
        MySafeControlActivity screen = open(MySafeControlActivity.class, "deviceNumber", DEVICE, "carId", CAR);
        RecyclerView list = screen.findViewById(R.id.ll_content);
        BaseQuickAdapter<SafeControl, ?> adapter = (BaseQuickAdapter<SafeControl, ?>) list.getAdapter();
        assertTrue(waitFor(() -> adapter.getData().size() == 3)); // the hidden one is not listed
        assertEquals("断电报警", adapter.getData().get(1).getTypeName());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The status icon in row 1, not the row itself, toggles the switch.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_status).performClick();
        // A typeValue of 1 in the list data shows the tap was applied.
        assertTrue(waitFor(() -> adapter.getData().get(1).getTypeValue() == 1));
        // The switches are sent as one JSON string in the body's alarmSwitchJson field, each
        // listed switch with its value, so the untouched ones appear too.
        assertEquals("{\"shock\":1,\"powerOff\":1,\"overSpeed\":1}",
                new Gson().fromJson(backend.last("v1/device/saveAlarmSwitch").body, JsonObject.class).get("alarmSwitchJson").getAsString());

        // A second screen reads the switches back from the server, showing the change was stored
        // and not only kept on screen.
        MySafeControlActivity again = open(MySafeControlActivity.class, "deviceNumber", DEVICE, "carId", CAR);
        BaseQuickAdapter<SafeControl, ?> read = (BaseQuickAdapter<SafeControl, ?>) ((RecyclerView) again.findViewById(R.id.ll_content)).getAdapter();
        assertTrue(waitFor(() -> read.getData().size() == 3 && read.getData().get(1).getTypeValue() == 1));
    }

    // ---- 7. remote lock / unlock ----

    @Test
    public void lockNeedsTheSixZerosAndIsSentToTheDevice() throws Exception {
        MyRemoteControlActivity screen = open(MyRemoteControlActivity.class, "deviceNumber", DEVICE);
        // The lock confirmation popup needs six zeros; 123456 is refused with the toast checked
        // below.
        screen.findViewById(R.id.iv_lock).performClick();
        // Idling lets the popup show before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View popup = popupView();
        ((EditText) popup.findViewById(R.id.et_content)).setText("123456");
        popup.findViewById(R.id.tv_bottom_title).performClick();
        assertEquals("请输入6个0,确认操作", toast());

        screen.findViewById(R.id.iv_lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        popup = popupView();
        ((EditText) popup.findViewById(R.id.et_content)).setText("000000");
        popup.findViewById(R.id.tv_bottom_title).performClick();
        assertTrue(waitFor(() -> "锁定成功".equals(toast())));
        // Each confirmed lock or unlock is stored as one command; lock is stored as command 2.
        JsonObject command = table("deviceCommands").get(0).getAsJsonObject();
        assertEquals("2", command.get("command").getAsString());
        assertEquals(DEVICE, command.get("deviceNumber").getAsString());

        screen.findViewById(R.id.iv_unlock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        popup = popupView();
        ((EditText) popup.findViewById(R.id.et_content)).setText("000000");
        popup.findViewById(R.id.tv_bottom_title).performClick();
        assertTrue(waitFor(() -> "解锁成功".equals(toast())));
        // Two commands in all, one lock and one unlock, because the refused attempt sent none.
        assertEquals(table("deviceCommands").size(), 2);
    }

    // ---- 8. car alert settings ----

    @Test
    public void alertSwitchesAreSavedReadBackAndLeadToFences() throws Exception {
        // Opened with no extras; the car id passed on to the fence screen below can only come from
        // the car list cached in setUp.
        CarAlertSettingActivity screen = open(CarAlertSettingActivity.class);
        Switch shake = screen.findViewById(R.id.switch_shake);
        // Waits until the switches have been fetched once, so the toggle below is a change made
        // after loading.
        assertTrue(waitFor(() -> requests("v1/carAlarmSwitch/getAlarmSwitchByCarid") == 1));
        shake.setChecked(true);
        // containsKey guards table(), which would throw while no save has created the table yet.
        assertTrue(waitFor(() -> backend.store.containsKey("carAlarmSwitches") && table("carAlarmSwitches").size() == 1));
        JsonObject saved = table("carAlarmSwitches").get(0).getAsJsonObject();
        assertEquals(1, saved.get("alarmShock").getAsInt());
        // Only the toggled switch is on; the others are saved as 0.
        assertEquals(0, saved.get("alarmCollision").getAsInt());

        CarAlertSettingActivity again = open(CarAlertSettingActivity.class);
        assertTrue(waitFor(() -> ((Switch) again.findViewById(R.id.switch_shake)).isChecked()));
        again.findViewById(R.id.rl_map_fence_setting).performClick();
        Intent fences = shadowOf(again).getNextStartedActivity();
        assertEquals(MapFenceSettingActivity.class.getName(), fences.getComponent().getClassName());
        assertEquals(CAR, fences.getStringExtra("carId"));
    }

    @Test
    public void alertSwitchesReadOnOpeningAreNotSentBack() throws Exception {
        // The server starts with shock and collision on for the car, so the screen opens with both
        // switches checked.
        JsonArray switches = new JsonArray();
        switches.add(new Gson().fromJson("{\"carid\":\"" + CAR + "\",\"alarmShock\":1,\"alarmCollision\":1}", JsonObject.class));
        backend.store.put("carAlarmSwitches", switches);
        CarAlertSettingActivity screen = open(CarAlertSettingActivity.class);
        Switch shake = screen.findViewById(R.id.switch_shake);
        Switch crash = screen.findViewById(R.id.switch_crash);
        assertTrue(waitFor(() -> shake.isChecked() && crash.isChecked()));
        // A single save in all means that setting the switches from the loaded data sent nothing;
        // only this change went out.
        shake.setChecked(false);
        JsonObject saved = table("carAlarmSwitches").get(0).getAsJsonObject();
        assertTrue(waitFor(() -> saved.get("alarmShock").getAsInt() == 0));
        assertEquals(1, requests("v1/carAlarmSwitch/save"));
        // saved is the stored record itself, so its change shows the server updated it in place,
        // and collision kept its 1.
        assertEquals(1, saved.get("alarmCollision").getAsInt());
    }

    // ---- 9. renew and replace popups ----

    @Test
    public void renewOrderStaysUnpaidUntilPaidThenExtendsTheDeviceAndReplaceOpensTheProduct() throws Exception {
        // MyRemoteControlActivity serves only as the host activity of the two popups.
        Activity host = open(MyRemoteControlActivity.class, "deviceNumber", DEVICE);
        AtomicReference<String> paid = new AtomicReference<>();
        // paid::set is the popup's payment callback; it stays null unless a completed payment is
        // reported.
        PopupCarTreasureRenew renew = new PopupCarTreasureRenew(host, DEVICE, "1", paid::set);
        renew.showPopupWindow();
        RecyclerView plans = renew.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> plans.getAdapter().getItemCount() > 0));
        renew.findViewById(R.id.stv_buy).performClick();
        // Buying before a plan is picked is refused with a toast.
        assertEquals("请选择续费年限", toast());
        plans.measure(0, 0);
        plans.layout(0, 0, 1000, 400);
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        renew.findViewById(R.id.stv_buy).performClick();
        // The renew order is placed first; the payment choice shows next.
        assertTrue(waitFor(() -> backend.last("v1/sn/order/deviceRenew") != null));
        // pay with Alipay: the stand-in answers unpaid, the popup stays and nobody is told
        assertTrue(waitFor(() -> {
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View ali = latest == null ? null : latest.getContentView().findViewById(R.id.rl_ali_pay);
            return ali != null && ali.isShown();
        }));
        // Confirms payment in the latest popup, the payment choice.
        popupView().findViewById(R.id.tv_bottom_title).performClick();
        assertTrue(waitFor(() -> "支付失败".equals(toast())));
        assertNull(paid.get());
        assertTrue(renew.isShowing());
        // Alipay's server reports the payment after all: the lapsed service runs a year on from now
        JsonObject device = table("carDevices").get(0).getAsJsonObject();
        // An expiry that has already passed is put on the device before the payment notice
        // arrives.
        device.addProperty("overdueTime", "2025-01-05 10:00:00");
        // notifyPaid reports the order number sent with the last pay request as paid, and the
        // server then extends the device.
        ShopRoutes.notifyPaid(backend, backend.last("pay").json().get("userOrderNo").getAsString());
        LocalDateTime renewed = LocalDateTime.parse(device.get("overdueTime").getAsString().replace(' ', 'T'));
        // Because the old expiry had lapsed, the new one counts a year from now rather than from
        // it; 60 s of tolerance covers the gap between the server's clock reading and this one.
        assertTrue(Duration.between(LocalDateTime.now().plusYears(1), renewed).abs().getSeconds() < 60);

        PopupCarTreasureChangeDevices replace = new PopupCarTreasureChangeDevices(host);
        replace.showPopupWindow();
        RecyclerView devices = replace.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> devices.getAdapter().getItemCount() > 0));
        // Buying from the replace popup opens the product page with a product id instead of paying
        // in place.
        replace.findViewById(R.id.stv_buy).performClick();
        Intent product = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertNotNull(product.getStringExtra("product_id"));
    }
}
