/*
 * Exercises the Find screen's headline list, the article screen it opens, and that screen's web
 * page bridge, all under Robolectric against a local BackendServer whose JSON store holds tokens
 * and collections. Each test opens activities through open(), waits on asynchronous network
 * results with waitFor, then checks the screen and the requests the server recorded. setUp logs in
 * user 1001 and resets the API singletons before any activity starts, and tearDown undoes both
 * after destroying every activity opened through open().
 */
package com.quavoza.kingkongcar.ui.activity.find;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.MediaStore;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.preference.BasicDataPreferenceUtil;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.FindHeadLineApi;
import com.quavoza.kingkongcar.application.NetworkRequestInfo;
import com.quavoza.kingkongcar.ui.activity.home.OilBuyElectronicCouponsActivity;
import com.quavoza.kingkongcar.widget.web_js.MyJavascript;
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
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import stub.server.BackendServer;

import static com.quavoza.kingkongcar.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Find and the headline article: the headline list with paging, an article filled into
 * the news_context.html template, like and collect, and the share link that opens an article,
 * against the back-end stand-in (MessageRoutes, MyRoutes' collections). User 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class FindNewsTest {

    /**
     * Fresh server per test, started in setUp and stopped last in tearDown; its store and received
     * request log are read directly by the assertions.
     */
    private BackendServer backend;
    /**
     * Controllers that tearDown must pause, stop and destroy; the shared-link test builds its own
     * controller and destroys it itself, so it is not added here.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        JsonObject tokens = new JsonObject();
        // Maps the token string to customer id 1001, so requests carrying the saved user's token
        // are served as that user.
        tokens.addProperty("token-find", "1001");
        backend.store.put("tokens", tokens);
        // The saved user's token matches the key in the tokens object above, which is why the
        // server sees customerid 1001.
        UserDB.getInstance().saveUser(new Gson().fromJson("{\"token\":\"token-find\",\"entity\":{\"id\":\"1001\"}}", User.class));
        ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
        // Cleared so the singleton is rebuilt with the network info set just above rather than one
        // left over from an earlier test.
        FindHeadLineApi.clearInstance();
        AppApi.clearInstance();
    }

    @After
    public void tearDown() {
        // Destroys activities before the API singletons and server go away, so no pending call
        // outlives the backend.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Empties the stored headline ids so one test's list state does not carry into the next.
        BasicDataPreferenceUtil.getInstance().setString("sp_key_find_head_line_ids", "");
        UserDB.getInstance().clearUser();
        FindHeadLineApi.clearInstance();
        AppApi.clearInstance();
        backend.stop();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller;
    }

    private static View row(RecyclerView recyclerView, int position) {
        // Measure with 0 specs plus a fixed 480x8000 layout forces the RecyclerView to bind rows
        // without a real window; findViewHolderForAdapterPosition returns null for a position that
        // was not laid out, which makes this throw.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 8000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Scans the server's collections array by collectionContentid, so it reflects the back-end
     * state, not the on-screen label.
     */
    private boolean collected(String id) {
        for (JsonElement c : backend.store.get("collections").getAsJsonArray()) {
            if (id.equals(c.getAsJsonObject().get("collectionContentid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void headlinesPageOpenAnArticleLikeAndCollectIt() throws Exception {
        FindActivity find = open(FindActivity.class, new Intent()).get();
        assertEquals("发现", ((TextView) find.findViewById(R.id.include_title).findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = find.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // First page loads 20 headlines asynchronously, so the size is polled.
        assertTrue(waitFor(() -> adapter.getData().size() == 20));
        // Laying out down to the last row (index 19) binds it, which the adapter's load-more uses
        // to fetch the next page.
        row(list, 19);
        // 21 items means page 2 added exactly one headline, and the request below must have asked
        // for pageNumber 2.
        assertTrue(waitFor(() -> adapter.getData().size() == 21));
        assertEquals("2", backend.last("index/headlineConsult/getList").query.get("pageNumber"));
        assertEquals("违章处理流程", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());

        // Opening an article only starts an intent; the test reads it and opens
        // NewsWebViewActivity itself.
        row(list, 0).performClick();
        Intent intent = shadowOf(find).getNextStartedActivity();
        assertEquals("n21", intent.getStringExtra(NewsWebViewActivity.Id));
        NewsWebViewActivity news = open(NewsWebViewActivity.class, intent).get();
        assertTrue(waitFor(() -> "违章处理流程".equals(text(news, R.id.title))));
        assertEquals("1001", backend.last("index/headlineConsult/getByid").query.get("customerid"));
        ShadowWebView web = shadowOf((android.webkit.WebView) news.findViewById(R.id.webView));
        // The article is loaded as HTML data, and the template's @content placeholder must be
        // fully replaced.
        String page = web.getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<h1 class=\"title\">违章处理流程</h1>") && page.contains("<p>违章处理流程：正文内容。</p>")
                && page.contains("2025-01-21 08:00:00") && !page.contains("@content"));
        assertTrue(web.getJavascriptInterface("android") instanceof MyJavascript);

        // like: counted once by the server, shown here and on the list row
        news.findViewById(R.id.ll_dian_zan).performClick();
        assertTrue(waitFor(() -> "已点赞".equals(text(news, R.id.tv_dian_zan))));
        assertEquals("1", text(news, R.id.tv_dian_zan_count));
        // The like count is also pushed back into the list row that opened the article.
        assertEquals("点赞数:1", ((TextView) row(list, 0).findViewById(R.id.tv_zan_count)).getText().toString());
        // a second tap on the liked article counts nothing more (checked once collecting has round-tripped)
        news.findViewById(R.id.ll_dian_zan).performClick();
        // Drains the main looper so the second tap's work finishes; its effect is counted later by
        // the updateThumbsupNumber check.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // collect, then take it back
        news.findViewById(R.id.ll_collect).performClick();
        assertTrue(waitFor(() -> "已收藏".equals(text(news, R.id.tv_collect))));
        // Verified on the server, not just in the label.
        assertTrue(collected("n21"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        news.findViewById(R.id.ll_collect).performClick();
        assertTrue(waitFor(() -> "收藏".equals(text(news, R.id.tv_collect))));
        assertFalse(collected("n21"));
        // The server's threads append to received, so the log is read under its lock.
        synchronized (backend.received) {
            // Two like taps must yield exactly one server update.
            assertEquals(1, backend.received.stream().filter(r -> r.path.equals("v1/headlineConsult/updateThumbsupNumber")).count());
        }
        assertEquals("1", text(news, R.id.tv_dian_zan_count));
    }

    @Test
    public void aSharedLinkOpensItsArticleAndThenTheApp() throws Exception {
        // The share link carries the article id as newsId; setPackage restricts resolution to this
        // app, and the manifest must route it to NewsWebViewActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.example/article.html?newsId=n1&os=android"));
        link.setPackage("com.quavoza.kingkongcar");
        assertEquals(NewsWebViewActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        ActivityController<NewsWebViewActivity> controller = Robolectric.buildActivity(NewsWebViewActivity.class, link).setup();
        NewsWebViewActivity news = controller.get();
        assertTrue(waitFor(() -> "冬季用车保养指南".equals(text(news, R.id.title))));
        // Opened from a link, the bottom bar is hidden.
        assertEquals(View.GONE, news.findViewById(R.id.ll_bottom).getVisibility());
        // The server already lists this article in user 1001's collections, so the label starts as
        // collected.
        assertEquals("已收藏", text(news, R.id.tv_collect));

        // Destroying the link-opened screen launches the app's splash screen, checked below.
        controller.pause().stop().destroy();
        Intent next = shadowOf(news).getNextStartedActivity();
        assertEquals("com.quavoza.kingkongcar.ui.activity.SplashActivity", next.getComponent().getClassName());
    }

    /** The phone's gallery (MediaStore), which keeps what it is sent. */
    public static class Gallery extends ContentProvider {
        /**
         * Every inserted ContentValues in order; its size gives the next row number.
         */
        final List<ContentValues> saved = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            saved.add(values);
            // First insert returns .../1, second .../2; the test registers an output stream for
            // row 1 only.
            return Uri.withAppendedPath(uri, String.valueOf(saved.size()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Returns null; only insert is used by the tests.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theArticlesPageCallsTheAppThroughItsJsInterface() throws Exception {
        // Registering under MediaStore's authority makes the app's gallery inserts land in this
        // provider.
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // Bytes written to the first inserted image URI go into this buffer, so image.size() shows
        // the picture was written.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), image);
        NewsWebViewActivity news = open(NewsWebViewActivity.class, new Intent().putExtra(NewsWebViewActivity.Id, "n2")).get();
        assertTrue(waitFor(() -> "新能源车充电注意事项".equals(text(news, R.id.title))));
        MyJavascript js = (MyJavascript) shadowOf((android.webkit.WebView) news.findViewById(R.id.webView)).getJavascriptInterface("android");
        assertEquals("n2", js.getHeadLineNews().getId());

        // the page calls the bridge on its own thread
        Thread bridge = new Thread(() -> js.showLoadingDialog("加载中"));
        bridge.start();
        bridge.join();
        // The dialog appears after the call returns, so it is polled.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        js.dismissLoadingDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The first argument becomes the display name, checked below as n2.jpg.
        js.downloadImage("n2", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals("n2.jpg", gallery.saved.get(0).getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertTrue(image.size() > 0);

        // Argument order is start latitude, longitude, then destination; the destination is
        // formatted as a number, so "29.60" shows as 29.6 in the view intent's URI.
        js.startNavigate("29.56", "106.55", "29.60", "106.50");
        Intent navigation = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        assertTrue(navigation.getDataString().contains("dlat=29.6&dlon=106.5"));

        // The coupon id is passed on as an extra, and the article screen finishes after starting
        // the coupon screen.
        js.useOilCoupon("c7");
        Intent coupon = shadowOf(news).getNextStartedActivity();
        assertEquals(OilBuyElectronicCouponsActivity.class.getName(), coupon.getComponent().getClassName());
        assertEquals("c7", coupon.getStringExtra("selectQiOilMyCouponId"));
        assertTrue(news.isFinishing());
    }
}
