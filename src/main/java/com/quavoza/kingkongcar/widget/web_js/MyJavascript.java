/*
 * Bridge object exposed to a web page. It shows and hides a loading dialog on the main thread,
 * saves a PNG data URL to the gallery, opens the oil-coupon purchase screen with a coupon id, and
 * starts navigation between two coordinate pairs. The dialog is built in the constructor and
 * rebuilt when the field is null, so the show and dismiss calls act on one shared instance. The
 * news object is only stored and returned; none of the bridge methods read it.
 */
package com.quavoza.kingkongcar.widget.web_js;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.amap.api.maps.model.LatLng;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.utils.FileUtil;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.common.util.NavigationUtil;
import com.quavoza.kingkongcar.bean.HeadLineNews;
import com.quavoza.kingkongcar.ui.activity.home.OilBuyElectronicCouponsActivity;
import com.quavoza.network.widget.LoadingDialog;

public class MyJavascript {
    private HeadLineNews headLineNews;
    private Activity context;
    private LoadingDialog loadingDialog;

    public MyJavascript(Activity context) {
        this.context = context;
        loadingDialog = new LoadingDialog(context);
    }

    public HeadLineNews getHeadLineNews() {
        return headLineNews;
    }

    public void setHeadLineNews(HeadLineNews headLineNews) {
        this.headLineNews = headLineNews;
    }

    /**
     * The page calls the bridge on its own thread; the dialog is shown and dismissed on the main thread.
     */
    @JavascriptInterface
    public void showLoadingDialog(String msg) {
        context.runOnUiThread(() -> {
            // Rebuilds the dialog if the field is null, so a show call always has an instance to
            // act on.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.setMessage(msg);
            loadingDialog.show();
        });
    }

    @JavascriptInterface
    public void dismissLoadingDialog() {
        context.runOnUiThread(() -> {
            // Skips dismissal when nothing is showing, so a repeated or early call does nothing.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @JavascriptInterface
    public void openImage(int img, String data) {
        // Only logs the index and data; no image is opened.
        Logger.e("NewsJavascript", "index==" + img + "data==" + data);
    }

    @JavascriptInterface
    public void downloadImage(String imgName, String base64) {
        Logger.e("保单", imgName + ":" + base64);
        // Only PNG data URLs are saved; any other prefix is ignored without a message to the user.
        if(base64.startsWith("data:image/png;base64")){
            ToastUtils.show("保存图片中...");
            // Keeps the text after the first comma. For example, "data:image/png;base64,AAAA"
            // yields "AAAA". With no comma, indexOf gives -1, so the whole string is decoded.
            Bitmap bitmap = StringUtils.base64ToBitmap(base64.substring(base64.indexOf(",") + 1));
            FileUtil.saveBmp2Gallery(context, bitmap, imgName);
        }
    }

    @JavascriptInterface
    public void openImage(String data) {
        Logger.e("NewsJavascript", "data==" + data);
    }

    /**
     * 携带优惠券ID跳转到购买电子油券页面
     */
    @JavascriptInterface
    public void useOilCoupon(String couponId) {
        Logger.e("优惠券ID=", couponId);
        Intent intent = new Intent(context, OilBuyElectronicCouponsActivity.class);
        // The purchase screen reads the coupon id under this extra key.
        intent.putExtra("selectQiOilMyCouponId", couponId);
        context.startActivity(intent);
        // Closes the activity hosting the page, so going back does not return to it.
        context.finish();
    }

    /**
     * h5开始导航
     */
    @JavascriptInterface
    public void startNavigate(String startLat, String startLng, String endLat, String endLng) {
        // Same check as the other bridge: null or empty coordinates give a toast and start no
        // navigation.
        if (TextUtils.isEmpty(startLat) || TextUtils.isEmpty(startLng) || TextUtils.isEmpty(endLat) || TextUtils.isEmpty(endLng)) {
            ToastUtils.show("导航失败,有不正确的数据");
            return;
        }
        LatLng startLatLng = new LatLng(Double.parseDouble(startLat), Double.parseDouble(startLng));
        LatLng endLatLng = new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLng));
        NavigationUtil.startNavigation(context, startLatLng, endLatLng);
    }
}
