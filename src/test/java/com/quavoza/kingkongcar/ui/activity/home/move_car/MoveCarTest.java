/*
 * Drives the move-car screens end to end under Robolectric against a local BackendServer whose
 * in-memory store holds tokens, cars and move-car codes. Each test saves a logged-in user and the
 * cached car list, clicks through real activities, and checks both the screens and the store. A
 * screen started by a click is read from the caller's next-started intent and built with open,
 * which records its controller so tearDown can pause, stop and destroy it before clearing
 * preferences, the user, the API singletons and the server. startForResult links a child screen
 * back to its caller by replaying the child's result code and intent.
 */
package com.quavoza.kingkongcar.ui.activity.home.move_car;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.kingkongcar.AppStartTest;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.application.NetworkRequestInfo;
import com.quavoza.kingkongcar.bean.MoveCarInfo;
import com.quavoza.network.ApiBase;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import stub.server.BackendServer;
import stub.server.UserRoutes;

import static com.quavoza.kingkongcar.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Move-car codes: the home list, applying, the code picture and a code's detail, through
 * the screens against the back-end stand-in (MoveCarRoutes). User 1001 (phone 13800138000) owns car1001
 * (渝A12345).
 */
@RunWith(RobolectricTestRunner.class)
public class MoveCarTest {

    /**
     * Helpers read and write its store map directly, both to seed data and to check what the app's
     * requests changed.
     */
    private BackendServer backend;
    /**
     * Every controller a test builds is listed here so tearDown can close it; the directly built
     * HomeActivity is added by hand.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // Maps the token the saved user carries to customer 1001, so requests sent with that token
        // act as that customer.
        JsonObject tokens = new JsonObject();
        tokens.addProperty("token-move", "1001");
        backend.store.put("tokens", tokens);
        saveUser("13800138000");
        ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
        // Cleared here and again in tearDown so no API instance made in one test carries over into
        // the next.
        MyCarApi.clearInstance();
        NoLoginApi.clearInstance();
        // These tests never open MainActivity, so the car-list preference it would have written is
        // seeded here.
        cacheCars();
        AppStartTest.enableButterKnifeClicks();
    }

    @After
    public void tearDown() {
        // Runs pending main-looper work first, so tasks posted by the last click finish before the
        // activities are destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // The preference and the saved user would otherwise outlive the test.
        PreferencesUtil.getInstance().remove("sp_key_my_car_list");
        UserDB.getInstance().clearUser();
        MyCarApi.clearInstance();
        NoLoginApi.clearInstance();
        backend.stop();
    }

    // ---- helpers ----

    private static void saveUser(String phone) {
        // A null phone leaves the phone key out of the entity JSON, so saveUser(null) gives an
        // entity holding only the id; otherwise the phone is spliced in as a string.
        String entity = phone == null ? "{\"id\":\"1001\"}" : "{\"id\":\"1001\",\"phone\":\"" + phone + "\"}";
        // The token matches the key setUp puts into the server's tokens map.
        UserDB.getInstance().saveUser(new Gson().fromJson("{\"token\":\"token-move\",\"entity\":" + entity + "}", User.class));
    }

    /** What MainActivity caches after loading the user's cars. */
    private void cacheCars() {
        // Stores a serialized snapshot of the server's cars, so any later change to the store's
        // cars needs another call, as the detail test makes after adding a second car.
        PreferencesUtil.getInstance().setString("sp_key_my_car_list", backend.store.get("cars").toString());
    }


