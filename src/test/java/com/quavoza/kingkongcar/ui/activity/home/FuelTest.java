/*
 * Drives the fuel screens end to end under Robolectric against a `BackendServer` started fresh for
 * each test, whose `store` holds the JSON tables and whose `last(path)` returns the latest request
 * to a route. `setUp` maps a token to user 1001, saves that user locally and clears the API
 * singletons; `tearDown` undoes each of these and winds down every activity that `open` built.
 * Each test opens a screen with the intent that the previous screen started, acts through clicks,
 * popups and dialogs, and polls with `waitFor` until asynchronous answers land. It then checks
 * both the views and what the server received or stored.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.kingkongcar.AppStartTest;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewX5Activity;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.api.OilApi;
import com.quavoza.kingkongcar.api.QiOilApi;
import com.quavoza.kingkongcar.api.RuiYuanApi;
import com.quavoza.kingkongcar.application.NetworkRequestInfo;
import com.quavoza.kingkongcar.bean.OilCard;
import com.quavoza.kingkongcar.bean.ProvinceRecommendCompany;
import com.quavoza.kingkongcar.ui.activity.my.AddMyOilCardActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyOilCardListActivity;
import com.quavoza.network.ApiBase;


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

import java.util.ArrayList;
import java.util.List;

import stub.server.BackendServer;

import static com.quavoza.kingkongcar.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fuel: petrol stations and their detail, fuel e-coupons, fuel-card recharge, nearby
 * places, through the screens as the Home menu opens them, against the back-end stand-in
 * (FuelRoutes). User 1001 holds the seeded coupon oc1 (满200减20, stacks with the discount).
 */
@RunWith(RobolectricTestRunner.class)
public class FuelTest {

    /**
     * Replaced in every `setUp`; `store` is read and seeded directly, so tests can check stored
     * rows without going through the app.
     */
    private BackendServer backend;
    private Application app;
    /**
     * Every controller built by `open` is kept here so `tearDown` can wind each one down,
     * including screens a test left behind when it finished.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        JsonObject tokens = new JsonObject();
        // The `tokens` table maps a token to a user id, so requests sent with "token-fuel" are
        // served as user 1001, the owner of the seeded coupon.
        tokens.addProperty("token-fuel", "1001");
        backend.store.put("tokens", tokens);
        // The saved user carries the same token as the table above; if the two differed, requests
        // would not resolve to user 1001.
        UserDB.getInstance().saveUser(new Gson().fromJson("{\"token\":\"token-fuel\",\"entity\":{\"id\":\"1001\",\"phone\":\"13800000000\"}}", User.class));
        ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
        // Runs in both `setUp` and `tearDown`, so no API instance built during one test is carried
        // into the next.
        clearApis();
        // Both location permissions are granted before any screen opens, so screens that check
        // them find them already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Without this, the second and later `performClick` calls on ButterKnife-bound views can
        // be dropped, and multi-step flows would stall.
        AppStartTest.enableButterKnifeClicks();
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper before the screens are destroyed, so
        // late callbacks do not reach a destroyed activity.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            // Follows the lifecycle order pause, stop, destroy for every screen, in the order the
            // screens were opened.
            controller.pause().stop().destroy();
        }
        // The card-recharge test stores a selected-card index under this key; removing it keeps
        // the next test from starting on a chosen card.
        PreferencesUtil.getInstance().remove("sp_key_oil_card_selected_index");
        UserDB.getInstance().clearUser();
        clearApis();
        backend.stop();
    }

    private static void clearApis() {
        NoLoginApi.clearInstance();
        OilApi.clearInstance();
        QiOilApi.clearInstance();
        RuiYuanApi.clearInstance();
    }

    // ---- helpers ----

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertNotNull("nothing was started", intent);
        // Checks that the started intent targets the expected screen before building it, so a
        // wrong navigation fails here rather than later.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // `setup()` takes the activity through create, start and resume, so its first requests are
        // already sent when `open` returns.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Back on the screen: it pauses and resumes as when the screen above it finishes. */
    private void resume(Activity activity) {
        // Matches by identity; only the controller of this exact activity is paused and resumed,
        // which runs its `onResume` reload.
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
    }

