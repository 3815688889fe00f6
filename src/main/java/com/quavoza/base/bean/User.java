/*
 * Plain data holder for the logged-in user: a token and a nested UserEntity of profile fields.
 * Gson fills these fields through reflection, and with no annotations it matches the field names
 * against JSON keys under its default naming. After parsing, only the entity and its mLinkDeviceId
 * can be replaced, through the two setters.
 */
package com.quavoza.base.bean;

/**
 * 登录用户：token 和用户信息（Gson 与登录接口的 result 对应）
 */
public class User {
    private String token;
    private UserEntity entity;

    public String getToken() {
        return token;
    }

    public UserEntity getEntity() {
        return entity;
    }

    public void setEntity(UserEntity entity) {
        this.entity = entity;
    }

    @Override
    public String toString() {
        // Prints the entity through its own toString. A null token or entity shows as the text
        // null.
        return "User{token='" + token + "', entity=" + entity + "}";
    }

    public static class UserEntity {
        private String id;
        private String phone;
        private String realname;
        private String avatar;
        private String birthday;
        private String openid;
        private String phoneToken;
        private String mLinkAppkey;
        private String mLinkDeviceId;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealname() {
            return realname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getOpenid() {
            return openid;
        }

        public String getPhoneToken() {
            return phoneToken;
        }

        public String getmLinkAppkey() {
            return mLinkAppkey;
        }

        public String getmLinkDeviceId() {
            return mLinkDeviceId;
        }

        /**
         * The only UserEntity field with a setter, so this value can be changed after Gson has
         * built the object.
         */
        public void setmLinkDeviceId(String mLinkDeviceId) {
            this.mLinkDeviceId = mLinkDeviceId;
        }

        @Override
        public String toString() {
            // Lists five of the nine fields and leaves avatar, birthday, phoneToken and
            // mLinkAppkey out of the text.
            return "UserEntity{id='" + id + "', phone='" + phone + "', realname='" + realname
                    + "', openid='" + openid + "', mLinkDeviceId='" + mLinkDeviceId + "'}";
        }
    }
}
