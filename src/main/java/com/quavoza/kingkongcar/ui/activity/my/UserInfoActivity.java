/*
 * Lets the signed-in user view and edit their avatar, nickname and birthday, starting from the
 * locally stored user record. Taps reach onClick, which routes them to one of three edit flows.
 * For the avatar, storage and camera permission is requested first, then a popup opens the image
 * chooser with request code 10010, the chosen image goes to the cropper, and the cropped file is
 * compressed and uploaded, with the returned URL sent as the new avatar. Nickname and birthday
 * edits send their single changed field straight away. Every successful update goes through
 * updateUserInfo, which re-fetches the profile, saves it to UserDB and posts an update event.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvvmActivity;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.utils.FileUtil;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.imge.MatisseImageEngine;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.base.viewmodel.MvvmBaseViewModel;
import com.quavoza.common.dialog.TimeSelectDialog;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.FileApi;
import com.quavoza.kingkongcar.bean.AppFile;
import com.quavoza.kingkongcar.bean.post.PostModifyUserInfo;
import com.quavoza.kingkongcar.databinding.ActivityUserInfoBinding;
import com.quavoza.kingkongcar.widget.PopupEditTextView;
import com.quavoza.kingkongcar.widget.PopupSelectPhoto;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.widget.LoadingDialog;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Uses a plain base view model. The two date formats and requestOptions are instance fields shared
 * by the startup display, the crop preview and the birthday submission.
 */
public class UserInfoActivity extends MvvmActivity<ActivityUserInfoBinding, MvvmBaseViewModel> implements View.OnClickListener {
    /**
     * Created on the first avatar tap and reused on later taps.
     */
    PopupSelectPhoto popupSelectPhoto;

    /**
     * Built only on the first birthday tap, with the label text at that moment; later taps show
     * the same dialog.
     */
    TimeSelectDialog timeSelectDialog;

    /**
     * One progress dialog shared by the compress, upload and update steps. Each failure branch
     * dismisses it, and updateUserInfo dismisses it when the request ends.
     */
    private LoadingDialog loadingDialog;

    @Override

    public int getBindingVariable() {
        // Returns 0; views are reached directly through the viewDataBinding fields.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected MvvmBaseViewModel getViewModel() {
        return new MvvmBaseViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the listeners are attached, so it exists for any later avatar upload.
        loadingDialog = new LoadingDialog(mContext);
        viewDataBinding.ivBack.setOnClickListener(this);
        viewDataBinding.ivHead.setOnClickListener(this);
        viewDataBinding.rlUserName.setOnClickListener(this);
        viewDataBinding.rlBirthday.setOnClickListener(this);
        // Fills the screen from the cached user; if none is stored, the fields keep their layout
        // defaults.
        User user = UserDB.getInstance().getUser();
        if (user != null) {
            Glide.with(mContext).asBitmap().load(user.getEntity().getAvatar()).apply(requestOptions).into(viewDataBinding.ivHead);
            viewDataBinding.tvUserName.setText(user.getEntity().getRealname());
            try {
                String birthday = user.getEntity().getBirthday();
                if (!TextUtils.isEmpty(birthday)) {
                    // Stored birthdays carry a time of day, such as 1990-05-01 00:00:00, so they
                    // are parsed with the full format and shown as 1990-05-01. A value in any
                    // other shape throws ParseException and is only logged.
                    viewDataBinding.tvBirthday.setText(simpleDateFormatYMD.format(simpleDateFormat.parse(birthday)));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }

    /**
     * simpleDateFormatYMD is the display form. simpleDateFormat below matches the stored form and
     * is used both to read the cached birthday and to build the one sent in selectTime.
     */
    SimpleDateFormat simpleDateFormatYMD = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head:
                // The picker opens only after both permission groups are granted; on denial
                // nothing happens.
                PermissionUtils
                        .permission("android.permission-group.STORAGE", "android.permission-group.CAMERA")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                selectPhoto();
                            }

                            @Override
                            public void onDenied() {

                            }
                        }).request();