    private void click(View view) {
        view.performClick();
        // Idling after the click lets posted work, such as popups and list updates, settle before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.recycler_view);
    }

    /** The text of view id in row position of the list. */
    private static String row(RecyclerView list, int position, int id) {
        // `findViewByPosition` only finds rows that have been laid out, so the list is laid out
        // first; without this the lookup returns null.
        measure(list.getRootView());
        View row = list.getLayoutManager().findViewByPosition(position);
        // Returns null rather than throwing when the row is not laid out, so it can sit inside a
        // `waitFor` poll until the row appears.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data items, not laid-out rows; it is 0 before an adapter is
        // attached, so it can be polled from the start.
        return list.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void measure(View root) {
        // A fixed 1080 by 4000 pixel window, tall enough for the short lists in these tests to lay
        // out every row.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    private static View withText(View root, String text) {
        // Matches only a shown `TextView` with exactly this text. A label that exists in several
        // filter groups is therefore found in the visible one, and the first match in child order
        // wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View payPopup() throws InterruptedException {
        // The pay popup opens after a server answer, so the test polls for it before reading the
        // latest popup.
        assertTrue(waitFor(() -> shadowOf(app).getLatestPopupWindow() != null));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View pay = popup.getContentView();
        // The popup is shown before its payment-way section; waiting for `ll_way` keeps the clicks
        // that follow from hitting a hidden row.
        assertTrue(waitFor(() -> pay.findViewById(R.id.ll_way).getVisibility() == View.VISIBLE));
        return pay;
    }

    /** Taps the row at position, then the choice at that index in the popup list it opens. */
    private void choose(RecyclerView list, int position, int choice) {
        measure(list.getRootView());
        // The tap on the row opens a popup whose own `recycler_view` holds the choices; that popup
        // is read as the latest one.
        click(list.getLayoutManager().findViewByPosition(position));
        RecyclerView choices = list(shadowOf(app).getLatestPopupWindow().getContentView());
        // The popup has its own view tree, so it is laid out separately before its choice row can
        // be found.
        measure(choices.getRootView());
        click(choices.getLayoutManager().findViewByPosition(choice));
    }

    private JsonObject only(String table) {
        // Fails unless the table holds exactly one row, so a duplicated or missing insert is
        // caught before the row is read.
        assertEquals(1, backend.store.get(table).getAsJsonArray().size());
        return backend.store.get(table).getAsJsonArray().get(0).getAsJsonObject();
    }

    // ---- 1 and 2. petrol stations: the list near the user with the oil-number and sort filters, the
    // chosen place; the detail's guns hand over to the partner's pay page ----

    @Test
    public void stationsNearTheUserFilteredAndTheDetailHandsOverToThePayPage() throws Exception {
        CZBPetrolStationActivity screen = open(CZBPetrolStationActivity.class, new Intent(app, CZBPetrolStationActivity.class));
        View root = screen.getWindow().getDecorView();
        RecyclerView stations = list(root);
        // The station list loads on open; two rows are expected for the default filter before any
        // control is used.
        assertTrue(waitFor(() -> rows(stations) == 2));
        measure(root);
        // 92#, nearest first: the station 100 m away, then the one 4 km away
        assertEquals("中国石化两路口加油站", row(stations, 0, R.id.tv_name));
        assertEquals("中国石油解放碑加油站", row(stations, 1, R.id.tv_name));
        // The first query carries oil number 92 and the user's phone from the saved user.
        JsonObject params = backend.last("tuanyou/getGasList").json().getAsJsonObject("params");
        assertEquals("92", params.get("oilNo").getAsString());
        assertEquals("13800000000", params.get("phone").getAsString());

        // oil number 95# from the server's groups
        assertTrue(waitFor(() -> backend.last("tuanyou/getOilTypeList") != null));
        click(root.findViewById(R.id.ll_oil_number));
        click(withText(root.findViewById(R.id.filter_layout), "95#"));
        // A single poll requires three things: the new query with 95, the reloaded two rows, and
        // the updated label. Earlier state therefore cannot pass.
        assertTrue(waitFor(() -> "95".equals(backend.last("tuanyou/getGasList").json().getAsJsonObject("params").get("oilNo").getAsString())
                && rows(stations) == 2 && "95#".equals(text(screen, R.id.tv_oil_number))));
        assertTrue(waitFor(() -> "壳牌大坪加油站".equals(row(stations, 0, R.id.tv_name))));

        // sort by price: the cheaper 95# first
        click(root.findViewById(R.id.ll_filter_condition));
        click(withText(root.findViewById(R.id.filter_layout), "价格优先"));
        // Choosing the price order sends `orderBy` 2; the distance order later sends 1.
        assertTrue(waitFor(() -> "2".equals(backend.last("tuanyou/getGasList").json().getAsJsonObject("params").get("orderBy").getAsString())));
        measure(root);
        assertTrue(waitFor(() -> "壳牌大坪加油站".equals(row(stations, 0, R.id.tv_name))));

        // a typed place is suggested in the address picker; picking it moves the search there
        click(root.findViewById(R.id.tv_address));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        CBZSelectAddressActivity picker = open(CBZSelectAddressActivity.class, pick);
        AutoCompleteTextView search = picker.findViewById(R.id.et_search);
        search.setText("解放碑");
        assertTrue(waitFor(search::isPopupShowing));
        assertEquals("解放碑", search.getAdapter().getItem(0));
        search.setListSelection(0);
        search.performCompletion();
        // Completing a suggestion finishes the picker at once, with the place in its result
        // intent.
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        LatLng place = result.getParcelableExtra("latLng");
        // Ensures the picked place differs from the device position, so the coordinate checks
        // below prove the search moved.
        assertNotEquals(AMapLocationClient.position, place);
        CZBFragmentStation fragment = (CZBFragmentStation) screen.getSupportFragmentManager().getFragments().get(0);
        // Robolectric does not route the picker's result back on its own, so it is handed to the
        // station fragment with request code 100.
        fragment.onActivityResult(100, Activity.RESULT_OK, result);
        assertTrue(waitFor(() -> "解放碑".equals(text(screen, R.id.tv_address))));
        // the screen keeps every answer it gets: let each list land (its loading dialog closes) before the next query
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        params = backend.last("tuanyou/getGasList").json().getAsJsonObject("params");
        // Within 1e-9 degrees, the query's coordinates equal the picked place.
        assertEquals(place.latitude, params.get("lat").getAsDouble(), 1e-9);
        assertEquals(place.longitude, params.get("lng").getAsDouble(), 1e-9);

        // the nearest 92# station opens its detail
        click(root.findViewById(R.id.ll_oil_number));
        // Switching back to 92# and waiting for its dialog to close before changing the sort keeps
        // two queries from racing.
        click(withText(root.findViewById(R.id.filter_layout), "92#"));
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        click(root.findViewById(R.id.ll_filter_condition));
        click(withText(root.findViewById(R.id.filter_layout), "距离优先"));
        assertTrue(waitFor(() -> "1".equals(backend.last("tuanyou/getGasList").json().getAsJsonObject("params").get("orderBy").getAsString())));
        measure(root);
        assertTrue(waitFor(() -> "中国石化两路口加油站".equals(row(stations, 0, R.id.tv_name))));
        click(stations.getLayoutManager().findViewByPosition(0));
        Intent detailIntent = shadowOf(screen).getNextStartedActivity();
        // The tapped row passes the station id, the oil name and an auth code starting with "SC"
        // plus user id 1001.
        assertEquals("gas2", detailIntent.getStringExtra("gasId"));
        assertEquals("92#", detailIntent.getStringExtra("oilName"));
        assertTrue(detailIntent.getStringExtra("authCode").startsWith("SC1001"));

        CZBPetrolStationDetailActivity detail = open(CZBPetrolStationDetailActivity.class, detailIntent);
        assertTrue(waitFor(() -> "中国石化两路口加油站".equals(text(detail, R.id.tv_gas_name))));
        assertEquals("92#汽油", text(detail, R.id.tv_oil_number));
        assertEquals("7.05/升", text(detail, R.id.tv_price));
        // no gun chosen yet
        click(detail.findViewById(R.id.stv_submit));
        // Submitting before a gun is tapped only shows a toast and starts nothing.
        assertEquals("请选择油枪", ShadowToast.getTextOfLatestToast());
        View detailRoot = detail.getWindow().getDecorView();
        measure(detailRoot);
        RecyclerView guns = list(detailRoot);
        assertEquals(2, rows(guns));
        // Taps the second of the two gun rows; its number, 2, ends the pay URL.
        click(guns.getLayoutManager().findViewByPosition(1));
        click(detail.findViewById(R.id.stv_submit));
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewX5Activity.class.getName(), web.getComponent().getClassName());
        // The pay page opens in `WebViewX5Activity` with the station id and gun number appended to
        // its URL.
        assertTrue(web.getStringExtra(WebViewX5Activity.URL).endsWith("&gasId=gas2&gunNo=2"));
    }

