/*
 * Application entry that, at start-up, installs the request header source, registers the
 * user-center component and initialises the dashcam module. It also offers helpers for the stored
 * interface version string and for saving and reading Java-serialised objects in the app's private
 * files directory.
 */
package com.quavoza.kingkongcar.application;

import com.billy.cc.core.component.CC;
import com.quavoza.base.BaseApplication;
import com.quavoza.base.preference.BasicDataPreferenceUtil;
import com.quavoza.base.utils.Logger;
import com.quavoza.module_user_center.UserCenterComponent;
import com.quavoza.network.ApiBase;
import com.quavoza.network.Domain;
import com.vallator.dvr.app.DvrApp;
import com.vallator.dvr.app.LoggerConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class QuavoZaApplication extends BaseApplication {

    private static final String TAG = "QuavoZaApplication";

    /**
     * 百度全景是否初始化成功，成功才显示全景入口
     */
    public static boolean isSuccessInitBaiDuPanoramaView = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed before anything else so ApiBase has a header source from the start; its
        // headers reflect whatever user is stored at this moment.
        ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
        CC.registerComponent(new UserCenterComponent());
        // 行车记录仪模块（原com.vallator.dvr.app.BaseApplication的初始化）
        DvrApp.getInstance().init(getApplicationContext());
        LoggerConfig.setDebug(true);
    }

    /**
     * 接口版本号：版本接口下发后保存在本地，没有时用默认的
     */
    public static String getInterVersionNumber() {
        // The key must match the one used when the version is saved, or this keeps returning the
        // default.
        return BasicDataPreferenceUtil.getInstance().getString("sp_key_inter_version_number", Domain.InterVersionNumber);
    }

    /**
     * 保存对象到私有文件
     */
    public boolean saveObject(Serializable ser, String file) {
        // Overwrites any file of the same name. try-with-resources closes the stream even when
        // writeObject throws, and any failure, such as a non-serialisable member, is logged and
        // reported as false.
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(new File(getFilesDir(), file)))) {
            oos.writeObject(ser);
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "saveObject " + file + ": " + e);
            return false;
        }
    }

    /**
     * 读取保存的对象，没有或读取失败返回null
     */
    public Serializable readObject(String file) {
        File data = new File(getFilesDir(), file);
        // A missing file is treated as a normal case, returning null without logging.
        if (!data.exists()) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(data))) {
            // The cast checks only Serializable, so callers must cast to the type they saved; a
            // file written by an incompatible class throws here and yields null.
            return (Serializable) ois.readObject();
        } catch (Exception e) {
            Logger.e(TAG, "readObject " + file + ": " + e);
            return null;
        }
    }
}
