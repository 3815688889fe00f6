/*
 * Collects a vehicle's details on one screen and posts them to the add-car API. Clicks in onClick
 * open helper screens for the plate number, the brand and series, or a vehicle-licence photo, and
 * they also open a type list and a date picker. Each launched screen reports back through
 * onActivityResult under its request code, which fills the form and the carBrand, series and
 * selectMyCarType fields. The licence-photo path needs initAccessToken to succeed first, because
 * checkTokenStatus gates the camera, and the camera launch and the recognition call share the
 * orcFileName file. Submitting checks brand, series and plate, builds a PostAddCar, and on code
 * 200 broadcasts a list refresh and finishes with RESULT_OK.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvvmActivity;
import com.quavoza.base.utils.FileUtil;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.StringUtils;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.base.viewmodel.MvvmBaseViewModel;
import com.quavoza.common.dialog.TimeSelectDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.BaiduOCRApi;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.BaiduResult;
import com.quavoza.kingkongcar.bean.CarBrand;
import com.quavoza.kingkongcar.bean.CarBrandSeries;
import com.quavoza.kingkongcar.bean.MyCarType;
import com.quavoza.kingkongcar.bean.OCRDrivingLicense;
import com.quavoza.kingkongcar.bean.PopupItem;
import com.quavoza.kingkongcar.bean.post.PostAddCar;
import com.quavoza.kingkongcar.databinding.ActivityAddCarBinding;
import com.quavoza.kingkongcar.widget.InputCarNumberAct;
import com.quavoza.kingkongcar.widget.PopupListView;
import com.quavoza.kingkongcar.widget.PopupSelectCapitalAbbreviation;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.widget.LoadingDialog;
import com.zhihu.matisse.Matisse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 添加车辆信息界面
 */
public class AddCarActivity extends MvvmActivity<ActivityAddCarBinding, MvvmBaseViewModel> implements View.OnClickListener {
    /**
     * Set together with series from the request-100 result; submit refuses to proceed unless both
     * are non-null.
     */
    private CarBrand carBrand;
    private CarBrandSeries series;
    /**
     * Created lazily on the first date click and reused afterwards, so its listener is registered
     * only once.
     */
    private TimeSelectDialog timeSeletDialog;// 日期选择

