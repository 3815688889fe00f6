/*
 * Screen where the user picks one of their cars and confirms a phone number before a move-car QR
 * code is generated. The car list comes from a JSON cache in preferences and is shown through
 * CarListAdapter, with one selected car held in selectedCar and its row index in
 * lastSelectPosition. Choosing a car without a plate opens a dialog that sends the user to edit
 * it, and adding or editing a car reloads the list. Generating posts the car id, the phone and the
 * shortMsg string returned by ModifyPhoneNumberActivity to saveMyMoveCarInfo, then opens
 * MyQrCodeActivity and closes this screen.
 */
package com.quavoza.kingkongcar.ui.activity.home.move_car;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.coorchice.library.SuperTextView;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.common.dialog.AlertIOSDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.MoveCarInfo;
import com.quavoza.kingkongcar.bean.MyCarList;
import com.quavoza.kingkongcar.ui.activity.my.AddCarActivity;
import com.quavoza.kingkongcar.ui.activity.my.MyCarDetailActivity;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.ProgressObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善信息
 */
public class CompleteInformationActivity extends MvcActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_modify_phone)
    TextView tvModifyPhone;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_more_car)
    TextView tvMoreCar;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.stv_generate)
    SuperTextView stvGenerate;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_sure)
    TextView tvTitleSure;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;

    private CarListAdapter carListAdapter;
    /**
     * Car used when generating; it stays null while the cached list is empty or unusable, and
     * generation is refused until it is set.
     */
    private MyCarList selectedCar;

    private ArrayList<MoveCarInfo> moveCarInfoArrayList;

    @Override
    protected void onRetryBtnClick() {

    }

    /**
     * Adapter position of the selected row, or -1 for none; the item click handler uses it to
     * clear the previous selection.
     */
    private int lastSelectPosition = -1;
    /**
     * Filled from the result of request 100 and sent with the generate request; it stays empty
     * when the phone was not changed here.
     */
    private String shortMsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_move_car_complete_info);
        // Must follow setContentView so that the bound views exist before they are used below.
        ButterKnife.bind(this);
        carListAdapter = new CarListAdapter();
        tvTitle.setText("一键挪车");
        if (getIntent().hasExtra("MoveCarInfoList")) {
            moveCarInfoArrayList = getIntent().getParcelableArrayListExtra("MoveCarInfoList");
        }

        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/DINPro-Medium.otf");
        tvPhoneNumber.setTypeface(typeFace);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(carListAdapter);
        carListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Clears the previous row's flag and pushes that row back with setData so it
                // redraws; tapping the same row clears it and then selects it again.
                if (lastSelectPosition != -1) {
                    MyCarList lastCar = (MyCarList) carListAdapter.getItem(lastSelectPosition);
                    lastCar.setSelected(false);
                    carListAdapter.setData(lastSelectPosition, lastCar);
                }

                selectedCar = (MyCarList) carListAdapter.getItem(position);
                selectedCar.setSelected(true);
                carListAdapter.setData(position, selectedCar);
                lastSelectPosition = position;

                // A car without a plate cannot get a code: the non-cancelable dialog either opens
                // MyCarDetailActivity in edit mode with request 102, or finishes this screen.
                if (TextUtils.isEmpty(selectedCar.getCarNumber())) {
                    new AlertIOSDialog(mContext).builder()
                            .setCancelable(false)
                            .setMsg("您的车辆未完善\n【车牌号】信息，无法申请挪车码！")
                            .setPositive("完善信息", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivityForResult(new Intent(mContext, MyCarDetailActivity.class)
                                            .putExtra("carId", selectedCar.getId())
                                            .putExtra("isDefault", selectedCar.getIsDefault() == 1)
                                            .putExtra("isEdit", true), 102);
                                }
                            })
                            .setNegative(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            })
                            .show();
                }
            }
        });

        // Starts from the phone stored on the logged-in user; request 100 can replace it.
        tvPhoneNumber.setText(UserDB.getInstance().getUser().getEntity().getPhone());
        getMyCars();
    }

    private void getMyCars() {
        // Reads the car list cached as JSON under sp_key_my_car_list; nothing is fetched from the
        // network here.
        String string = PreferencesUtil.getInstance().getString("sp_key_my_car_list");

        // With no cache, the list is emptied but tvMoreCar is left as it was.
        if (TextUtils.isEmpty(string)) {
            carListAdapter.setNewData(null);
            return;
        }
        List<MyCarList> myCars = GsonUtils.fromLocalJson(string, new TypeToken<List<MyCarList>>() {
        }.getType());
        if (myCars == null) {
            tvMoreCar.setVisibility(View.GONE);
            carListAdapter.setNewData(null);
            return;
        } else if (myCars.size() > 0) {
            // When the first cached car has isSimulation set, the list is shown empty and no car
            // is preselected by this load.
            if (myCars.get(0).isSimulation()) {
                tvMoreCar.setVisibility(View.GONE);
                carListAdapter.setNewData(null);
                return;
            }
            // The first car is preselected by default, in both selectedCar and lastSelectPosition,
            // and gets the same plate check as a tapped car.
            lastSelectPosition = 0;
            selectedCar = myCars.get(0);
            selectedCar.setSelected(true);
            if (TextUtils.isEmpty(selectedCar.getCarNumber())) {
                new AlertIOSDialog(mContext).builder()
                        .setCancelable(false)
                        .setMsg("您的车辆未完善\n【车牌号】信息，无法申请挪车码！")
                        .setPositive("完善信息", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(mContext, MyCarDetailActivity.class)
                                        .putExtra("carId", selectedCar.getId())
                                        .putExtra("isDefault", selectedCar.getIsDefault() == 1)
                                        .putExtra("isEdit", true), 102);
                            }
                        })
                        .setNegative(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .show();
            }
        }

        // An empty parsed list also reaches here, giving an empty adapter with tvMoreCar hidden;
        // the link appears only with more than three cars, so four cars show it and three hide it.
        carListAdapter.setNewData(myCars);
        tvMoreCar.setVisibility(carListAdapter.getData().size() > 3 ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are 100 for the phone change, 101 for adding a car and 102 for editing a
        // car from the plate dialog; a result for 100 without data is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100 && data != null) {
                String phoneNumber = data.getStringExtra("phoneNumber");
                shortMsg = data.getStringExtra("shortMsg");
                tvPhoneNumber.setText(phoneNumber);
            } else if (requestCode == 101 || requestCode == 102) {
                // Both car requests reload the cached list after 500 ms on this thread's Handler,
                // and the reload resets the selection to the first car.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMyCars();
                    }
                }, 500);
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Leaving the car editor without saving closes this screen, as the dialog's negative
            // button does.
            if (requestCode == 102) {
                finish();
            }
        }
    }

    /**
     * Dispatches every clickable view bound by ButterKnife; both web entries open WebViewActivity
     * with a fixed page address.
     */
    @OnClick({R.id.tv_privacy, R.id.iv_back, R.id.tv_modify_phone, R.id.tv_add_car, R.id.tv_agreement, R.id.stv_generate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_privacy:
                WebViewActivity.startActivity(mContext, "http://res.carapp.example/h5/PrivacyPolicy.html", false, false, null);
                break;
            case R.id.tv_modify_phone:
                startActivityForResult(new Intent(mContext, ModifyPhoneNumberActivity.class).putExtra("phoneNumber", tvPhoneNumber.getText().toString()), 100);
                break;
            case R.id.tv_add_car:
                startActivityForResult(new Intent(mContext, AddCarActivity.class), 101);
                break;
            case R.id.tv_agreement:
                WebViewActivity.startActivity(mContext, "http://res.carapp.example/h5/ServiceAgreement.html", false, false, null);
                break;
            case R.id.stv_generate:
                // The phone is taken from the displayed text and trimmed, so it is either the
                // stored phone or the one returned by request 100.
                final String phone = tvPhoneNumber.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请验证手机号");
                    return;
                }

                if (selectedCar == null) {
                    ToastUtils.show("请选择车辆");
                    return;
                }

                // ProgressObserver is given the progress text 生成二维码中...; only success continues,
                // passing the phone and the selected car's plate to MyQrCodeActivity and then
                // finishing.
                MyCarApi.getInstance().saveMyMoveCarInfo(selectedCar.getId(), phone, shortMsg, new ProgressObserver<BaseResponse>("生成二维码中...") {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Intent intent = new Intent(CompleteInformationActivity.this.mContext, MyQrCodeActivity.class);
                        intent.putExtra("phoneNumber", phone);
                        intent.putExtra("carNumber", selectedCar.getCarNumber());
                        startActivity(intent);
                        finish();
                    }

                    // Nothing happens here on failure, so the screen stays open and the user can
                    // try again.
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                    }
                });

                break;
            default:
                break;
        }
    }
}
