/*
 * Slides up from the bottom with a horizontal list of recommended products, requested from
 * NoLoginApi as soon as the popup is built. The productList field holds the product the buy button
 * opens. It is set to the first fetched item and replaced by whichever row is tapped, while
 * lastPosition lets the previously tapped row have its select flag cleared. Buy opens
 * ProductDetailActivity with "product_id" and closes the popup, and a failed fetch also closes it.
 */
package com.quavoza.kingkongcar.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.bean.ProductList;
import com.quavoza.kingkongcar.ui.activity.shop.ProductDetailActivity;
import com.quavoza.kingkongcar.ui.activity.shop.adapter.ProductCarTreasureRecommendAdapter;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

public class PopupCarTreasureChangeDevices extends BasePopupWindow implements View.OnClickListener {

   /**
    * Kept to launch the product detail screen.
    */
   private Activity context;

    /**
     * -1 until the first row is tapped.
     */
    private int lastPosition = -1;
    private View popupView;
    private RecyclerView recyclerView;
    private ProductCarTreasureRecommendAdapter productAdapter;
    /**
     * Null until the fetch returns a non-empty list or a row is tapped; buy refuses to proceed
     * while it is null.
     */
    private ProductList productList;
    private ProgressBar progressBar;

    public PopupCarTreasureChangeDevices(Activity context) {
        super(context);
        this.context = context;
        productAdapter = new ProductCarTreasureRecommendAdapter(this.context);
        // popupView is assigned in onCreateContentView; if it is still null here, the constructor
        // stops without wiring the views or fetching.
        if (popupView == null) {
            return;
        }
        setOverlayStatusbar(true);
        popupView.findViewById(R.id.iv_close).setOnClickListener(this);
        popupView.findViewById(R.id.stv_buy).setOnClickListener(this);
        recyclerView = popupView.findViewById(R.id.recycler_view);
        progressBar = popupView.findViewById(R.id.progress_bar);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(productAdapter);


        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping row 2 and then row 0 clears row 2's flag, sets row 0's and leaves
                // lastPosition at 0; tapping the same row twice clears and then re-sets it, so it
                // stays selected.
                if (lastPosition != -1) {
                    ProductList productList1 = productAdapter.getItem(lastPosition);
                    productList1.setSelect(false);
                    productAdapter.setData(lastPosition, productList1);
                }
                lastPosition = position;
                productList = productAdapter.getItem(position);
                productList.setSelect(true);
                productAdapter.setData(position, productList);
            }
        });
        getRecommendDevices();
    }

    private void getRecommendDevices() {
        // The request is made only when the adapter has no items yet.
        if (productAdapter.getData().size() == 0) {
            NoLoginApi.getInstance().getRecommendProductList(new BaseHttpObserver<BaseListResponse<List<ProductList>>>() {
                @Override
                protected void onSuccess(BaseListResponse<List<ProductList>> responseData) {
                    // The spinner is hidden on both success and error.
                    progressBar.setVisibility(View.GONE);
                    BaseListResponse.Data<List<ProductList>> data = responseData.result;
                    if (data != null) {
                        List<ProductList> list = data.list;
                        if (list != null && list.size() > 0) {
                            // The first product becomes the default for buy, but no row's select
                            // flag is set for it.
                            productList = list.get(0);
                        }
                        productAdapter.setNewData(list);
                    }
                }

                @Override
                protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                    progressBar.setVisibility(View.GONE);
                    // A failed fetch closes the popup instead of showing an empty list.
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.stv_buy) {
            // Asks the user to choose a device first.
            if (productList == null) {
                ToastUtils.show("请先选择设备");
                return;
            }
            Intent intent = new Intent(context, ProductDetailActivity.class);
            // The detail screen receives the chosen product's id as "product_id".
            intent.putExtra("product_id", productList.getId());
            context.startActivity(intent);
            dismiss();
        }
    }

    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.view_popupwindow_car_treasure_change_devices);
        return popupView;
    }

    @Override
    protected Animation onCreateShowAnimation() {

        // Shows by translating in from the bottom edge; the dismiss animation below mirrors it
        // back down.
        return AnimationHelper.asAnimation()
                .withTranslation(new TranslationConfig()
                        .from(Direction.BOTTOM)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().to(Direction.BOTTOM)).toDismiss();
    }

}
