/*
 * Drives the app's shop screens end to end under Robolectric, against an in-process back end whose
 * JSON store each test seeds beforehand and reads back afterwards. setUp starts the server, ties
 * the saved user's token to customer id 1001 in the store, logs that user in and drops the cached
 * API clients; tearDown undoes each of these and destroys every activity the test opened. Tests
 * enter screens through open or next so that each controller is tracked. They then click real
 * views and use waitFor to poll until asynchronous answers reach the UI. Assertions check both
 * what the screen shows and what the back end recorded: requests, order states, addresses.
 */
package com.quavoza.kingkongcar.ui.activity.shop;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.preference.BasicDataPreferenceUtil;
import com.quavoza.kingkongcar.AppStartTest;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.FileApi;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.api.ShopApi;
import com.quavoza.kingkongcar.api.VersionApi;
import com.quavoza.kingkongcar.application.NetworkRequestInfo;
import com.quavoza.kingkongcar.bean.MyOrder;
import com.quavoza.kingkongcar.bean.ProductDetail;
import com.quavoza.kingkongcar.bean.ProductList;
import com.quavoza.kingkongcar.ui.activity.my.MyOrderAfterSalesDetailActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyOrderApplyAfterSalesActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyOrderDetailActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyOrderExpressDetailActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyOrdersRecodeActivity;
import com.quavoza.kingkongcar.ui.activity.my.addressmanage.AddAndEditAddressActivity;
import com.quavoza.kingkongcar.ui.activity.my.addressmanage.AddressListActivity;
import com.quavoza.kingkongcar.ui.activity.my.shop.ShopActivity;
import com.quavoza.kingkongcar.ui.fragment.ShopFragment;
import com.quavoza.kingkongcar.widget.FilterLayout;
import com.quavoza.kingkongcar.wxapi.WXPayEntryActivity;
import com.quavoza.network.ApiBase;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yalantis.ucrop.UCropActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
 * The shop through the screens as the app joins them, against the back-end stand-in
 * (ShopRoutes): the spec popup and the order, payment through the payment stand-ins (unpaid unless
 * the test's own call says paid), the WeChat pay callback, orders and after-sales, addresses and the
 * old GPS shop. User 1001 (张三) is logged in with the token "token-shop".
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ShopTest {

    /**
     * Created fresh for each test. Tests change its store in place, and helpers such as order and
     * spec read the same live objects, so later reads see any change the back end has made.
     */
    private BackendServer backend;
    private Application app;
    /**
     * Holds every controller built through open, so tearDown can close them. Fragment hosts built
     * directly with Robolectric.buildActivity are not added here.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Filled by onEvent only while this test is registered on the default EventBus. Each entry is
     * the event's result and reason joined by "=", so a WeChat pay result with code 0 appears as
     * "wx_pay_result=0".
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Started first, because the user, token and API setup that follow all talk to this
        // server's store.
        backend = BackendServer.start();
        AppStartTest.enableButterKnifeClicks();
        app = RuntimeEnvironment.getApplication();
        // Maps the token the saved user carries to 1001, the same customer id that the seeded and
        // added orders, addresses and coin records in these tests use.
        JsonObject tokens = new JsonObject();
        tokens.addProperty("token-shop", "1001");
        backend.store.put("tokens", tokens);
        UserDB.getInstance().saveUser(new Gson().fromJson(
                "{\"token\":\"token-shop\",\"entity\":{\"id\":\"1001\",\"phone\":\"13800138000\",\"realname\":\"张三\"}}", User.class));
        // The request info is set before the API singletons are cleared, so any client the screens
        // create later is built fresh for this test rather than kept from an earlier one.
        ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
        clearApis();
        // Registered last, once the store and the user are ready, so every MasterEvent posted
        // while the screens run is recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered before the activities are torn down, so events fired while they close are
        // neither recorded nor delivered to a finished test.
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : opened) {
            // Walks each screen through pause, stop and destroy, the order Android takes from a
            // resumed activity. Screens close in the order they were opened.
            controller.pause().stop().destroy();
        }
        // Puts the remembered pay-way choice back to 1. The WeChat test sets this value itself, so
        // resetting it keeps every test starting from the same preference.
        BasicDataPreferenceUtil.getInstance().setInt("PopupPayWayType", 1);
        // The user is cleared and the clients dropped before the server stops, so no later test
        // can reuse this login or a client still pointing at this server.
        UserDB.getInstance().clearUser();
        clearApis();
        backend.stop();
    }

    @Subscribe
    public void onEvent(MasterEvent<?> event) {
        events.add(event.result + "=" + event.reson);
    }

    /**
     * Drops the cached instance of each of the five API classes. It runs in both setUp and
     * tearDown.
     */
    private static void clearApis() {
        AppApi.clearInstance();
        NoLoginApi.clearInstance();
        ShopApi.clearInstance();
        FileApi.clearInstance();
        VersionApi.clearInstance();
    }

    // ---- helpers ----

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Fails with a readable message when the click under test started nothing, instead of a
        // NullPointerException on getComponent.
        assertNotNull("nothing was started", intent);
        // A click that opened a different screen fails here, naming both classes.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and makes the activity visible, so the
        // returned screen's views can be clicked at once.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private <T extends Activity> T open(Class<T> cls) {
        // Builds an explicit intent to cls, for screens a test enters directly rather than through
        // a click.
        return open(cls, new Intent(app, cls));
    }

    /** Back on that screen from the one it started (paused meanwhile). */
    private void backTo(Activity activity) {
        // Only the controller holding this exact instance is touched.
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                // Pausing and then resuming runs onResume again. The address test relies on this
                // to see the list reload after the edit screen has finished.
                controller.pause().resume();
            }
        }
    }

    /** The screen started last by that activity, opened. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent it returns, so two calls on the same screen
        // read two different starts. It returns null when nothing was started, which open then
        // reports.
        return open(cls, shadowOf(from).getNextStartedActivity());
    }

    /** The rows a list holds (its header, empty and load-more views aside). */
    private static int size(RecyclerView recyclerView) {
        // Assumes every list under test uses a BaseQuickAdapter; the cast fails for any other
        // adapter.
        return ((BaseQuickAdapter<?, ?>) recyclerView.getAdapter()).getData().size();
    }

    private static View row(RecyclerView recyclerView, int position) {
        // A RecyclerView that was never attached has no size. It is measured 480 wide with an
        // unspecified height and laid out 4000 tall, so enough rows get view holders.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        recyclerView.layout(0, 0, 480, 4000);
        // The position is an adapter position, so header views count: on the shop tab the first
        // product sits at getHeaderLayoutCount(). A position with no laid-out holder returns null
        // and fails here with a NullPointerException.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        // Assumes the id belongs to a TextView or a subclass; any other view fails the cast.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The shown dialog whose message is msg (progress dialogs come and go around it). */
    private static Dialog dialog(String msg) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs without the app's alert layout have no tv_alert_msg. They give null here and
            // are skipped.
            TextView message = dialog.findViewById(R.id.tv_alert_msg);
            // ShadowDialog keeps every dialog ever shown, so isShowing is checked as well, and a
            // dismissed dialog with the same text is passed over. The first match in show order
            // wins.
            if (dialog.isShowing() && message != null && msg.equals(message.getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    private static View popup() {
        // Returns the latest popup of the whole application, so an earlier popup keeps being
        // returned until another one is shown. The coin test compares popup instances for this
        // reason.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        return popup.getContentView();
    }

    private JsonObject order(String key, String value) {
        // Scans the store's live shopOrders array.
        for (JsonElement e : backend.store.get("shopOrders").getAsJsonArray()) {
            JsonElement v = e.getAsJsonObject().get(key);
            // Compares by string form, so numeric fields can be matched too. A record lacking the
            // key is skipped, and null comes back when nothing matches.
            if (v != null && value.equals(v.getAsString())) {
                // Returns the live store object, not a copy. A test holding it later sees the back
                // end's changes, such as orderState going from 1 to 2 after payment.
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The filter panel's option with that name. */
    private static View option(ViewGroup panel, String name) {
        // Depth-first over the panel's descendants, returning the first match in child order.
        for (int i = 0; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            if (child instanceof ViewGroup) {
                View found = option((ViewGroup) child, name);
                if (found != null) {
                    return found;
                }
            } else if (child instanceof TextView && child.isClickable() && name.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    private static ProductList product(RecyclerView list, int index) {
        // The index is a data index: header views are not counted, unlike row.
        return ((BaseQuickAdapter<ProductList, ?>) list.getAdapter()).getData().get(index);
    }

    /** An order the user placed earlier and has not paid. */
    private JsonObject unpaidOrder() {
        // Order o3 for customer 1001 in orderState 1, the state the order list shows as unpaid.
        // Its order number is what the WeChat test opens the detail screen with and later finds
        // inside the prepay id.
        JsonObject order = JsonParser.parseString("{\"id\":\"o3\",\"customerid\":\"1001\",\"orderNumber\":\"SP202504010003\",\"orderState\":1,"
                + "\"orderSoldState\":0,\"productId\":\"p2\",\"productImg\":\"g1.png\",\"productName\":\"GPS定位器 G1\",\"productSpecsPriceId\":\"s21\","
                + "\"productSpecsPriceName\":\"含一年服务\",\"productPrice\":159.0,\"productDiscountPrice\":99.0,\"productNumber\":1,\"coinNumber\":0,"
                + "\"coinDeductionPrice\":0.0,\"paymentPrice\":99.0,\"productSortType\":1,\"orderTime\":\"2025-04-01 08:00:00\",\"paymentReturnType\":\"\","
                + "\"paymentReturnTime\":\"\",\"remark\":\"\",\"addressId\":\"ad1\"}").getAsJsonObject();
        // Appended to the live store array, so the back end includes it from the next request on.
        backend.store.get("shopOrders").getAsJsonArray().add(order);
        return order;
    }

    /** The popup's pay channels loaded, the channel chosen and paid with. */
    private void payWith(int channelRow) throws InterruptedException {
        View pay = popup();
        // The channel rows become visible only once the pay ways have loaded, so clicking earlier
        // could hit rows that are not filled in yet.
        assertTrue(waitFor(() -> pay.findViewById(R.id.ll_way).getVisibility() == View.VISIBLE));
        // 0 keeps the channel the popup preselected; any other value is the view id of the channel
        // row to click.
        if (channelRow != 0) {
            pay.findViewById(channelRow).performClick();
        }
        // Clicking tv_bottom_title is what triggers payment with the checked channel.
        pay.findViewById(R.id.tv_bottom_title).performClick();
    }

    // ---- 1. the shop tab: category and sales sort; a product's detail, share; the spec popup picks the
    // specification and quantity; buying opens the order ----

    @Test
    public void productFromTheShopTabIsChosenBySpecAndQuantityForTheOrder() throws Exception {
        // A bare FragmentActivity hosts the tab. It is not added to opened, so tearDown leaves it
        // alone.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopFragment tab = new ShopFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView products = tab.getView().findViewById(R.id.recycler_view);
        // 4 is the number of seeded products; waiting for it means the first load has reached the
        // adapter.
        assertTrue(waitFor(() -> size(products) == 4));

        // the category panel: 车载电子 (its own products and its children's)
        tab.getView().findViewById(R.id.ll_goods_types).performClick();
        FilterLayout filter = tab.getView().findViewById(R.id.filter_layout);
        assertTrue(waitFor(() -> option(filter, "车载电子") != null));
        option(filter, "车载电子").performClick();
        // The panel hides as soon as an option is clicked, while the reload of the list arrives
        // later and is waited for.
        assertEquals(View.GONE, filter.getVisibility());
        assertTrue(waitFor(() -> size(products) == 2));
        // The list request carries the chosen category's code.
        assertEquals("C1", backend.last("sn/product/getProductList").json().get("productSortCode").getAsString());
        // by sales: most sold first, then the other way round
        tab.getView().findViewById(R.id.ll_goods_sales).performClick();
        // After the first sales click, the GPS product leads the two.
        assertTrue(waitFor(() -> size(products) == 2 && "GPS定位器 G1".equals(product(products, 0).getProductName())));
        tab.getView().findViewById(R.id.ll_goods_sales).performClick();
        // The second click reverses the order. The request checked below shows sortFiled 2 with
        // sortWay asc, which is what puts the recorder first.
        assertTrue(waitFor(() -> size(products) == 2 && "金刚行车记录仪 N3".equals(product(products, 0).getProductName())));
        JsonObject sorted = backend.last("sn/product/getProductList").json();
        assertEquals("2", sorted.get("sortFiled").getAsString());
        assertEquals("asc", sorted.get("sortWay").getAsString());

        // the recorder's detail: prices, sales, parameters; shared to WeChat (not installed here)
        int header = ((BaseQuickAdapter<?, ?>) products.getAdapter()).getHeaderLayoutCount();
        row(products, header).performClick();
        // The row click starts the detail from the host activity, so the host's shadow holds the
        // intent.
        ProductDetailActivity detail = next(host, ProductDetailActivity.class);
        assertTrue(waitFor(() -> "金刚行车记录仪 N3".equals(text(detail, R.id.tv_name))));
        assertEquals("199.00", text(detail, R.id.tv_sale_price));
        assertEquals("月销120", text(detail, R.id.tv_sales_number));
        ViewGroup table = detail.findViewById(R.id.table_layout);
        assertEquals("产品编码：JGC-N3", ((TextView) table.getChildAt(0)).getText().toString());
        // The parameter table has four child rows, the first being the product code.
        assertEquals(4, table.getChildCount());
        // This opens the share popup. WeChat is not installed in this test, so sharing ends in the
        // failure toast.
        detail.findViewById(R.id.iv_title_sure).performClick();
        popup().findViewById(R.id.iv_wei_chat_friend).performClick();
        assertTrue(waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast())));

        // buy: the spec popup
        detail.findViewById(R.id.tv_shop).performClick();
        View sheet = popup();
        ViewGroup tags = sheet.findViewById(R.id.flow_layout);
        // The spec tags load asynchronously; two specs means both have arrived.
        assertTrue(waitFor(() -> tags.getChildCount() == 2));
        assertEquals("199.00", text(sheet, R.id.tv_sale_price));
        assertEquals("299.00", text(sheet, R.id.tv_price));

        // the 64G spec has 2 in stock: the count stops at 2
        tags.getChildAt(1).performClick();
        assertEquals("269.00", text(sheet, R.id.tv_sale_price));
        // Three add clicks from 1: the first makes 2 and the next two are refused, since this spec
        // has 2 in stock.
        for (int i = 0; i < 3; i++) {
            sheet.findViewById(R.id.stv_add).performClick();
        }
        assertEquals("2", text(sheet, R.id.stv_number));
        sheet.findViewById(R.id.stv_buy).performClick();

        // Read straight from the shadow rather than through next, so the extras can be checked
        // before the screen opens.
        Intent buy = shadowOf(detail).getNextStartedActivity();
        ProductDetail.ProductSpcesPriceListBean spec = buy.getParcelableExtra(ConfirmOrderActivity.SELECT_CONTENT);
        assertEquals("s12", spec.getId());
        assertEquals(2, buy.getIntExtra(ConfirmOrderActivity.SELECT_BUY_COUNT, 0));
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, buy);
        assertTrue(waitFor(() -> "金刚行车记录仪 N3".equals(text(confirm, R.id.tv_name))));
        assertEquals("已选：高配版 64G", text(confirm, R.id.tv_sub_title));
        // 538.00 is 269.00 for spec s12 times the count of 2 handed over.
        assertEquals("538.00", text(confirm, R.id.tv_price_total));
        // The default seeded address is filled in once the address list loads.
        assertTrue(waitFor(() -> text(confirm, R.id.tv_address).equals("重庆市重庆市渝北区龙溪街道金开大道1号")));
    }

    // ---- the shop tab's list: scrolled to its end, the next page follows the first ----

    /** The shop tab over the seed products and 22 more, once its first page of 20 shows. */
    private ShopFragment shopTabWithTwentySixProducts() throws Exception {
        // Adds 22 copies of the first seed product after the 4 seed products, giving 26 in store
        // order. Each copy gets its own id x1 to x22 and name.
        JsonArray stock = backend.store.get("products").getAsJsonArray();
        for (int i = 1; i <= 22; i++) {
            // deepCopy keeps the seed product unchanged while each copy is renamed.
            JsonObject product = stock.get(0).deepCopy().getAsJsonObject();
            product.addProperty("id", "x" + i);
            product.addProperty("productName", "商品" + i);
            stock.add(product);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopFragment tab = new ShopFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView products = tab.getView().findViewById(R.id.recycler_view);
        // 20 is the first page; the remaining 6 come only with the next page.
        assertTrue(waitFor(() -> size(products) == 20));
        return tab;
    }

    @Test
    public void shopTabLoadsTheNextPageAfterTheFirst() throws Exception {
        JsonArray stock = backend.store.get("products").getAsJsonArray();
        ShopFragment tab = shopTabWithTwentySixProducts();
        RecyclerView products = tab.getView().findViewById(R.id.recycler_view);
        // Scrolling to the last adapter item reaches the end of the list, which is what makes the
        // adapter ask for the next page.
        products.scrollToPosition(products.getAdapter().getItemCount() - 1);
        // Waits for any change from 20 rather than for exactly 26, so the comparison below also
        // catches a page added twice or out of order.
        assertTrue(waitFor(() -> size(products) != 20));
        List<String> names = new ArrayList<>();
        // The expected names, in store order: 4 seed products, then the 22 copies.
        stock.forEach(p -> names.add(p.getAsJsonObject().get("productName").getAsString()));
        List<String> shown = new ArrayList<>();
        ((BaseQuickAdapter<ProductList, ?>) products.getAdapter()).getData().forEach(p -> shown.add(p.getProductName()));
        assertEquals(names, shown);
        // the list layout keeps every page loaded
        tab.getView().findViewById(R.id.iv_title_sure).performClick();
        // Changing the layout right after paging keeps all 26 rows instead of starting again from
        // the first page.
        assertEquals(26, size(products));
    }

    @Test
    public void shopTabSwitchedToTheListStillLoadsTheNextPage() throws Exception {
        ShopFragment tab = shopTabWithTwentySixProducts();
        RecyclerView products = tab.getView().findViewById(R.id.recycler_view);
        // The layout is switched before scrolling, so loading more is checked in the list layout
        // as well.
        tab.getView().findViewById(R.id.iv_title_sure).performClick();
        products.scrollToPosition(products.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> size(products) == 26));
    }

    // ---- 2. order and pay: another address, Alipay answers unpaid, the status poll sees it paid ----

    @Test
    public void orderPaidThroughAlipayShowsAsPaid() throws Exception {
        // A second address, ad2, for the same customer with isDefault 0, so the order screen still
        // starts on the default address.
        backend.store.get("addresses").getAsJsonArray().add(JsonParser.parseString("{\"id\":\"ad2\",\"customerid\":\"1001\",\"name\":\"李四\","
                + "\"phone\":\"13900139000\",\"provinceName\":\"四川省\",\"cityName\":\"成都市\",\"areaName\":\"武侯区\",\"address\":\"天府大道2号\",\"isDefault\":0}"));
        // Product p3, its first spec, count 1, as the spec popup would send them.
        ConfirmOrderActivity confirm = confirmOrder("p3");
        assertTrue(waitFor(() -> text(confirm, R.id.tv_name_phone).startsWith("张三")));

        // the address list in select mode: the other address is picked and handed back
        confirm.findViewById(R.id.rl_address_content).performClick();
        // The address list starts for a result. Passing the same intent back to receiveResult
        // pairs the answer with this request.
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        AddressListActivity list = open(AddressListActivity.class, pick);
        RecyclerView addresses = list.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> size(addresses) == 2));
        row(addresses, 1).performClick();
        // In select mode a row click hands the address back and finishes the list.
        assertTrue(list.isFinishing());
        // Robolectric does not route one activity's result to another, so it is delivered by hand.
        shadowOf(confirm).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(text(confirm, R.id.tv_name_phone).startsWith("李四"));

        confirm.findViewById(R.id.stv_add).performClick();
        // One add makes the count 2; 79.80 is twice the first spec's price of 39.90.
        assertEquals("79.80", text(confirm, R.id.tv_price_total));
        confirm.findViewById(R.id.tv_shop).performClick();
        // Both the order request and the pay popup are awaited; the popup appears only after the
        // order is placed.
        assertTrue(waitFor(() -> backend.last("v1/sn/order/orderPlace") != null && shadowOf(app).getLatestPopupWindow() != null));
        JsonObject placed = backend.last("v1/sn/order/orderPlace").json();
        // The placed order carries the count of 2 and the address picked from the list, not the
        // default.
        assertEquals("2", placed.get("productNumber").getAsString());
        assertEquals("ad2", placed.get("sendAddressId").getAsString());
        assertEquals("79.80", text(popup(), R.id.tv_price));

        // Alipay: the stand-in answers unpaid
        payWith(R.id.rl_ali_pay);
        assertTrue(waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // ad2 is used only by this new order, so the lookup finds exactly that order.
        JsonObject order = order("addressId", "ad2");
        assertNotNull(order);
        String orderNo = order.get("orderNumber").getAsString();
        // Pay way pw1 is the one behind the Alipay row.
        assertEquals("pw1", backend.last("pay").json().get("payWayId").getAsString());
        // Still state 1: the payment answer was unpaid.
        assertEquals(1, order.get("orderState").getAsInt());

        // back in the app from Alipay: the payment status is polled; unpaid, so it offers to ask again
        EventBus.getDefault().post(new MasterEvent<>("com.quavoza.kingkongcar.Refresh_PAY_ORDER", ""));
        assertTrue(waitFor(() -> dialog("重新获取支付状态？") != null));
        // meanwhile Alipay tells the back end the order was paid; asking again sees it
        ShopRoutes.notifyPaid(backend, orderNo);
        // The dialog's positive button polls again.
        dialog("重新获取支付状态？").findViewById(R.id.btn_alert_pos).performClick();
        assertTrue(waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast())));
        // On success the order screen finishes and starts the order list.
        assertTrue(confirm.isFinishing());
        MyOrdersRecodeActivity orders = next(confirm, MyOrdersRecodeActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recycler_view);
        // Three rows: the two seeded orders plus the new one, shown at row 0.
        assertTrue(waitFor(() -> size(rows) == 3));
        assertEquals("已付款", text(row(rows, 0), R.id.tv_status));
        assertEquals("车载香薰", text(row(rows, 0), R.id.tv_product_name));
        // Read from the live store object fetched earlier, which now holds state 2.
        assertEquals(2, order.get("orderState").getAsInt());
    }

    @Test
    public void orderWithCoinsIsPaidAgainWithoutASecondOrder() throws Exception {
        // A record worth 2000 coins for this customer.
        backend.store.get("coinRecords").getAsJsonArray().add(JsonParser.parseString("{\"customerid\":\"1001\",\"coinPayAmount\":2000,"
                + "\"coinPayTypeText\":\"签到\",\"payTime\":\"2025-03-01 08:00:00\"}"));
        ConfirmOrderActivity confirm = confirmOrder("p3");
        // Both the coin count and the default address must have loaded before buying.
        assertTrue(waitFor(() -> "2000".equals(text(confirm, R.id.stv_number_coin)) && text(confirm, R.id.tv_name_phone).startsWith("张三")));
        // The number of orders before buying, so the test can prove only one order is placed.
        int orders = backend.store.get("shopOrders").getAsJsonArray().size();
        confirm.findViewById(R.id.tv_shop).performClick();
        // After the order is placed, the pay popup shows and the coin text switches to the figure
        // the back end sent.
        assertTrue(waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && "（共110个）".equals(text(confirm, R.id.tv_my_gold_count))));
        // the pay popup dismissed, buying again pays the order just placed with its coins
        PopupWindow first = shadowOf(app).getLatestPopupWindow();
        // Dismissing the popup leaves the placed order unpaid on the same screen.
        first.dismiss();
        confirm.findViewById(R.id.tv_shop).performClick();
        // A new popup instance shows that the second buy went through; comparing with first works
        // because popup returns the latest popup.
        assertTrue(waitFor(() -> shadowOf(app).getLatestPopupWindow() != first));
        // Only one order was added, so the second buy reused the order placed first.
        assertEquals(orders + 1, backend.store.get("shopOrders").getAsJsonArray().size());
        // The coin amount entered stays as it was.
        assertEquals("2000", text(confirm, R.id.stv_number_coin));
    }

    /** The order screen for one of that product's first spec, as the spec popup opens it. */
    private ConfirmOrderActivity confirmOrder(String productId) {
        // Opens the order screen the way the spec popup does: product id, spec at index 0, count
        // 1.
        return open(ConfirmOrderActivity.class, new Intent(app, ConfirmOrderActivity.class)
                .putExtra(ConfirmOrderActivity.ID, productId)
                .putExtra(ConfirmOrderActivity.SELECT_CONTENT, spec(productId, 0))
                .putExtra(ConfirmOrderActivity.SELECT_BUY_COUNT, 1));
    }

    /** The spec the popup would hand over: the product's spec at that index. */
    private ProductDetail.ProductSpcesPriceListBean spec(String productId, int index) {
        // Searches the store's products array by id.
        for (JsonElement e : backend.store.get("products").getAsJsonArray()) {
            JsonObject product = e.getAsJsonObject();
            if (productId.equals(product.get("id").getAsString())) {
                // Gson turns the product's spec JSON into the bean the spec popup would send as a
                // Parcelable.
                return new Gson().fromJson(product.getAsJsonArray("productSpcesPriceList").get(index), ProductDetail.ProductSpcesPriceListBean.class);
            }
        }
        // Thrown with the id when no product matches, so a wrong id fails the test plainly.
        throw new AssertionError(productId);
    }

    // ---- 3. WeChat pay: the result comes back through WXPayEntryActivity ----

    @Test
    public void weChatPayResultComesBackThroughWXPayEntryActivity() throws Exception {
        // Must come before the pay screen checks whether WeChat is installed.
        installWeChat();
        JsonObject order = unpaidOrder();
        // the back end offers WeChat only, while Alipay is the remembered choice
        JsonArray ways = new JsonArray();
        // Keeps only the second seeded pay way, the WeChat one, and puts that single-entry array
        // back into the store.
        ways.add(backend.store.get("payWays").getAsJsonArray().get(1));
        backend.store.put("payWays", ways);
        BasicDataPreferenceUtil.getInstance().setInt("PopupPayWayType", 1);

        MyOrderDetailActivity detail = open(MyOrderDetailActivity.class,
                new Intent(app, MyOrderDetailActivity.class).putExtra("key_order_number", "SP202504010003"));
        assertTrue(waitFor(() -> "待付款".equals(text(detail, R.id.tv_status))));
        detail.findViewById(R.id.stv_status_immediate_payment).performClick();
        View pay = popup();
        assertTrue(waitFor(() -> pay.findViewById(R.id.ll_way).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, pay.findViewById(R.id.rl_ali_pay).getVisibility());
        // With the Alipay row hidden, WeChat's checkbox is the one checked, even though the
        // remembered choice was 1.
        assertTrue(((android.widget.CheckBox) pay.findViewById(R.id.cb_02)).isChecked());
        // 0 keeps that preselected channel and pays.
        payWith(0);

        // the pay request reaches WeChat
        assertTrue(waitFor(() -> {
            // peek leaves the intent queued, so getNextStartedActivity below still finds it. The
            // wait ends once an activity in WeChat's package has been started.
            Intent started = shadowOf(app).peekNextStartedActivity();
            return started != null && started.getComponent() != null && "com.tencent.mm".equals(started.getComponent().getPackageName());
        }));
        PayReq req = new PayReq();
        // PayReq.fromBundle reads the request back from the extras the SDK wrote.
        req.fromBundle(shadowOf(app).getNextStartedActivity().getExtras());
        // The back end builds the prepay id from "wx" plus the order number.
        assertEquals("wxSP202504010003", req.prepayId);

        // the user pays in WeChat: WeChat's server tells the back end, and WeChat answers the app
        ShopRoutes.notifyPaid(backend, "SP202504010003");
        // errCode 0 is a successful payment, answering the same prepay id.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = req.prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // These args address the app's own WXPayEntryActivity, the target the SDK sends responses
        // to.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send returns true once the start of the entry activity has been issued.
        assertTrue(MMessageActV2.send(app, args));
        // Opening the started intent runs the entry activity, which reads the response and then
        // finishes.
        Activity entry = open(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity());
        assertTrue(entry.isFinishing());
        // The entry activity posted a MasterEvent whose result and reason are wx_pay_result and
        // the error code 0.
        assertTrue(events.contains("wx_pay_result=0"));

        // the order screen reloads and shows the order paid
        assertTrue(waitFor(() -> "已付款".equals(text(detail, R.id.tv_status))));
        // The back end recorded WeChat as the payment type.
        assertEquals("微信支付", order.get("paymentReturnType").getAsString());
        assertEquals(View.GONE, detail.findViewById(R.id.stv_status_immediate_payment).getVisibility());
    }

    private void installWeChat() throws Exception {
        // Reads the SDK's private WX_APP_SIGNATURE by reflection, so the package installed below
        // carries the signature held in the SDK's own class.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        // WeChat names its pay entry in its metadata; the SDK sends pay requests there
        info.applicationInfo.metaData = new Bundle();
        // The pay entry class name goes in the package's metadata, under the key the SDK reads to
        // find where to send the pay request.
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        info.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Registers the package with Robolectric's package manager, so the SDK finds WeChat
        // installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    // ---- 4. orders: by state, cancel, detail, tracking, confirm receipt ----

    @Test
    public void ordersByStateCancelTrackAndConfirmReceipt() throws Exception {
        // With the unpaid order there are three orders.
        unpaidOrder();
        MyOrdersRecodeActivity orders = open(MyOrdersRecodeActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> size(rows) == 3));
        TabLayout tabs = orders.findViewById(R.id.enhance_tab_view);

        // 待付款: the unpaid order, cancelled
        tabs.getTabAt(1).select();
        assertTrue(waitFor(() -> size(rows) == 1 && "待付款".equals(text(row(rows, 0), R.id.tv_status))));
        // That tab's request asks for searchOrderState 1.
        assertEquals(1, backend.last("v1/sn/order/getMyOrder").json().get("searchOrderState").getAsInt());
        row(rows, 0).findViewById(R.id.stv_status_cancel_order).performClick();
        // Cancelling sets the order to state 5 in the store.
        assertTrue(waitFor(() -> order("id", "o3").get("orderState").getAsInt() == 5));
        // The list reloads empty.
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty()));

        // 待处理: the shipped order; its detail, tracking, then receipt confirmed
        tabs.getTabAt(2).select();
        assertTrue(waitFor(() -> size(rows) == 1 && "待收货".equals(text(row(rows, 0), R.id.tv_status))));
        row(rows, 0).performClick();
        // The detail starts for a result, so it is read from the ForResult queue.
        MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, shadowOf(orders).getNextStartedActivityForResult().intent);
        assertTrue(waitFor(() -> text(detail, R.id.tv_wu_liu_title).startsWith("【重庆市】快件已到达")));
        assertEquals("SP202503010001", text(detail, R.id.tv_order_number));
        // The name and phone are joined by two tabs.
        assertEquals("张三\t\t13800138000", text(detail, R.id.tv_address_title));

        detail.findViewById(R.id.rl_wu_liu_content).performClick();
        MyOrderExpressDetailActivity tracking = next(detail, MyOrderExpressDetailActivity.class);
        assertEquals("顺丰速运", text(tracking, R.id.tv_wu_liu_title));
        assertEquals("运单号:SF1234567890", text(tracking, R.id.tv_wu_liu_time));
        RecyclerView timeline = tracking.findViewById(R.id.recycler_view);
        // The tracking list has four entries.
        assertEquals(4, timeline.getAdapter().getItemCount());
        assertTrue(text(row(timeline, 1), R.id.accept_station_tv).startsWith("派送中"));
        // a line with a phone number offers to dial it
        row(timeline, 1).performClick();
        assertEquals("13912345678", text(row(popup().findViewById(R.id.recycler_view), 0), R.id.stv_name));

        detail.findViewById(R.id.stv_status_confirm_receipt).performClick();
        // Confirming receipt makes the screen show the order completed.
        assertTrue(waitFor(() -> "已完成".equals(text(detail, R.id.tv_status))));
        // The store holds state 4 for order o1.
        assertEquals(4, order("id", "o1").get("orderState").getAsInt());
        assertEquals(View.GONE, detail.findViewById(R.id.stv_status_confirm_receipt).getVisibility());
    }

    // ---- 4. after-sales: type, reason, a photo, submit; the handled after-sale's detail ----

    @Test
    public void afterSaleIsAppliedWithReasonAndPhotoAndItsDetailShown() throws Exception {
        // Granted up front so the photo cell starts the picker without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyOrdersRecodeActivity orders = open(MyOrdersRecodeActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recycler_view);
        // The two seeded orders, newest first.
        assertTrue(waitFor(() -> size(rows) == 2));
        // the shipped order (newest first): apply for after-sale
        row(rows, 0).findViewById(R.id.stv_status_apply_after_sale).performClick();
        MyOrderApplyAfterSalesActivity apply = next(orders, MyOrderApplyAfterSalesActivity.class);
        assertEquals("金刚行车记录仪 N3", text(apply, R.id.tv_product_name));

        // no type yet: refused
        apply.findViewById(R.id.stv_submit).performClick();
        // Submitting with no type chosen only shows a toast.
        assertEquals("请选择售后类型", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.tv_type).performClick();
        // The second type row is chosen.
        row(popup().findViewById(R.id.recycler_view), 1).performClick();
        assertEquals("退款退货", text(apply, R.id.tv_type));
        apply.findViewById(R.id.tv_reason).performClick();
        assertTrue(waitFor(() -> "售后原因".equals(text(popup(), R.id.tv_title))));
        // The reason request sends the chosen type: row 1 gives type 2, just as row 2 gives type 3
        // in the next test.
        assertEquals("2", backend.last("v1/sn/sold/getReasonList").query.get("soldApplyType"));
        row(popup().findViewById(R.id.recycler_view), 0).performClick();
        assertEquals("商品质量问题", text(apply, R.id.tv_reason));
        ((EditText) apply.findViewById(R.id.et_reason)).setText("屏幕不亮");

        // a photo: picked, cropped, compressed and uploaded
        File picked = new File(app.getFilesDir(), "broken.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView photos = apply.findViewById(R.id.recycler_view);
        // The photo grid's first cell starts the picker.
        row(photos, 0).findViewById(R.id.fiv).performClick();
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's answer is faked with the file's Uri; the screen then starts the cropper.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(apply).getNextStartedActivity();
        UCropActivity cropper = open(UCropActivity.class, crop);
        // Running UCropActivity produces the cropped result, which is handed back as if the
        // cropper had returned.
        shadowOf(apply).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // submit only once the upload's answer has landed (its URL kept)
        assertTrue(waitFor(() -> ReflectionHelpers.<List<?>>getField(apply, "files").size() == 1));
        // The photo grid now holds two items, one more than before the pick.
        assertEquals(2, photos.getAdapter().getItemCount());

        apply.findViewById(R.id.stv_submit).performClick();
        assertTrue(waitFor(apply::isFinishing));
        // The apply screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        JsonObject sent = backend.last("v1/sn/sold/applySold").json();
        assertEquals(2, sent.get("soldApplyType").getAsInt());
        assertEquals("商品质量问题", sent.get("applyReason").getAsString());
        assertEquals("屏幕不亮", sent.get("applyDescription").getAsString());
        assertEquals("o1", sent.get("orderId").getAsString());
        // The uploaded photo is sent as the only image.
        assertEquals(1, sent.getAsJsonArray("applyImageList").size());
        // Applying for an after-sale sets order o1 to state 6 in the store.
        assertEquals(6, order("id", "o1").get("orderState").getAsInt());

        // the after-sale the shop has handled: its detail
        row(rows, 1).findViewById(R.id.stv_status_after_sale_details).performClick();
        MyOrderAfterSalesDetailActivity afterSale = next(orders, MyOrderAfterSalesDetailActivity.class);
        assertTrue(waitFor(() -> "售后已处理".equals(text(afterSale, R.id.tv_deal_name))));
        assertEquals("退款退货", text(afterSale, R.id.tv_type_name));
        assertEquals("香薰瓶有裂缝", text(afterSale, R.id.tv_apply_description));
        // ll_content stays hidden for this handled after-sale.
        assertEquals(View.GONE, afterSale.findViewById(R.id.ll_content).getVisibility());
    }

    @Test
    public void changingTheAfterSaleTypeDropsTheReasonOfTheOldType() throws Exception {
        MyOrdersRecodeActivity orders = open(MyOrdersRecodeActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> size(rows) == 2));
        row(rows, 0).findViewById(R.id.stv_status_apply_after_sale).performClick();
        MyOrderApplyAfterSalesActivity apply = next(orders, MyOrderApplyAfterSalesActivity.class);
        apply.findViewById(R.id.tv_type).performClick();
        // The first type row is type 1.
        row(popup().findViewById(R.id.recycler_view), 0).performClick();
        apply.findViewById(R.id.tv_reason).performClick();
        assertTrue(waitFor(() -> "售后原因".equals(text(popup(), R.id.tv_title))));
        row(popup().findViewById(R.id.recycler_view), 0).performClick();
        assertEquals("不想要了", text(apply, R.id.tv_reason));
        // the type changed afterwards: the reason picked for 仅退款 goes
        apply.findViewById(R.id.tv_type).performClick();
        row(popup().findViewById(R.id.recycler_view), 2).performClick();
        // Choosing another type clears the reason picked for the first type.
        assertEquals("", text(apply, R.id.tv_reason));
        ((EditText) apply.findViewById(R.id.et_reason)).setText("颜色不对");
        apply.findViewById(R.id.stv_submit).performClick();
        assertTrue(waitFor(apply::isFinishing));
        JsonObject sent = backend.last("v1/sn/sold/applySold").json();
        // Row 2 is type 3.
        assertEquals(3, sent.get("soldApplyType").getAsInt());
        // The cleared reason is sent as an empty string.
        assertEquals("", sent.get("applyReason").getAsString());
    }

    // ---- 5. addresses: add with a region, default, edit, delete ----

    @Test
    public void addressIsAddedWithItsRegionEditedAndDeleted() throws Exception {
        AddressListActivity list = open(AddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // One seeded address.
        assertTrue(waitFor(() -> size(rows) == 1));

        list.findViewById(R.id.ll_add).performClick();
        AddAndEditAddressActivity add = next(list, AddAndEditAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_phone_number)).setText("13700137000");
        // the region, level by level
        add.findViewById(R.id.tv_area).performClick();
        // The region picker is the latest dialog shown.
        Dialog regions = ShadowDialog.getLatestDialog();
        ListView areas = regions.findViewById(R.id.list_view);
        // Four levels, each with its own tab; the picks follow the same order.
        int[] tabs = {R.id.tv_tab_province, R.id.tv_tab_city, R.id.tv_tab_county, R.id.tv_tab_street};
        String[] picks = {"重庆市", "重庆市", "渝北区", "双龙湖街道"};
        for (int level = 0; level < picks.length; level++) {
            String name = picks[level];
            TextView tab = regions.findViewById(tabs[level]);
            // Before each pick, that level's tab must be visible with the placeholder text and the
            // list must hold the name, meaning this level's regions have loaded.
            assertTrue(name, waitFor(() -> tab.getVisibility() == View.VISIBLE && "请选择".equals(tab.getText().toString())
                    && indexOf(areas, name) >= 0));
            // The list is not laid out, so a fresh item view from the adapter is passed to
            // performItemClick along with the index.
            int at = indexOf(areas, name);
            areas.performItemClick(areas.getAdapter().getView(at, null, areas), at, at);
        }
        // The area text shows only the first three levels; the street pick goes into the detail
        // field, as checked two lines down.
        assertTrue(waitFor(() -> "重庆市重庆市渝北区".equals(text(add, R.id.tv_area))));
        assertFalse(regions.isShowing());
        assertEquals("双龙湖街道", text(add, R.id.et_address));
        ((EditText) add.findViewById(R.id.et_address)).append("3号");
        // Turning the switch on makes the new address the default, which puts it first in the
        // list.
        add.findViewById(R.id.my_switch).performClick();
        add.findViewById(R.id.ll_submit).performClick();
        assertTrue(waitFor(add::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // back on the list: the new default address first
        backTo(list);
        assertTrue(waitFor(() -> size(rows) == 2 && "王五".equals(text(row(rows, 0), R.id.tv_name))));
        // The phone's middle four digits are masked: 13700137000 becomes 137****7000.
        assertEquals("137****7000", text(row(rows, 0), R.id.tv_phone_number));
        // Region and detail address joined with no separator.
        assertEquals("重庆市重庆市渝北区双龙湖街道3号", text(row(rows, 0), R.id.tv_address));

        // edit
        row(rows, 0).findViewById(R.id.iv_edit).performClick();
        AddAndEditAddressActivity edit = next(list, AddAndEditAddressActivity.class);
        assertEquals("王五", text(edit, R.id.et_name));
        ((EditText) edit.findViewById(R.id.et_name)).setText("王小五");
        edit.findViewById(R.id.ll_submit).performClick();
        assertTrue(waitFor(edit::isFinishing));
        backTo(list);
        assertTrue(waitFor(() -> "王小五".equals(text(row(rows, 0), R.id.tv_name))));

        // delete
        row(rows, 0).performClick();
        AddAndEditAddressActivity delete = next(list, AddAndEditAddressActivity.class);
        delete.findViewById(R.id.rl_delete).performClick();
        assertTrue(waitFor(delete::isFinishing));
        backTo(list);
        assertTrue(waitFor(() -> size(rows) == 1 && "张三".equals(text(row(rows, 0), R.id.tv_name))));
        // The store is back to the one seeded address.
        assertEquals(1, backend.store.get("addresses").getAsJsonArray().size());
    }

    private static int indexOf(ListView list, String name) {
        // Builds each item with getView and no convertView, so nothing needs laying out. It
        // assumes every item view is a TextView.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView item = (TextView) list.getAdapter().getView(i, null, list);
            if (name.equals(item.getText().toString())) {
                return i;
            }
        }
        // -1 until the name appears, which the region loop's wait reads as "not loaded yet".
        return -1;
    }

    // ---- 6. the old GPS shop: products, counts, buy opens the pay choice ----

    @Test
    public void gpsShopListsProductsCountsAndOffersPayment() throws Exception {
        ShopActivity shop = open(ShopActivity.class);
        RecyclerView rows = shop.findViewById(R.id.recycler_view);
        // Two GPS products.
        assertTrue(waitFor(() -> size(rows) == 2));
        View first = row(rows, 0);
        assertEquals("GPS定位器 G1", text(first, R.id.tv_name));
        // The count starts at 1.
        assertEquals("1", text(first, R.id.stv_number));
        first.findViewById(R.id.stv_less).performClick();
        // Minus at 1 leaves it at 1.
        assertEquals("1", text(first, R.id.stv_number));
        // Six adds from 1 stop at 5, the stock.
        for (int i = 0; i < 6; i++) {
            first.findViewById(R.id.stv_add).performClick();
        }
        // 5 in stock
        assertEquals("5", text(first, R.id.stv_number));
        first.findViewById(R.id.stv_buy).performClick();
        // 495.00 is the count of 5 times 99.00.
        assertEquals("495.00", text(popup(), R.id.tv_price));
    }

    @Test
    public void gpsShopThatFailsToLoadShowsTheFailurePageAndRetries() throws Exception {
        // the GPS products can't be read: the back end answers 500
        JsonElement products = backend.store.put("gpsProducts", new JsonPrimitive("down"));
        ShopActivity shop = open(ShopActivity.class);
        RecyclerView rows = shop.findViewById(R.id.recycler_view);
        // The failure page is added as the last child of the list's parent; the wait needs it to
        // be a visible TextView while the list is hidden.
        ViewGroup states = (ViewGroup) rows.getParent();
        assertTrue(waitFor(() -> states.getChildAt(states.getChildCount() - 1) instanceof TextView && rows.getVisibility() == View.GONE
                && states.getChildAt(states.getChildCount() - 1).getVisibility() == View.VISIBLE));
        TextView failure = (TextView) states.getChildAt(states.getChildCount() - 1);
        // The failure page shows the base_error text.
        assertEquals(shop.getString(R.string.base_error), failure.getText().toString());
        // The products are restored before the retry, so clicking the failure page loads them.
        backend.store.put("gpsProducts", products);
        failure.performClick();
        assertTrue(waitFor(() -> size(rows) == 2 && rows.getVisibility() == View.VISIBLE));
    }

    // ---- ordering with no address is refused ----

    @Test
    public void orderingWithNoAddressIsRefused() throws Exception {
        backend.store.put("addresses", new JsonArray());
        ConfirmOrderActivity confirm = confirmOrder("p1");
        // Waits for the address request to be answered and the add-address row to show.
        assertTrue(waitFor(() -> backend.last("v1/address/list") != null && confirm.findViewById(R.id.rl_add_address).getVisibility() == View.VISIBLE));
        // Also waits for the product, so the refusal below comes from the missing address and not
        // from a product still loading.
        assertTrue(waitFor(() -> "金刚行车记录仪 N3".equals(text(confirm, R.id.tv_name))));
        confirm.findViewById(R.id.tv_shop).performClick();
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        // Runs 300 ms of the main looper, so any delayed order request would already have been
        // sent before checking that none was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(backend.last("v1/sn/order/orderPlace"));
        // Still only the two seeded orders.
        assertEquals(2, backend.store.get("shopOrders").getAsJsonArray().size());
    }
}