                break;
            case R.id.rl_user_name:
                selectContent();
                break;
            case R.id.rl_birthday:
                selectTime();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled here, so a cancelled picker or crop
        // leaves the screen unchanged.
        if (resultCode == RESULT_OK && data != null) {
            // 10010 matches the code passed to forResult in selectPhoto. Only the first item is
            // taken, which agrees with maxSelectable(1).
            if (requestCode == 10010) {
                Uri resultUri = Matisse.obtainResult(data).get(0);
                initUCrop(resultUri);
            } else if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri == null) {
                    return;
                }
                // Turns the crop output URI back into a file path so that Luban can compress it.
                File file = new File(FileUtil.getImageAbsolutePath(this, resultUri));
                // Runs compress, then upload, then the profile update. Each stage changes the
                // dialog message, and each failure dismisses the dialog.
                Luban.with(mContext).load(file).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        loadingDialog.setMessage("压缩头像中...");
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        loadingDialog.setMessage("上传头像中...");
                        // The preview shows the cropped image straight away, before the upload has
                        // finished.
                        Glide.with(mContext).asBitmap().load(resultUri).apply(requestOptions).into(viewDataBinding.ivHead);
                        FileApi.getInstance().upFile(file, new BaseHttpObserver<BaseResultResponse<AppFile>>() {
                            @Override
                            protected void onSuccess(BaseResultResponse<AppFile> data) {
                                Logger.d("UserInfoActivity", "文件：" + data.result);
                                // Only code 200 goes on to the profile update, and the dialog
                                // stays open until updateUserInfo closes it. Any other code just
                                // closes the dialog.
                                if (data.code == 200) {
                                    loadingDialog.setMessage("更新头像中...");
                                    PostModifyUserInfo postModifyUserInfo = new PostModifyUserInfo();
                                    postModifyUserInfo.setAvatar(data.result.getUrl());
                                    updateUserInfo(postModifyUserInfo);
                                    // Empties the cache directory, which holds the timestamped
                                    // crop output written by initUCrop.
                                    FileUtil.deleteAllChildFile(getCacheDir());
                                } else {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            protected void onError(ExceptionHandle.ResponseThrowable error) {
                                loadingDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                    }
                }).launch();
            }
        }
        // Crop failures arrive with their own result code, so this check runs separately from the
        // RESULT_OK branch.
        if (resultCode == UCrop.RESULT_ERROR && data != null) {
            // 裁剪出的错误捕获，一般为空
            final Throwable cropError = UCrop.getError(data);
            if (cropError != null)
                ToastUtils.show(cropError.getMessage());
        }
    }

    /**
     * 修改用户信息
     */
    private void updateUserInfo(PostModifyUserInfo postModifyUserInfo) {
        // Shared by the avatar, nickname and birthday edits, and each request carries only the
        // field being changed. On success it shows the server message and re-fetches the profile
        // so the stored copy matches.
        AppApi.getInstance().updateUserInfo(postModifyUserInfo, new BaseObserver<BaseResultResponse>(null) {
            @Override
            public void onSuccess(BaseResultResponse baseResponse) {
                loadingDialog.dismiss();
                ToastUtils.show(baseResponse.message);
                getUserInfo();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable error) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Replaces only the entity of the stored user and saves it, then posts the update_user
        // event. A missing result or entity returns before storage is touched.
        AppApi.getInstance().getUserInfo(new BaseObserver<BaseEntityResponse<User.UserEntity>>(null) {
            @Override
            public void onSuccess(BaseEntityResponse<User.UserEntity> response) {
                BaseEntityResponse.Data<User.UserEntity> data = response.result;
                if (data == null) return;
                User.UserEntity entity = data.entity;
                if (entity == null) return;
                User user = UserDB.getInstance().getUser();
                user.setEntity(entity);
                UserDB.getInstance().saveUser(user);
                EventBus.getDefault().post(new MasterEvent<>("com.quavoza.kingkongcar.update_user", ""));
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable error) {
            }
        });
    }

    private void initUCrop(Uri uri) {
        // The yyyyMMdd_HHmmss pattern gives each crop its own file in the cache directory. Two
        // crops within the same second would get the same name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String timeFileName = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), timeFileName + ".jpeg"));

        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        // 隐藏底部控制栏
        options.setHideBottomControls(true);
        // 工具栏和状态栏颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
        // 在裁剪边框的最大缩放比例。允许通过用户缩放在图像的无效状态下被拉伸到此比例
        options.setMaxScaleMultiplier(5); //5倍
        options.setImageToCropBoundsAnimDuration(666);//图像装载动画的持续时间
        options.setFreeStyleCropEnabled(true);//true的情况下，X，Y的比例为自由，false就不能自由移动

        // The 1:1 ratio sets the starting frame, but because free-style cropping is enabled the
        // user can still reshape it. The result returns to onActivityResult under
        // UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)  // 宽高比(x,y)  => 1:1
                .withOptions(options)
                .start(this);
    }

    private void selectPhoto() {
        if (popupSelectPhoto == null)
            popupSelectPhoto = new PopupSelectPhoto(this, new PopupSelectPhoto.onItemListener() {
                @Override
                public void onItem(int i) {
                    // Item 0 turns on the camera capture entry, and any other item opens the
                    // gallery only. Captured photos are written through the package's fileProvider
                    // authority.
                    Matisse.from(UserInfoActivity.this)
                            .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG))//显示选择的照片类型。
                            .capture(i == 0)
                            .countable(true)
                            .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileProvider"))//传递自动方向并捕获输出路径。
                            .maxSelectable(1)//单选还是多选
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//选择图片的方向
                            .thumbnailScale(0.85f)//缩略图比例
                            .theme(R.style.Matisse_Zhihu)//主题
                            .imageEngine(new MatisseImageEngine())//用于异步加载图像
                            .forResult(10010);
                }
            });
        popupSelectPhoto.showPopupWindow();
    }

    /**
     * Shared by the startup avatar load and the crop preview, so both get the same placeholder,
     * caching and circle crop.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存模式，缓存源资源和转换后的资源
            .error(R.drawable.ic_head_normal)//图片加载失败后，显示的图片
            .placeholder(R.drawable.ic_head_normal)//占位符
            .skipMemoryCache(true)//跳过内存缓存
            .optionalCircleCrop();

    private void selectContent() {
        PopupEditTextView view = new PopupEditTextView(this, "昵称", viewDataBinding.tvUserName.getText().toString().trim(), new PopupEditTextView.onContentListener() {
            @Override
            public void onContent(String s) {
                // Nicknames are cut to 11 characters; for example, a 14-character entry keeps its
                // first 11. The shown text, trimmed, is what gets sent.
                viewDataBinding.tvUserName.setText(s.length() > 11 ? s.substring(0, 11) : s);
                PostModifyUserInfo postModifyUserInfo = new PostModifyUserInfo();
                postModifyUserInfo.setRealname(viewDataBinding.tvUserName.getText().toString().trim());
                updateUserInfo(postModifyUserInfo);
            }
        });
        view.showPopupWindow();
    }

    private void selectTime() {
        if (timeSelectDialog == null) {
            timeSelectDialog = new TimeSelectDialog(this, viewDataBinding.tvBirthday.getText().toString(), "ymd");
            timeSelectDialog.setOnDateSelectFinished(new TimeSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String date) {
                    // The label changes even when the picked value is empty, but an empty value
                    // sends nothing.
                    viewDataBinding.tvBirthday.setText(date);
                    if (TextUtils.isEmpty(date)) return;
                    try {
                        PostModifyUserInfo postModifyUserInfo = new PostModifyUserInfo();
                        // The picked yyyy-MM-dd day has a midnight time appended so that it fits
                        // the full format; the reformatted string is what is sent.
                        Date date1 = simpleDateFormat.parse(date + " 00:00:00");
                        if (date1 == null) return;
                        String birthday = simpleDateFormat.format(date1);
                        Logger.d("UserInfoActivity", "生日：" + birthday);
                        postModifyUserInfo.setBirthday(birthday);
                        updateUserInfo(postModifyUserInfo);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        timeSelectDialog.show();
    }
}
