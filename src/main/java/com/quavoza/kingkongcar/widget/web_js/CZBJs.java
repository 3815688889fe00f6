/*
 * Bridge object whose annotated methods a web page calls from JavaScript. One logs the page's
 * data, one checks four coordinate strings and starts navigation from the held activity, and one
 * stores a key/value pair that native code reads back through the getters. The key and value stay
 * null until the page calls setExtraInfoHead.
 */
package com.quavoza.kingkongcar.widget.web_js;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.amap.api.maps.model.LatLng;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.common.util.NavigationUtil;

/**
 * <b>功能描述:</b>&nbsp;用于和网页相互调用的js类
 */
public class CZBJs {
    /**
     * Activity passed to the navigation helper; it is held for the object's whole lifetime.
     */
    private Activity activity;

    public CZBJs(Activity activity) {
        this.activity = activity;
    }

    private String key;
    private String value;

    @JavascriptInterface
    public void callUs(String data) {
        Log.d("MyAndroidJS", "data==" + data);
    }

    @JavascriptInterface
    public void startNavigate(String startLat, String startLng, String endLat, String endLng) {
        // A null or empty coordinate stops here with a toast. Non-numeric text passes this check
        // and reaches parseDouble, which throws NumberFormatException.
        if (TextUtils.isEmpty(startLat) || TextUtils.isEmpty(startLng) || TextUtils.isEmpty(endLat) || TextUtils.isEmpty(endLng)) {
            ToastUtils.show("导航失败,有不正确的数据");
            return;
        }
        LatLng startLatLng = new LatLng(Double.parseDouble(startLat), Double.parseDouble(startLng));
        LatLng endLatLng = new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLng));
        NavigationUtil.startNavigation(activity, startLatLng, endLatLng);
    }

    @JavascriptInterface
    public void setExtraInfoHead(String key, String value) {
        // Each call overwrites both fields, so only the last pair sent by the page is kept.
        setKey(key);
        setValue(value);
        Logger.e("微信下单添加头信息", key + "," + value);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
