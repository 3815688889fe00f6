package com.quavoza.kingkongcar.widget.main_menu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewX5Activity;
import com.quavoza.kingkongcar.api.VersionApi;
import com.quavoza.kingkongcar.application.QuavoZaApplication;
import com.quavoza.kingkongcar.utils.AppUtil;
import com.quavoza.kingkongcar.widget.main_menu.drag.DragGridView;
import com.quavoza.kingkongcar.widget.main_menu.entity.MenuEntity;
import com.quavoza.kingkongcar.widget.main_menu.ui.MenuMainActivity;
import com.quavoza.kingkongcar.widget.main_menu.ui.MenuManageActivity;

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
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stub.server.BackendServer;

import static com.quavoza.kingkongcar.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service menu manager: the user's nine and all services from the main_menu_list
 * asset, edit (remove, add, drag), save for the home screen, and a service launched from it.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuManageTest {

    /**
     * Cast to the app's own class for saveObject, readObject and deleteFile, which the tests use
     * to seed and read the menu files.
     */
    private final QuavoZaApplication app = (QuavoZaApplication) RuntimeEnvironment.getApplication();
    /**
     * Every activity opened by a test, kept so tearDown can destroy all of them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private BackendServer backend;

    /** Stands in for the home screen, which reloads its menu on this event. */
    public static class Home {
        /**
         * Holds the result of the most recent MasterEvent and stays null until one arrives.
         */
        String got;

        @Subscribe
        public void onMasterEvent(MasterEvent event) {
            // Each event overwrites the last, so the test sees only the latest one.
            got = event.result;
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // Also done in tearDown, so no VersionApi instance from another test carries over into
        // this one.
        VersionApi.clearInstance();
        // The user is parsed from JSON with a token, an id and a phone number; the car-wash link
        // checked later carries this phone, encoded.
        UserDB.getInstance().saveUser(new Gson().fromJson("{\"token\":\"t\",\"entity\":{\"id\":\"1\",\"phone\":\"13800000000\"}}", User.class));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // These are the file names the menu screens store their lists under.
        for (String file : new String[]{"menu_All", "menu_Users_10", "menu_UsersTemp"}) {
            app.deleteFile(file);
        }
        UserDB.getInstance().clearUser();
        VersionApi.clearInstance();
        backend.stop();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist on return.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The menu as the home screen stores it: all shown services, and the first nine as the user's. */
    private List<MenuEntity> seedLikeHome() {
        // Parses the main_menu_list asset into MenuEntity objects.
        List<MenuEntity> all = GsonUtils.fromLocalJson(AppUtil.getJson(app, "main_menu_list"), new TypeToken<List<MenuEntity>>() {
        }.getType());
        app.saveObject((Serializable) all, "menu_All");
        // The first nine go into a new ArrayList, so what is saved is a Serializable list rather
        // than a subList view.
        app.saveObject(new ArrayList<>(all.subList(0, 9)), "menu_Users_10");
        return all;
    }

    private static List<String> titles(ListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((MenuEntity) adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    /** The grid of all services (the one child row of the "全部应用" group), laid out. */
    private static GridView allServices(Activity screen) {
        // Runs pending main-looper work, so the expandable list has laid out its rows before a
        // child is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup list = screen.findViewById(R.id.expandableListView);
        // Child 0 is the group header and child 1 is the single child row that holds the grid.
        return list.getChildAt(1).findViewById(R.id.gv_toolbar);
    }

    private static void tap(GridView grid, String title) {
        List<String> titles = titles(grid.getAdapter());
        // indexOf gives -1 for a missing title, and the assertion then fails with the title as its
        // message.
        int position = titles.indexOf(title);
        assertTrue(title, position >= 0);
        // The child view at the same index only matches the adapter position while the grid is
        // laid out from its first item, which holds for these small grids.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static void touch(View view, int action, View at) {
        // The point is the centre of the target child in the grid's own coordinates
        // (getLeft/getTop are relative to the parent). Down time and event time are both now, and
        // the meta state is 0.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void menuMainShowsTheUsersMenuAndOpensTheManager() {
        MenuMainActivity main = open(MenuMainActivity.class, new Intent());
        GridView grid = main.findViewById(R.id.gv_lanuch_start);
        List<String> titles = titles(grid.getAdapter());
        // Fourteen entries, with "全部" last at index 13; tapping it must start the manager.
        assertEquals(14, titles.size());
        assertEquals("全部", titles.get(13));
        grid.performItemClick(null, 13, 13);
        assertEquals(MenuManageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editTheHomeMenuSaveItAndLaunchAService() throws Exception {
        List<MenuEntity> all = seedLikeHome();
        Home home = new Home();
        EventBus.getDefault().register(home);
        try {
            // The manager needs the province flag and an address. The address is a reverse-geocode
            // result for a point with a 200 m radius.
            Intent intent = new Intent(app, MenuManageActivity.class)
                    .putExtra("hasProvinceRecommendCompany", false)
                    .putExtra("address", new GeocodeSearch(app).getFromLocation(new RegeocodeQuery(new LatLonPoint(29.56, 106.55), 200, GeocodeSearch.AMAP)));
            MenuManageActivity screen = open(MenuManageActivity.class, intent);
            DragGridView mine = screen.findViewById(R.id.gridview);
            // The user's grid shows exactly the nine seeded as the user's menu, in the same order.
            assertEquals(titles(mine.getAdapter()), titlesOf(all.subList(0, 9)));
            assertEquals(13, allServices(screen).getAdapter().getCount());

            // a service opens from the list of all of them
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            // Location permissions and an enabled GPS provider are set before a service is tapped
            // from the list.
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            tap(allServices(screen), "故障报修");
            // getNextStartedActivity consumes the intent, so the next check sees only later
            // starts.
            Intent web = shadowOf(screen).getNextStartedActivity();
            assertEquals(WebViewX5Activity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://repair-map.example/esc/map/h5/index.html#/", web.getStringExtra(WebViewX5Activity.URL));
            // 特约洗车 opens the car-wash page with the user's phone as the back end encodes it (Base64)
            tap(allServices(screen), "特约洗车");
            // The car-wash start arrives asynchronously, so the test polls with peek, which does
            // not consume, and then takes it with get.
            assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
            assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra(WebViewX5Activity.URL).endsWith("&p=MTM4MDAwMDAwMDA%3D"));

            // edit: the nine are full, so a tenth is refused until one is removed
            TextView manage = screen.findViewById(R.id.tv_top_sure);
            // Tapping the manage bar enters edit mode and shows the manager header.
            screen.findViewById(R.id.ll_top_sure).performClick();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_top_manager).getVisibility());
            // With nine already chosen, the tap only toasts the limit and adds nothing.
            tap(allServices(screen), "故障报修");
            assertEquals("首页最多展示9个", ShadowToast.getTextOfLatestToast());
            // Lets the drag grid lay out its children before the delete button of child 0 is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Removing the first entry leaves eight. Adding 故障报修 then appends it at index 8,
            // bringing the count back to nine.
            mine.getChildAt(0).findViewById(R.id.delete_img).performClick();
            tap(allServices(screen), "故障报修");
            assertEquals(9, mine.getAdapter().getCount());
            assertEquals("故障报修", titles(mine.getAdapter()).get(8));

            // drag the first to the third place
            shadowOf(Looper.getMainLooper()).idle();
            // Before the drag the list is all[1..8] plus 故障报修, so the entry moved is all[1]. The
            // move and the release both land on child 2, which puts all[1] at index 2.
            mine.startDrag(0);
            touch(mine, MotionEvent.ACTION_MOVE, mine.getChildAt(2));
            touch(mine, MotionEvent.ACTION_UP, mine.getChildAt(2));
            List<String> edited = titles(mine.getAdapter());
            assertEquals(all.get(1).getTitle(), edited.get(2));

            // done: the home menu is saved and the home screen told
            screen.findViewById(R.id.tv_top_over).performClick();
            assertEquals("管理", manage.getText().toString());
            assertEquals(edited, titlesOf((List<MenuEntity>) app.readObject("menu_Users_10")));
            assertEquals("com.quavoza.kingkongcar.HOME_UPDATE_MENU", home.got);
        } finally {
            // Unregistering in finally keeps a failed run from leaving the subscriber on the
            // default bus, which later tests share.
            EventBus.getDefault().unregister(home);
        }
    }

    /**
     * Same as titles(), but for a plain entity list such as the seeded or saved menu.
     */
    private static List<String> titlesOf(List<MenuEntity> menus) {
        List<String> titles = new ArrayList<>();
        for (MenuEntity menu : menus) {
            titles.add(menu.getTitle());
        }
        return titles;
    }
}
