/*
 * Builds request addresses by plain string joining: every getter appends its fixed action name to
 * BASE_URL as it stands at call time, so a BASE_URL assigned after start-up applies to every later
 * call. No separator, query string or encoding is added. The one public static field is the only
 * state, so the only order that matters is setting BASE_URL before the first request.
 */
package app.config;

/**
 * Addresses of the account / friends / IM / device server that RequestSender's ReqCategory calls
 * go to: BASE_URL (a setting) followed by the action name.
 */
public class ApiUrls {
    /**
     * Starts empty, so until it is assigned each getter returns just the action name; for example,
     * getTranUrl() gives "tran". The assigned prefix is joined directly, so it must already end
     * with the separator the server expects: a prefix ending in "/" yields prefix/tran, and one
     * without it yields prefixtran.
     */
    public static String BASE_URL = "";

    public static String getTranUrl() {
        return BASE_URL + "tran";
    }

    public static String getAddFriendUrl() {
        return BASE_URL + "addFriend";
    }

    public static String getDelFriendUrl() {
        return BASE_URL + "delFriend";
    }

    public static String getQueryFriendUrl() {
        return BASE_URL + "queryFriend";
    }

    /**
     * Differs from getQueryAllFriendUrl only by the trailing U in the action, so the two reach
     * separate server actions, and picking the wrong getter silently reaches the other one.
     */
    public static String getQueryAllFriendUrl2() {
        return BASE_URL + "queryAllFriendU";
    }

    public static String getUpdateFriendUrl() {
        return BASE_URL + "updateFriend";
    }

    public static String getRegisterUrl() {
        return BASE_URL + "register";
    }

    public static String getUserAuthUrl() {
        return BASE_URL + "userAuth";
    }

    public static String getUpdateUserUrl() {
        return BASE_URL + "updateUser";
    }

    public static String getQueryAllFriendUrl() {
        return BASE_URL + "queryAllFriend";
    }

    /**
     * Pairs with getUpdateUserUrl in the same way, differing only by the trailing U.
     */
    public static String getUpdateUserUrl2() {
        return BASE_URL + "updateUserU";
    }

    public static String getPicUploadUrl() {
        return BASE_URL + "picUpload";
    }

    public static String getCaptchaUrl() {
        return BASE_URL + "captcha";
    }

    public static String getImAddUrl() {
        return BASE_URL + "imAdd";
    }

    public static String getImFriendDelUrl() {
        return BASE_URL + "imFriendDel";
    }

    public static String getImUpdateUrl() {
        return BASE_URL + "imUpdate";
    }

    public static String getImQueryUrl() {
        return BASE_URL + "imQuery";
    }

    public static String getImFriendAddUrl() {
        return BASE_URL + "imFriendAdd";
    }

    public static String getImFriendQueryUrl() {
        return BASE_URL + "imFriendQuery";
    }

    public static String getImFriendUpdateUrl() {
        return BASE_URL + "imFriendUpdate";
    }

    public static String getImWebexAddUrl() {
        return BASE_URL + "imWebexAdd";
    }

    public static String getImWebexQueryUrl() {
        return BASE_URL + "imWebexQuery";
    }

    public static String getImWebexDelUrl() {
        return BASE_URL + "imWebexDel";
    }

    public static String getImWebexUpdateUrl() {
        return BASE_URL + "imWebexUpdate";
    }

    public static String getPkAddUrl() {
        return BASE_URL + "pkAdd";
    }

    public static String getPkDelUrl() {
        return BASE_URL + "pkDel";
    }

    public static String getPkQueryUrl() {
        return BASE_URL + "pkQuery";
    }

    public static String getPkUpdateUrl() {
        return BASE_URL + "pkUpdate";
    }

    public static String getPkQueryAllUrl() {
        return BASE_URL + "pkQueryAll";
    }

    /**
     * imFriendQueryAll and imFriendQuery are distinct actions, as are pkQueryAll and pkQuery.
     */
    public static String getImFriendQueryAllUrl() {
        return BASE_URL + "imFriendQueryAll";
    }

    public static String getDeviceAddUrl() {
        return BASE_URL + "deviceAdd";
    }

    public static String getDeviceQueryUrl() {
        return BASE_URL + "deviceQuery";
    }

    public static String getUpdatePwdUrl() {
        return BASE_URL + "updatePwd";
    }

    public static String getCreateByRootUrl() {
        return BASE_URL + "createByRoot";
    }

    public static String getVersionValidUrl() {
        return BASE_URL + "versionValid";
    }

    public static String getPaymentUrl() {
        return BASE_URL + "payment";
    }
}
