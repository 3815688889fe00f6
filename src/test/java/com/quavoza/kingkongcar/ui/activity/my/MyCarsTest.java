/*
 * Drives the car screens under Robolectric against an in-process BackendServer, then checks both
 * what each screen shows and what the server's JSON store holds afterwards. setUp maps the token
 * "token-cars" to customer 1001 in the store's tokens table and saves a local user carrying that
 * token, so the screens' requests are answered as that customer. Screens are built through open or
 * startForResult, which record every controller in opened so tearDown can destroy them before it
 * clears the cached car list, the user and the API and stops the server. Replies arrive on other
 * threads, so assertions on them go through waitFor, which polls a condition, while car and
 * carByPlate read the store directly.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.kingkongcar.AppStartTest;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.application.NetworkRequestInfo;
import com.quavoza.kingkongcar.bean.CarBrand;
import com.quavoza.kingkongcar.bean.CarBrandSeries;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.widget.InputCarNumberAct;
import com.quavoza.kingkongcar.widget.PopupSwitchoverMyCar;
import com.quavoza.network.ApiBase;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
 * My cars: list, detail, add (brand, plate, OCR), default car, through the screens as the
 * app joins them, against the back-end stand-in (CarRoutes). User 1001 owns the seeded car car1001.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCarsTest {

    /**
     * Broadcast action looked for with broadcastSent after each change to the car list: set
     * default, save, add and switch.
     */
    private static final String SAVE_MY_CAR_LIST = "com.quavoza.kingkongcar.save_my_car_list";

    private BackendServer backend;
    private Application app;
    /**
     * Every controller built by a test, in build order; tearDown pauses, stops and destroys each
     * one, including the list in the first test, which is built by hand.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, so rows added or deleted by one test never reach the next.
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        JsonObject tokens = new JsonObject();
        // The server resolves the "token" request header through this table, so "token-cars"
        // stands for customer 1001.
        tokens.addProperty("token-cars", "1001");
        backend.store.put("tokens", tokens);
        // The local user holds the same token the server knows; the first test checks that the
        // list request sends it in its header.
        UserDB.getInstance().saveUser(new Gson().fromJson("{\"token\":\"token-cars\",\"entity\":{\"id\":\"1001\"}}", User.class));
        ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
        // Cleared here and again in tearDown, so every test starts with MyCarApi cleared after
        // setNetworkRequestInfo has run.
        MyCarApi.clearInstance();
        // Granted before any screen is built, so the plate and photo screens find the camera
        // permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AppStartTest.enableButterKnifeClicks();
    }

    @After
    public void tearDown() {
        // Lets pending main-looper tasks run first, so none of them reaches an activity after it
        // is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Removes the cached car list, which the first two tests write and the screens may update.
        PreferencesUtil.getInstance().remove("sp_key_my_car_list");
        UserDB.getInstance().clearUser();
        MyCarApi.clearInstance();
        backend.stop();
    }

    // ---- helpers ----


    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A click that started nothing gives a null intent; this fails with a message instead of a
        // NullPointerException on the next line.
        assertNotNull("nothing was started", intent);
        // Fails when the click started a different screen than the test expects.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the screen is on show when
        // it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Clicks the view, opens the screen it starts, lets run the user's steps there and hands its result back. */
    private <T extends Activity> void startForResult(Activity from, int viewId, Class<T> cls, java.util.function.Consumer<T> steps) {
        // The click must start exactly the screen cls; getNextStartedActivity takes that request
        // off the queue, so it is not seen again.
        from.findViewById(viewId).performClick();
        Intent request = shadowOf(from).getNextStartedActivity();
        T screen = open(cls, request);
        steps.accept(screen);
        // The steps must end by finishing the screen; a result is taken from it only once it is
        // finishing.
        assertTrue(screen.isFinishing());
        // Hands the screen's result code and data back to from's onActivityResult, matched to the
        // request intent it started.
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The visible view showing exactly text under root, or null. */
    private static View withText(View root, String text) {
        // Only a shown view counts, so a hidden key with the same label is passed over.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order: the first shown match wins, and null comes back if no
            // view under root matches.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void typePlate(InputCarNumberAct input, String... keys) {
        ViewGroup root = input.findViewById(R.id.rl_root);
        // The keyboard is taken to be the last child of rl_root; each key is then found by its
        // label under it.
        View keyboard = root.getChildAt(root.getChildCount() - 1);
        for (String key : keys) {
            // A label missing from the keyboard gives null here, so the test stops with a
            // NullPointerException. Example: keys 渝, C, 8, 8, 6, 6, 8 give the plate 渝C88668.
            withText(keyboard, key).performClick();
        }
        // stv_sure confirms the plate; the plate screen finishes only when it takes it, as the add
        // tests show.
        input.findViewById(R.id.stv_sure).performClick();
    }

    private static View row(RecyclerView recyclerView, int position) {
        // A RecyclerView binds rows only after measure and layout; without them
        // findViewHolderForAdapterPosition returns null.
        recyclerView.measure(0, 0);
        // Bounds of 480 by 2000 lay out only the rows that fit, so a position outside them still
        // gives null.
        recyclerView.layout(0, 0, 480, 2000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private JsonObject car(String id) {
        // Linear scan of the store's "cars" array by id; null when no car has it, which proves a
        // delete.
        for (JsonElement car : backend.store.get("cars").getAsJsonArray()) {
            if (id.equals(car.getAsJsonObject().get("id").getAsString())) {
                return car.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject carByPlate(String plate) {
        // Same scan by plate, for cars the app creates, whose ids the test cannot know in advance.
        for (JsonElement car : backend.store.get("cars").getAsJsonArray()) {
            if (plate.equals(car.getAsJsonObject().get("carNumber").getAsString())) {
                return car.getAsJsonObject();
            }
        }
        return null;
    }

    private void addStoredCar(String id, String plate) {
        // Deep copy of the seeded car, so the new car has the same fields (brand and the rest)
        // while edits to it leave car1001 untouched.
        JsonObject car = car("car1001").deepCopy();
        car.addProperty("id", id);
        car.addProperty("carNumber", plate);
        // The added car is never the default, leaving car1001 the only default car.
        car.addProperty("isDefault", 0);
        backend.store.get("cars").getAsJsonArray().add(car);
    }

    private boolean broadcastSent(String action) {
        // Robolectric keeps every broadcast the application sent during the test, so any earlier
        // send counts.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private static void clickDialogPositive() {
        // btn_alert_pos is the confirm button of the app's alert layout; the latest dialog is the
        // one the last click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
    }

    // ---- 1. the list: cached then loaded, default car, open a car, delete it ----

    @Test
    public void listShowsTheCarsSetsTheDefaultOpensAndDeletesOne() throws Exception {
        // A cached list with one old car, which the screen must show before any reply arrives.
        PreferencesUtil.getInstance().setString("sp_key_my_car_list", "[{\"id\":\"old\",\"carNumber\":\"渝Z00000\"}]");
        addStoredCar("car2", "渝B54321");
        // Only create runs, so the adapter holds the cached list; start and resume follow once
        // that has been checked.
        ActivityController<MyCarListActivity> controller = Robolectric.buildActivity(MyCarListActivity.class).create();
        opened.add(controller);
        MyCarListActivity list = controller.get();
        RecyclerView recyclerView = list.findViewById(R.id.recycler_view);
        BaseQuickAdapter<MyCarList, ?> adapter = (BaseQuickAdapter<MyCarList, ?>) recyclerView.getAdapter();
        assertEquals("渝Z00000", adapter.getData().get(0).getCarNumber());
        // Resuming the screen loads the list from the server, replacing the cached entry with the
        // two stored cars.
        controller.start().resume().visible();
        assertTrue(waitFor(() -> adapter.getData().size() == 2));
        assertEquals("token-cars", backend.last("v1/car/getMyCarList").headers.get("token"));
        // Row 0 is car1001, the default; its label reads as the default car.
        assertEquals("常用车", ((TextView) row(recyclerView, 0).findViewById(R.id.iv_normal_car)).getText().toString());

        // Clicking the label of the non-default row asks for confirmation first; the request goes
        // out only after the confirm click.
        row(recyclerView, 1).findViewById(R.id.iv_normal_car).performClick();
        clickDialogPositive();
        // Row 1 becomes the default on screen, and the next lines check that the server moved the
        // flag away from car1001 and the list followed.
        assertTrue(waitFor(() -> adapter.getData().get(1).getIsDefault() == 1));
        assertEquals("car2", backend.last("v1/car/setDefault").json().get("carid").getAsString());
        assertEquals(1, car("car2").get("isDefault").getAsInt());
        assertEquals(0, car("car1001").get("isDefault").getAsInt());
        assertEquals(0, adapter.getData().get(0).getIsDefault());
        assertTrue(broadcastSent(SAVE_MY_CAR_LIST));

        // The row click starts the detail screen with the car id and its default flag, which is
        // now true for car2.
        row(recyclerView, 1).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("car2", detailIntent.getStringExtra("carId"));
        assertTrue(detailIntent.getBooleanExtra("isDefault", false));
        MyCarDetailActivity detail = open(MyCarDetailActivity.class, detailIntent);
        assertTrue(waitFor(() -> "渝B54321".contentEquals(((TextView) detail.findViewById(R.id.tv_car_number)).getText())));
        detail.findViewById(R.id.stv_delete).performClick();
        assertTrue(waitFor(detail::isFinishing));
        // The stored car is gone once the detail screen finishes.
        assertNull(car("car2"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting the default car leaves car1001 as the default on the server.
        assertEquals(1, car("car1001").get("isDefault").getAsInt());

        // Pausing and resuming the list reloads it, so only the one remaining car shows.
        controller.pause().resume();
        assertTrue(waitFor(() -> adapter.getData().size() == 1));
        assertEquals("渝A12345", adapter.getData().get(0).getCarNumber());
    }

    @Test
    public void listDropsTheCachedCarsOnceTheUserHasNone() throws Exception {
        PreferencesUtil.getInstance().setString("sp_key_my_car_list", "[{\"id\":\"car1001\",\"carNumber\":\"渝A12345\"}]");
        // The server holds no car for 1001 while the cache still lists one.
        backend.store.get("cars").getAsJsonArray().remove(car("car1001"));
        MyCarListActivity list = open(MyCarListActivity.class, new Intent(app, MyCarListActivity.class));
        BaseQuickAdapter<MyCarList, ?> adapter = (BaseQuickAdapter<MyCarList, ?>) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
        // The load must empty the list, not keep the cached car; the request check below shows the
        // list did ask.
        assertTrue(waitFor(() -> adapter.getData().isEmpty()));
        assertNotNull(backend.last("v1/car/getMyCarList"));
    }

    // ---- 2. the detail: shown, edited and saved; made the default ----

    @Test
    public void detailShowsTheCarAndSavesTheEdits() throws Exception {
        // isDefault true hides the default switch, and isEdit true gives the edit title checked
        // below.
        MyCarDetailActivity detail = open(MyCarDetailActivity.class, new Intent(app, MyCarDetailActivity.class)
                .putExtra("carId", "car1001").putExtra("isDefault", true).putExtra("isEdit", true));
        TextView plate = detail.findViewById(R.id.tv_car_number);
        assertTrue(waitFor(() -> "渝A12345".contentEquals(plate.getText())));
        assertEquals("修改车辆信息", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("重庆金刚汽车4S店", ((TextView) detail.findViewById(R.id.tv_car_4s)).getText().toString());
        assertEquals("DMB123456", ((TextView) detail.findViewById(R.id.tv_car_engine_number)).getText().toString());
        assertEquals("小型轿车", ((TextView) detail.findViewById(R.id.tv_choice_car_type_more)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_default_car).getVisibility());

        // The plate screen's result replaces the plate on the detail screen without any request.
        startForResult(detail, R.id.tv_car_number, InputCarNumberAct.class, input -> typePlate(input, "渝", "C", "8", "8", "6", "6", "8"));
        assertEquals("渝C88668", plate.getText().toString());
        ((EditText) detail.findViewById(R.id.tv_car_engine_number)).setText("ENG 0001");
        ((EditText) detail.findViewById(R.id.et_car_driver_m)).setText("15000");
        // Saving finishes the screen with RESULT_OK once the update is stored.
        detail.findViewById(R.id.stv_modify).performClick();

        assertTrue(waitFor(detail::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        JsonObject saved = car("car1001");
        assertEquals("渝C88668", saved.get("carNumber").getAsString());
        // The engine number "ENG 0001" is stored as "ENG0001", without the space.
        assertEquals("ENG0001", saved.get("carEngineNumber").getAsString());
        assertEquals("15000", saved.get("carMileage").getAsString());
        // Fields not edited keep the values car1001 already had.
        assertEquals("K33", saved.get("dictCode").getAsString());
        assertEquals("2021-05-01 00:00:00", saved.get("carRegisterTime").getAsString());
        assertTrue(broadcastSent(SAVE_MY_CAR_LIST));

        // a second car, not the default: its switch makes it the default
        addStoredCar("car2", "渝B54321");
        MyCarDetailActivity second = open(MyCarDetailActivity.class, new Intent(app, MyCarDetailActivity.class)
                .putExtra("carId", "car2").putExtra("isDefault", false).putExtra("isEdit", true));
        assertTrue(waitFor(() -> "渝B54321".contentEquals(((TextView) second.findViewById(R.id.tv_car_number)).getText())));
        // A non-default car shows the switch; checking it sets the default straight away, without
        // the save button.
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_default_car).getVisibility());
        ((Switch) second.findViewById(R.id.switch_default_car)).setChecked(true);
        assertTrue(waitFor(() -> car("car2").get("isDefault").getAsInt() == 1));
        assertEquals(0, car("car1001").get("isDefault").getAsInt());
    }

    @Test
    public void detailRefusesAWrongPlate() throws Exception {
        MyCarDetailActivity detail = open(MyCarDetailActivity.class, new Intent(app, MyCarDetailActivity.class)
                .putExtra("carId", "car1001").putExtra("isEdit", true));
        TextView plate = detail.findViewById(R.id.tv_car_number);
        assertTrue(waitFor(() -> "渝A12345".contentEquals(plate.getText())));
        // A six-character plate is refused at save with a toast, and no update request is sent.
        plate.setText("渝A123");
        detail.findViewById(R.id.stv_modify).performClick();
        assertEquals("车牌号有误", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("v1/car/update"));
    }

    // ---- 3. add a car: brand and series, plate, car type, licence photo, save ----

    @Test
    public void addCarWithBrandPlateTypeAndLicencePhoto() throws Exception {
        MyCarListActivity list = open(MyCarListActivity.class, new Intent(app, MyCarListActivity.class));
        // The list's submit button starts the add screen, which open then checks by class.
        list.findViewById(R.id.stv_submit).performClick();
        AddCarActivity add = open(AddCarActivity.class, shadowOf(list).getNextStartedActivity());

        startForResult(add, R.id.tv_choice_car_brand, CarTypesActivity.class, types -> {
            ListView brands = types.findViewById(R.id.lv_weibo);
            ListView series = types.findViewById(R.id.lv_ser);
            try {
                // The series list fills only after the first brand's series arrive, so the wait
                // covers both requests.
                assertTrue(waitFor(() -> series.getAdapter().getCount() > 0));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // A-Z by pinyin; the first brand and its first model are picked
            String[] order = {"奥迪", "宝马", "比亚迪", "长安", "大众", "丰田", "Jeep"};
            for (int i = 0; i < order.length; i++) {
                assertEquals(order[i], ((CarBrand) brands.getAdapter().getItem(i)).getName());
            }
            assertEquals("2023款 40 TFSI 时尚动感型", ((CarBrandSeries) series.getAdapter().getItem(0)).getSeries_name());
            // the side bar: touching "D" shows it and scrolls to 大众
            View sideBar = types.findViewById(R.id.sidrbar);
            // Touches the middle of the fourth of 27 equal slots along the bar's height; the test
            // expects that slot to be D.
            float y = sideBar.getHeight() * 3.5f / 27;
            sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
            assertEquals("D", ((TextView) types.findViewById(R.id.dialog)).getText().toString());
            assertEquals(View.VISIBLE, types.findViewById(R.id.dialog).getVisibility());
            // 比亚迪 has one model (汉) with one series
            brands.performItemClick(null, 2, 2);
            try {
                assertTrue(waitFor(() -> "2022款 EV 创世版".equals(((CarBrandSeries) series.getAdapter().getItem(0)).getSeries_name())));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Picking a series finishes the picker, handing the brand and series back to the add
            // screen.
            series.performItemClick(null, 0, 0);
        });
        assertEquals("比亚迪", ((TextView) add.findViewById(R.id.tv_car_brand)).getText().toString());
        assertEquals("2022款 EV 创世版", ((TextView) add.findViewById(R.id.tv_car_type)).getText().toString());

        startForResult(add, R.id.tv_car_number, InputCarNumberAct.class, input -> {
            // rb_new switches the plate screen to new-energy plates, which take eight characters
            // instead of seven.
            input.findViewById(R.id.rb_new).performClick();
            typePlate(input, "渝", "D", "1", "2", "3", "4", "5");
            // After seven characters the confirm click is refused and the screen stays open; the
            // eighth makes 渝D123456.
            assertFalse("a half-typed new-energy plate is not taken", input.isFinishing());
            typePlate(input, "6");
        });
        assertEquals("渝D123456", ((TextView) add.findViewById(R.id.tv_car_number)).getText().toString());

        // The car-type list comes from the server; idling the looper delivers the reply before the
        // type popup is opened.
        assertTrue(waitFor(() -> backend.last("v1/car/getCarType") != null));
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.tv_choice_car_type).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView types = popup.getContentView().findViewById(R.id.recycler_view);
        // Row 1 of the popup's list is the second type, shown on the add screen as 小型普通客车.
        row(types, 1).performClick();
        assertEquals("小型普通客车", ((TextView) add.findViewById(R.id.tv_choice_car_type)).getText().toString());

        // the licence photo: the OCR SDK wants a licence file, which the app does not hold
        assertTrue(ShadowToast.showedToast("licence方式获取token失败"));
        // Without the token the photo button shows another toast and starts no screen.
        add.findViewById(R.id.tv_ocr).performClick();
        assertEquals("token还未成功获取", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());

        // tv_add_more reveals the extra fields filled in next.
        add.findViewById(R.id.tv_add_more).performClick();
        ((EditText) add.findViewById(R.id.et_car_frame_number)).setText("LFV2A21K5C4012345");
        ((EditText) add.findViewById(R.id.et_drive_mileage)).setText("300");
        add.findViewById(R.id.stv_submit).performClick();
        assertTrue(waitFor(add::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = carByPlate("渝D123456");
        // customerid comes from the token, not from anything typed on the screen.
        assertEquals("1001", saved.get("customerid").getAsString());
        assertEquals("比亚迪", saved.get("brandname").getAsString());
        assertEquals("2022款 EV 创世版", saved.get("seriesname").getAsString());
        assertEquals("K31", saved.get("dictCode").getAsString());
        assertEquals("LFV2A21K5C4012345", saved.get("carFrameNumber").getAsString());
        assertEquals("蓝色", saved.get("carNumberColor").getAsString());
        // A new car is stored as non-default, so car1001 stays the default.
        assertEquals(0, saved.get("isDefault").getAsInt());
        assertTrue(broadcastSent(SAVE_MY_CAR_LIST));
    }

    @Test
    public void addCarWithoutBrandOrPlateIsRefused() throws Exception {
        AddCarActivity add = open(AddCarActivity.class, new Intent(app, AddCarActivity.class));
        // The first check on submit is the brand.
        add.findViewById(R.id.stv_submit).performClick();
        assertEquals("请选择品牌", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tv_choice_car_brand).performClick();
        Intent picker = shadowOf(add).getNextStartedActivity();
        CarBrand brand = new CarBrand().setId("b5").setName("大众");
        CarBrandSeries series = new CarBrandSeries();
        series.setSeries_name("2021款 1.5L 自动舒适版");
        // The picker's result is handed over directly, with a brand and series under selectedBrand
        // and selectedSeries, without opening the picker.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("selectedBrand", brand).putExtra("selectedSeries", series));
        add.findViewById(R.id.stv_submit).performClick();
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());

        // the plate screen returns nothing for an empty plate
        startForResult(add, R.id.tv_capital, InputCarNumberAct.class, input -> {
            input.findViewById(R.id.stv_sure).performClick();
            assertFalse(input.isFinishing());
            input.findViewById(R.id.stv_cancel).performClick();
        });
        add.findViewById(R.id.stv_submit).performClick();
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        // Gives any request submit might have sent time to reach the server before the check that
        // none did.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(backend.last("v1/car/save"));
        assertFalse(add.isFinishing());
    }

    // ---- 4. the older second step: VIN check ----

    @Test
    public void addCarInfoChecksTheVinAndSaves() throws Exception {
        // The brand, series name and plate come in as extras; this screen asks only for the rest.
        AddCarInfoActivity info = open(AddCarInfoActivity.class, new Intent(app, AddCarInfoActivity.class)
                .putExtra("brandId", "b5").putExtra("typeName", "2021款 1.5L 自动舒适版").putExtra("carNumber", "渝E22222"));
        assertTrue(waitFor(() -> backend.last("v1/car/getCarType") != null));
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.tv_choice_car_type).performClick();
        // Picks the first item of the type dialog, 小型轿车, stored below as dictCode K33.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("小型轿车", ((TextView) info.findViewById(R.id.tv_choice_car_type)).getText().toString());

        EditText vin = info.findViewById(R.id.et_car_frame_number);
        // The two VINs used here differ only in the ninth character; only the second passes the
        // screen's check.
        vin.setText("LFV2A21K8C4012345");
        info.findViewById(R.id.stv_submit).performClick();
        assertEquals("车架号输入有误", ShadowToast.getTextOfLatestToast());
        vin.setText("LFV2A21K5C4012345");
        ((EditText) info.findViewById(R.id.et_car_engine_number)).setText("E-777");
        info.findViewById(R.id.tv_choice_data).performClick();
        // tv_tclOk accepts the date picker's current value.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tclOk).performClick();
        String date = ((TextView) info.findViewById(R.id.tv_choice_data)).getText().toString();
        // The date is shown with seconds fixed at 00 and is stored exactly as shown.
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:00"));
        ((EditText) info.findViewById(R.id.et_drive_mileage)).setText("800");
        info.findViewById(R.id.stv_submit).performClick();

        assertTrue(waitFor(info::isFinishing));
        JsonObject saved = carByPlate("渝E22222");
        assertEquals("大众", saved.get("brandname").getAsString());
        assertEquals("K33", saved.get("dictCode").getAsString());
        assertEquals(date, saved.get("carRegisterTime").getAsString());
        assertTrue(broadcastSent(SAVE_MY_CAR_LIST));
    }

    // ---- 5. the car switcher ----

    @Test
    public void switcherMakesThePickedCarTheDefault() throws Exception {
        addStoredCar("car2", "渝B54321");
        MyCarListActivity host = open(MyCarListActivity.class, new Intent(app, MyCarListActivity.class));
        // The stored cars turned into MyCarList objects, the list the popup shows.
        MyCarList[] cars = new Gson().fromJson(backend.store.get("cars"), MyCarList[].class);
        AtomicReference<MyCarList> picked = new AtomicReference<>();
        // The popup reports the picked car through the callback; picked stays null until a row is
        // clicked.
        PopupSwitchoverMyCar popup = new PopupSwitchoverMyCar(host, new ArrayList<>(java.util.Arrays.asList(cars)), picked::set);
        popup.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isShowing());
        RecyclerView recyclerView = popup.findViewById(R.id.recycler_view);
        // Each row reads brand, tabs, a middle dot, tabs and the plate.
        assertEquals("大众\t\t·\t\t渝B54321", ((TextView) row(recyclerView, 1).findViewById(R.id.stv_name)).getText().toString());
        // Clicking row 1 makes car2 the default on the server, reports it, sends the broadcast and
        // closes the popup.
        row(recyclerView, 1).performClick();

        assertTrue(waitFor(() -> picked.get() != null));
        assertEquals("渝B54321", picked.get().getCarNumber());
        assertEquals(1, car("car2").get("isDefault").getAsInt());
        assertTrue(broadcastSent(SAVE_MY_CAR_LIST));
        assertFalse(popup.isShowing());
    }
}
