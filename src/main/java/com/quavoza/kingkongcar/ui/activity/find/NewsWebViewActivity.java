/*
 * Shows one headline article, fetched by id, in a bridge-enabled WebView and lets the user like,
 * collect and share it. The id arrives either as an intent extra or as the newsId query parameter
 * of a link URI. The fetched HeadLineNews is handed to the JavaScript bridge, merged into an asset
 * HTML template and rendered. Its collect state, plus a locally stored list of liked ids, sets up
 * the bottom bar. Collecting and liking both require login, and leaving a link-opened screen
 * brings the main screen forward.
 */
package com.quavoza.kingkongcar.ui.activity.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.preference.BasicDataPreferenceUtil;
import com.quavoza.base.utils.ActivityManager;
import com.quavoza.base.utils.CrashUtils;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.StatusBarUtil;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.FindHeadLineApi;
import com.quavoza.kingkongcar.bean.CollectionType;
import com.quavoza.kingkongcar.bean.HeadLineNews;
import com.quavoza.kingkongcar.bean.post.EventUpDateNew;
import com.quavoza.kingkongcar.ui.activity.MainActivity;
import com.quavoza.kingkongcar.widget.web_js.MyJavascript;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

public class NewsWebViewActivity extends MvcActivity implements IComponentCallback, PlatformActionListener {


