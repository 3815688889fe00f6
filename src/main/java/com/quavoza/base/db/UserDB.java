/*
 * Keeps one User in the "app_user" preferences file: saveUser writes it as Gson JSON wrapped in
 * Base64 under the key "user", and getUser reverses both steps; one lazily built instance serves
 * all callers.
 */
package com.quavoza.base.db;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.quavoza.base.BaseApplication;
import com.quavoza.base.bean.User;
import com.quavoza.base.utils.GsonUtils;

/**
 * 用户信息管理
 **/
public class UserDB {
    private static UserDB sInstance = null;
    private SharedPreferences mPreference = BaseApplication.sApplication.getSharedPreferences("app_user", 0);

    public static UserDB getInstance() {
        if (sInstance == null) {
            synchronized (UserDB.class) {
                if (sInstance == null) {
                    sInstance = new UserDB();
                }
            }
        }
        return sInstance;
    }

    /**
     * Writes synchronously with commit and returns its success; a null user is refused with false
     * and leaves any stored user in place.
     */
    public boolean saveUser(User user) {
        if (user == null) {
            return false;
        }
        String strJson = GsonUtils.getLocalGson().toJson(user);
        String base64 = Base64.encodeToString(strJson.getBytes(), Base64.DEFAULT);
        return mPreference.edit().putString("user", base64).commit();
    }

    public User getUser() {
        String string = mPreference.getString("user", "");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        String s = new String(Base64.decode(string, Base64.DEFAULT));
        return GsonUtils.getLocalGson().fromJson(s, User.class);
    }

    public void clearUser() {
        // Clears every key in the preferences file, not only "user".
        mPreference.edit().clear().apply();
    }
}
