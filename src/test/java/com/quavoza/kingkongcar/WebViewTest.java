/*
 * Opens the two web page activities through their static startActivity helpers and checks what
 * their WebViews load. The plain page appends the stored user's token to the URL, registers its
 * JavaScript interface and shows the title. The X5 page sends the given headers on the first load
 * and on links it intercepts, and uses a header set through its CZBJs interface for a pay page.
 */
package com.quavoza.kingkongcar;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.kingkongcar.widget.web_js.CZBJs;
import com.quavoza.kingkongcar.widget.web_js.MyJavascript;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page screens in the forms their callers use: WebViewActivity with the user's
 * token, a title and its js interface, WebViewX5Activity with extra headers kept on every page and the pay page header
 * that a CZB page gives through its js interface.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test stores the activity it opens here so tearDown can pause, stop and destroy it.
     */
    private ActivityController<?> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        UserDB.getInstance().clearUser();
    }

    @Test
    public void webPageAddsTheUsersTokenAndShowsTheGivenTitle() {
        UserDB.getInstance().saveUser(new Gson().fromJson("{\"token\":\"token-9\",\"entity\":{\"id\":\"9\"}}", User.class));
        // The URL ends in an empty tokencb value; the loaded URL asserted below has the stored
        // token appended there.
        WebViewActivity.startActivity(app, "https://refuel.example/discountsRefuel/#/pages/fuelTicket/fuelTicket?tokencb=", false, true, "加油券");
        // Under Robolectric startActivity only records an intent, so the activity is built from it
        // by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity page = (WebViewActivity) controller.get();
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view));
        assertEquals("https://refuel.example/discountsRefuel/#/pages/fuelTicket/fuelTicket?tokencb=token-9", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("android") instanceof MyJavascript);
        assertEquals("加油券", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void x5PageKeepsItsHeadersAndGivesThePayPageTheHeaderTheJsSet() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("referer", "https://wash.chengniu.com/wash/");
        WebViewX5Activity.startActivity(app, "https://wash.chengniu.com/wash/#/home?p=abc", headers);
        controller = Robolectric.buildActivity(WebViewX5Activity.class, shadowOf(app).getNextStartedActivity()).setup();
        com.tencent.smtt.sdk.WebView x5 = controller.get().findViewById(R.id.web_view);
        // getView gives the view under the X5 wrapper, cast to the platform WebView so
        // Robolectric's shadow can report loads and headers.
        android.webkit.WebView webView = (android.webkit.WebView) x5.getView();
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://wash.chengniu.com/wash/#/home?p=abc", shadow.getLastLoadedUrl());
        assertEquals("https://wash.chengniu.com/wash/", shadow.getLastAdditionalHttpHeaders().get("referer"));

        // a link on the page opens with the same headers
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://wash.chengniu.com/wash/#/order"));
        assertEquals("https://wash.chengniu.com/wash/#/order", shadow.getLastLoadedUrl());
        assertEquals("https://wash.chengniu.com/wash/", shadow.getLastAdditionalHttpHeaders().get("referer"));

        // the CZB page names the header its WeChat pay page needs
        ((CZBJs) shadow.getJavascriptInterface("czb")).setExtraInfoHead("Referer", "https://open.czb365.com");
        // The pay page link gets the header the interface set, under the name and value it was
        // given.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1");
        assertEquals("https://open.czb365.com", shadow.getLastAdditionalHttpHeaders().get("Referer"));
    }
}
