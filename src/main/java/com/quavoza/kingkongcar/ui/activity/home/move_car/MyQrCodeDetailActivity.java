/*
 * Shows and edits one saved move-car record passed in as a parcelable extra. Phone and car edits
 * happen in other screens started for a result with codes 100 and 101. onActivityResult takes
 * their answer and calls update, which sends the shown phone, the picked or current car id and the
 * pending short message to the server. On success, savedPhone and the local record take the new
 * values; on failure the shown phone goes back to savedPhone. Other taps open help pages, save the
 * code frame as an image, delete the record after a confirmation dialog, or open a product page.
 */
package com.quavoza.kingkongcar.ui.activity.home.move_car;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.FileUtil;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.MoveCarInfo;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.ui.activity.shop.ProductDetailActivity;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.ProgressObserver;
import com.zhihu.matisse.internal.ui.widget.SquareFrameLayout;

public class MyQrCodeDetailActivity extends MvcActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_sure)
    TextView tvTitleSure;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_print_guide)
    TextView tvPrintGuide;
    @BindView(R.id.tv_use_guide)
    TextView tvUseGuide;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;
    @BindView(R.id.stv_generate)
    SuperTextView stvGenerate;
    @BindView(R.id.square_fragment)
    SquareFrameLayout squareFragment;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_modify_phone)
    TextView tvModifyPhone;
    @BindView(R.id.tv_title_phone)
    TextView tvTitlePhone;
    @BindView(R.id.tv_car_number_last)
    TextView tvCarNumberLast;
    @BindView(R.id.tv_modify_car_number)
    TextView tvModifyCarNumber;
    @BindView(R.id.tv_title_car)
    TextView tvTitleCar;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_shop)
    TextView tvShop;


    /**
     * Set once in onCreate, which finishes the activity when it is missing. update, delete and
     * image saving all read its ids and car number.
     */
    private MoveCarInfo moveCarInfo;
    /**
     * Starts empty and is replaced by each phone-edit result. It is then sent again with any later
     * car-only update.
     */
    private String shortMsg = "";
    /**
     * Stays null until a car is picked, so update falls back to the record's own car id. After a
     * pick it is kept and reused by later updates.
     */
    private MyCarList myCarList;
    /**
     * The phone number the server last accepted. Shown again when an update fails.
     */
    private String savedPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_move_car_my_qr_detail);

        ButterKnife.bind(this);

        // The asset font is applied only to the two number fields.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DINPro-Medium.otf");
        tvPhoneNumber.setTypeface(typeface);
        tvCarNumberLast.setTypeface(typeface);


        tvTitle.setText("我的挪车码");

        // Without the extra there is no record to show, so the activity closes before any field is
        // read.
        if (!getIntent().hasExtra("moveCarInfo")) {
            finish();
            return;
        }

        moveCarInfo = getIntent().getParcelableExtra("moveCarInfo");

        // The extra can be present and still read as null, so the activity also closes in that
        // case.
        if (moveCarInfo != null) {
            tvPhoneNumber.setText(moveCarInfo.getMovePhone());
            savedPhone = moveCarInfo.getMovePhone();
            tvCarNumberLast.setText(moveCarInfo.getCarNumber());
        } else {
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results from either edit screen are ignored and leave the shown values as they
        // are.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100 && data != null) { // 手机号码
                String phoneNumber = data.getStringExtra("phoneNumber");
                // getStringExtra returns null when the extra is absent, so shortMsg can become
                // null here and is sent that way.
                shortMsg = data.getStringExtra("shortMsg");
                // The new number is shown before the request is sent. update() reads it back from
                // this view, and the last accepted number is shown again if the request fails.
                tvPhoneNumber.setText(phoneNumber);
                update();
            } else if (requestCode == 101 && data != null) { // 车牌号
                myCarList = data.getParcelableExtra("car");
                // An empty car result changes nothing and sends no request.
                if (myCarList == null) {
                    return;
                }

                // The check compares display text, so picking the car already shown gives a toast
                // and no request.
                if (tvCarNumberLast.getText().toString().equals(myCarList.getCarNumber())) {
                    ToastUtils.show("车牌号一样，无需修改");
                    return;
                }
                update();
            }
        }
    }

    private void update() {
        // The phone is read from the view, so a car-only change resends the number currently
        // shown.
        final String phone = tvPhoneNumber.getText().toString();
        // The car id comes from the last picked car when there is one, and otherwise from the
        // record itself.
        MyCarApi.getInstance().updateMyMoveCarInfo(myCarList == null ? moveCarInfo.getCarid() : myCarList.getId(), moveCarInfo.getId(), phone, shortMsg, new ProgressObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Recording the accepted number means a later failed update reverts to this one
                // rather than to the launch value.
                savedPhone = phone;
                // The plate view and the record change only after the server accepts, so a failed
                // car change leaves the old plate shown.
                if (myCarList != null) {
                    tvCarNumberLast.setText(myCarList.getCarNumber());
                    // Updating the record keeps the fallback car id and the saved image name in
                    // step with what the server holds.
                    moveCarInfo.setCarid(myCarList.getId());
                    moveCarInfo.setCarNumber(myCarList.getCarNumber());
                }
                ToastUtils.show("修改成功");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                // The phone shown before the request is put back; a picked car stays in myCarList
                // and is sent again with the next update.
                tvPhoneNumber.setText(savedPhone);
                ToastUtils.show("修改失败");
            }
        });
    }


    @Override
    protected void onRetryBtnClick() {

    }


    /**
     * One handler serves every tappable view, and the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_print_guide, R.id.tv_use_guide, R.id.stv_generate, R.id.tv_modify_car_number, R.id.tv_modify_phone, R.id.tv_delete, R.id.tv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_print_guide:
                WebViewActivity.startActivity(mContext,
                        "http://res.movecar-help.example/jgqhh5/print-help.html", false, false, null);
                break;
            case R.id.tv_use_guide:
                WebViewActivity.startActivity(mContext,
                        "http://res.movecar-help.example/jgqhh5/use-help.html", false, false, null);
                break;
            case R.id.stv_generate:


                PermissionUtils.permission("android.permission-group.STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                Bitmap bitmap = Bitmap.createBitmap(squareFragment.getWidth(), squareFragment.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                // Shifting by the negative scroll puts the frame's visible area at
                                // the bitmap origin.
                                canvas.translate(-squareFragment.getScrollX(), -squareFragment.getScrollY());
                                squareFragment.draw(canvas);

                                ToastUtils.show("保存图片中...");
                                // The name uses the record's car number, which changes only after
                                // a successful update.
                                FileUtil.saveBmp2Gallery(mContext, bitmap, moveCarInfo.getCarNumber() + "_金刚车宝挪车码");
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.show("保存图片需要您的文件读取权限");
                            }
                        }).request();

                break;
            case R.id.tv_modify_car_number:
                // The shown plate is passed to the edit screen, and its answer comes back under
                // request code 101 as a "car" extra.
                startActivityForResult(new Intent(mContext, ModifyCarActivity.class)
                        .putExtra("carNumber", tvCarNumberLast.getText().toString()), 101);
                break;
            case R.id.tv_modify_phone:
                // The edit screen's answer comes back under request code 100 with "phoneNumber"
                // and "shortMsg" extras, which onActivityResult uses.
                startActivityForResult(new Intent(mContext, ModifyPhoneNumberActivity.class)
                        .putExtra("phoneNumber", tvPhoneNumber.getText().toString()), 100);
                break;
            case R.id.tv_delete:
                // The dialog cannot be dismissed by tapping outside, and the delete request is
                // sent only from the positive button.
                new AlertIOSDialog(mContext).builder()
                        .setCancelable(false)
                        .setMsg("删除挪车码后服务不可用，确定要\n删除挪车码？")
                        .setPositive(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyCarApi.getInstance().deleteMyMoveCarInfo(moveCarInfo.getId(), new ProgressObserver<BaseResponse>("删除中...") {
                                    @Override
                                    public void onSuccess(BaseResponse response) {
                                        ToastUtils.show("删除成功");
                                        // The screen closes only after the server confirms the
                                        // delete; on error it stays open with no message.
                                        MyQrCodeDetailActivity.this.finish();
                                    }

                                    @Override
                                    public void onError(ExceptionHandle.ResponseThrowable throwable) {

                                    }
                                });
                            }
                        }).show();
                break;
            case R.id.tv_shop:
                getProduceList(true);
                break;
        }
    }

    /**
     * Opens the product detail screen for the fixed product id below.
     */
    private void getProduceList(final boolean shouldOpen) {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("product_id", "23f169020acea675599cccb50e68a4c5");
        startActivity(intent);
    }
}
