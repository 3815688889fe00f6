/*
 * A car-recorder screen that asks MlinkApi whether a remote device is online, then fetches its
 * base info, its live stream address and its SIM data usage as a chain, and plays the stream in a
 * GSY video player. onCreate reads deviceId from the intent and calls getDeviceOnLineStatus(0).
 * When the device is online, that call goes on to getDeviceBaseInfo, which replaces the shared
 * deviceInfo and then calls getLiveAddr and getSimDetails. The capture handlers check deviceInfo's
 * isonline flag before sending requests, and startPlay reads its live_addr. Other clicks open
 * photo lists, a local live view or a Wi-Fi guide, depending on the phone's current SSID.
 */
package com.quavoza.module_carrecoder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.utils.Logger;
import com.quavoza.module_carrecoder.api.MlinkApi;
import com.quavoza.module_carrecoder.databinding.ActivityMlinkHomeBinding;
import com.quavoza.module_carrecoder.entity.DeviceBaseInfo;
import com.quavoza.module_carrecoder.entity.MlinkResultResponse;
import com.quavoza.module_carrecoder.entity.PostTakePhoto;
import com.quavoza.module_carrecoder.entity.SimDetails;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.widget.LoadingDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.List;

public class CarRecorderHomeMLinkActivity extends MvcActivity implements View.OnClickListener {

