/*
 * Collects a car's details on a form and posts them as a new car of the user. onCreate reads the
 * brand id, series name and plate number from the launching Intent, starts loading the car-type
 * list and initializes the OCR SDK token. The OCR button opens the SDK camera, which writes a
 * photo to a fixed file that onActivityResult sends to vehicle-license recognition to fill the
 * engine number, VIN and register date. Submit checks each field in turn, posts a PostAddCar
 * through MyCarApi and, on code 200, broadcasts a refresh action and closes. The token, type list
 * and picked type are fields shared by the async callbacks and the click handlers.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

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
import com.quavoza.base.utils.Utils;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.base.viewmodel.MvvmBaseViewModel;
import com.quavoza.common.dialog.TimeSelectDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.BaiduOCRApi;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.BaiduResult;
import com.quavoza.kingkongcar.bean.BaiduToken;
import com.quavoza.kingkongcar.bean.MyCarType;
import com.quavoza.kingkongcar.bean.OCRDrivingLicense;
import com.quavoza.kingkongcar.bean.post.PostAddCar;
import com.quavoza.kingkongcar.databinding.ActivityAddCarInfoBinding;
import com.quavoza.kingkongcar.utils.VinUtil;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.utils.NetworkUtil;
import com.quavoza.network.widget.LoadingDialog;
import com.zhihu.matisse.Matisse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddCarInfoActivity extends MvvmActivity<ActivityAddCarInfoBinding, MvvmBaseViewModel> implements View.OnClickListener {
    /**
     * brandId, typeName and carNumber come from Intent extras and go unchanged into the PostAddCar
     * on submit; each is null if the caller omits that extra.
     */
    private String brandId;
    private String typeName;
    private String carNumber;

    /**
     * Request code for the SDK camera; onActivityResult answers it by running vehicle-license
     * recognition on the file named by orcFileName.
     */
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 120;
    /**
     * Request code of the system crop screen started by crop(); its result is read back through
     * mSmallUri.
     */
    private static final int REQ_CROP = 873;
    /**
     * Created on the first date tap and reused afterwards, so its listener is set only once.
     */
    private TimeSelectDialog timeSeletDialog;

    /**
     * Layout of the register-date text; OCR dates are reformatted into it, so "20150312" becomes
     * "2015-03-12 00:00:00".
     */
    private SimpleDateFormat simpleDateFormatAll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Layout of the register date as recognition returns it: eight digits with no separators.
     */
    private SimpleDateFormat simpleDateFormatDrivingLicense = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private LoadingDialog loadingDialog;
    /**
     * Written by whichever token callback finishes last, initAccessToken or getBaiduOcrToken, and
     * read by the crop branch when calling getMessage; null until one of them succeeds.
     */
    private String access_token;
    /**
     * Output file of the current crop; crop() sets it before the crop screen starts so that
     * onActivityResult can load the result.
     */
    private Uri mSmallUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car_info;
    }

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected MvvmBaseViewModel getViewModel() {
        return new MvvmBaseViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before any OCR call can show it, and dismissed in onDestroy if still
        // showing.
        loadingDialog = new LoadingDialog(mContext);
        brandId = getIntent().getStringExtra("brandId");
        typeName = getIntent().getStringExtra("typeName");
        carNumber = getIntent().getStringExtra("carNumber");
        // The type list loads in the background; until it arrives, tapping the type field
        // refetches instead of opening the picker.
        getMyCarTypes();
        viewDataBinding.tvChoiceCarType.setOnClickListener(this);
        viewDataBinding.ivBack.setOnClickListener(this);
        viewDataBinding.tvOcr.setOnClickListener(this);
        viewDataBinding.tvChoiceData.setOnClickListener(this);
        viewDataBinding.stvSubmit.setOnClickListener(this);
        // hasGotToken stays false until this init succeeds, and the OCR button will not open the
        // camera before then.
        initAccessToken();
    }

    /**
     * Fetches a token through BaiduOCRApi and stores it in access_token; with no network it only
     * shows a toast and sends nothing. Errors are logged and leave access_token as it was.
     */
    private void getBaiduOcrToken() {
        if (!NetworkUtil.isNetworkAvailable(Utils.getApp())) {
            ToastUtils.show("请打开网络");
            return;
        }
        BaiduOCRApi.getInstance().getToken(new BaseHttpObserver<BaiduToken>() {
            @Override
            protected void onSuccess(BaiduToken s) {
                Logger.d("AddCarInfoActivity", "s==" + s);

                access_token = s.getAccess_token();
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

                Logger.d("AddCarInfoActivity", "getBaiduOcrToken==" + responseThrowable.message);
            }
        });
    }

    /**
     * typeNames mirrors myCarTypes by index; selectMyCarType stays null until the user picks a
     * row, and submit refuses to send without one.
     */
    String[] typeNames;
    MyCarType selectMyCarType;

    /**
     * Replaces myCarTypes with the server list and rebuilds typeNames so that index i of both
     * refers to the same type; the picker relies on this to map a tapped row back to a MyCarType.
     * Errors leave both untouched.
     */
    private void getMyCarTypes() {
        MyCarApi.getInstance().getMyCarTypes(new BaseHttpObserver<BaseListResponse<List<MyCarType>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<MyCarType>> s) {
                myCarTypes.clear();
                myCarTypes.addAll(s.result.list);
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

    List<MyCarType> myCarTypes = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10010 returns Matisse picks; the first picked URI is handed to crop(), whose own
        // result comes back as REQ_CROP.
        if (resultCode == RESULT_OK && requestCode == 10010 && data != null) {
            List<Uri> uris = Matisse.obtainResult(data);
            crop(uris.get(0));
        } else if (requestCode == REQ_CROP && resultCode == RESULT_OK && mSmallUri != null) {
            // Shows the cropped image, then reads the whole file into memory in 1 KB chunks and
            // Base64-encodes it, since getMessage takes the image as a string along with
            // access_token. An IOException skips the request; a reply with null data only shows a
            // toast.
            Glide.with(mContext).load(mSmallUri).into(viewDataBinding.ivJiaZhao);
            try {
                File bitmapFile = FileUtil.getFileByUri(mContext, mSmallUri);
                InputStream in = null;
                in = new FileInputStream(bitmapFile);
                byte[] buf = new byte[1024];
                int len = 0;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while ((len = in.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }
                bos.flush();
                in.close();
                bos.close();
                String s = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
                Logger.d("AddCarInfoActivity", s);
                BaiduOCRApi.getInstance().getMessage(access_token, s, new BaseHttpObserver<BaiduResult>() {
                    @Override
                    protected void onSuccess(BaiduResult baiduResult) {
                        Logger.d("AddCarInfoActivity", "getMessag==" + baiduResult.toString());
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
                e.printStackTrace();
            }
        }
        // Kept apart from the chain above so it is tested on every result; the image path must
        // match the outputFilePath given to CameraActivity in onClick, both being orcFileName
        // under getFilesDir, or recognition reads a different file.
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == RESULT_OK) {
            loadingDialog.setMessage("识别中...");
            loadingDialog.show();
            OcrRequestParams param = new OcrRequestParams();
            param.setImageFile(new File(mContext.getApplicationContext().getFilesDir(), orcFileName));
            OCR.getInstance(mContext).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
                @Override
                public void onResult(OcrResponseResult result) {
                    // Dismissed first in both the result and error callbacks so the dialog never
                    // outlives the request.
                    loadingDialog.dismiss();
                    Logger.d("AddCarInfoActivity", result.getJsonRes());
                    OCRDrivingLicense ocrDrivingLicense = GsonUtils.fromLocalJson(result.getJsonRes(), OCRDrivingLicense.class);
                    // The result counts as usable only when the parsed JSON has a positive
                    // words_result_num; a parse that yields null also ends in the failure toast.
                    if (ocrDrivingLicense != null && ocrDrivingLicense.getWords_result_num() > 0) {
                        OCRDrivingLicense.WordsResultBean wordsResultBean = ocrDrivingLicense.getWords_result();
                        if (wordsResultBean != null) {
                            viewDataBinding.etCarEngineNumber.setText(wordsResultBean.get发动机号码().getWords());
                            viewDataBinding.etCarFrameNumber.setText(wordsResultBean.get车辆识别代号().getWords());
                            // A date that does not parse as yyyyMMdd is caught here, leaving the
                            // date text unchanged while the engine number and VIN already filled
                            // stay.
                            try {
                                if (!TextUtils.isEmpty(wordsResultBean.get注册日期().getWords())) {
                                    viewDataBinding.tvChoiceData.setText(simpleDateFormatAll.format(simpleDateFormatDrivingLicense.parse(wordsResultBean.get注册日期().getWords())));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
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

    private void crop(Uri uri) {
        // The timestamp in the file name gives each crop a new output file under external storage.
        mSmallUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/QuavoZaCar/head" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // With return-data false the crop screen writes the image to EXTRA_OUTPUT instead of
        // returning it in the Intent, so onActivityResult loads it from mSmallUri.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mSmallUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQ_CROP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so it does not outlive the window; releasing the OCR
        // instance frees what initAccessToken set up.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        OCR.getInstance(this).release();
    }


    /**
     * Shared file name: onClick tells the camera to write here and recognition reads from the same
     * path.
     */
    private String orcFileName = "pic.jpg";

    private boolean hasGotToken = false;

    /**
     * Returns hasGotToken and shows a toast when the SDK token is not ready yet; used as the gate
     * before opening the camera.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            ToastUtils.show("token还未成功获取");
        }
        return hasGotToken;
    }

    /**
     * 以license文件方式初始化
     */
    private void initAccessToken() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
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
        switch (v.getId()) {
            case R.id.tv_ocr:
                // The camera opens only after the permission is granted and the token check
                // passes; denial just shows a toast.
                PermissionUtils.permission(
                        "android.permission-group.CAMERA")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                if (!checkTokenStatus()) {
                                    return;
                                }
                                Intent intent = new Intent(mContext, CameraActivity.class);
                                intent.putExtra("outputFilePath",
                                        new File(mContext.getApplicationContext().getFilesDir(),
                                                orcFileName).getAbsolutePath());
                                intent.putExtra("contentType",
                                        "general");
                                startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE);
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.show("需要拍照权限");
                            }
                        })
                        .request();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_choice_car_type:
                // With no types loaded yet, the tap starts another fetch instead of showing an
                // empty dialog; the user taps again once it arrives.
                if (myCarTypes.size() == 0) {
                    getMyCarTypes();
                } else {
                    new AlertDialog.Builder(mContext).setItems(typeNames, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which indexes myCarTypes directly, valid because typeNames was built
                            // from that same list in the same order.
                            selectMyCarType = myCarTypes.get(which);
                            viewDataBinding.tvChoiceCarType.setText(selectMyCarType.getName());
                            dialog.dismiss();
                        }
                    }).show();
                }
                break;
            case R.id.tv_choice_data:
                if (timeSeletDialog == null) {
                    timeSeletDialog = new TimeSelectDialog(this, "all");
                    timeSeletDialog.setOnDateSelectFinished(new TimeSelectDialog.OnDateSelectFinished() {
                        @Override
                        public void onSelectFinished(String data) {
                            // Appends ":00" for seconds to the string the dialog returns before it
                            // goes into the date field that submit sends.
                            viewDataBinding.tvChoiceData.setText(data + ":00");
                        }
                    });
                }
                timeSeletDialog.show();
                break;
            case R.id.stv_submit:
                // Checks run in form order and stop at the first failure; an empty field shows
                // that field's own hint as the message.
                if (selectMyCarType == null) {
                    ToastUtils.show("请选择车辆类型");
                    return;
                }
                String vin = viewDataBinding.etCarFrameNumber.getText().toString().trim();
                if (TextUtils.isEmpty(vin)) {
                    ToastUtils.show(viewDataBinding.etCarFrameNumber.getHint().toString());
                    return;
                }
                // A non-empty VIN must also pass VinUtil.isValidVin before the engine number is
                // checked.
                boolean validVin = VinUtil.isValidVin(vin);
                if (!validVin) {
                    ToastUtils.show("车架号输入有误");
                    return;
                }
                String engineNumber = viewDataBinding.etCarEngineNumber.getText().toString().trim();
                if (TextUtils.isEmpty(engineNumber)) {
                    ToastUtils.show(viewDataBinding.etCarEngineNumber.getHint().toString());
                    return;
                }

                // The date text is sent as shown, whether from the picker or from OCR, without
                // being parsed again.
                String carRegisterTime = viewDataBinding.tvChoiceData.getText().toString();
                if (TextUtils.isEmpty(carRegisterTime)) {
                    ToastUtils.show(viewDataBinding.tvChoiceData.getHint().toString());
                    return;
                }
                String carMileage = viewDataBinding.etDriveMileage.getText().toString().trim();
                if (TextUtils.isEmpty(carMileage)) {
                    ToastUtils.show(viewDataBinding.etDriveMileage.getHint().toString());
                    return;
                }
                // Color, car name and plate color are fixed values; brand, plate and series come
                // from the launch Intent; type code and name come from the picked type.
                PostAddCar postAddCar = new PostAddCar();
                postAddCar.setBrandid(brandId);
                postAddCar.setCarNumber(carNumber);
                postAddCar.setSeriesname(typeName);
                postAddCar.setCarEngineNumber(engineNumber);
                postAddCar.setCarFrameNumber(vin);
                postAddCar.setCarMileage(carMileage);
                postAddCar.setDictCode(selectMyCarType.getCode());
                postAddCar.setModelname(selectMyCarType.getName());
                postAddCar.setCarRegisterTime(carRegisterTime);
                postAddCar.setCarColor("白色");
                postAddCar.setCarName("爱车");
                postAddCar.setCarNumberColor("蓝色");
                MyCarApi.getInstance().addCar(postAddCar, new BaseHttpObserver<BaseResultResponse>() {
                    @Override
                    protected void onSuccess(BaseResultResponse baseResponse) {
                        ToastUtils.show(baseResponse.message);
                        // Every reply's message is shown, but only code 200 broadcasts the refresh
                        // action and finishes; other codes keep the form open for another try.
                        if (baseResponse.code == 200) {
                            sendBroadcast(new Intent("com.quavoza.kingkongcar.save_my_car_list"));
                            finish();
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
