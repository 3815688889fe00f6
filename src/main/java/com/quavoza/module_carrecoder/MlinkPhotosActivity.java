/*
 * Shows a two-column grid of recorder media in one of two modes, chosen by the "getService" intent
 * extra. In device-album mode it pages WiFi photos from the recorder with load-more, and runs
 * MlinkService sending heartbeats until onDestroy stops it. In snapshot mode it fetches the past
 * year of snapshots from the server and drops those whose records are stored in a local Room
 * table. It also offers a select mode where chosen items are written to that table and removed
 * from the grid. Tapping an item outside select mode opens an image preview or a video player.
 */
package com.quavoza.module_carrecoder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.room.Room;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.utils.Logger;
import com.quavoza.common.img.PicturePreviewActivity;
import com.quavoza.module_carrecoder.adapter.MlinkPhotoAdapter;
import com.quavoza.module_carrecoder.api.MlinkApi;
import com.quavoza.module_carrecoder.api.MlinkWIFIApi;
import com.quavoza.module_carrecoder.dao.WIFIPhotoDatabase;
import com.quavoza.module_carrecoder.databinding.ActivityMlinkPhotosBinding;
import com.quavoza.module_carrecoder.entity.MlinkIndexsResponse;
import com.quavoza.module_carrecoder.entity.MlinkListResponse;
import com.quavoza.module_carrecoder.entity.MlinkResultResponse;
import com.quavoza.module_carrecoder.entity.PostMyTakePhoto;
import com.quavoza.module_carrecoder.entity.ServicePhoto;
import com.quavoza.module_carrecoder.entity.WIFIPhoto;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 设备相册 ，我的抓拍
 */
public class MlinkPhotosActivity extends MvcActivity {

    private ActivityMlinkPhotosBinding binding;
    private MlinkPhotoAdapter mlinkPhotoAdapter;
    private String device_id;
    private CountDownTimer countDownTimer;
    /**
     * True in snapshot mode; onDestroy reads it again to decide whether the heartbeat service was
     * started and must be stopped.
     */
    private boolean isgGetService;
    /**
     * Select mode is toggled by the title button, which exists in snapshot mode only, and is
     * copied onto every item's edit flag.
     */
    private boolean isEditMode;
    /**
     * Opened only in snapshot mode, so it stays null in device-album mode; onDestroy closes and
     * nulls it.
     */
    private WIFIPhotoDatabase wifiDB;
    /**
     * 1-based page requested by getWIFIPhotos; it is incremented before each load-more request and
     * rolled back by onLoadMoreFailed when that request fails.
     */
    private int currentPage = 1;