    // ---- 3. fuel e-coupons: the tiles of the located province's partner, the best coupon, the order ----

    @Test
    public void eCouponOrderIsPricedFromTheTileAndCouponAndSentToPay() throws Exception {
        OilBuyElectronicCouponsActivity screen = open(OilBuyElectronicCouponsActivity.class, new Intent(app, OilBuyElectronicCouponsActivity.class));
        RecyclerView tiles = list(screen.getWindow().getDecorView());
        // 重庆市 has four shown tiles (the hidden 500 is left out); 300 is chosen, with coupon 满200减20
        assertTrue(waitFor(() -> rows(tiles) == 4 && "¥20".equals(text(screen, R.id.tv_zk_coupon))));
        assertEquals("¥300", text(screen, R.id.tv_buy_price));
        // The province that picks the tiles' company is sent as a query parameter on the company
        // lookup.
        assertEquals("重庆市", backend.last("ruiyuan/apiOther/company/query/queryCompanyIsDefault").query.get("provinceName"));

        click(screen.findViewById(R.id.stv_pay));
        View pay = payPopup();
        // 300 discounted to 288, less the stackable coupon's 20
        assertEquals("268.00", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        // The payment way is chosen first, then the popup's bottom button submits the order.
        click(pay.findViewById(R.id.rl_ali_pay));
        click(pay.findViewById(R.id.tv_bottom_title));
        assertTrue(waitFor(() -> backend.last("pay") != null));
        JsonObject order = only("volumeOrders");
        // The 300 tile's money id and the seeded coupon id are stored on the one order placed.
        assertEquals("rm3", order.get("moneyId").getAsString());
        assertEquals("oc1", order.get("userOilcouponId").getAsString());
        assertEquals(268.0, order.get("paymentPrice").getAsDouble(), 0.001);
        JsonObject paid = backend.last("pay").json();
        // The payment request carries the stored order's number, so order and payment can be
        // matched.
        assertEquals(order.get("orderNumber").getAsString(), paid.get("userOrderNo").getAsString());
        assertEquals("5", paid.get("userOrderSource").getAsString());
        // the payment stand-in answers unpaid
        assertTrue(waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void eCouponOrderWithNoAmountIsRefused() throws Exception {
        ProvinceRecommendCompany province = new ProvinceRecommendCompany();
        // Passing this province through the extra gives a screen with no tile chosen, which is why
        // submit is refused.
        province.setProvinceName("西藏自治区");
        OilBuyElectronicCouponsActivity screen = open(OilBuyElectronicCouponsActivity.class,
                new Intent(app, OilBuyElectronicCouponsActivity.class).putExtra("provinceRecommendCompany", province));
        assertTrue(waitFor(() -> backend.last("ruiyuan/apiOther/company/query/queryCompanyIsDefault") != null));
        // The lookup is done, but its answer is applied through the looper, so the looper is idled
        // before tapping pay.
        shadowOf(Looper.getMainLooper()).idle();
        click(screen.findViewById(R.id.stv_pay));
        assertEquals("请选择购买金额", ShadowToast.getTextOfLatestToast());
        // A refused submit opens no pay popup and places no order.
        assertNull(shadowOf(app).getLatestPopupWindow());
        assertNull(backend.last("volume/order/place"));
    }

    @Test
    public void eCouponLocationLabelOpensThePickerWithoutALocationFix() throws Exception {
        // `AMapLocationClient.position` is static and shared by every test, so it is saved here
        // and restored in `finally`.
        LatLng here = AMapLocationClient.position;
        AMapLocationClient.position = null;
        try {
            OilBuyElectronicCouponsActivity screen = open(OilBuyElectronicCouponsActivity.class, new Intent(app, OilBuyElectronicCouponsActivity.class));
            click(screen.findViewById(R.id.tv_location_name));
            // With no fix, the location label opens the coupon address picker instead of waiting
            // for a location.
            assertEquals(OilBuyElectronicCouponsSelectAddressActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AMapLocationClient.position = here;
        }
    }

    // ---- 4. fuel cards and their recharge: two cards added (an empty field and a refused number keep the
    // add screen), each recharge goes to the card and product chosen then and is handed to the payment
    // stand-in; the cards are modified and deleted from the list's title button ----

    @Test
    public void twoCardsAddedAndEachRechargePaysForItsCard() throws Exception {
        OilCardPayActivity screen = open(OilCardPayActivity.class, new Intent(app, OilCardPayActivity.class));
        RecyclerView products = list(screen.getWindow().getDecorView());
        // Three recharge products load, and with no card stored the card label invites the user to
        // add one.
        assertTrue(waitFor(() -> rows(products) == 3 && text(screen, R.id.tv_card_number).contains("立即添加")));

        // no card yet: the card row opens the add screen
        click(screen.findViewById(R.id.ll_car_number));
        AddMyOilCardActivity add = open(AddMyOilCardActivity.class, shadowOf(screen).getNextStartedActivity());
        click(add.findViewById(R.id.stv_submit));
        assertEquals("请输入油卡卡号", ShadowToast.getTextOfLatestToast());
        EditText number = add.findViewById(R.id.et_card_number);
        // An eight-digit number is refused after a round trip; the add screen stays open.
        number.setText("1000 1131");
        click(add.findViewById(R.id.stv_submit));
        assertTrue(waitFor(() -> "请输入正确的油卡卡号".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(add.isFinishing());
        number.setText("1000 1131 0000 1234 567");
        // The card type is tapped by its visible label; the stored type below must equal
        // `OilCard.ZSH`.
        click(withText(add.getWindow().getDecorView(), "中石化"));
        click(add.findViewById(R.id.stv_submit));
        assertTrue(waitFor(add::isFinishing));
        JsonObject card = only("gasCards");
        // Spaces typed for grouping are stripped before the number is stored.
        assertEquals("1000113100001234567", card.get("gasCardNumber").getAsString());
        assertEquals(OilCard.ZSH, card.get("gasCardType").getAsInt());

        // the 100 product on it with Alipay: the payment stand-in answers unpaid
        resume(screen);
        assertTrue(waitFor(() -> text(screen, R.id.tv_card_number).replace(" ", "").equals("1000113100001234567")));
        click(screen.findViewById(R.id.stv_submit));
        View pay = payPopup();
        click(pay.findViewById(R.id.rl_ali_pay));
        click(pay.findViewById(R.id.tv_bottom_title));
        assertTrue(waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // With no product tapped, the first product, op1, is ordered.
        assertEquals("op1", backend.last("v1/appOrder/orderPlaceAndPay").json().get("productId").getAsString());

        // a second card added in the card list (a 中石油 number), then chosen there
        click(screen.findViewById(R.id.ll_car_number));
        Intent listIntent = shadowOf(screen).getNextStartedActivity();
        // The list is opened in selecting mode, so tapping a card row returns it instead of
        // opening it for editing.
        assertTrue(listIntent.getBooleanExtra("isSelectCard", false));
        MyOilCardListActivity cards = open(MyOilCardListActivity.class, listIntent);
        RecyclerView cardRows = list(cards.getWindow().getDecorView());
        assertTrue(waitFor(() -> rows(cardRows) == 1));
        click(cards.findViewById(R.id.tv_submit_list));
        ((EditText) cards.findViewById(R.id.et_add_number)).setText("9000 1111 2222 3333");
        click(cards.findViewById(R.id.stv_submit_add));
        assertTrue(waitFor(() -> rows(cardRows) == 2));
        // No type was tapped for this card, yet the stored type is `OilCard.ZSY`, so the type
        // follows from the number typed.
        assertEquals(OilCard.ZSY, backend.store.get("gasCards").getAsJsonArray().get(1).getAsJsonObject().get("gasCardType").getAsInt());
        measure(cards.getWindow().getDecorView());
        click(cardRows.getLayoutManager().findViewByPosition(1));
        // In selecting mode a tap finishes the list at once.
        assertTrue(cards.isFinishing());
        resume(screen);
        assertTrue(waitFor(() -> text(screen, R.id.tv_card_number).replace(" ", "").equals("9000111122223333")));

        // the 500 product on the second card with WeChat, at its own price
        measure(screen.getWindow().getDecorView());
        click(products.getLayoutManager().findViewByPosition(1));
        click(screen.findViewById(R.id.stv_submit));
        View pay2 = payPopup();
        // The second product, with face value 500, is priced 490.00 in the popup.
        assertEquals("490.00", ((TextView) pay2.findViewById(R.id.tv_price)).getText().toString());
        click(pay2.findViewById(R.id.rl_we_xin));
        click(pay2.findViewById(R.id.tv_bottom_title));
        // The failure toast for this payment way carries ":1", unlike the plain toast for the
        // first way.
        assertTrue(waitFor(() -> "支付失败:1".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject sent = backend.last("v1/appOrder/orderPlaceAndPay").json();
        assertEquals("op2", sent.get("productId").getAsString());
        assertEquals("9000111122223333", sent.get("gasCardNumber").getAsString());
        // The second payment way is sent as `payWay` 2, together with the card chosen last.
        assertEquals(2, sent.get("payWay").getAsInt());

        // the recharge is listed in the card's records, still under way
        click(screen.findViewById(R.id.tv_recharge_history));
        Intent recodeIntent = shadowOf(screen).getNextStartedActivity();
        OilCardPayRecodeActivity recode = open(OilCardPayRecodeActivity.class, recodeIntent);
        RecyclerView recharges = list(recode.getWindow().getDecorView());
        assertTrue(waitFor(() -> rows(recharges) == 1));
        measure(recode.getWindow().getDecorView());
        // The record shows the face value and the price paid separately, and the status still
        // reads "充值中".
        assertEquals("￥500元", row(recharges, 0, R.id.tv_credit));
        assertEquals("￥490.00元", row(recharges, 0, R.id.tv_sale_price));
        assertEquals("充值中", row(recharges, 0, R.id.tv_order_type_status));
    }

    @Test
    public void cardsModifiedAndDeletedFromTheListsTitleButton() throws Exception {
        JsonArray cardsSeeded = new JsonArray();
        cardsSeeded.add(new Gson().fromJson("{\"id\":\"gcA\",\"customerid\":\"1001\",\"gasCardNumber\":\"1000113100001234567\",\"gasCardType\":2}", JsonObject.class));
        cardsSeeded.add(new Gson().fromJson("{\"id\":\"gcB\",\"customerid\":\"1001\",\"gasCardNumber\":\"9000111122223333\",\"gasCardType\":1}", JsonObject.class));
        // Two cards owned by user 1001 are seeded straight into the table, skipping the add
        // screen.
        backend.store.put("gasCards", cardsSeeded);
        // the second card was chosen for recharge
        PreferencesUtil.getInstance().setInt("sp_key_oil_card_selected_index", 1);
        OilCardPayActivity screen = open(OilCardPayActivity.class, new Intent(app, OilCardPayActivity.class));
        assertTrue(waitFor(() -> text(screen, R.id.tv_card_number).replace(" ", "").equals("9000111122223333")));
        click(screen.findViewById(R.id.ll_car_number));
        MyOilCardListActivity cards = open(MyOilCardListActivity.class, shadowOf(screen).getNextStartedActivity());
        RecyclerView cardRows = list(cards.getWindow().getDecorView());
        assertTrue(waitFor(() -> rows(cardRows) == 2));
        // The title button switches the list so that tapping a row opens a choice popup instead of
        // selecting the card.
        click(cards.findViewById(R.id.tv_title_sure));

        // the chosen card modified (the first choice): a refused number keeps it, a right one replaces it
        choose(cardRows, 1, 0);
        EditText number = cards.findViewById(R.id.et_modify_number);
        assertEquals("9000111122223333", number.getText().toString());
        number.setText("9000 4444");
        click(cards.findViewById(R.id.stv_submit_modify));
        assertTrue(waitFor(() -> "请输入正确的油卡卡号".equals(ShadowToast.getTextOfLatestToast())));
        // A refused number sends no delete, so the stored card is left as it was.
        assertNull(backend.last("v1/customerGasCard/del"));
        number.setText("9000 4444 5555 6666");
        click(cards.findViewById(R.id.stv_submit_modify));
        assertTrue(waitFor(() -> "9000 4444 5555 6666".equals(row(cardRows, 1, R.id.tv_number))));
        JsonArray stored = backend.store.get("gasCards").getAsJsonArray();
        // After the change there are still two rows, and gcA stays first in the table.
        assertEquals(2, stored.size());
        assertEquals("gcA", stored.get(0).getAsJsonObject().get("id").getAsString());
        // the saved choice is reset after the delete: the recharge screen falls back to the first card
        resume(screen);
        // Index 1 no longer holds, so after resuming, the recharge screen shows the card at index
        // 0.
        assertTrue(waitFor(() -> text(screen, R.id.tv_card_number).replace(" ", "").equals("1000113100001234567")));

        // the first card deleted (the second choice)
        choose(cardRows, 0, 1);
        assertTrue(waitFor(() -> rows(cardRows) == 1));
        assertEquals("9000444455556666", only("gasCards").get("gasCardNumber").getAsString());
    }

    // ---- 5. nearby parking: places for the keyword around the user ----

    @Test
    public void nearbyPlacesForTheKeywordAreListed() throws Exception {
        PoiAroundSearchActivity screen = open(PoiAroundSearchActivity.class,
                new Intent(app, PoiAroundSearchActivity.class).putExtra("keyWord", "停车场"));
        // The title is built from the `keyWord` extra.
        assertEquals("周边停车场", text(screen, R.id.tv_title));
        RecyclerView places = list(screen.getWindow().getDecorView());
        assertTrue(waitFor(() -> rows(places) == 3));
        measure(screen.getWindow().getDecorView());
        assertEquals("停车场1", row(places, 0, R.id.poi_name));
        // Distances are shown in kilometres with two decimals and the "公里" suffix.
        assertEquals("1.67公里", row(places, 1, R.id.tv_distance));
    }
}
