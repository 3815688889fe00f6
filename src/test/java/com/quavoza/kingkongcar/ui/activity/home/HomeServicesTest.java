/*
 * Drives the Home menu's car-service screens under Robolectric, each opened with the extras its
 * real opener passes, against a per-test `BackendServer`. `setUp` maps token "token-home" to user
 * 1001 and saves that user, and `tearDown` clears both again. Most tests enter through `openShop`,
 * then follow the intents each screen starts into the next screen built by `open`. They check the
 * views, the query parameters of `backend.last`, and the rows the server stores. Asynchronous
 * answers are polled with `waitFor`, and popups and dialogs are reached through Robolectric
 * shadows.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.kingkongcar.AppStartTest;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.api.VersionApi;
import com.quavoza.kingkongcar.application.NetworkRequestInfo;
import com.quavoza.kingkongcar.bean.MyCarDealer;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.ui.activity.my.MyCarDetailActivity;
import com.quavoza.kingkongcar.ui.activity.service.SubscribeServiceActivity;
import com.quavoza.kingkongcar.ui.activity.service.SubscribeServiceListActivity;
import com.quavoza.network.ApiBase;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stub.server.BackendServer;

import static com.quavoza.kingkongcar.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home menu services: the car's 4S shop and its sub-screens, insurance consult, dealers
 * nearby, violations, appointments, through the screens with the extras their openers pass, against
 * the back-end stand-in (HomeServiceRoutes). User 1001 owns the seeded car car1001 of dealer d1.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeServicesTest {

    /**
     * Started in `setUp` and stopped last in `tearDown`; tests seed and read its `store` tables
     * directly.
     */
    private BackendServer backend;
    /**
     * Holds every controller `open` built, so `tearDown` can pause, stop and destroy each screen.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        JsonObject tokens = new JsonObject();
        // Requests sent with "token-home" are served as user 1001. That user owns car1001, and the
        // saved user below carries the same token.
        tokens.addProperty("token-home", "1001");
        backend.store.put("tokens", tokens);
        UserDB.getInstance().saveUser(new Gson().fromJson(
                "{\"token\":\"token-home\",\"entity\":{\"id\":\"1001\",\"phone\":\"13800138000\",\"realname\":\"张三\"}}", User.class));
        ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
        // The three API singletons are cleared here and again in `tearDown`, so no test reuses one
        // from an earlier test.
        MyCarApi.clearInstance();
        AppApi.clearInstance();
        VersionApi.clearInstance();
        AppStartTest.enableButterKnifeClicks();
    }

    @After
    public void tearDown() {
        // Queued main-looper work runs before the screens are destroyed.
        idle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // The violation test stores the car list under this key; removing it keeps the list from
        // reaching later tests.
        PreferencesUtil.getInstance().remove("sp_key_my_car_list");
        UserDB.getInstance().clearUser();
        MyCarApi.clearInstance();
        AppApi.clearInstance();
        VersionApi.clearInstance();
        backend.stop();
    }

    // ---- helpers ----

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and lets ButterKnife take the next click. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets dialogs, popups and started intents appear before the test
        // reads them.
        idle();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertNotNull("nothing was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // `setup()` resumes the screen, so its first requests are already sent.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The seeded car as the Home menu passes it (MyCarList from the stored car list). */
    private MyCarList myCar() {
        // The first row of the `cars` table is converted to `MyCarList`, so extras match what the
        // server holds for car1001.
        return new Gson().fromJson(backend.store.get("cars").getAsJsonArray().get(0), MyCarList.class);
    }

    private MyCar4sShopActivity openShop() throws Exception {
        // HomeFragment / MenuManageActivity, menu "Exclusive_4S_shop", car with a dealer
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyCar4sShopActivity.class)
                .putExtra("deptId", "d1").putExtra("myCarList", myCar());
        MyCar4sShopActivity shop = open(MyCar4sShopActivity.class, intent);
        // Every shop test starts only once the dealer's name has loaded.
        assertTrue(waitFor(() -> "重庆金刚汽车4S店".equals(text(shop, R.id.tv_4s_name))));
        return shop;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView recyclerView, int position) {
        // The list is measured and laid out before the lookup. `findViewHolderForAdapterPosition`
        // returns null for rows that are not laid out, and `itemView` would then throw.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 2000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(RecyclerView recyclerView) {
        // Counts the adapter's data, and is 0 before any adapter is attached, so it can be polled
        // from the moment a screen opens.
        return recyclerView.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recyclerView.getAdapter()).getData().size();
    }

    private List<JsonObject> table(String name) {
        List<JsonObject> list = new ArrayList<>();
        // Reads the named table as it stands in `store`; the table must exist.
        JsonArray rows = backend.store.get(name).getAsJsonArray();
        for (JsonElement row : rows) {
            list.add(row.getAsJsonObject());
        }
        return list;
    }

    // ---- 1. the 4S shop: dealer, banners, distance, dial, navigation, sub-screens ----

    @Test
    public void shopShowsTheDealerDialsNavigatesAndOpensItsServices() throws Exception {
        MyCar4sShopActivity shop = openShop();
        assertEquals("重庆市渝北区金开大道88号", text(shop, R.id.tv_4s_address));
        assertTrue(waitFor(() -> backend.last("v1/banner/applistBannersBydeptid") != null));
        // The banners are requested with the dealer id from the `deptId` extra.
        assertEquals("d1", backend.last("v1/banner/applistBannersBydeptid").query.get("deptid"));
        // The distance label is filled after a location, so it is polled until it ends in "km".
        assertTrue(waitFor(() -> text(shop, R.id.tv_4s_distance).endsWith("km")));

        click(shop, R.id.iv_call_phone);
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:023-60000001", dial.getDataString());

        click(shop, R.id.iv_navigation);
        // Navigation is started only after an asynchronous step, so the test waits for the intent
        // before taking it.
        assertTrue(waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null));
        Intent navigation = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        assertTrue(navigation.getDataString().contains("dlat=29.6106"));

        click(shop, R.id.tv_especial_1);
        Intent subscribe = shadowOf(shop).getNextStartedActivity();
        assertEquals(MyCar4sShopSubscribeActivity.class.getName(), subscribe.getComponent().getClassName());
        // Each of the first three service tiles starts its own screen: appointment gets the car,
        // renewal gets the dealer, and consult gets the dealer id.
        assertEquals("car1001", ((MyCarList) subscribe.getParcelableExtra("selectMyCar")).getId());
        click(shop, R.id.tv_especial_2);
        Intent renewal = shadowOf(shop).getNextStartedActivity();
        assertEquals(MyCar4sShopRenewalActivity.class.getName(), renewal.getComponent().getClassName());
        assertEquals("d1", ((MyCarDealer) renewal.getParcelableExtra("myCarDealer")).getId());
        click(shop, R.id.tv_especial_3);
        Intent consult = shadowOf(shop).getNextStartedActivity();
        assertEquals("d1", consult.getStringExtra("deptId"));
        click(shop, R.id.tv_especial_4);
        // The fourth tile starts nothing and only shows the `construction` string.
        assertEquals(shop.getString(R.string.construction), ShadowToast.getTextOfLatestToast());
    }

    // ---- 2. the dealer's advisers ----

    @Test
    public void consultListsTheAdvisersAndDialsOne() throws Exception {
        MyCar4sShopActivity shop = openShop();
        click(shop, R.id.tv_especial_3);
        MyCar4sShopConsultActivity consult = open(MyCar4sShopConsultActivity.class, shadowOf(shop).getNextStartedActivity());
        RecyclerView list = consult.findViewById(R.id.recycler_view);
        // The dealer's two advisers load from the server; the second one is dialed.
        assertTrue(waitFor(() -> rows(list) == 2));
        View second = row(list, 1);
        assertEquals("王顾问", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        second.findViewById(R.id.iv_call_phone).performClick();
        assertEquals("tel:13900000002", shadowOf(consult).getNextStartedActivity().getDataString());
    }

    // ---- 3. insurance renewal request ----

    @Test
    public void renewalSendsTheRequestToTheCarsDealer() throws Exception {
        MyCar4sShopActivity shop = openShop();
        click(shop, R.id.tv_especial_2);
        MyCar4sShopRenewalActivity renewal = open(MyCar4sShopRenewalActivity.class, shadowOf(shop).getNextStartedActivity());
        assertEquals("渝A12345", text(renewal, R.id.tv_car_number));
        assertTrue(waitFor(() -> backend.last("index/banner/getBannersByType") != null));
        // The renewal screen asks for banner type 5; the insurance consult screen asks for 6.
        assertEquals("5", backend.last("index/banner/getBannersByType").query.get("bannerType"));

        click(renewal, R.id.stv_submit);
        assertTrue(waitFor(() -> "咨询成功".equals(ShadowToast.getTextOfLatestToast())));
        // The one stored renewal links dealer, dealer name, car and user 1001.
        JsonObject saved = table("renewals").get(0);
        assertEquals("d1", saved.get("deptid").getAsString());
        assertEquals("重庆金刚汽车4S店", saved.get("deptName").getAsString());
        assertEquals("car1001", saved.get("carid").getAsString());
        assertEquals("1001", saved.get("customerid").getAsString());
    }

    // ---- 4. appointment from the shop (refused while a field is empty), its list; the dealer booking screen ----

    @Test
    public void subscribeRefusesAnEmptyFieldThenBooksAndListsTheAppointment() throws Exception {
        MyCar4sShopActivity shop = openShop();
        click(shop, R.id.tv_especial_1);
        MyCar4sShopSubscribeActivity form = open(MyCar4sShopSubscribeActivity.class, shadowOf(shop).getNextStartedActivity());
        // The form opens pre-filled with mileage 12000 from the car and the user's phone.
        assertEquals("12000", text(form, R.id.et_drive_mileage));
        assertEquals("13800138000", text(form, R.id.et_phone));

        ((EditText) form.findViewById(R.id.et_drive_mileage)).setText("");
        click(form, R.id.stv_submit);
        // An empty mileage is refused with a toast before any request is sent.
        assertEquals("请输入行驶里程(公里)", ShadowToast.getTextOfLatestToast());
        // Tapping the mileage field opens a popup whose value is written back into the field.
        click(form, R.id.et_drive_mileage);
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_content)).setText("15");
        popup.getContentView().findViewById(R.id.tv_bottom_title).performClick();
        assertEquals("15", text(form, R.id.et_drive_mileage));

        click(form, R.id.tv_choice_data);
        // Confirming the date picker fills a ten-character date that the appointment list shows
        // later.
        form.findViewById(R.id.btnSubmit).performClick();
        String date = text(form, R.id.tv_choice_data);
        assertEquals(10, date.length());
        click(form, R.id.stv_submit);
        assertEquals("请选择服务项目", ShadowToast.getTextOfLatestToast());
        // Without a service item the submit is refused, and no appointment is inserted.
        assertNull(backend.last("v1/appointment/insert"));

        click(form, R.id.stv_bao_yang);
        click(form, R.id.stv_submit);
        // On success the form starts the appointment list and finishes.
        assertTrue(waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        assertTrue(form.isFinishing());
        SubscribeServiceListActivity list = open(SubscribeServiceListActivity.class, shadowOf(form).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> rows(rows) == 1));
        View first = row(rows, 0);
        assertEquals("保养", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
        // The mileage of 15 typed in the popup is listed as "15KM".
        assertEquals("15KM", ((TextView) first.findViewById(R.id.tv_driver_mi)).getText().toString());
        // The listed time is the chosen date followed by a zero time of day.
        assertEquals(date + " 00:00:00", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("渝A12345", ((TextView) first.findViewById(R.id.tv_car_number)).getText().toString());

        // the dealer booking screen (extras "dealer", "carId"): the name is required, then it books the same way
        MyCarDealer dealer = new Gson().fromJson(table("depts").get(0), MyCarDealer.class);
        SubscribeServiceActivity booking = open(SubscribeServiceActivity.class,
                new Intent(list, SubscribeServiceActivity.class).putExtra("dealer", dealer).putExtra("carId", "car1001"));
        assertEquals("重庆金刚汽车4S店", text(booking, R.id.tv_4s_name));
        booking.findViewById(R.id.tv_choice_driver_mi).performClick();
        popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_content)).setText("20");
        popup.getContentView().findViewById(R.id.tv_bottom_title).performClick();
        ((EditText) booking.findViewById(R.id.et_name)).setText("");
        booking.findViewById(R.id.stv_submit).performClick();
        // An empty name is refused with the screen's hint string, and the table still holds only
        // the first appointment.
        assertEquals(booking.getString(R.string.bind_hint_service_subscribe_service_et_name), ShadowToast.getTextOfLatestToast());
        assertEquals(1, table("appointments").size());
        ((EditText) booking.findViewById(R.id.et_name)).setText("李四");
        booking.findViewById(R.id.tv_choice_data).performClick();
        // This screen picks its date in a dialog whose `tv_tclOk` confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tclOk).performClick();
        booking.findViewById(R.id.stv_xu_bao).performClick();
        booking.findViewById(R.id.stv_submit).performClick();
        assertTrue(waitFor(() -> table("appointments").size() == 2));
        JsonObject second = table("appointments").get(1);
        assertEquals("续保", second.get("appoinType").getAsString());
        assertEquals("李四", second.get("name").getAsString());
        // The 20 typed in the popup reaches the server as 20000.
        assertEquals(20000, second.get("appionMileage").getAsInt());
        assertTrue(waitFor(booking::isFinishing));
    }

    // ---- 5. insurance consult: companies, banners, special products, submit, history ----

    @Test
    public void insuranceConsultSubmitsToTheChosenCompanyAndShowsItsHistory() throws Exception {
        // HomeFragment / MenuManageActivity, menu "Insurance_consulting", car without a dealer
        MyCarList car = myCar();
        MyCarInsuranceCousultActivity consult = open(MyCarInsuranceCousultActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyCarInsuranceCousultActivity.class).putExtra("selectMyCar", car));
        // The first company is selected on load.
        assertTrue(waitFor(() -> "中国平安保险".equals(text(consult, R.id.tv_select_company))));
        RecyclerView special = consult.findViewById(R.id.recycler_view_especial_service);
        // Two special products and the type 6 banners must both have arrived before the company is
        // changed.
        assertTrue(waitFor(() -> rows(special) == 2 && backend.last("index/banner/getBannersByType") != null));
        assertEquals("6", backend.last("index/banner/getBannersByType").query.get("bannerType"));

        click(consult, R.id.tv_select_company);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getListView().performItemClick(null, 2, 2);
        idle();
        assertEquals("太平洋保险", text(consult, R.id.tv_select_company));
        click(consult, R.id.stv_submit);
        assertTrue(waitFor(() -> table("insuranceConsults").size() == 1));
        // The consult is saved with the id of the company picked in the dialog, not the default.
        assertEquals("ic3", table("insuranceConsults").get(0).get("insuranceCompanyid").getAsString());
        assertTrue(waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast())));

        click(consult, R.id.tv_title_more);
        // The title's more button opens a popup; its `iv_wei_chat_friend` item starts the history
        // screen.
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.iv_wei_chat_friend).performClick();
        MyCarInsuranceCousultHistorysActivity history = open(MyCarInsuranceCousultHistorysActivity.class, shadowOf(consult).getNextStartedActivity());
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> rows(list) == 1));
        assertEquals("太平洋保险", ((TextView) row(list, 0).findViewById(R.id.tv_company)).getText().toString());
        // The history row shows the car's brand and plate separated by two tabs.
        assertEquals("大众\t\t渝A12345", ((TextView) row(list, 0).findViewById(R.id.tv_car)).getText().toString());
    }

    @Test
    public void insuranceConsultWithNoCompanyListedAsksForOneInsteadOfSubmitting() throws Exception {
        // An empty company table leaves the screen with no company selected.
        backend.store.put("insuranceCompanies", new JsonArray());
        MyCarInsuranceCousultActivity consult = open(MyCarInsuranceCousultActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyCarInsuranceCousultActivity.class).putExtra("selectMyCar", myCar()));
        // The companies request returns, and idling applies its empty answer before submit is
        // tried.
        assertTrue(waitFor(() -> backend.last("v1/insuranceConsult/getAllInsuranceList") != null));
        idle();
        click(consult, R.id.stv_submit);
        assertEquals("请选择保险公司", ShadowToast.getTextOfLatestToast());
        // With no company selected, only a toast appears and nothing is saved.
        assertNull(backend.last("v1/insuranceConsult/save"));
    }

    // ---- 6. dealers near the car ----

    @Test
    public void recommendListsTheNearestDealersFirstAndNavigates() throws Exception {
        // HomeFragment / MenuManageActivity, menu "Exclusive_4S_shop", car without a dealer
        MyCarRecommend4sShopsActivity recommend = open(MyCarRecommend4sShopsActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyCarRecommend4sShopsActivity.class).putExtra("carId", "car1001"));
        RecyclerView list = recommend.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> rows(list) == 2));
        // The nearby dealers are queried with the device latitude.
        assertEquals("29.5486", backend.last("v1/car/getRecommendDeptByCoordinate").query.get("lat"));
        View nearest = row(list, 0);
        assertEquals("重庆南岸大众4S店", ((TextView) nearest.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) nearest.findViewById(R.id.tv_distance)).getText().toString().endsWith("公里"));
        nearest.findViewById(R.id.iv_navigation).performClick();
        Intent navigation = shadowOf(recommend).getNextStartedActivity();
        // Each row's navigation button opens a map intent aimed at that dealer's latitude.
        assertTrue(navigation.getDataString().contains("dlat=29.527"));
    }

    // ---- 7. violations of the car, notes page; a car without frame data goes to its detail ----

    @Test
    public void violationShowsTheCarsTotalsAndSendsAnIncompleteCarToItsDetail() throws Exception {
        // A deep copy is used, so blanking a field for the second screen does not change the
        // server's own `cars` table.
        JsonArray cars = backend.store.get("cars").getAsJsonArray().deepCopy();
        // The violation screen reads its cars from this preference, not from the server.
        PreferencesUtil.getInstance().setString("sp_key_my_car_list", cars.toString());
        MyCarViolationActivity violation = open(MyCarViolationActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyCarViolationActivity.class));
        assertEquals("渝A12345", text(violation, R.id.tv_car_number));
        violation.findViewById(R.id.stv_select).performClick();
        // The totals arrive after the query: 2 violations, 3 points and 300 in fines.
        assertTrue(waitFor(() -> "2".equals(text(violation, R.id.tv_total_vio))));
        assertEquals("3", text(violation, R.id.tv_total_fen));
        assertEquals("300", text(violation, R.id.tv_total_money));
        RecyclerView list = violation.findViewById(R.id.recycler_view);
        assertEquals(2, rows(list));
        assertEquals("-3分", ((TextView) row(list, 0).findViewById(R.id.tv_score)).getText().toString());
        violation.findViewById(R.id.tv_select_notice).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(violation).getNextStartedActivity().getComponent().getClassName());

        JsonObject incomplete = cars.get(0).getAsJsonObject();
        // With no frame number stored, the second screen opens an alert instead of querying.
        incomplete.addProperty("carFrameNumber", "");
        PreferencesUtil.getInstance().setString("sp_key_my_car_list", cars.toString());
        MyCarViolationActivity second = open(MyCarViolationActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyCarViolationActivity.class));
        // The alert's positive button sends the car to its detail screen for editing and finishes
        // the violation screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
        Intent detail = shadowOf(second).getNextStartedActivity();
        assertEquals(MyCarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("car1001", detail.getStringExtra("carId"));
        assertTrue(detail.getBooleanExtra("isEdit", false));
        assertTrue(second.isFinishing());
    }
}