    /**
     * Display format for the registration date in tvChoiceData; submit appends a time part to
     * whatever text that view holds.
     */
    private SimpleDateFormat simpleDateFormatAll = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Reads the compact registration date returned by licence OCR, for example "20190315", which
     * is then reformatted through simpleDateFormatAll into "2019-03-15".
     */
    private SimpleDateFormat simpleDateFormatDrivingLicense = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * Filled by getMyCarTypes; while it is empty, the type click starts a fetch instead of opening
     * the popup.
     */
    List<MyCarType> myCarTypes = new ArrayList<>();
    /**
     * Stays null until a type is picked in the popup; submit then sends an empty code and model
     * name.
     */
    MyCarType selectMyCarType;
    /**
     * Parallel to myCarTypes, so index i holds the name of element i and a popup position maps
     * straight back to the type; null until the first successful fetch.
     */
    String[] typeNames;


    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car;
    }

    @Override
    protected MvvmBaseViewModel getViewModel() {
        return new MvvmBaseViewModel();
    }


    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        viewDataBinding.ivBack.setOnClickListener(this);
        viewDataBinding.tvChoiceCarBrand.setOnClickListener(this);
        viewDataBinding.tvCapital.setOnClickListener(this);
        viewDataBinding.tvCarNumber.setOnClickListener(this);
        viewDataBinding.stvNext.setOnClickListener(this);
        viewDataBinding.rlCarInfo.setOnClickListener(this);
        viewDataBinding.llAddMyCar.setOnClickListener(this);


        // Created here so the OCR callbacks and onDestroy can use it; onDestroy still checks for
        // null before dismissing.
        loadingDialog = new LoadingDialog(mContext);// OCR loading

        // Starts the type fetch at creation so the list is usually ready before the first type
        // click.
        getMyCarTypes();
        viewDataBinding.tvAddMore.setOnClickListener(this);
        viewDataBinding.tvChoiceCarType.setOnClickListener(this);
        viewDataBinding.ivBack.setOnClickListener(this);
        viewDataBinding.tvOcr.setOnClickListener(this);
        viewDataBinding.tvChoiceData.setOnClickListener(this);
        viewDataBinding.stvSubmit.setOnClickListener(this);


        // The token arrives asynchronously; until its success callback sets hasGotToken, the OCR
        // button only shows a toast.
        initAccessToken();//百度OCR

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each block below checks resultCode and its own request code independently; 99 is the
        // plate input screen started in onClick, which returns the plate under "content".
        if (resultCode == RESULT_OK && requestCode == 99) {
            if (data != null) {
                String inputCarNumber = data.getStringExtra("content");
                viewDataBinding.tvCarNumber.setText(inputCarNumber);
            }
        }

        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null) {
                // Request 100 is CarTypesActivity; the info panel is switched in even if an extra
                // is missing, but its texts and logo change only when both brand and series are
                // present.
                carBrand = data.getParcelableExtra("selectedBrand");
                series = data.getParcelableExtra("selectedSeries");
                viewDataBinding.rlCarInfo.setVisibility(View.VISIBLE);
                viewDataBinding.llAddMyCar.setVisibility(View.GONE);
                if (carBrand != null && series != null) {
                    Log.d("AddCarActivity", "carBrand==" + carBrand.toString());
                    Log.d("AddCarActivity", "series==" + series.toString());
                    Glide.with(this).asBitmap().load(carBrand.getIcon()).into(viewDataBinding.ivCarLogo);
                    viewDataBinding.tvCarBrand.setText(carBrand.getName());
                    viewDataBinding.tvCarType.setText(series.getSeries_name());

                    viewDataBinding.tvCarBrandName.setText(carBrand.getName());
                    viewDataBinding.tvCarSeries.setText(series.getSeries_name());
                }
            }
        }

        // Request 10010 carries Matisse results; only the first picked image is sent on to crop.
        if (resultCode == RESULT_OK && requestCode == 10010) {
            if (data != null) {
                Uri uri = Matisse.obtainResult(data).get(0);
                crop(uri);
            }

        } else if (requestCode == REQ_CROP && resultCode == RESULT_OK) {     // 从剪切图片返回的数据
            // mSmallUri is assigned in crop before the crop screen starts, and the crop screen
            // writes its output there.
            if (mSmallUri != null) {

                Glide.with(mContext).load(mSmallUri).into(viewDataBinding.ivJiaZhao);

                File file = null;
                try {
                    file = FileUtil.getFileByUri(mContext, mSmallUri);

                    // The file is read in 1024-byte chunks into memory; the input stream is closed
                    // in finally even if a read throws.
                    InputStream inputStream = new FileInputStream(file);
                    byte[] data1 = new byte[1024];
                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                    int temp = 0;
                    try {
                        while ((temp = inputStream.read(data1)) != -1) {
                            outStream.write(data1, 0, temp);
                        }
                    } finally {
                        inputStream.close();
                    }
                    outStream.flush();
                    outStream.close();

                    // The whole file is encoded in one string; Base64.DEFAULT inserts line breaks
                    // into the output.
                    String base64 = Base64.encodeToString(outStream.toByteArray(), Base64.DEFAULT);
                    Logger.d("AddCarInfoActivity", base64);
                    // Sends the image with access_token, the value stored by initAccessToken.
                    BaiduOCRApi.getInstance().getMessage(access_token, base64, new BaseHttpObserver<BaiduResult>() {
                        @Override
                        protected void onSuccess(BaiduResult baiduResult) {
                            Logger.d("AddCarInfoActivity", "getMessag==" + baiduResult.toString());
                            // Only a result without data produces user feedback; other outcomes
                            // are just logged.
                            if (baiduResult.getData() == null) {
                                ToastUtils.show("图片有误");
                            }
                        }

                        @Override
                        protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                            Logger.d("AddCarInfoActivity", "onActivityResult==" + responseThrowable.message);
                        }

                    });

                } catch (IOException e) {
                    // An IOException from locating or reading the file is printed, and the request
                    // is then never sent.
                    e.printStackTrace();
                }

            }


        }

        // Request 120 is CameraActivity from the OCR click, which was told to save into the
        // files-dir orcFileName; the same path is rebuilt here for recognition.
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == RESULT_OK) {
            // The dialog is shown before the call and dismissed in both the result and error
            // callbacks.
            loadingDialog.setMessage("识别中...");
            loadingDialog.show();
            // 设置相关参数
            OcrRequestParams param = new OcrRequestParams();
            File file = new File(mContext.getApplicationContext().getFilesDir(), orcFileName);
            param.setImageFile(file);
            // 调用行驶证识别服务，并设置监听器
            OCR.getInstance(mContext).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
                @Override
                public void onResult(OcrResponseResult result) {
                    loadingDialog.dismiss();
                    Logger.d("AddCarInfoActivity", result.getJsonRes());

                    // Recognition counts only when the JSON parses and words_result_num is
                    // positive; otherwise the else branch reports failure.
                    OCRDrivingLicense ocrDrivingLicense = GsonUtils.fromLocalJson(result.getJsonRes(), OCRDrivingLicense.class);
                    if (ocrDrivingLicense != null && ocrDrivingLicense.getWords_result_num() > 0) {
                        OCRDrivingLicense.WordsResultBean wordsResultBean = ocrDrivingLicense.getWords_result();
                        if (null != wordsResultBean) {
                            // Engine number, frame number and plate are overwritten with the
                            // recognised words.
                            viewDataBinding.etCarEngineNumber.setText(wordsResultBean.get发动机号码().getWords());
                            viewDataBinding.etCarFrameNumber.setText(wordsResultBean.get车辆识别代号().getWords());
                            viewDataBinding.tvCarNumber.setText(wordsResultBean.get号牌号码().getWords());
                            try {
                                // A blank registration date leaves the date field as it was; a
                                // parse error is caught below and also leaves it unchanged.
                                if (!TextUtils.isEmpty(wordsResultBean.get注册日期().getWords())) {
                                    Date date = simpleDateFormatDrivingLicense.parse(wordsResultBean.get注册日期().getWords());
                                    String time = simpleDateFormatAll.format(date);

                                    viewDataBinding.tvChoiceData.setText(time);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        // Reached when parsing gives null or the word count is zero.
                        ToastUtils.show("获取[行驶证]信息失败");
                    }


                }

                @Override
                public void onError(OCRError error) {
                    loadingDialog.dismiss();
                    ToastUtils.show(error.getMessage());
                }
            });

        }


    }

    private void getMyCarTypes() {
        // The observer's callbacks replace the type list and rebuild the name array used by the
        // type popup.
        MyCarApi.getInstance().getMyCarTypes(new BaseHttpObserver<BaseListResponse<List<MyCarType>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<MyCarType>> appyCardCategorys) {

                // The list is cleared before addAll, so a fetch from onClick that overlaps the one
                // from onCreate replaces the types rather than repeating them. typeNames is rebuilt
                // from the whole list so its indexes stay aligned with myCarTypes.
                myCarTypes.clear();
                myCarTypes.addAll(appyCardCategorys.result.list);
                typeNames = new String[myCarTypes.size()];
                for (int i = 0; i < myCarTypes.size(); i++) {
                    typeNames[i] = myCarTypes.get(i).getName();
                }
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

            }

        });
    }

    private void crop(Uri uri) {
        // The timestamp gives each crop its own file name under the QuavoZaCar folder on external
        // storage.
        mSmallUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/QuavoZaCar/head" + System.currentTimeMillis() + ".jpg");
        // Uses the system crop action with output to mSmallUri; the result returns under REQ_CROP
        // (873), where the image is read from that file rather than from the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true); // 是否保留比例
        intent.putExtra("return-data", false);// 是否将数据保留在Bitmap中返回
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mSmallUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQ_CROP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is still showing, then releases the OCR instance's resources.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // 释放内存资源
        OCR.getInstance(this).release();
    }

    /**
     * Set by initAccessToken's success callback and sent with the base64 image request.
     */
    private String access_token;
    /**
     * Written by crop and read when the REQ_CROP result comes back.
     */
    private Uri mSmallUri;
    private static final int REQ_CROP = 873;
    private LoadingDialog loadingDialog;
    /**
     * Becomes true only in the token success callback; checkTokenStatus reads it before the camera
     * opens.
     */
    private boolean hasGotToken = false;
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 120;
    PopupSelectCapitalAbbreviation popupSelectCapitalAbbreviation;
    /**
     * File name under the app's files directory, shared by the camera launch and the recognition
     * request so both use the same image.
     */
    private String orcFileName = "pic.jpg";


    /**
     * 检查token状态
     */
    private boolean checkTokenStatus() {
        // Shows a toast when the token is missing, so callers can simply return on false.
        if (!hasGotToken) {
            ToastUtils.show("token还未成功获取");
        }
        return hasGotToken;
    }

    /**
     * 以license文件方式初始化
     */
    private void initAccessToken() {
        // Initialises with the application context; a failure is printed and shown as a toast, and
        // hasGotToken stays false.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                // The returned token string is stored for the recognition request, and the flag is set.
                access_token = accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                ToastUtils.show("licence方式获取token失败");
            }
        }, getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; each result-producing screen uses the request code
        // that onActivityResult matches.
        switch (v.getId()) {
            case R.id.iv_back://返回
                this.finish();
                break;
            case R.id.tv_car_number:
            // Both plate views open the same input screen with request 99; the soft keyboard is
            // hidden first.
            case R.id.tv_capital://选择汽车牌照
                hideSoftInputFromWindow(viewDataBinding.ivBack);
                Intent intent = new Intent(mContext, InputCarNumberAct.class);
                startActivityForResult(intent, 99);
                break;
            case R.id.tv_choice_car_brand:
                Intent intent1 = new Intent(mContext, CarTypesActivity.class);
                startActivityForResult(intent1, 100);
                break;
            // Falls through to rl_car_info, so both views open CarTypesActivity with request 100,
            // like tv_choice_car_brand.
            case R.id.ll_add_my_car:

            case R.id.rl_car_info:
                Intent intent2 = new Intent(mContext, CarTypesActivity.class);
                startActivityForResult(intent2, 100);


                break;
            case R.id.tv_add_more://添加更多
                float fromDegrees, toDegrees;
                // Toggles the extra-fields section; the arrow turns 0 to 180 degrees when
                // expanding and 180 to 0 when collapsing, and fillAfter keeps it at the end angle.
                if (viewDataBinding.llAddMore.getVisibility() == View.GONE) {
                    viewDataBinding.llAddMore.setVisibility(View.VISIBLE);
                    viewDataBinding.tvAddMore.setText("隐藏更多");
                    fromDegrees = 0f;
                    toDegrees = 180f;
                } else {
                    viewDataBinding.llAddMore.setVisibility(View.GONE);
                    viewDataBinding.tvAddMore.setText("添加更多");
                    fromDegrees = 180f;
                    toDegrees = 0f;
                }

                RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(500);
                rotateAnimation.setFillAfter(true);
                viewDataBinding.ivAddMore.setAnimation(rotateAnimation);
                rotateAnimation.start();

                break;

            case R.id.tv_choice_car_type://选择车型

                // With no types loaded yet, a fetch starts and the popup is skipped; the user must
                // click again after it completes.
                if (myCarTypes.size() == 0) {
                    getMyCarTypes();
                    return;
                }
                List<PopupItem> popupItems = new ArrayList<>();

                // An item is marked selected when its name equals the text currently in the type
                // field.
                for (String name : typeNames) {
                    PopupItem item = new PopupItem(name, name.equals(viewDataBinding.tvChoiceCarType.getText().toString()));
                    popupItems.add(item);
                }
                PopupListView pop = new PopupListView(mContext, "车辆类型", popupItems, new PopupListView.onItemListener() {
                    @Override
                    public void onItem(int position, PopupItem item) {
                        // position indexes myCarTypes directly because typeNames was built in the
                        // same order.
                        selectMyCarType = myCarTypes.get(position);
                        viewDataBinding.tvChoiceCarType.setText(selectMyCarType.getName());
                    }
                });
                pop.showPopupWindow();
                break;
            case R.id.tv_choice_data:// 选择日期
                if (timeSeletDialog == null) {
                    timeSeletDialog = new TimeSelectDialog(this, "ymd");
                    timeSeletDialog.setOnDateSelectFinished(new TimeSelectDialog.OnDateSelectFinished() {
                        @Override
                        public void onSelectFinished(String year) {
                            viewDataBinding.tvChoiceData.setText(year);
                        }
                    });
                }
                timeSeletDialog.show();
                break;

            case R.id.tv_ocr://OCR 车辆信息识别

                // The token check runs only after the permission is granted; a denial just shows a
                // toast.
                PermissionUtils.permission("android.permission-group.CAMERA")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                if (!checkTokenStatus()) {
                                    return;
                                }
                                Intent intent3 = new Intent(mContext, CameraActivity.class);
                                // Tells CameraActivity where to save the photo; the request-120
                                // branch reads that same file.
                                intent3.putExtra("outputFilePath",
                                        new File(mContext.getApplicationContext().getFilesDir(), orcFileName).getAbsolutePath());
                                intent3.putExtra("contentType",
                                        "general");
                                startActivityForResult(intent3, REQUEST_CODE_VEHICLE_LICENSE);
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.show("需要拍照权限");
                            }
                        }).request();


                break;
            case R.id.stv_submit:// 提交按钮
                // Checks run in order: brand and series, then a non-empty plate (the hint text is
                // the message), then the plate format.
                if ((carBrand == null || series == null)) {
                    ToastUtils.show("请选择品牌");
                    return;
                }
                String carNumber = viewDataBinding.tvCarNumber.getText().toString().trim();
                if (TextUtils.isEmpty(carNumber)) {
                    ToastUtils.show(viewDataBinding.tvCarNumber.getHint().toString());
                    return;
                }
                if (!StringUtils.isCarNumber(carNumber)) {
                    ToastUtils.show("车牌号有误");
                    return;
                }
                PostAddCar postAddCar = new PostAddCar();

                postAddCar.setBrandid(carBrand.getId());
                postAddCar.setCarNumber(carNumber);
                postAddCar.setSeriesname(series.getSeries_name());
                postAddCar.setCarEngineNumber(viewDataBinding.etCarEngineNumber.getText().toString().trim());
                postAddCar.setCarFrameNumber(viewDataBinding.etCarFrameNumber.getText().toString().trim());
                postAddCar.setCarMileage(viewDataBinding.etDriveMileage.getText().toString().trim());
                if (selectMyCarType != null) {
                    postAddCar.setDictCode(selectMyCarType.getCode());
                    postAddCar.setModelname(selectMyCarType.getName());
                } else {
                    postAddCar.setDictCode("");
                    postAddCar.setModelname("");
                }
                String time = viewDataBinding.tvChoiceData.getText().toString();
                // A picked date such as "2019-03-15" is sent as "2019-03-15 00:00:00"; an empty
                // field sends no registration time.
                if (!TextUtils.isEmpty(time)) {
                    postAddCar.setCarRegisterTime(time + " 00:00:00");
                }
                // Colour, name and plate colour are fixed values, not read from the form.
                postAddCar.setCarColor("白色");
                postAddCar.setCarName("爱车");
                postAddCar.setCarNumberColor("蓝色");

                MyCarApi.getInstance().addCar(postAddCar, new BaseHttpObserver<BaseResultResponse>() {
                    @Override
                    protected void onSuccess(BaseResultResponse baseResultResponse) {
                        ToastUtils.show(baseResultResponse.message);
                        // The server message is always shown; only code 200 sends the list-refresh
                        // broadcast, sets RESULT_OK and closes the screen.
                        if (baseResultResponse.code == 200) {
                            sendBroadcast(new Intent("com.quavoza.kingkongcar.save_my_car_list"));
                            AddCarActivity.this.setResult(RESULT_OK);
                            AddCarActivity.this.finish();
                        }
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                        ToastUtils.show(responseThrowable.message);
                    }
                });

                break;
        }
    }
}