    /**
     * Sends a type 0 heartbeat every 2000 ms for at most 2,000,000 ms (33 min 20 s). Each tick
     * also splits the remaining time for the log: for 1,998,000 ms left, day and hour are 0,
     * minute is 33 (1,980,000 ms), and the remaining 18,000 ms give 18 seconds.
     */
    public void countDownTimer() {

        countDownTimer = new CountDownTimer(2000 * 1000L, 2000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the log and the request once the activity is finishing, since ticks keep
                // arriving until onDestroy cancels the timer.
                if (isFinishing()) {
                    return;
                }
                long milliseconds = millisUntilFinished;
                long day = milliseconds / (60 * 60 * 24 * 1000);
                milliseconds -= day * (60 * 60 * 24 * 1000);//获得天
                long hour = milliseconds / (60 * 60 * 1000);//获得小时
                milliseconds -= hour * (60 * 60 * 1000);
                long minute = milliseconds / (60 * 1000);//获得分
                milliseconds -= minute * (60 * 1000);
                long second = milliseconds / 1000;//获得秒
                Logger.e(MlinkPhotosActivity.class.getSimpleName(), hour + "小时" + minute + "分钟" + second + "秒");

                MlinkWIFIApi.getInstance().heartmsg(device_id, 0, new BaseHttpObserver<MlinkResultResponse>() {
                    @Override
                    protected void onSuccess(MlinkResultResponse mlinkResultResponse) {
                        Logger.e(MlinkPhotosActivity.class.getSimpleName(), "mlinkResultResponse.error:" + mlinkResultResponse.error);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

                    }
                });

            }

            @Override
            public void onFinish() {//计时完毕时触发
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        Logger.d(MlinkPhotosActivity.class.getSimpleName(), "onDestroy");
        // Cancelling here stops further ticks from sending heartbeats after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (!isgGetService) {
            // 离开设备相册即停止心跳
            stopService(new Intent(mContext, MlinkService.class));
        }
        // Nulling the database makes a late getServicePhotos response skip its handling, because
        // that callback checks wifiDB for null.
        if (wifiDB != null) {
            wifiDB.close();
            wifiDB = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mlink_photos);
        binding.includeTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.stvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is read from the items themselves, so it holds every item whose select
                // flag was toggled in the item click listener.
                List<WIFIPhoto> data = mlinkPhotoAdapter.getData();
                List<WIFIPhoto> selectDatas = new ArrayList<>();
                for (WIFIPhoto photo : data) {
                    if (photo.isSelect()) {
                        selectDatas.add(photo);
                    }
                }
                if (selectDatas.size() == 0) {
                    ToastUtils.show("请先选择删除项");
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("删除所选视频后，将无法再查看。是否删除?")

                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                for (WIFIPhoto selectData : selectDatas) {
                                    Log.d(MlinkPhotosActivity.class.getSimpleName(), "selectData:" + selectData.toString());
                                }
                                // Chosen items are only recorded in the local table and removed
                                // from the grid; no server request is made. getServicePhotos later
                                // removes every stored item with removeAll, which matches by
                                // WIFIPhoto equality, so they stay hidden on later visits.
                                wifiDB.wifiPhotoDao().insertList(selectDatas);
                                // data is the adapter's own list, so removing from it and passing
                                // it back to setNewData redraws the grid with the remaining items.
                                data.removeAll(selectDatas);
                                mlinkPhotoAdapter.setNewData(data);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        mlinkPhotoAdapter = new MlinkPhotoAdapter();
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        binding.recyclerView.setLayoutManager(manager);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        TextView emptyTV = emptyView.findViewById(R.id.tv_empty);
        emptyTV.setText("暂无数据");
        mlinkPhotoAdapter.setEmptyView(emptyView);
        binding.recyclerView.setAdapter(mlinkPhotoAdapter);
        mlinkPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, and the click is then
                // ignored.
                WIFIPhoto item = mlinkPhotoAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // In select mode a tap toggles the selection and rebinds that one cell instead of
                // opening the item.
                if (item.isEdit()) {
                    item.setSelect(!item.isSelect());
                    mlinkPhotoAdapter.setData(position, item);
                } else {
                    String liveUrl = item.getLiveUrl();
                    // An empty live URL marks a still image (see getServicePhotos), so its
                    // thumbnail is previewed alone at index 0. Otherwise the video plays, titled
                    // with its modify time.
                    if (TextUtils.isEmpty(liveUrl)) {
                        ArrayList<String> imgUrlStringList = new ArrayList<>();
                        imgUrlStringList.add(item.getThumbUrl());
                        PicturePreviewActivity.start( mContext, imgUrlStringList, 0);
                    } else {
                        startActivity(new Intent(mContext, SimplePlayer.class)
                                .putExtra("url", liveUrl)
                                .putExtra("title", item.getFileModifyTime())
                        );
                    }
                }
            }
        });

        // Defaults to false, so a caller that passes no extra gets device-album mode.
        isgGetService = getIntent().getBooleanExtra("getService", false);
        if (isgGetService) {
            binding.includeTitle.tvTitle.setText("我的抓拍");
            binding.includeTitle.tvTitleSure.setVisibility(View.VISIBLE);
            binding.includeTitle.tvTitleSure.setText("选择");
            binding.includeTitle.tvTitleSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips select mode and copies it onto every loaded item. The delete button
                    // shows only while select mode is on.
                    isEditMode = !isEditMode;
                    binding.includeTitle.tvTitleSure.setText(isEditMode ? "退出" : "选择");
                    List<WIFIPhoto> data = mlinkPhotoAdapter.getData();
                    for (WIFIPhoto photo : data) {
                        photo.setEdit(isEditMode);
                    }
                    mlinkPhotoAdapter.setNewData(data);
                    binding.stvDelete.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
                }
            });
            // The database must exist before getServicePhotos runs, because its callback reads the
            // deleted-item table.
            initDataBase();
            getServicePhotos();
        } else {
            binding.includeTitle.tvTitle.setText("设备相册");
            //开启自动加载功能
            mlinkPhotoAdapter.setEnableLoadMore(true);
            mlinkPhotoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The page counter advances before the request so getWIFIPhotos asks for the
                    // next page; a failed request undoes this in onLoadMoreFailed.
                    currentPage += 1;
                    getWIFIPhotos();
                }
            }, binding.recyclerView);
            getWIFIPhotos();
            // 设备相册期间向记录仪发心跳（getWIFIPhotos 已取得 device_id）
            startService(new Intent(mContext, MlinkService.class)
                    .putExtra("deviceId", device_id)
                    .putExtra("type", 0));
        }
    }

    private void initDataBase() {
        // Main-thread queries are allowed, so insertList and getAll run directly inside the click
        // and network callbacks.
        wifiDB = Room.databaseBuilder(this, WIFIPhotoDatabase.class, "delete_wifi_photo")
                .allowMainThreadQueries()   //Allows room to do operation on main thread
                .build();
    }

    @Override
    protected void onRetryBtnClick() {

    }

    /**
     * Formats both ends of the snapshot query window with this pattern in the device's local time.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Sends no request when there is no stored user or user entity.
     */
    private void getServicePhotos() {
        com.quavoza.base.bean.User currentUser = UserDB.getInstance().getUser();
        if (currentUser == null) {
            return;
        }
        User.UserEntity userEntity = currentUser.getEntity();
        if (userEntity == null) {
            return;
        }

        // The query window runs from the same moment one calendar year ago up to now.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);

        PostMyTakePhoto takePhoto = new PostMyTakePhoto();
        takePhoto.setAppkey(userEntity.getmLinkAppkey());
        takePhoto.setDevice_id(userEntity.getmLinkDeviceId());
        takePhoto.setStart_time(simpleDateFormat.format(calendar.getTime()));
        takePhoto.setEnd_time(simpleDateFormat.format(new Date()));
        MlinkApi.getInstance().getHistorySnapList(userEntity.getmLinkAppkey(),
                takePhoto
                , new BaseHttpObserver<MlinkListResponse<List<ServicePhoto>>>() {
                    @Override
                    protected void onSuccess(MlinkListResponse<List<ServicePhoto>> mlinkResultResponse) {
                        // Only error 0 is handled, and only while the screen is open (onDestroy
                        // closes wifiDB). An empty list hides the "选择" button, because there is
                        // nothing to select.
                        if (mlinkResultResponse.error == 0 && wifiDB != null) {
                            List<ServicePhoto> list = mlinkResultResponse.result.list;
                            if (list.size() == 0) {
                                binding.includeTitle.tvTitleSure.setVisibility(View.GONE);
                                return;
                            }
                            // Sorting uses ServicePhoto's own ordering, and the grid shows the
                            // converted items in that order.
                            Collections.sort(list);
                            List<WIFIPhoto> wifiPhotos = new ArrayList<>();
                            for (ServicePhoto servicePhoto : list) {
                                Logger.d(MlinkPhotosActivity.class.getSimpleName(), "data:" + servicePhoto);
                                WIFIPhoto wifiPhoto = new WIFIPhoto();
                                wifiPhoto.setFileModifyTime(servicePhoto.getCreate_time());
                                // A non-empty video URL marks a video, which uses its thumbnail as
                                // cover. Otherwise the first image URL becomes the thumbnail and
                                // the live URL is left empty, which routes taps to the image
                                // preview. get(0) needs a non-empty image list for still images.
                                boolean isVideo = servicePhoto.getVedio_url().length() > 0;
                                wifiPhoto.setThumbUrl(isVideo ? servicePhoto.getThumb_url() : servicePhoto.getImage_url().get(0));
                                wifiPhoto.setLiveUrl(isVideo ? servicePhoto.getVedio_url() : "");
                                wifiPhoto.setVideo(isVideo);
                                wifiPhotos.add(wifiPhoto);
                            }
                            // Every item ever deleted in select mode is read back here and removed
                            // from the fresh list before display.
                            List<WIFIPhoto> deleteWifiPhoto = wifiDB.wifiPhotoDao().getAll();
                            for (WIFIPhoto photo : deleteWifiPhoto) {
                                Logger.e(MlinkPhotosActivity.class.getSimpleName(), "删除的-deleteWifiPhoto:" + photo);
                            }
                            wifiPhotos.removeAll(deleteWifiPhoto);//移除已删除的数据
                            mlinkPhotoAdapter.setNewData(wifiPhotos);
                        }
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

                    }
                });
    }

    /**
     * Sends no request without a stored user or user entity, and device_id then keeps its earlier
     * value.
     */
    private void getWIFIPhotos() {
        com.quavoza.base.bean.User currentUser = UserDB.getInstance().getUser();
        if (currentUser == null) {
            return;
        }
        User.UserEntity userEntity = currentUser.getEntity();
        if (userEntity == null) {
            return;
        }
        // Also sets device_id for the heartbeat (MlinkService started in onCreate, countDownTimer).
        device_id = userEntity.getmLinkDeviceId();
        MlinkWIFIApi.getInstance().getWIFIPhotos(device_id, currentPage,
                new BaseHttpObserver<MlinkIndexsResponse<List<WIFIPhoto>>>() {
                    @Override
                    protected void onSuccess(MlinkIndexsResponse<List<WIFIPhoto>> listMlinkIndexsResponse) {
                        Logger.d(MlinkPhotosActivity.class.getSimpleName(), "listMlinkIndexsResponse.error:" + listMlinkIndexsResponse.error);
                        // A non-zero error code is handled the same way as a network failure.
                        if (listMlinkIndexsResponse.error == 0) {
                            // An empty page means nothing more to load. When page 1 is empty, the
                            // grid stays at the empty view.
                            if (listMlinkIndexsResponse.result.indexs.size() == 0) {
                                //数据全部加载完毕
                                mlinkPhotoAdapter.loadMoreEnd();
                            } else {
                                // Page 1 replaces the list; later pages are appended and release
                                // the load-more footer.
                                if (currentPage == 1) {
                                    mlinkPhotoAdapter.setNewData(listMlinkIndexsResponse.result.indexs);
                                } else {
                                    mlinkPhotoAdapter.addData(listMlinkIndexsResponse.result.indexs);
                                    //成功获取更多数据
                                    mlinkPhotoAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            onLoadMoreFailed();
                        }
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                        onLoadMoreFailed();
                    }
                });

    }

    /**
     * Only load-more requests are rolled back. If page 3 fails, the counter returns to 2, so the
     * next load-more asks for page 3 again. A failed first page keeps the counter at 1 and shows
     * no load-more failure.
     */
    private void onLoadMoreFailed() {
        if (currentPage > 1) {
            currentPage -= 1;
            mlinkPhotoAdapter.loadMoreFail();
        }
    }
}
