/*
 * Lets the user file an after-sales request for one order. The user picks a type, picks a reason
 * from a server list or types a description, attaches photos, and submits. Each photo goes through
 * a chain: permission request, Matisse picker, UCrop, then onActivityResult compresses the crop
 * with Luban and uploads it with FileApi. On upload success the returned URL goes into files and
 * the local Uri into the adapter. The submit button reads mSelectedApplyType, the reason text and
 * files, posts a PostSoldApply, and finishes with RESULT_OK.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.FileUtil;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.base.utils.Utils;
import com.quavoza.base.utils.imge.MatisseImageEngine;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.common.img.PicturePreviewActivity;
import com.quavoza.common.widget.FullyGridLayoutManager;
import com.quavoza.common.widget.GridSpacingItemDecoration;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.FileApi;
import com.quavoza.kingkongcar.api.ShopApi;
import com.quavoza.kingkongcar.bean.AppFile;
import com.quavoza.kingkongcar.bean.MyOrder;
import com.quavoza.kingkongcar.bean.PopupItem;
import com.quavoza.kingkongcar.bean.SoldReason;
import com.quavoza.kingkongcar.bean.post.PostSoldApply;
import com.quavoza.kingkongcar.databinding.ActivityMyOrdersDetailApplySalesBinding;
import com.quavoza.kingkongcar.ui.activity.my.adapter.GridImageAdapter;
import com.quavoza.kingkongcar.widget.PopupListView;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.ProgressObserver;
import com.quavoza.network.widget.LoadingDialog;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyOrderApplyAfterSalesActivity extends MvcActivity implements View.OnClickListener {
    /**
     * Intent extra holding a Parcelable MyOrder. It must be present, because onCreate uses it
     * right away to fill the product header and later supplies its id on submit.
     */
    public static final String KEY_ORDER = "key_order";

    private ActivityMyOrdersDetailApplySalesBinding binding;
    /**
     * Labels for the three request types. Index i is sent to the server as type i + 1.
     */
    private String[] mSoldApplyTypes = new String[]{"仅退款", "退款退货", "仅换货"};
    /**
     * -1 means no type is chosen yet; otherwise it holds 1 to 3. For example, picking the second
     * label sets 2. Both the reason lookup and submit stop with a toast while it is -1.
     */
    private int mSelectedApplyType = -1;

    /**
     * URLs returned by successful uploads, in the same order as the adapter's Uris. Submit sends
     * this list as the request's images.
     */
    private List<String> files = new ArrayList<>();

    private MyOrder mOrder;

    /**
     * Glide options for the product picture: corners rounded by 10dp converted to pixels, the
     * decoded resource cached on disk, and the mall icon shown while loading and on failure.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(Utils.dp2px(10.0F))).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(R.drawable.icon_default_mall)
            .error(R.drawable.icon_default_mall);
    /**
     * A single dialog reused for the compress and upload steps of each photo; its message is
     * switched between the two steps.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_orders_detail_apply_sales);

        loadingDialog = new LoadingDialog(mContext);

        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvTitle.setText("申请售后");
        mOrder = getIntent().getParcelableExtra(KEY_ORDER);

        Glide.with(mContext).load(mOrder.getProductImg()).apply(options).into(binding.ivHead);

        binding.tvProductName.setText(mOrder.getProductName());
        // The price is formatted to two decimals before being passed to makeFormatPrice, so 12.5
        // becomes "12.50".
        binding.tvGoodsPrice.setText(StringUtils.makeFormatPrice(String.format("%.2f",mOrder.getProductDiscountPrice()), 14, 12));
        binding.tvTotalJian.setText(String.format("购买数量：%d件", mOrder.getProductNumber()));

        binding.tvType.setOnClickListener(this);
        binding.tvReason.setOnClickListener(this);
        binding.stvSubmit.setOnClickListener(this);
        binding.tvShuoMing.setOnClickListener(this);

        // Four-column vertical grid, matching the four-column spacing decoration on the next line.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        // 竖向间隔
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, Utils.dp2px(8.0F), false));
        mAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mAdapter.setSelectMax(maxSelectNum);
        binding.recyclerView.setAdapter(mAdapter);
        // Tapping a picture converts its Uri to a file path and opens the preview with that path.
        mAdapter.setOnItemClickListener((v, position) -> {
            // 预览图片
            List<Uri> data = mAdapter.getData();
            if (data.size() > 0) {
                Uri uri = data.get(position);
                String path = FileUtil.convertUriToPath(mContext, uri);
                ArrayList<String> list = new ArrayList<>();
                list.add(path);

                PicturePreviewActivity.start(mContext, list, position);
            }
        });
        // Removes the same index from the adapter data and from files, keeping the two lists
        // paired.
        mAdapter.setItemDeleteListener(new GridImageAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mAdapter.getData().remove(position);
                files.remove(position);
                mAdapter.notifyItemRemoved(position);
                //删除一条数据刷新一次数据，要不然角标永远是最后一个数据的样式
                mAdapter.notifyItemRangeChanged(position, mAdapter.getData().size());
            }
        });
    }

    /**
     * Although it is declared after onCreate, this field initializer has already run, so onCreate
     * passes 5 to setSelectMax.
     */
    private int maxSelectNum = 5; // 图片最大选择数量

    // 照片选择
    private GridImageAdapter mAdapter;
    /**
     * Initialized when the activity is constructed, so it already exists when onCreate hands it to
     * the adapter.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PermissionUtils.permission("android.permission-group.STORAGE", "android.permission-group.CAMERA")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            // Runs only after the permissions are granted. The picker allows a
                            // single JPEG or PNG and offers the camera, saving photos through the
                            // package's ".fileProvider" authority. The result returns to
                            // onActivityResult under request code 10010, so the grid grows by one
                            // picture per trip.
                            Matisse.from(MyOrderApplyAfterSalesActivity.this)
                                    .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG))
                                    .capture(true) // 是否提供拍照功能，兼容7.0系统需要下面的配置
                                    // 参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                                    .countable(true) // true:选中后显示数字;false:选中后显示对号
                                    .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileProvider"))// 存储到哪里
                                    .maxSelectable(1) // 最大选择数量
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 界面选择
                                    .thumbnailScale(0.85f) // 缩放比例
                                    .theme(R.style.Matisse_Zhihu) // 主题
                                    .imageEngine(new MatisseImageEngine()) // 加载方式
                                    .forResult(10010);
                        }

                        // If permission is denied, no picker opens and nothing is added.
                        @Override
                        public void onDenied() {

                        }
                    }).request();
        }
    };


    /**
     * Handles two stages of the photo chain. Code 10010 starts the crop; UCrop.REQUEST_CROP
     * compresses and uploads the crop. Results that are not RESULT_OK, or that carry no data, are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 10010) {
                    List<Uri> photoPath = Matisse.obtainResult(data);
                    // maxSelectable(1) allows one choice, so the first Uri is the picked image.
                    initUCrop(photoPath.get(0));
                } else if (requestCode == UCrop.REQUEST_CROP) {
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {

                        // The crop output is the cache file chosen in initUCrop; it is resolved to
                        // a File so Luban can read it.
                        String imageAbsolutePath = FileUtil.getImageAbsolutePath(this, resultUri);
                        File file = new File(imageAbsolutePath);

                        // Luban reports through the listener: onStart shows the dialog, onSuccess
                        // switches it to the upload message, and onError closes it. launch starts
                        // the work.
                        Luban.with(mContext).load(file).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                loadingDialog.setMessage("压缩图片中...");
                                loadingDialog.show();
                            }

                            @Override
                            public void onSuccess(File file) {
                                loadingDialog.setMessage("上传图片中...");
                                // The picture and its URL are added together only when the
                                // upload succeeds, so the grid and files stay aligned.
                                FileApi.getInstance().upFile(file, new BaseHttpObserver<BaseResultResponse<AppFile>>() {
                                    @Override
                                    protected void onSuccess(BaseResultResponse<AppFile> o) {
                                        Logger.d("UserInfoActivity", "文件：" + o.result);
                                        loadingDialog.dismiss();
                                        // A response whose code is not 200 counts as a failed
                                        // upload even though the call returned; nothing is added.
                                        if (o.code != 200) {
                                            ToastUtils.show("图片上传失败");
                                            return;
                                        }
                                        files.add(o.result.getUrl());
                                        mAdapter.getData().add(resultUri);
                                        mAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    protected void onError(ExceptionHandle.ResponseThrowable e) {
                                        loadingDialog.dismiss();
                                        ToastUtils.show("图片上传失败");
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                // If compression fails, only the dialog closes; the picture is not
                                // uploaded or added.
                                loadingDialog.dismiss();
                            }
                        }).launch();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_type:
                // The popup marks as selected the label that matches the current text of tvType.
                List<PopupItem> list = new ArrayList<>();
                for (String s : mSoldApplyTypes) {
                    list.add(new PopupItem(s, s.equals(binding.tvType.getText().toString())));
                }
                new PopupListView(mContext, "售后类型", list, new PopupListView.onItemListener() {
                    @Override
                    public void onItem(int index, PopupItem item) {
                        // Switching to a different type clears the chosen reason, since reasons
                        // are fetched per type. Picking the same type again keeps the reason.
                        if (mSelectedApplyType != index + 1) {
                            binding.tvReason.setText("");
                        }
                        mSelectedApplyType = index + 1;
                        binding.tvType.setText(mSoldApplyTypes[index]);
                    }
                }).showPopupWindow();
                break;
            case R.id.tv_reason:
                if (mSelectedApplyType == -1) {
                    ToastUtils.show("请选择售后类型");
                    return;
                }

                // Reasons are fetched each time the field is tapped, for the current type number.
                // The tapped index maps back into soldReasons to get the name.
                ShopApi.getInstance().getReasonList(mSelectedApplyType, new ProgressObserver<BaseResultResponse<List<SoldReason>>>() {
                    @Override
                    public void onSuccess(BaseResultResponse<List<SoldReason>> listBaseResultResponse) {
                        List<SoldReason> soldReasons = listBaseResultResponse.result;
                        List<PopupItem> list = new ArrayList<>();
                        for (SoldReason soldReason : soldReasons) {
                            list.add(new PopupItem(soldReason.getName(), soldReason.getName().equals(binding.tvReason.getText().toString())));
                        }
                        new PopupListView(mContext, "售后原因", list, new PopupListView.onItemListener() {
                            @Override
                            public void onItem(int index, PopupItem item) {
                                binding.tvReason.setText(soldReasons.get(index).getName());
                            }
                        }).showPopupWindow();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                    }
                });
                break;
            case R.id.stv_submit:
                if (mSelectedApplyType == -1) {
                    ToastUtils.show("请选择售后类型");
                    return;
                }
                // Trims the description and strips newlines, so " broken\nscreen " becomes
                // "brokenscreen".
                String reasonStr = binding.etReason.getText().toString().trim().replaceAll("\n", "");
                String tvReason = binding.tvReason.getText().toString();
                // Either a picked reason or a typed description is enough; only when both are
                // empty is the request refused.
                if (TextUtils.isEmpty(reasonStr) && TextUtils.isEmpty(tvReason)) {
                    ToastUtils.show("请填写原因");
                    return;
                }

                PostSoldApply postSoldApply = new PostSoldApply();
                postSoldApply.setSoldApplyType(mSelectedApplyType);
                postSoldApply.setApplyDescription(reasonStr);
                postSoldApply.setApplyReason(tvReason);
                postSoldApply.setOrderId(mOrder.getId());
                // files holds only URLs whose upload succeeded, so failed photos never reach the
                // request.
                postSoldApply.setApplyImageList(files);

                ShopApi.getInstance().applySold(postSoldApply, new ProgressObserver<BaseResponse>("申请中...") {
                    @Override
                    public void onSuccess(BaseResponse o) {
                        ToastUtils.show(o.message);
                        // RESULT_OK tells the screen that started this one that a request was
                        // filed.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                    }
                });


                break;
        }
    }

    /**
     * The crop destination is a cache file named from the current time to the second in
     * yyyyMMdd_HHmmss form plus ".jpeg", so two crops in the same second share one name.
     */
    private void initUCrop(Uri uri) {
        String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        String destinationFileName = imageName + ".jpeg";
        Uri uri2 = Uri.fromFile(new File(getCacheDir(), destinationFileName));

        UCrop.Options options = new UCrop.Options();
        // Allows scaling and rotating gestures, hides the bottom controls, and enables free-style
        // cropping so the user sets the crop box shape.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this,R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(this,R.color.white));
        options.setMaxScaleMultiplier(5);//最大视图比例，与最小值一起调整以增加捏合缩放的范围
        options.setImageToCropBoundsAnimDuration(666);
        options.setFreeStyleCropEnabled(true);
        UCrop.of(uri, uri2)
                .withOptions(options)
                .start(this);
    }

    @Override
    protected void onDestroy() {
        // Deletes every child of the cache directory, including the crop outputs made by initUCrop
        // that the adapter's Uris point to. The uploaded URLs in files do not depend on those
        // local files.
        FileUtil.deleteAllChildFile(getCacheDir());
        super.onDestroy();
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
