/*
 * Lists the consultants of one dealer department, taken from the "deptId" Intent extra, in a
 * vertical RecyclerView. The list is requested once in onCreate; on success the whole adapter list
 * is replaced, and on failure the base class shows the error message. An empty result shows an
 * inflated empty view instead of rows. Tapping an item's phone icon opens the dialer with that
 * consultant's service number, or shows a toast when there is none.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.MyCarDealerConsult;
import com.quavoza.kingkongcar.ui.activity.home.adapter.MyCarDealerCountsAdapter;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;

import java.util.List;

public class MyCar4sShopConsultActivity extends MvcActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created with the activity, so the empty view and click listener can be attached before any
     * data arrives.
     */
    private MyCarDealerCountsAdapter myCarDealerCountsAdapter = new MyCarDealerCountsAdapter();
    /**
     * Passed unchecked to getDealerConsultByDeptId; the dealer page sends the selected car's dept
     * id here.
     */
    private String deptId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_my_car_4s_shop_consult);
        ButterKnife.bind(this);
        deptId = getIntent().getStringExtra("deptId");

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(myCarDealerCountsAdapter);
        // Inflated with no parent, then handed to the adapter, which shows it whenever the list is
        // empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无咨询");
        myCarDealerCountsAdapter.setEmptyView(view);
        // Item clicks are routed by child view id; only the phone icon is handled, and other ids
        // fall through.
        myCarDealerCountsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_call_phone:
                        // getItem can return null for a position outside the data, and the handler
                        // then returns without acting.
                        MyCarDealerConsult item = myCarDealerCountsAdapter.getItem(position);
                        if (item == null) {
                            return;
                        }
                        String servicePhone = item.getServicePhone();
                        if (TextUtils.isEmpty(servicePhone)) {
                            ToastUtils.show("暂无电话");
                        } else {
                            // ACTION_DIAL only pre-fills the number, so no call permission is
                            // involved.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + servicePhone));
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;

                }

            }
        });

        // The RecyclerView is the area swapped for loading and failure states by the base class.
        setLoadSir(recyclerView);
        MyCarApi.getInstance().getDealerConsultByDeptId(deptId, new BaseObserver<BaseListResponse<List<MyCarDealerConsult>>>(null) {
            @Override
            public void onSuccess(BaseListResponse<List<MyCarDealerConsult>> response) {
                showContent();
                // setNewData replaces any previous rows with the returned list; an empty list
                // brings up the empty view.
                myCarDealerCountsAdapter.setNewData(response.result.list);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable ex) {
                // No retry is wired up here, so a failure stays on screen until the user leaves.
                showFailure(ex.message);
            }
        });

    }

    @Override
    protected void onRetryBtnClick() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back button is bound here, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

}
