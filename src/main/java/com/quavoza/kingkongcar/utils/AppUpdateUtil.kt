/*
 * Decides whether a server-reported version is newer than the built-in version 2.3.9 by comparing
 * the first three dot-separated numeric parts. checkUpdateApk either shows a latest-version toast
 * or passes the URL, version, remark and forced flag to updateApk, while hasUpdateApk returns only
 * the result. In both methods, any exception raised while parsing or indexing the parts ends the
 * check with no update.
 */
package com.quavoza.kingkongcar.utils

import android.text.TextUtils
import com.hjq.toast.ToastUtils
import com.quavoza.kingkongcar.R
import com.quavoza.kingkongcar.bean.AppVersionInfo

object AppUpdateUtil {
    /**
     * 检查app更新
     */
    @JvmStatic
    fun checkUpdateApk(appVersionInfo: AppVersionInfo?, isShowNewVersionTip: Boolean) {
        if (null == appVersionInfo) {
            // A null info always toasts, whatever isShowNewVersionTip says.
            ToastUtils.show(R.string.latest_version)
            return
        }
        val apkVersion = appVersionInfo.versionNumber
        if (TextUtils.isEmpty(apkVersion)) {
            if (isShowNewVersionTip) {
                ToastUtils.show(R.string.latest_version)
            }
            return
        }
        try {
            val newApk = apkVersion.split(".")
            val curApk = "2.3.9".split(".")
            var canUpdate = false
            // Major, minor and patch are compared in that order, and the first part that differs
            // decides. For example, 2.4.0 is newer at index 1 because 3 < 4, and 2.3.10 is newer
            // because 9 < 10 numerically. Equal versions leave canUpdate false. A version with
            // fewer than three parts throws on newApk[i].
            for (i in 0..2) {
                val oldVersion = curApk[i].toInt()
                val newVersion = newApk[i].toInt()
                // 旧版本大于新版本
                if (oldVersion > newVersion) {
                    canUpdate = false
                    break
                }
                // 旧版本小于新版本
                if (oldVersion < newVersion) {
                    canUpdate = true
                    break
                }
            }
            if (canUpdate) {
                var ver = appVersionInfo.remark
                if (TextUtils.isEmpty(appVersionInfo.remark)) {
                    // An empty remark is replaced by fixed default release notes.
                    ver = "1、修复已知BUG\n" + "2、美化界面"
                }
                updateApk(appVersionInfo.apkUrl, apkVersion, ver!!, appVersionInfo.isMustUpdate)
            }
            if (!canUpdate && isShowNewVersionTip) {
                ToastUtils.show(R.string.latest_version)
            }
        } catch (e: Exception) {
        }
    }

    //是否有可更新的新版本
    fun hasUpdateApk(appVersionInfo: AppVersionInfo?): Boolean {
        if (null == appVersionInfo) {
            return false
        }
        val apkVersion = appVersionInfo.versionNumber
        if (TextUtils.isEmpty(apkVersion)) {
            return false
        }
        try {
            val newApk = apkVersion.split(".")
            val curApk = "2.3.9".split(".")
            var canUpdate = false
            // This is the same three-part comparison as in checkUpdateApk, without any toast.
            for (i in 0..2) {
                val oldVersion = curApk[i].toInt()
                val newVersion = newApk[i].toInt()
                // 旧版本大于新版本
                if (oldVersion > newVersion) {
                    canUpdate = false
                    break
                }
                // 旧版本小于新版本
                if (oldVersion < newVersion) {
                    canUpdate = true
                    break
                }
            }
            return canUpdate
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * app应用更新
     */
    private fun updateApk(url: String, version: String, description: String, isForce: Boolean) {
    }
}