    private static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted before the caller checks the result; replies from
        // the server may still come later, so callers also poll with waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Fails at once if the click started nothing or started a different screen.
        assertNotNull("nothing was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its start-up
        // requests are already sent when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Clicks viewId on from, opens the child it starts, runs steps on it, waits for it to finish,
     * then hands its result back to from.
     */
    private <T extends Activity> void startForResult(Activity from, int viewId, Class<T> cls, Consumer<T> steps) throws InterruptedException {
        click(from.findViewById(viewId));
        Intent request = shadowOf(from).getNextStartedActivity();
        T screen = open(cls, request);
        steps.accept(screen);
        assertTrue(waitFor(screen::isFinishing));
        // The same request intent is passed back, so receiveResult can match it to its request
        // code before calling the caller's onActivityResult.
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The user types a new phone, has a code sent, reads it and confirms. */
    private void changePhone(ModifyPhoneNumberActivity screen, String phone) {
        // waitFor can be interrupted, but a Consumer cannot throw checked exceptions, so the
        // interruption is rethrown unchecked.
        try {
            ((EditText) screen.findViewById(R.id.et_phone_number)).setText(phone);
            click(screen.findViewById(R.id.btn_send_code));
            // The code shows up on the server only once the send request arrives, so it is polled
            // for instead of read at once.
            assertTrue(waitFor(() -> UserRoutes.smsCode(backend, phone) != null));
            ((EditText) screen.findViewById(R.id.et_code)).setText(UserRoutes.smsCode(backend, phone));
            click(screen.findViewById(R.id.btn_commit));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private JsonArray moveCars() {
        // Creates the array on first use, so a test that stores no code can still check that it is
        // empty.
        return backend.store.computeIfAbsent("moveCars", k -> new JsonArray()).getAsJsonArray();
    }

    private void storeCode(String id, String carid, String carNumber, String phone) {
        JsonObject code = new JsonObject();
        code.addProperty("id", id);
        // Every code row is owned by customer 1001, the logged-in user.
        code.addProperty("customerid", "1001");
        code.addProperty("carid", carid);
        code.addProperty("carNumber", carNumber);
        code.addProperty("movePhone", phone);
        moveCars().add(code);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // ---- jobs ----

    @Test
    public void applyFromHomeWithAnotherPhoneListsTheCode() throws Exception {
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        opened.add(homeController);
        HomeActivity home = homeController.get();
        // A user with no codes sees the apply section and not the QR section; the QR section is
        // hidden only once the list reply arrives, hence the wait.
        assertTrue(waitFor(() -> home.findViewById(R.id.ns_content_qr).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ns_content_apply).getVisibility());

        click(home.findViewById(R.id.stv_apply));
        CompleteInformationActivity apply = open(CompleteInformationActivity.class, shadowOf(home).getNextStartedActivity());
        // The apply screen starts with the account phone.
        assertEquals("13800138000", text(apply, R.id.tv_phone_number));
        startForResult(apply, R.id.tv_modify_phone, ModifyPhoneNumberActivity.class, screen -> {
            assertEquals("13800138000", ((EditText) screen.findViewById(R.id.et_phone_number)).getText().toString());
            changePhone(screen, "13900139000");
        });
        // The phone picked on the modify screen replaces the account phone on the apply screen.
        assertEquals("13900139000", text(apply, R.id.tv_phone_number));

        // Generating saves the code, finishes the apply screen and starts MyQrCodeActivity with
        // the chosen phone and the car number as extras.
        click(apply.findViewById(R.id.stv_generate));
        assertTrue(waitFor(apply::isFinishing));
        Intent qr = shadowOf(apply).getNextStartedActivity();
        assertEquals(MyQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("13900139000", qr.getStringExtra("phoneNumber"));
        assertEquals("渝A12345", qr.getStringExtra("carNumber"));
        // The stored code uses the cached car's id and the changed phone, not the account phone.
        JsonObject saved = moveCars().get(0).getAsJsonObject();
        assertEquals("car1001", saved.get("carid").getAsString());
        assertEquals("13900139000", saved.get("movePhone").getAsString());

        // back on the home screen the new code is listed and opens its detail
        homeController.pause().resume();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Polled because the reload reaches the list only after the server replies.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ns_content_qr).getVisibility());
        // The list has no window, so it is measured and laid out by hand; without this no view
        // holders exist and findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("渝A12345", ((TextView) row.findViewById(R.id.tv_car_number)).getText().toString());
        click(row);
        // The row passes its code as a parcelable extra whose id equals the stored row's id.
        MoveCarInfo info = shadowOf(home).getNextStartedActivity().getParcelableExtra("moveCarInfo");
        assertEquals(saved.get("id").getAsString(), info.getId());
    }

    @Test
    public void savingWithoutPhoneNumberIsRefused() throws Exception {
        // Replaces the user saved in setUp with one that has no phone.
        saveUser(null);
        CompleteInformationActivity apply = open(CompleteInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompleteInformationActivity.class));
        click(apply.findViewById(R.id.stv_generate));
        // The save is refused before any request: the server records no save call and the store
        // stays empty.
        assertEquals("请验证手机号", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("v1/customerMoveCar/saveMyMoveCarInfo"));
        assertTrue(moveCars().isEmpty());
    }

    @Test
    public void myQrCodeShowsHelpAndSavesThePicture() throws Exception {
        // Granted up front so saving the picture goes ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyQrCodeActivity qr = open(MyQrCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyQrCodeActivity.class)
                .putExtra("phoneNumber", "13800138000").putExtra("carNumber", "渝A12345"));
        click(qr.findViewById(R.id.tv_use_guide));
        assertEquals("http://res.movecar-help.example/jgqhh5/use-help.html",
                shadowOf(qr).getNextStartedActivity().getStringExtra(WebViewActivity.URL));

        // the gallery: the first row inserted into the media store takes the picture's bytes
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // The shadow resolver hands this stream to the app when it opens the row's URI, so the
        // written bytes can be checked.
        shadowOf(qr.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), picture);
        click(qr.findViewById(R.id.stv_generate));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(qr.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        // The display name is the car number followed by a fixed suffix and the .jpg extension.
        assertEquals("渝A12345_金刚车宝挪车码.jpg", inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // The first two bytes are the JPEG start-of-image marker, showing that an encoded image
        // was written and not an empty stream.
        assertEquals((byte) 0xFF, picture.toByteArray()[0]);
        assertEquals((byte) 0xD8, picture.toByteArray()[1]);
    }

    @Test
    public void detailChangesThePhoneAndTheCarThenDeletesTheCode() throws Exception {
        // The second car is a deep copy of the first, so it has every field the app reads while
        // the original stays unchanged; it is marked non-default.
        JsonObject second = backend.store.get("cars").getAsJsonArray().get(0).getAsJsonObject().deepCopy();
        second.addProperty("id", "car1002");
        second.addProperty("carNumber", "渝B67890");
        second.addProperty("isDefault", 0);
        backend.store.get("cars").getAsJsonArray().add(second);
        // Cached again because the snapshot taken in setUp does not yet have the second car.
        cacheCars();
        storeCode("mc1", "car1001", "渝A12345", "13800138000");
        // Opens the detail with the stored row turned into a MoveCarInfo, the same extra the home
        // list passes.
        MoveCarInfo info = new Gson().fromJson(moveCars().get(0), MoveCarInfo.class);
        MyQrCodeDetailActivity detail = open(MyQrCodeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyQrCodeDetailActivity.class).putExtra("moveCarInfo", info));
        assertEquals("13800138000", text(detail, R.id.tv_phone_number));
        assertEquals("渝A12345", text(detail, R.id.tv_car_number_last));
        // the phone first (its SMS code is used up); the car change after it keeps that phone
        startForResult(detail, R.id.tv_modify_phone, ModifyPhoneNumberActivity.class, screen -> changePhone(screen, "13900139000"));
        // The new phone is checked in the store, which shows that the detail screen sent the
        // update to the server.
        assertTrue(waitFor(() -> "13900139000".equals(moveCars().get(0).getAsJsonObject().get("movePhone").getAsString())));

        startForResult(detail, R.id.tv_modify_car_number, ModifyCarActivity.class, screen -> {
            RecyclerView cars = screen.findViewById(R.id.recycler_view);
            cars.measure(0, 0);
            cars.layout(0, 0, 480, 1000);
            // Position 1 picks the second car in the list; the checks below expect it to be
            // car1002.
            click(cars.findViewHolderForAdapterPosition(1).itemView);
            click(screen.findViewById(R.id.stv_submit));
        });
        assertTrue(waitFor(() -> "渝B67890".equals(text(detail, R.id.tv_car_number_last))));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The server logs the last request to each path, so the update's HTTP method can be
        // checked.
        assertEquals("PUT", backend.last("v1/customerMoveCar/updateMyMoveCarInfo").method);
        assertEquals("car1002", moveCars().get(0).getAsJsonObject().get("carid").getAsString());
        assertEquals("渝B67890", moveCars().get(0).getAsJsonObject().get("carNumber").getAsString());

        click(detail.findViewById(R.id.tv_delete));
        // Deleting asks for confirmation; the delete request goes out only after its positive
        // button is clicked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos));
        assertTrue(waitFor(detail::isFinishing));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(moveCars().isEmpty());
    }
}
