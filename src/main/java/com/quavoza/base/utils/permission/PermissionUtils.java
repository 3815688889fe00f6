/*
 * Requests Android runtime permissions through a builder: permission() expands groups into single
 * permissions, callback() stores up to two result listeners, and request() either reports at once
 * or adds a headless PermissionFragment to the top activity. The fragment asks for the
 * still-denied permissions and, once results arrive, calls back into onResult. onResult rechecks
 * every permission itself rather than reading the grant array. When both listeners are set, both
 * get the outcome, the simple one first.
 */
package com.quavoza.base.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavoza.base.utils.ActivityManager;
import com.quavoza.base.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 运行时权限申请：permission(权限组...).callback(...).request()
 * 已全部授予时直接回调；否则在栈顶页面上申请未授予的权限，结果回来后回调。
 */
public final class PermissionUtils {

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Receives the split lists; permissionsDeniedForever is a subset of permissionsDenied, holding
     * the denied ones for which the activity wants no rationale shown.
     */
    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    /**
     * Ordered and duplicate-free, so LOCATION together with ACCESS_FINE_LOCATION gives two
     * entries, not three.
     */
    private final Set<String> mPermissions = new LinkedHashSet<>();
    private SimpleCallback mSimpleCallback;
    private FullCallback mFullCallback;

    private PermissionUtils(String... permissions) {
        for (String permission : permissions) {
            mPermissions.addAll(Arrays.asList(getPermissions(permission)));
        }
    }

    /**
     * @param permissions 权限组（如 Manifest.permission_group.LOCATION）或单个权限
     */
    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mSimpleCallback = callback;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    public void request() {
        List<String> denied = getDenied();
        Activity activity = ActivityManager.getInstance().getTopActivity();
        // When nothing is missing, or the top page cannot host a support fragment (including when
        // there is no top page), the result is delivered right away and synchronously from the
        // current state.
        if (denied.isEmpty() || !(activity instanceof FragmentActivity)) {
            onResult(activity);
            return;
        }
        // The request and the denied subset are handed over through plain fields; they do not
        // survive the fragment being recreated, which onCreate checks.
        PermissionFragment fragment = new PermissionFragment();
        fragment.request = this;
        fragment.permissions = denied.toArray(new String[0]);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    private List<String> getDenied() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void onResult(Activity activity) {
        List<String> denied = getDenied();
        List<String> granted = new ArrayList<>(mPermissions);
        granted.removeAll(denied);
        List<String> deniedForever = new ArrayList<>();
        for (String permission : denied) {
            // A denied permission counts as denied forever when the activity no longer wants a
            // rationale shown; with a null activity none are put in that list.
            if (activity != null && !activity.shouldShowRequestPermissionRationale(permission)) {
                deniedForever.add(permission);
            }
        }
        if (mSimpleCallback != null) {
            if (denied.isEmpty()) {
                mSimpleCallback.onGranted();
            } else {
                mSimpleCallback.onDenied();
            }
        }
        if (mFullCallback != null) {
            if (denied.isEmpty()) {
                mFullCallback.onGranted(granted);
            } else {
                mFullCallback.onDenied(deniedForever, denied);
            }
        }
    }

    /**
     * Maps the four listed groups to their permissions, e.g. STORAGE gives READ_EXTERNAL_STORAGE
     * and WRITE_EXTERNAL_STORAGE; any other string, such as a single permission, comes back as a
     * one-element array.
     */
    private static String[] getPermissions(String group) {
        switch (group) {
            case Manifest.permission_group.LOCATION:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case Manifest.permission_group.STORAGE:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case Manifest.permission_group.CAMERA:
                return new String[]{Manifest.permission.CAMERA};
            case Manifest.permission_group.CONTACTS:
                return new String[]{Manifest.permission.READ_CONTACTS};
            default:
                return new String[]{group};
        }
    }

    /**
     * 无界面的 Fragment：代为申请权限并接收结果
     */
    public static class PermissionFragment extends Fragment {
        private PermissionUtils request;
        private String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment restored by the system after its page was rebuilt has no request, so it
            // removes itself without asking.
            if (request == null) {
                // 页面重建后请求已丢失
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) {
                // Clearing request afterwards means one request is answered once even if results
                // arrive again.
                request.onResult(getActivity());
                request = null;
            }
        }
    }
}