    private static final String TAG = "NewsWebViewActivity";
    /**
     * Intent extra keys: Id carries the article id, IS_FROM_LIST marks launches from the headline
     * list, and POSITION is that list's row index, echoed back when the like count changes.
     */
    public final static String Id = "id";
    public final static String IS_FROM_LIST = "is_from_list";
    public final static String POSITION = "position";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.iv_dian_zan)
    ImageView ivDianZan;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_dian_zan)
    LinearLayout llDianZan;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_dian_zan)
    TextView tvDianZan;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_dian_zan_count)
    TextView tvDianZanCount;
    /**
     * Server id of the article; if it is empty or null, onCreate finishes before any request is
     * made.
     */
    private String newsId;
    private MyJavascript newsJavascript;
    /**
     * Null until getDataNet succeeds; the like and collect handlers return early while it is null.
     */
    private HeadLineNews headLineNews;
    /**
     * Share popup, built on the first share tap and reused afterwards.
     */
    private QuickPopup pop;
    /**
     * MIME type and charset passed to loadDataWithBaseURL together with the filled template.
     */
    final String mimeType = "text/html";
    final String encoding = "utf-8";
    /**
     * Mirrors the collect button's look and decides whether a tap removes the collection or saves
     * it.
     */
    private boolean isCollect;
    /**
     * True when launched from a link URI; onDestroy then brings the main screen forward.
     */
    private boolean isFromShare;
    private boolean isFromList;
    private int position = 0;
    /**
     * Set as soon as a like request starts and cleared only if that request fails, so repeated
     * taps cannot send a second request.
     */
    private boolean isDianZan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_news);
        StatusBarUtil.setColorLight(this, getResources().getColor(R.color.white), 0);
        ButterKnife.bind(this);
        isFromList = getIntent().getBooleanExtra(IS_FROM_LIST, false);
        position = getIntent().getIntExtra(POSITION, 0);
        if (getIntent().hasExtra(Id)) {
            newsId = getIntent().getStringExtra(Id);
        }
        // A data URI means the screen was opened from a link. In that case the bottom bar is
        // hidden and the newsId query parameter replaces any extra; for example, a link ending in
        // ?newsId=42 sets newsId to "42", and a link without the parameter leaves it null.
        Uri data = getIntent().getData();
        if (data != null) {
            isFromShare = true;
            llBottom.setVisibility(View.GONE);
            String url = data.toString();
            Logger.e(TAG, "url: " + data);
            Logger.e(TAG, "scheme: " + data.getScheme());
            Logger.e(TAG, "host: " + data.getHost());
            Logger.e(TAG, "port: " + data.getPort());
            Logger.e(TAG, "path: " + data.getPath());
            List<String> pathSegments = data.getPathSegments();
            Logger.e(TAG, "query: " + data.getQuery());
            newsId = data.getQueryParameter("newsId");
            Logger.e(TAG, "newsId: " + newsId);
        }
        newsJavascript = new MyJavascript(this);
        // Scripts in the loaded page reach newsJavascript through the JavaScript object named
        // android; the article is set on it later, once it has been fetched.
        webView.addJavascriptInterface(newsJavascript, "android");

        WebSettings webSettings = webView.getSettings();

        //设置编码
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setUseWideViewPort(true);  //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setBuiltInZoomControls(true);  //设置内置的缩放控件
        //支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        //设置出现缩放工具
        webSettings.setSupportZoom(true);
        webSettings.supportMultipleWindows();
        // Cached resources are used whenever they exist, even if expired, and the network is used
        // only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);


        // Checked after the WebView setup: with no id there is nothing to request, so the screen
        // closes with a toast.
        if (TextUtils.isEmpty(newsId)) {
            ToastUtils.show("暂无该新闻");
            finish();
            return;
        }
        getDataNet();


    }

    /**
     * Requests the article for newsId together with the stored user's id, which is an empty string
     * when no user is stored. On success it fills the screen; on any error it shows the message
     * and closes the screen.
     */
    private void getDataNet() {
        setLoadSir(webView);
        String userId = "";
        if (UserDB.getInstance().getUser() != null) {
            userId = UserDB.getInstance().getUser().getEntity().getId();
        }
        FindHeadLineApi.getInstance().getHeadLineById(newsId, userId, new BaseHttpObserver<BaseEntityResponse<HeadLineNews>>() {
            @Override
            public void onSuccess(BaseEntityResponse<HeadLineNews> response) {
                showContent();
                BaseEntityResponse.Data<HeadLineNews> data = response.result;
                // A response without an entity leaves the screen as it is, with nothing rendered.
                if (data != null && data.entity != null) {
                    headLineNews = data.entity;
                    //把头条信息传递给js
                    newsJavascript.setHeadLineNews(headLineNews);
                    setWebView();
                    title.setText(headLineNews.getArticleTitle());
                    tvDianZanCount.setText(String.valueOf(headLineNews.getThumbsupNumber()));

                    // Only the collected state is painted here; an uncollected article keeps the
                    // layout's default look.
                    isCollect = headLineNews.isCollectionState();
                    if (isCollect) {
                        ivCollect.setImageResource(R.drawable.ic_shoucang_pressed);
                        tvCollect.setTextColor(Color.parseColor("#1EA4FE"));
                        tvCollect.setText("已收藏");
                    }
                    // Liked state comes from local storage, not from the response: the id is
                    // looked up in the JSON array of liked ids written by the like handler. When
                    // nothing is stored, the method returns here, after the title, count and
                    // collect state are already shown.
                    String headLineIds = BasicDataPreferenceUtil.getInstance().getString("sp_key_find_head_line_ids");
                    if (TextUtils.isEmpty(headLineIds))
                        return;
                    // For example, stored text ["7","12"] with article id "12" marks the like
                    // button as pressed and sets isDianZan, so later like taps are ignored.
                    ArrayList<String> strings = new Gson().fromJson(headLineIds, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    for (String s : strings) {
                        if (s.equals(headLineNews.getId())) {
                            tvDianZanCount.setTextColor(Color.parseColor("#1EA4FE"));
                            ivDianZan.setImageResource(R.drawable.ic_dianzan_pressed);
                            tvDianZan.setTextColor(Color.parseColor("#1EA4FE"));
                            tvDianZan.setText("已点赞");
                            isDianZan = true;
                            break;
                        }
                    }
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable t) {
                ToastUtils.show(t.message);
                finish();
            }
        });
    }

    private void setWebView() {
        try {
            InputStream open = getAssets().open("news_context.html");
            byte[] bytes = readInputStream(open);
            String s = new String(bytes);
            String s1 = s.replace("@title", TextUtils.htmlEncode(headLineNews.getArticleTitle()));
            String s2 = s1.replace("@source", TextUtils.htmlEncode(headLineNews.getArticleAuthor()));
            // Content goes in without htmlEncode so its markup renders as HTML, while the title,
            // author and date are escaped so they display as text.
            String s3 = s2.replace("@content", headLineNews.getArticleContent());
            String s4 = s3.replace("@pubdate", TextUtils.htmlEncode(headLineNews.getPubTime()));

            webView.loadDataWithBaseURL(null, s4, mimeType, encoding, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the whole stream into memory in 4 KB chunks until read returns -1. The input stream
     * is closed in the finally block even when reading throws.
     */
    public static byte[] readInputStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 4];
        int len;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                bout.write(buffer, 0, len);
            }
            bout.close();
        } finally {
            inputStream.close();
        }
        return bout.toByteArray();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through the WebView's history and closes the screen only
        // when there is no history left. Returning true consumes the key in both cases; other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 验证是否登录
     */
    private boolean verifyLogin() {
        // When the user is not logged in, this starts the login action of UserCenterComponent
        // asynchronously, with the outcome delivered to onResult on the main thread. It returns
        // false at once, so the tapped action is dropped and must be tapped again after login.
        if (isLogined()) {
            return true;
        } else {
            ToastUtils.show("请先登录");
            CC.obtainBuilder("UserCenterComponent")
                    .setActionName("login")
                    .setContext(mContext)
                    .build()
                    .callAsyncCallbackOnMainThread(this);
            return false;
        }
    }

    @Override
    public void onResult(CC cc, CCResult result) {
        // Only failures are reported; a successful login needs no follow-up here because the
        // original tap was already dropped.
        if (!result.isSuccess()) {
            ToastUtils.show(result.getErrorMessage());
        }

    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void onDestroy() {
        // For link launches, leaving the screen returns the user to the app. The app is restarted
        // through CrashUtils when ActivityManager reports no MainActivity; otherwise MainActivity
        // is started.
        if (isFromShare) {
            if (ActivityManager.getInstance().findActivtyByName(MainActivity.class.getName()) == null) {
                CrashUtils.reStartApp(this);
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }

        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_share, R.id.ll_dian_zan, R.id.ll_collect, R.id.iv_back, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // The popup is built once; later taps just show the stored instance again.
                if (pop != null) {
                    pop.showPopupWindow();
                    return;
                }
                pop = QuickPopupBuilder.with(this)
                        .contentView(R.layout.view_popupwindow_share)
                        .config(new QuickPopupConfig()
                                .gravity(Gravity.BOTTOM)
                                .withClick(R.id.iv_close, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // the popup dismisses itself on this click
                                    }
                                }, true)
                                .withClick(R.id.iv_wei_chat_friend, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareToWeiXin(Wechat.NAME);
                                    }
                                }, true)
                                .withClick(R.id.iv_wei_chat_quan, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareToWeiXin(WechatMoments.NAME);
                                    }
                                }, true)).show();
                break;
            case R.id.ll_collect:
                // The login check runs first, so a logged-out tap opens login even before the
                // article has loaded.
                if (!verifyLogin() || headLineNews == null)
                    return;
                // If the article is collected, it is removed by sending a one-element id list;
                // otherwise it is saved with the HeadLine collection type, id, title and author.
                // The icon, text and isCollect change only in onSuccess, so a failed request
                // leaves the button as it was.
                if (isCollect) {
                    List<String> list = new ArrayList<>();
                    list.add(headLineNews.getId());

                    AppApi.getInstance().delMyCollections(list, new BaseHttpObserver<BaseResultResponse>() {
                        @Override
                        public void onSuccess(BaseResultResponse response) {
                            ToastUtils.show("取消收藏");
                            ivCollect.setImageResource(R.drawable.ic_shoucang_normal);
                            tvCollect.setTextColor(getResources().getColor(R.color.text_gray));
                            tvCollect.setText("收藏");
                            isCollect = false;
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable t) {

                        }
                    });
                } else {
                    AppApi.getInstance().saveCollection(CollectionType.HeadLine.getType(), headLineNews.getId(), headLineNews.getArticleTitle(),
                            headLineNews.getArticleAuthor(), new BaseObserver<BaseResultResponse>() {
                                @Override
                                public void onSuccess(BaseResultResponse response) {
                                    ToastUtils.show(response.message);
                                    ivCollect.setImageResource(R.drawable.ic_shoucang_pressed);
                                    tvCollect.setTextColor(Color.parseColor("#1EA4FE"));
                                    tvCollect.setText("已收藏");
                                    isCollect = true;

                                }

                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable throwable) {
                                }
                            });
                }
                break;
            case R.id.ll_dian_zan:
                // An already-liked article returns here, whether isDianZan came from the stored
                // ids or from an earlier tap on this screen.
                if (!verifyLogin() || headLineNews == null || isDianZan)
                    return;
                // Set before the request so a second tap during the call is ignored; onError
                // clears it to allow a retry.
                isDianZan = true;
                FindHeadLineApi.getInstance().updateThumbsupNumber(headLineNews.getId(), new BaseObserver<BaseResultResponse<HeadLineNews>>() {
                    @Override
                    public void onSuccess(BaseResultResponse<HeadLineNews> response) {
                        ToastUtils.show(response.message);
                        // The count from the response replaces the local one when present;
                        // otherwise the old count is shown again.
                        if (response.result != null)
                            headLineNews.setThumbsupNumber(response.result.getThumbsupNumber());
                        tvDianZanCount.setText(String.valueOf(headLineNews.getThumbsupNumber()));
                        tvDianZanCount.setTextColor(Color.parseColor("#1EA4FE"));
                        ivDianZan.setImageResource(R.drawable.ic_dianzan_pressed);
                        tvDianZan.setTextColor(Color.parseColor("#1EA4FE"));
                        tvDianZan.setText("已点赞");

                        //保存已点赞的头条id列表
                        String headLineIds = BasicDataPreferenceUtil.getInstance().getString("sp_key_find_head_line_ids");
                        // Appends this id to the stored JSON array, creating the array on the
                        // first like; for example, stored ["7"] becomes ["7","12"] after liking
                        // "12". getDataNet reads the same key to restore the liked state.
                        if (TextUtils.isEmpty(headLineIds)) {
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(headLineNews.getId());
                            String s = GsonUtils.toJson(strings);
                            BasicDataPreferenceUtil.getInstance().setString("sp_key_find_head_line_ids", s);
                        } else {
                            ArrayList<String> strings = new Gson().fromJson(headLineIds, new TypeToken<ArrayList<String>>() {
                            }.getType());
                            strings.add(headLineNews.getId());
                            String s = GsonUtils.toJson(strings);
                            BasicDataPreferenceUtil.getInstance().setString("sp_key_find_head_line_ids", s);
                        }

                        // Posts FIND_UPDATE_NEW on EventBus with the row position and the new like
                        // count only for launches from the list, since only those carry a
                        // meaningful position.
                        if (isFromList) {
                            EventUpDateNew e = new EventUpDateNew(position, headLineNews.getThumbsupNumber());
                            EventBus.getDefault().post(new MasterEvent<EventUpDateNew>("com.quavoza.kingkongcar.FIND_UPDATE_NEW", e));

                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        isDianZan = false;
                    }
                });
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_back:
                // Same behavior as the hardware back key in onKeyDown.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;

        }
    }

    /**
     * Shares the article as a webpage link that carries its id. The launcher icon is always
     * attached as image data, and the article image URL is added only when it is present. Results
     * come back to onComplete, onError or onCancel because this activity is set as the listener.
     * If ShareSDK has no platform for shareType, the method returns without sharing and without a
     * toast.
     */
    private void shareToWeiXin(String shareType) {
        Platform.ShareParams sp = new Platform.ShareParams();
        Bitmap music_icon_xhdpi = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        String weiXinUrl = "http://share.example/article.html?newsId=" + headLineNews.getId() + "&os=android&appid=YOUR_APP_ID&appkey=YOUR_APP_KEY&syscode=APP-CENTER";
        Logger.d(TAG, "分享到微信好友==" + weiXinUrl);
        sp.setUrl(weiXinUrl);
        sp.setImageData(music_icon_xhdpi);
        String articleImg = headLineNews.getArticleImg();
        if (!TextUtils.isEmpty(articleImg)) {
            sp.setImageUrl(articleImg);
        }
        sp.setTitle(headLineNews.getArticleTitle());
        sp.setText("金刚车宝，专注于创造优质汽车生活，让用车成本更低，体验更爽。");
        Platform platform = ShareSDK.getPlatform(shareType);

        if (platform == null) {
            return;
        }
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    private void shareToWeiXinFriendCircle() {

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtils.show("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.show("分享失败");

    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.show("取消分享");
    }
}