  private final static String TAG = "CarRecorderHomeMLinkAct";
  private ActivityMlinkHomeBinding binding;
  /**
   * Set to true by startPlay. It decides whether stopPlay and onDestroy release the player and
   * whether configuration changes are forwarded to it.
   */
  private boolean isPlay;
  /**
   * True between onPause and onResume, so onConfigurationChanged ignores rotations while the
   * screen is in the background.
   */
  private boolean isPause;
  private OrientationUtils orientationUtils;
  private LoadingDialog loadingDialog;
  /**
   * Starts as an empty instance so click handlers can read it before any response arrives. A
   * successful base-info response replaces it entirely.
   */
  private DeviceBaseInfo deviceInfo;
  private String deviceId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_mlink_home);
    deviceInfo = new DeviceBaseInfo();
    loadingDialog = new LoadingDialog(mContext);
    // If the extra is missing or empty, getDeviceOnLineStatus returns without a request and the
    // screen keeps its layout defaults.
    deviceId = getIntent().getStringExtra("deviceId");
    binding.includeTitle.ivBack.setOnClickListener(this);
    binding.includeTitle.ivTitleSure.setVisibility(View.GONE);
    binding.includeTitle.tvTitleSure.setVisibility(View.GONE);
    binding.includeTitle.tvTitle.setText("行车记录仪");


    binding.rlPlay.setOnClickListener(this);
    binding.tvOff.setOnClickListener(this);
    binding.llVideo.setOnClickListener(this);
    binding.llTakePictures.setOnClickListener(this);
    binding.llViewVideo.setOnClickListener(this);
    binding.llViewImage.setOnClickListener(this);
    binding.tvLuZhi.setOnClickListener(this);

    //外部辅助的旋转，帮助全屏
    binding.videoPlayer.getTitleTextView().setVisibility(View.GONE);
    binding.videoPlayer.getBackButton().setVisibility(View.GONE);

    // Ties rotation handling to the embedded player. Fullscreen entry and back handling both go
    // through this object.
    orientationUtils = new OrientationUtils(this, binding.videoPlayer);
    //初始化不打开外部的旋转
    orientationUtils.setEnable(false);

    //设置全屏按键功能
    binding.videoPlayer.getFullscreenButton().setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Rotation is resolved before the fullscreen window opens, so the player enters a
            // landscape window.
            orientationUtils.resolveByClick();

            // The back button is shown only after entering fullscreen. Its click goes through
            // onBackPressed, which leaves fullscreen before finishing the activity.
            binding.videoPlayer.getBackButton().setVisibility(View.VISIBLE);

            //直接横屏
            binding.videoPlayer.startWindowFullscreen(CarRecorderHomeMLinkActivity.this, true, true);

          }
        }
    );
    binding.videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    // With cmd 0, an online result also triggers the base-info fetch, which in turn loads the
    // stream address and SIM usage.
    getDeviceOnLineStatus(0);

  }

  /**
   * Refreshes the online/offline indicator. Only cmd 0 chains into getDeviceBaseInfo when the
   * device is online, and every shown caller passes 0.
   */
  private void getDeviceOnLineStatus(int cmd) {
    if (TextUtils.isEmpty(deviceId)) {
      return;
    }
    User.UserEntity user = UserDB.getInstance().getUser().getEntity();
    MlinkApi.getInstance().getDeviceOnLineStatus(user.getmLinkAppkey(), deviceId,
        new BaseHttpObserver<MlinkResultResponse<DeviceBaseInfo>>() {
          @Override
          protected void onSuccess(MlinkResultResponse<DeviceBaseInfo> deviceBaseInfoBaseResultResponse) {
            Log.d(TAG, "deviceBaseInfoBaseResultResponse.error:" + deviceBaseInfoBaseResultResponse.error);
            // Online UI appears only when both the request succeeds and isonline is 1. Any other
            // case falls back to the offline UI.
            if (deviceBaseInfoBaseResultResponse.error == 0) {
              if (deviceBaseInfoBaseResultResponse.result.getIsonline() == 1) {
                //在线
                binding.viewState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_circle_green));
                binding.tvState.setText("在线");
                binding.rlPicture.setVisibility(View.VISIBLE);
                binding.rlPlay.setVisibility(View.VISIBLE);
                binding.tvOffLine.setVisibility(View.GONE);
                if (cmd == 0) {
                  getDeviceBaseInfo();
                }
              } else {
                //离线
                binding.viewState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_circle_red));
                binding.tvState.setText("离线");
                binding.rlPicture.setVisibility(View.VISIBLE);
                binding.rlPlay.setVisibility(View.GONE);
                binding.tvOffLine.setVisibility(View.VISIBLE);
                // Marking deviceInfo offline makes the capture and recording handlers refuse and
                // re-query the status.
                deviceInfo.setIsonline(0);
              }
            } else {
              //离线
              binding.viewState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_circle_red));
              binding.tvState.setText("离线");
              binding.rlPicture.setVisibility(View.VISIBLE);
              binding.rlPlay.setVisibility(View.GONE);
              binding.tvOffLine.setVisibility(View.VISIBLE);
              deviceInfo.setIsonline(0);
            }

          }

          // On a network failure the indicator and deviceInfo are left as they were.
          @Override
          protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

          }
        });
  }

  /**
   * Only reached from the online branch, so the returned info is marked online here.
   */
  private void getDeviceBaseInfo() {
    User.UserEntity user = UserDB.getInstance().getUser().getEntity();
    MlinkApi.getInstance().getDeviceBaseInfo(user.getmLinkAppkey(), deviceId,
        new BaseHttpObserver<MlinkResultResponse<DeviceBaseInfo>>() {
          @Override
          protected void onSuccess(MlinkResultResponse<DeviceBaseInfo> deviceBaseInfoMlinkResultResponse) {
            if (deviceBaseInfoMlinkResultResponse.error == 0) {
              // deviceInfo must be replaced before the next two calls, because they read its iccid
              // and camera channel.
              deviceInfo = deviceBaseInfoMlinkResultResponse.result;
              deviceInfo.setIsonline(1);
              getLiveAddr();
              getSimDetails();
            }
          }

          @Override
          protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

          }
        });
  }

  /**
   * Shows the SIM card's remaining data, looked up by the iccid from the base-info response.
   */
  private void getSimDetails() {
    User.UserEntity user = UserDB.getInstance().getUser().getEntity();
    MlinkApi.getInstance().getSimDetails(user.getmLinkAppkey(), deviceInfo.getIccid(),
        new BaseHttpObserver<MlinkResultResponse<List<SimDetails>>>(true) {
          @Override
          protected void onSuccess(MlinkResultResponse<List<SimDetails>> listMlinkResultResponse) {
            if (listMlinkResultResponse.error == 0
                && listMlinkResultResponse.result != null
                && listMlinkResultResponse.result.size() > 0) {
              binding.llUsage.setVisibility(View.VISIBLE);
              // Only the first SIM entry is shown.
              SimDetails details = listMlinkResultResponse.result.get(0);
              double amount_usage, surplus_usage, total_usage;

              amount_usage = details.getAmount_usage();
              surplus_usage = details.getSurplus_usage();
              total_usage = details.getTotal_usage();

              // When the remaining amount is 0, it is derived as the absolute difference between
              // total (or amount, if total is also 0) and amount. For example, total 2097152 and
              // amount 524288 give 1572864, shown as 1.50G after the two divisions by 1024. If
              // total is 0, the result is 0.
              if (surplus_usage == 0) {
                surplus_usage = total_usage == 0 ? amount_usage : total_usage;

                surplus_usage = Math.abs(surplus_usage - amount_usage);
              }

              surplus_usage = surplus_usage / 1024 / 1024;

              binding.tvResidue.setText(String.format("流量卡剩余流量\t%.2fG", surplus_usage));
            }
          }

          @Override
          protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
            Log.d(TAG, responseThrowable.message);
          }
        });
  }

  /**
   * Requests the stream URL for the first camera channel and stores it in deviceInfo. startPlay
   * uses whatever live_addr holds when play is tapped.
   */
  private void getLiveAddr() {
    User.UserEntity user = UserDB.getInstance().getUser().getEntity();
    MlinkApi.getInstance().getLiveAddr(user.getmLinkAppkey(), deviceId,
        deviceInfo.getCamera_channel().get(0),
        new BaseHttpObserver<MlinkResultResponse<DeviceBaseInfo>>() {
          @Override
          protected void onSuccess(MlinkResultResponse<DeviceBaseInfo> deviceBaseInfoMlinkResultResponse) {
            if (deviceBaseInfoMlinkResultResponse.error == 0) {
              deviceInfo.setLive_addr(deviceBaseInfoMlinkResultResponse.result.getLive_addr());
            }
          }

          @Override
          protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

          }
        });
  }

  /**
   * Hides the cover picture, shows the stop control and starts the stream without caching. The URL
   * comes from the earlier getLiveAddr response.
   */
  private void startPlay() {
    isPlay = true;
    binding.rlPicture.setVisibility(View.GONE);
    binding.tvOff.setVisibility(View.VISIBLE);
    String url = deviceInfo.getLive_addr();

    Logger.d(TAG, "开始预览==" + url);
    binding.videoPlayer.setUp(url, false, "");
    //隐藏title
    binding.videoPlayer.getTitleTextView().setVisibility(View.GONE);

    //启动播放
    binding.videoPlayer.startPlayLogic();
  }

  /**
   * Restores the cover. The player is released only if startPlay has run, since isPlay is set
   * there.
   */
  private void stopPlay() {
    binding.rlPicture.setVisibility(View.VISIBLE);
    binding.tvOff.setVisibility(View.GONE);
    if (isPlay) {
      getCurPlay().release();
    }
  }

  @Override
  protected void onPause() {
    // Pauses whichever player is visible, fullscreen or embedded.
    getCurPlay().onVideoPause();
    isPause = true;
    super.onPause();
  }

  @Override
  protected void onResume() {
    // Resumes the visible player without seeking.
    getCurPlay().onVideoResume(false);
    super.onResume();
    isPause = false;
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releasing only when playback was started avoids touching a player that was never set up.
    if (isPlay) {
      getCurPlay().release();
    }
    if (orientationUtils != null)
      orientationUtils.releaseListener();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Rotation is forwarded to the player only while a stream is running and the activity is in
    // the foreground.
    if (isPlay && !isPause) {
      binding.videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, false);
    }
  }


  @Override
  public void onBackPressed() {
    //先返回正常状态
    if (orientationUtils != null) {
      // Rotation is returned to portrait first. If backFromWindowFull then reports that it left
      // fullscreen, the activity stays open.
      orientationUtils.backToProtVideo();
    }
    if (GSYVideoManager.backFromWindowFull(this)) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onRetryBtnClick() {

  }

  /**
   * 获取当前的播放器
   */
  private GSYVideoPlayer getCurPlay() {
    // Returns the fullscreen player while one exists, so pause, resume and release reach the
    // player that is actually on screen.
    if (binding.videoPlayer.getFullWindowPlayer() != null) {
      return binding.videoPlayer.getFullWindowPlayer();
    }
    return binding.videoPlayer;
  }

  /**
   * Requests one still image from the device's first camera channel. If the device is offline, it
   * shows a toast and re-queries the status instead. The loading dialog closes on any response.
   */
  private void handleTakePhotos() {
    if (deviceInfo.getIsonline() == 0) {
      ToastUtils.show("当前设备离线");
      getDeviceOnLineStatus(0);
      return;
    }
    loadingDialog.setMessage("抓拍中...");
    loadingDialog.show();
    PostTakePhoto photo = new PostTakePhoto();
    PostTakePhoto.ImageParams imageParams = new PostTakePhoto.ImageParams();
    imageParams.setCount(1);
    imageParams.setInterval(1);
    imageParams.setResolution(1);
    photo.setImage_params(imageParams);
    photo.setDevice_id(deviceId);
    photo.setChannel(deviceInfo.getCamera_channel().get(0));
    // Type 0 marks a photo request; handleTakeVideo sends type 1 with video parameters instead.
    photo.setType(0);
    photo.setNotify_callback("https://callback.example/images/mlink");
    MlinkApi.getInstance().snap(UserDB.getInstance().getUser().getEntity().getmLinkAppkey(), photo,
        new BaseHttpObserver<MlinkResultResponse>() {
          @Override
          protected void onSuccess(MlinkResultResponse mlinkResultResponse) {
            loadingDialog.dismiss();
            if (mlinkResultResponse.error == 0) {
              ToastUtils.show("抓拍成功");
            } else {
              ToastUtils.show(mlinkResultResponse.reason);
            }
          }

          @Override
          protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
            loadingDialog.dismiss();

          }
        });
  }

  /**
   * Asks the device to record a clip of the given length in seconds. On success the dialog stays
   * open until the recording time has passed; an error code or failure closes it at once.
   */
  private void handleTakeVideo(int duration) {
    if (deviceInfo.getIsonline() == 0) {
      ToastUtils.show("当前设备离线");
      getDeviceOnLineStatus(0);
      return;
    }
    loadingDialog.setMessage("录制中...");
    loadingDialog.show();
    PostTakePhoto photo = new PostTakePhoto();
    PostTakePhoto.VideoParams videoParams = new PostTakePhoto.VideoParams();
    videoParams.setDuration(duration);
    photo.setVideo_params(videoParams);
    photo.setDevice_id(deviceId);
    photo.setChannel(deviceInfo.getCamera_channel().get(0));
    photo.setType(1);
    photo.setNotify_callback("https://callback.example/images/mlink");
    MlinkApi.getInstance().snap(UserDB.getInstance().getUser().getEntity().getmLinkAppkey(), photo,
        new BaseHttpObserver<MlinkResultResponse>() {
          @Override
          protected void onSuccess(MlinkResultResponse mlinkResultResponse) {
            if (mlinkResultResponse.error == 0) {
              //录制时长结束后关闭等待框
              new Handler().postDelayed(new Runnable() {
                public void run() {
                  loadingDialog.dismiss();
                }
              }, duration * 1000);
            } else {
              loadingDialog.dismiss();
              ToastUtils.show(mlinkResultResponse.reason);
            }
          }

          @Override
          protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
            loadingDialog.dismiss();

          }
        });
  }

  /**
   * Reads the int as four bytes, lowest first. For example, 0x0101A8C0 gives 192.168.1.1.
   */
  private String intToIp(int i) {

    return (i & 0xFF) + "." +
        ((i >> 8) & 0xFF) + "." +
        ((i >> 16) & 0xFF) + "." +
        (i >> 24 & 0xFF);
  }

  /**
   * Turns Wi-Fi on if it is off, then checks the current SSID. getSSID returns the name in quotes,
   * so a match at index 1 means the name itself starts with CDR_. A name like "CDR_01" returns
   * true; an unquoted CDR_01 gives index 0 and returns false.
   */
  private boolean isConntentWIFI() {
    WifiManager mgr = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    boolean isWifiEnabled = mgr.isWifiEnabled();//先判断Wifi是否开启
    if (!isWifiEnabled) {
      mgr.setWifiEnabled(true);
    }

    WifiInfo wifiInfo = mgr.getConnectionInfo();
    intToIp(wifiInfo.getIpAddress());
    String bssid = wifiInfo.getSSID();
    Logger.d(TAG, "bssid==" + bssid);
    //SSID带引号，记录仪热点名以CDR_开头
    return bssid.indexOf("CDR_") == 1;
  }

  /**
   * Routes clicks by view id. Note that ll_video sends a photo snap, while tv_lu_zhi opens the
   * recording-length chooser.
   */
  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_back) {
      //返回
      onBackPressed();

    } else if (v.getId() == R.id.rl_play) {
      startPlay();

    } else if (v.getId() == R.id.tv_off) {
      stopPlay();
    } else if (v.getId() == R.id.ll_video) {
      handleTakePhotos();

    } else if (v.getId() == R.id.tv_lu_zhi) {
      //录制
      if (deviceInfo.getIsonline() == 0) {
        ToastUtils.show("当前设备离线");
        getDeviceOnLineStatus(0);
        return;
      }
      String[] times = new String[]{"10秒", "20秒", "30秒"};
      AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
          .setTitle("选择录制时间")
          .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
      // Parallel to times. Choosing index 1 ("20秒") passes 20 to handleTakeVideo.
      int[] timeInt = new int[]{10, 20, 30};
      builder.setItems(times, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          handleTakeVideo(timeInt[which]);
        }
      }).show();

    } else if (v.getId() == R.id.ll_take_pictures) {
      // The getService flag is true here and false in the Wi-Fi branch below. MlinkPhotosActivity
      // uses it to pick its source.
      startActivity(new Intent(mContext, MlinkPhotosActivity.class).putExtra("getService", true));

    } else if (v.getId() == R.id.ll_view_video) {
      if (isConntentWIFI()) {
        startActivity(new Intent(mContext, MlinkPhotosActivity.class).putExtra("getService", false));
      } else {
        startActivity(new Intent(mContext, MlinkConnectWIFIGuideActivity.class));
      }

    } else if (v.getId() == R.id.ll_view_image) {
      if (isConntentWIFI()) {
        Logger.d(TAG, "WIFI直播");
        startActivity(new Intent(mContext, WIFIRtspLiveActivity.class));
      } else {
        startActivity(new Intent(mContext, MlinkConnectWIFIGuideActivity.class));
      }

    }
  }
}
