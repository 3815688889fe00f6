/*
 * Shows the signed-in user's car guarantee orders in a pull-to-refresh list and opens a detail
 * panel over it when a row is tapped. onCreate wires both lists and their click handlers, then
 * calls getProducts(true), which fills the order list from AppApi.getMyCarOrder. Tapping an order
 * stores it in selectGuaranteeSlip and fills the detail views through showDetail. The attachment
 * list, the status badge and the e-policy buttons all read that stored order. The step field is
 * shared by showDetail, the popup, back handling and onActivityResult, and it decides whether back
 * closes the panel or finishes the screen.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.utils.FileUtil;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.common.img.PicturePreviewActivity;
import com.quavoza.common.widget.MyDividerItemDecoration;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.bean.MyCarGuaranteeFile;
import com.quavoza.kingkongcar.bean.MyCarGuaranteeSlip;
import com.quavoza.kingkongcar.ui.activity.my.adapter.MyGuaranteeAdapter;
import com.quavoza.kingkongcar.ui.activity.my.adapter.MyGuaranteeFileAdapter;
import com.quavoza.kingkongcar.widget.PDFActivity;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

/**
 * Acts as its own refresh listener and load-more listener, so onRefresh and onLoadMoreRequested
 * both go through getProducts.
 */
public class MyGuaranteeActivity extends MvcActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_sure)
    TextView tvTitleSure;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_file)
    RecyclerView recyclerViewFile;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_status)
    SuperTextView tvStatus;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_sales_organization)
    TextView tvSalesOrganization;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_bao_dan_name)
    TextView tvBaoDanName;
    @BindView(R.id.tv_certificate)
    TextView tvCertificate;
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_frame_number)
    TextView tvFrameNumber;
    @BindView(R.id.ll_content)
    NestedScrollView llContent;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.tv_bao_dan_pdf)
    TextView tvBaoDanPdf;
    @BindView(R.id.tv_bao_dan_img)
    TextView tvBaoDanImg;
    /**
     * 0 while only the list is showing and 1 while the detail panel is open; back press and the
     * back icon test this to choose between hiding llContent and finishing.
     */
    private int step = 0; //流程步数

    /**
     * Reset to 1 on refresh and incremented before each load-more call.
     */
    private int mCurrentPage = 1;

    /**
     * Adapter for the order rows; it shows the empty view when it has no data.
     */
    private MyGuaranteeAdapter myGuaranteeAdapter = new MyGuaranteeAdapter();
    /**
     * Adapter for the selected order's attachments; showDetail replaces its data on every call.
     */
    private MyGuaranteeFileAdapter myGuaranteeAdapterFile = new MyGuaranteeFileAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guarantee);
        // Must run after setContentView, since it fills the @BindView fields that every following
        // line uses.
        ButterKnife.bind(this);
        tvTitle.setText("我的保障");
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerViewFile.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerViewFile.addItemDecoration(new MyDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // Inflated with a null parent, so its root layout params are not applied; it only appears
        // when the order adapter has no rows.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无保障");
        myGuaranteeAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(myGuaranteeAdapter);
        recyclerViewFile.setAdapter(myGuaranteeAdapterFile);

        myGuaranteeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyCarGuaranteeSlip myCarGuaranteeSlip = myGuaranteeAdapter.getItem(position);
                if (myCarGuaranteeSlip == null) {
                    return;
                }

                // Marks the detail panel as open before it is shown, so a back press from here
                // hides the panel instead of finishing.
                step = 1;
                showDetail(myCarGuaranteeSlip);
            }
        });

        myGuaranteeAdapterFile.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MyCarGuaranteeFile item = myGuaranteeAdapterFile.getItem(position);
                if (item == null) {
                    return;
                }

                // Attachment clicks need the order chosen in the list, because its id goes into
                // the HTML link below.
                if (selectGuaranteeSlip == null) {
                    return;
                }

                // Only absolute URLs starting with "http" are handled; an empty or relative
                // annexUrl does nothing on click.
                if (!TextUtils.isEmpty(item.getAnnexUrl())) {
                    if (item.getAnnexUrl().startsWith("http")) {
                        String annexUrl = item.getAnnexUrl();

                        // The suffix test runs on the full string, so a URL that already has a
                        // query string does not match here and drops through to the generic
                        // ACTION_VIEW branch.
                        if (annexUrl.endsWith(".html")) {
                            Logger.e("MyGuaranteeActivity", "附件:" + annexUrl);
                            // Example: a link ending "/terms.html" for order 42 becomes
                            // "/terms.html?orderId=42&token=" followed by the stored user token.
                            annexUrl += "?orderId=" + selectGuaranteeSlip.getId() + "&token=" + UserDB.getInstance().getUser().getToken();
                            WebViewActivity.startActivity(mContext, annexUrl, false, false, null);
                        } else if (annexUrl.endsWith(".png") || annexUrl.endsWith(".jpg")) {
                            ArrayList<String> mImagePaths = new ArrayList<>();
                            mImagePaths.add(annexUrl);
                            PicturePreviewActivity.start(mContext, mImagePaths, 0);
                        } else if (annexUrl.endsWith(".pdf")) {
                            // The PDF screen only starts once storage permission is granted; a
                            // denial shows a toast and nothing opens.
                            PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    startActivity(new Intent(mContext, PDFActivity.class).putExtra("url", item.getAnnexUrl()));
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtils.show("预览附件需要访问文件权限！");
                                }
                            }).request();
                        } else {
                            // Any other link goes to whatever app handles ACTION_VIEW; if no app
                            // can handle it, the exception is logged and the click is ignored.
                            try {
                                Uri uri = Uri.parse(annexUrl);
                                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                i.putExtra(Browser.EXTRA_APPLICATION_ID, mContext.getPackageName());
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                Logger.w("error", e.getMessage());
                            }

                        }
                    }
                }
            }
        });

        setLoadSir(recyclerView);
        getProducts(true);
    }

    /**
     * The order shown in the detail panel; showDetail sets it, and the attachment, status and
     * e-policy click handlers read it.
     */
    private MyCarGuaranteeSlip selectGuaranteeSlip;

    /**
     * Stores the order, reveals the detail panel and fills every detail view from it. The badge
     * colours and icon depend on getOrderSingleState. State 9001 also opens a centred popup whose
     * submit action starts the confirmation screen with request code 100. getIdcard, getPhone and
     * getCarFrameNumber must be non-null here, because their length() is read.
     */
    private void showDetail(MyCarGuaranteeSlip bean) {

        selectGuaranteeSlip = bean;

        llContent.setVisibility(View.VISIBLE);
        tvBaoDanName.setText(bean.getProductName());
        tvStatus.setText(bean.getOrderStateName());
        // 9002 is the only state that gets the blue badge and, below, the icon_my_guarantee_ing
        // drawable; every other state gets icon_my_guarantee_over.
        if (bean.getOrderSingleState() == 9002) {
            tvStatus.setSolid(Color.parseColor("#FFEDF8FF"));
            tvStatus.setTextColor(getResources().getColor(R.color.blue));
        } else if (bean.getOrderSingleState() == 9001) {
            tvStatus.setSolid(Color.parseColor("#FFF3DE"));
            tvStatus.setTextColor(Color.parseColor("#FF9F01"));
            // The popup appears each time a 9001 order is opened. Its close and avatar actions
            // reset step to 0 and hide the panel, so closing it also leaves the detail view.
            QuickPopupBuilder.with(this)
                    .contentView(R.layout.view_popupwindow_my_guarantee_sure)
                    .config(new QuickPopupConfig()
                            .gravity(Gravity.CENTER)
                            .withClick(R.id.stv_submit, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, MyGuaranteeWebViewActivity.class);
                                    intent.putExtra("id", selectGuaranteeSlip.getId());
                                    intent.putExtra("title", selectGuaranteeSlip.getProductName());
                                    intent.putExtra("content", selectGuaranteeSlip.getPolicyPreview());
                                    // Uses the same request code 100 as the status badge, so
                                    // onActivityResult handles both ways of confirming.
                                    startActivityForResult(intent, 100);
                                }
                            }, true)
                            .withClick(R.id.ll_avatar, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Closing the popup this way returns to the plain list,
                                    // matching what the back press does.
                                    step = 0;
                                    llContent.setVisibility(View.GONE);
                                }
                            }, true)
                            .withClick(R.id.iv_close, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    step = 0;
                                    llContent.setVisibility(View.GONE);
                                }
                            }, true))
                    .show();

        } else {
            tvStatus.setSolid(Color.parseColor("#F5F2F5FF"));
            tvStatus.setTextColor(getResources().getColor(R.color.text_gray));
        }
        // Only state 9002 gets the in-progress icon; every other state, including 9001, gets the
        // finished one.
        ivStatus.setImageDrawable(bean.getOrderSingleState() == 9002 ? mContext.getResources().getDrawable(R.drawable.icon_my_guarantee_ing) : mContext.getResources().getDrawable(R.drawable.icon_my_guarantee_over));
        tvNumber.setText(bean.getNumber());
        tvStartTime.setText(bean.getBeginTime());
        tvEndTime.setText(bean.getReallyEndTime());
        tvSalesOrganization.setText(bean.getDeptName());
        tvName.setText(StringUtils.getStarString(bean.getRealname(), 0, 1));
        tvCertificate.setText(bean.getCardType());
        // For an 18-character id number, the arguments are 3 and 14; for an 11-digit phone, they
        // are 3 and 7.
        tvIdNumber.setText(StringUtils.getStarString(bean.getIdcard(), 3, bean.getIdcard().length() - 4));
        tvPhone.setText(StringUtils.getStarString(bean.getPhone(), 3, bean.getPhone().length() - 4));
        // For a 17-character frame number, the arguments are 7 and 10.
        tvFrameNumber.setText(StringUtils.getStarString(bean.getCarFrameNumber(), 7, bean.getCarFrameNumber().length() - 7));
        String epolicyPdf = bean.getEpolicyPdf();
        String epolicyImg = bean.getEpolicyImg();
        // The PDF and image e-policy buttons show only when the order has the matching link, so
        // their click cases are reached only for orders that have one.
        tvBaoDanPdf.setVisibility(TextUtils.isEmpty(epolicyPdf) ? View.GONE : View.VISIBLE);
        tvBaoDanImg.setVisibility(TextUtils.isEmpty(epolicyImg) ? View.GONE : View.VISIBLE);
        // Hides the attachment section for a null or empty list; the adapter still gets the same
        // list, so old attachments from the previous order are replaced.
        llFile.setVisibility(bean.getAnnexList() == null || bean.getAnnexList().size() == 0 ? View.GONE : View.VISIBLE);
        myGuaranteeAdapterFile.setNewData(bean.getAnnexList());
    }

    /**
     * A refresh (isRefresh true) replaces the order list. A load-more call (false) appends to it.
     * Both show the loading state first and return to content when the request succeeds or fails.
     */
    private void getProducts(final boolean isRefresh) {
        showLoading();
        if (isRefresh) {
            // A refresh always starts again from page 1, whatever load-more has raised the counter
            // to.
            mCurrentPage = 1;
        }
        AppApi.getInstance().getMyCarOrder(new BaseObserver<BaseListResponse<List<MyCarGuaranteeSlip>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<MyCarGuaranteeSlip>> listBaseListResponse) {
                showContent();
                if (isRefresh) {
                    // The spinner is stopped only for refresh calls, because load-more calls never
                    // start it.
                    swipeRefreshLayout.setRefreshing(false);
                }

                BaseListResponse.Data<List<MyCarGuaranteeSlip>> data = listBaseListResponse.result;
                if (data == null) {
                    // A response with no result restores the content view but leaves the current
                    // rows untouched.
                    return;
                }
                if (isRefresh) {
                    myGuaranteeAdapter.setNewData(data.list);
                } else {
                    // Load-more appends to the existing rows instead of replacing them.
                    myGuaranteeAdapter.addData(data.list);
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // On failure the list keeps its old rows, and only the loading state and the
                // spinner are cleared.
                showContent();
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void onRetryBtnClick() {
        getProducts(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the confirmation screen (request 100) closes the panel and
        // reloads page 1, so the order's new state is shown.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            step = 0;
            llContent.setVisibility(View.GONE);
            getProducts(true);
        }
    }

    @Override
    public void onBackPressed() {
        // While the detail panel is open (step 1), back only hides it, and a second back then
        // finishes the screen.
        if (step == 0) {
            finish();
        } else {
            step = 0;
            llContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        getProducts(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page counter is raised before the request, and getProducts(false) then appends the
        // results.
        mCurrentPage++;
        getProducts(false);
    }

    /**
     * One handler serves every bound click, told apart by view id. tv_title_sure falls to the
     * default case and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_title_sure, R.id.tv_status, R.id.ll_call_phone, R.id.tv_bao_dan_pdf, R.id.tv_bao_dan_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (step == 0) {
                    finish();
                } else {
                    step = 0;
                    llContent.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_status:
                if (selectGuaranteeSlip != null) {
                    // The badge only opens the confirmation screen for state 9001, the same state
                    // that shows the popup in showDetail; other states ignore the tap.
                    if (selectGuaranteeSlip.getOrderSingleState() == 9001) {
                        Intent intent = new Intent(mContext, MyGuaranteeWebViewActivity.class);
                        intent.putExtra("id", selectGuaranteeSlip.getId());
                        intent.putExtra("title", selectGuaranteeSlip.getProductName());
                        intent.putExtra("content", selectGuaranteeSlip.getPolicyPreview());
                        startActivityForResult(intent, 100);
                    }
                }
                break;
            case R.id.tv_bao_dan_pdf:
                // Reads selectGuaranteeSlip without a check; this button is made visible only by
                // showDetail, which sets that field first.
                FileUtil.openPDFInBrowser(mContext, selectGuaranteeSlip.getEpolicyPdf());
                break;
            case R.id.tv_bao_dan_img:

                ArrayList<String> mImagePaths = new ArrayList<>();
                mImagePaths.add(selectGuaranteeSlip.getEpolicyImg());

                PicturePreviewActivity.start(mContext, mImagePaths, 0);
                break;
            case R.id.ll_call_phone:
                // ACTION_DIAL only fills in the hotline number in the dialer, so the call is not
                // placed until the user confirms it there.
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                call.setData(Uri.parse("tel:" + getResources().getString(R.string.telephone_hotline)));
                startActivity(call);
                break;
            default:
                break;
        }
    }
}
