/*
 * Builds the full request URL for each server endpoint the app calls by joining a shared base
 * address, a path prefix and one endpoint file name. The endpoint names are compile-time
 * constants. BASE_URL is a mutable static that every getter reads afresh on each call, so
 * reassigning it redirects every URL built afterwards but leaves strings already handed out
 * unchanged. The getters share no other state and need no call order. They use two build styles, a
 * local buffer appended step by step or one chained expression, and both give the same
 * concatenation.
 */
package com.vallator.dvr.constant;

/**
 * 应用程序中使用到的接口Url。
 */

public class ApiUrls {

    // Not final: a setting (the back-end stand-in) points it elsewhere.
    public static String BASE_URL = "http://www.server.example:8080/dvr/app/";
    /**
     * Every getter inserts this between BASE_URL and the endpoint name. The join adds no
     * separator, so BASE_URL has to keep its trailing slash, and a non-empty prefix such as v2/
     * would need its own slash to give BASE_URL followed by v2/loadArticle.do.
     */
    public static final String PATH_PREFIX = "";

    /**
     * Endpoint names are relative, with no leading slash, and each is appended straight after
     * BASE_URL and PATH_PREFIX by exactly one getter below. They are final String literals, so the
     * compiler copies their values into any class that reads them, and a change here needs those
     * classes rebuilt.
     */
    public static final String UPLOAD_HEAD_PIC_CALLBACK = "uploadHeadPicCallbackOss.do";
    public static final String UPLOAD_ARTICLE_CALLBACK = "uploadArticleCallbackOss.do";
    public static final String LOAD_WELL_CHOSEN_ARTICLE = "loadWellChosenArticle.do";
    public static final String LOAD_UPLOAD_TOKEN_OAUTH = "loadUploadTokenOauthOss.do";
    public static final String LOAD_LATEST_ARTICLE = "loadLatestArticle.do";
    public static final String LIST_BY_CATEGORY_ARTICLE = "listByCategoryArticle.do";
    public static final String LOAD_ARTICLE = "loadArticle.do";
    /**
     * Favorites and praise each have separate list, save and cancel endpoints, and each of the six
     * has its own getter rather than a shared toggle.
     */
    public static final String LIST_FAVORITE = "listFavorite.do";                   // 得到文章收藏信息列表。
    public static final String SAVE_FAVORITE = "saveFavorite.do";                   // 收藏文章。
    public static final String CANCEL_FAVORITE = "cancelFavorite.do";               // 取消收藏。
    public static final String LIST_PRAISE = "listPraise.do";                       // 得到文章点赞信息。
    public static final String SAVE_PRAISE = "savePraise.do";                       // 点赞。
    public static final String CANCEL_PRAISE = "cancelPraise.do";                   // 取消点赞。
    public static final String SAVE_REWARD = "saveReward.do";                       // 打赏。

    public static final String SAVE_COMMENT = "saveComment.do";                     // 评论。
    public static final String LIST_BY_ARTICLE_COMMENT = "listByArticleComment.do"; // 获取文章评论信息。
    public static final String LIST_BY_USER_ARTICLE = "listByUserArticle.do";       // 根据用户获取文章信息。

    public static final String LIST_BY_FOCUS_ARTICLE = "listByFocusArticle.do";     // 根据关注查询文章。

    public static final String LIST_SLIDE_ADVERTISEMENT = "listSlideAdvertisement.do";
    public static final String UPLOAD_CLICKS_ARTICLE = "uploadClicksArticle.do";
    public static final String LOGIN_BY_WEIXIN = "loginByWeixin.do";
    /**
     * The getter names do not always repeat the constant names: QUERY_TRAFFIC_VIOLATION feeds
     * getTrafficViolationUrl, and LOAD_HISTORY_TRAFFIC_VIOLATION feeds
     * getHistoryTrafficViolationUrl.
     */
    public static final String QUERY_TRAFFIC_VIOLATION = "queryTrafficViolation.do";
    public static final String LOAD_HISTORY_TRAFFIC_VIOLATION = "loadHistoryTrafficViolation.do";
    public static final String LIST_SUPPORTED_CAR_ORG = "listSupportedCarOrg.do";

    public static final String UPLOAD_DVR_INFO_USER = "uploadDvrInfoUser.do";       // 上传行车记录仪用户信息。
    public static final String SAVE_FEEDBACK = "saveFeedback.do";                   // 保存意见反馈信息。
    public static final String LOAD_LOCAL_INFO = "loadLocalInfo.do";                // 加载本地信息。
    public static final String CHECK_VERSIONS = "checkVersions.do";                 // 检查应用程序新版本。

    public static final String DELETE_ARTICLE = "deleteArticle.do";             // 删除文章。
    public static final String CHECK_DVR_FIRMWARE = "checkDvrFirmware.do";      // 检查行车记录仪新版固件信息。
    public static final String SHARE_ARTICLE = "shareArticle.do";               // 分享文章。

    /**
     * The five vehicle endpoints map to getSaveVehicleUrl, getDeleteVehicleUrl,
     * getUpdateVehicleUrl, getListVehicleUrl and getListAllPlateTypeUrl, which are spread through
     * the class rather than grouped.
     */
    public static final String SAVE_VEHICLE = "saveVehicle.do";
    public static final String DELETE_VEHICLE = "deleteVehicle.do";
    public static final String UPDATE_VEHICLE = "updateVehicle.do";
    public static final String LIST_VEHICLE = "listVehicle.do";
    public static final String LIST_ALL_PLATE_TYPE = "listAllPlateType.do";

    /**
     * 获取上传文档回调Url。
     *
     * @return 上传文档回调Url字符串。
     */
    public static String getUploadArticleCallbackUrl() {
        // Appends base, prefix and uploadArticleCallbackOss.do in that fixed order. BASE_URL is
        // read at this point, so a value reassigned earlier is the one used.
        StringBuffer sb = new StringBuffer();
        sb.append(BASE_URL);
        sb.append(PATH_PREFIX);
        sb.append(UPLOAD_ARTICLE_CALLBACK);
        return sb.toString();
    }

    /**
     * 获取上传头像回调Url。
     *
     * @return 上传头像回调Url字符串。
     */
    public static String getUploadHeadPicCallbackUrl() {
        // Same join as the article callback, except that the last segment is
        // uploadHeadPicCallbackOss.do.
        StringBuffer sb = new StringBuffer();
        sb.append(BASE_URL);
        sb.append(PATH_PREFIX);
        sb.append(UPLOAD_HEAD_PIC_CALLBACK);
        return sb.toString();
    }

    /**
     * 获取车辆历史违章查询Url。
     *
     * @return 车辆历史违章查询Url字符串。
     */
    public static String getHistoryTrafficViolationUrl() {
        // Ends in loadHistoryTrafficViolation.do; the getter name omits the Load that the constant
        // carries.
        StringBuffer sb = new StringBuffer();
        sb.append(BASE_URL);
        sb.append(PATH_PREFIX);
        sb.append(LOAD_HISTORY_TRAFFIC_VIOLATION);
        return sb.toString();
    }

    /**
     * 获取支持的车辆机关列表Url。
     *
     * @return 支持的车辆机关列表的Url字符串。
     */
    public static String getSupportedCarOrgUrl() {
        // Ends in listSupportedCarOrg.do, from LIST_SUPPORTED_CAR_ORG.
        StringBuffer sb = new StringBuffer();
        sb.append(BASE_URL);
        sb.append(PATH_PREFIX);
        sb.append(LIST_SUPPORTED_CAR_ORG);
        return sb.toString();
    }

    /**
     * 车辆违章查询Url。
     *
     * @return 车辆违章查询Url的字符串。
     */
    public static String getTrafficViolationUrl() {
        // Ends in queryTrafficViolation.do, which is a separate endpoint from the history lookup
        // above.
        StringBuffer sb = new StringBuffer();
        sb.append(BASE_URL);
        sb.append(PATH_PREFIX);
        sb.append(QUERY_TRAFFIC_VIOLATION);
        return sb.toString();
    }

    /**
     * 分享Url的字符串。
     *
     * @return 分享Url的字符串。
     */
    public static String getShareArticleUrl() {
        // Ends in shareArticle.do. Each call builds a new string, so a caller that keeps the
        // result will not see later BASE_URL changes.
        StringBuffer sb = new StringBuffer();
        sb.append(BASE_URL);
        sb.append(PATH_PREFIX);
        sb.append(SHARE_ARTICLE);
        return sb.toString();
    }

    /**
     * 获取检查应用程序新版本的Url字符串。
     *
     * @return 获取检查应用程序新版本的Url字符串。
     */
    public static String getCheckVersionsUrl() {
        // Ends in checkVersions.do, the app version check, which is distinct from the firmware
        // endpoint used by getCheckDvrFirmwareUrl.
        StringBuffer sb = new StringBuffer();
        sb.append(BASE_URL);
        sb.append(PATH_PREFIX);
        sb.append(CHECK_VERSIONS);
        return sb.toString();
    }

    /**
     * 获取加载本地信息的Url字符串。
     *
     * @return 获取加载本地信息的Url字符串。
     */
    public static String getLocalInfoUrl() {
        // Ends in loadLocalInfo.do.
        StringBuffer sb = new StringBuffer();
        sb.append(BASE_URL);
        sb.append(PATH_PREFIX);
        sb.append(LOAD_LOCAL_INFO);
        return sb.toString();
    }

    /**
     * 获取上传行车记录仪用户信息的Url字符串。
     *
     * @return 上传行车记录仪用户信息的Url字符串。
     */
    public static String getUploadDvrInfoUrl() {
        // Ends in uploadDvrInfoUser.do; the getter name drops the trailing User of the constant.
        StringBuffer sb = new StringBuffer();
        sb.append(BASE_URL);
        sb.append(PATH_PREFIX);
        sb.append(UPLOAD_DVR_INFO_USER);
        return sb.toString();
    }

    /**
     * 获取意见反馈的Url字符串。
     *
     * @return 意见反馈的Url字符串。
     */
    public static String getSaveFeedbackUrl() {
        // Ends in saveFeedback.do.
        StringBuffer sb = new StringBuffer();
        sb.append(BASE_URL);
        sb.append(PATH_PREFIX);
        sb.append(SAVE_FEEDBACK);
        return sb.toString();
    }

    /**
     * 获取列出广告列表的Url字符串。
     *
     * @return 列出广告列表的Url字符串。
     */
    public static String getSlideAdvertisementUrl() {
        // Ends in listSlideAdvertisement.do.
        StringBuffer sb = new StringBuffer();
        sb.append(BASE_URL);
        sb.append(PATH_PREFIX);
        sb.append(LIST_SLIDE_ADVERTISEMENT);
        return sb.toString();
    }

    /**
     * Chained form of the same base, prefix and endpoint join. It yields exactly what the
     * step-by-step buffers above produce, here ending in saveVehicle.do.
     */
    public static String getSaveVehicleUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(SAVE_VEHICLE)
                .toString();
    }

    /**
     * Ends in cancelFavorite.do and pairs with getSaveFavoriteUrl further down.
     */
    public static String getCancelFavoriteUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(CANCEL_FAVORITE)
                .toString();
    }

    /**
     * Ends in cancelPraise.do and pairs with getSavePraiseUrl.
     */
    public static String getCancelPraiseUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(CANCEL_PRAISE)
                .toString();
    }

    /**
     * Ends in uploadClicksArticle.do.
     */
    public static String getUploadClicksArticleUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(UPLOAD_CLICKS_ARTICLE)
                .toString();
    }

    /**
     * Ends in loadArticle.do.
     */
    public static String getLoadArticleUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(LOAD_ARTICLE)
                .toString();
    }

    /**
     * Ends in listByCategoryArticle.do.
     */
    public static String getListByCategoryArticleUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(LIST_BY_CATEGORY_ARTICLE)
                .toString();
    }
    
    /**
     * Ends in listByFocusArticle.do.
     */
    public static String getListByFocusArticleUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(LIST_BY_FOCUS_ARTICLE)
                .toString();
    }

    /**
     * 根据用户查询文章的Url字符串。
     *
     * @return 根据用户查询文章的Url字符串。
     */
    public static String getListByUserArticleUrl() {
        // Ends in listByUserArticle.do.
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(LIST_BY_USER_ARTICLE)
                .toString();
    }

    /**
     * Ends in listByArticleComment.do, the list counterpart of getSaveCommentUrl.
     */
    public static String getListByArticleCommentUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(LIST_BY_ARTICLE_COMMENT)
                .toString();
    }

    /**
     * Ends in listFavorite.do.
     */
    public static String getListFavoriteUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(LIST_FAVORITE)
                .toString();
    }

    /**
     * Ends in listPraise.do.
     */
    public static String getListPraiseUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(LIST_PRAISE)
                .toString();
    }

    /**
     * Ends in loadLatestArticle.do.
     */
    public static String getLoadLatestArticleUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(LOAD_LATEST_ARTICLE)
                .toString();
    }

    /**
     * Ends in loadWellChosenArticle.do.
     */
    public static String getLoadWellChosenArticleUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(LOAD_WELL_CHOSEN_ARTICLE)
                .toString();
    }

    /**
     * Ends in saveReward.do.
     */
    public static String getSaveRewardUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(SAVE_REWARD)
                .toString();
    }

    /**
     * Ends in saveComment.do.
     */
    public static String getSaveCommentUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(SAVE_COMMENT)
                .toString();
    }

    /**
     * Ends in saveFavorite.do.
     */
    public static String getSaveFavoriteUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(SAVE_FAVORITE)
                .toString();
    }

    /**
     * Ends in savePraise.do.
     */
    public static String getSavePraiseUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(SAVE_PRAISE)
                .toString();
    }

    /**
     * OSS上传token的Url。
     *
     * @return OSS上传token的Url字符串。
     */
    public static String getLoadUploadTokenUrl() {
        // Ends in loadUploadTokenOauthOss.do; the getter name shortens the constant to
        // LoadUploadToken.
        StringBuffer sb = new StringBuffer();
        sb.append(BASE_URL);
        sb.append(PATH_PREFIX);
        sb.append(LOAD_UPLOAD_TOKEN_OAUTH);
        return sb.toString();
    }

    /**
     * 检查固件更新新版本的Url。
     *
     * @return 检查固件新版本的Url字符串。
     */
    public static String getCheckDvrFirmwareUrl() {
        // Ends in checkDvrFirmware.do.
        StringBuffer sb = new StringBuffer();
        sb.append(BASE_URL);
        sb.append(PATH_PREFIX);
        sb.append(CHECK_DVR_FIRMWARE);
        return sb.toString();
    }

    /**
     * 删除文章的Url。
     *
     * @return 删除文章的Url字符串。
     */
    public static String getDeleteArticleUrl() {
        // Ends in deleteArticle.do.
        StringBuffer sb = new StringBuffer();
        sb.append(BASE_URL);
        sb.append(PATH_PREFIX);
        sb.append(DELETE_ARTICLE);
        return sb.toString();
    }

    /**
     * Ends in deleteVehicle.do.
     */
    public static String getDeleteVehicleUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(DELETE_VEHICLE)
                .toString();
    }

    /**
     * Ends in listAllPlateType.do.
     */
    public static String getListAllPlateTypeUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(LIST_ALL_PLATE_TYPE)
                .toString();
    }

    /**
     * Ends in listVehicle.do.
     */
    public static String getListVehicleUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(LIST_VEHICLE)
                .toString();
    }

    /**
     * Ends in loginByWeixin.do.
     */
    public static String getLoginByWeixinUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(LOGIN_BY_WEIXIN)
                .toString();
    }

    /**
     * Ends in updateVehicle.do and, like every getter above, reads BASE_URL at call time.
     */
    public static String getUpdateVehicleUrl() {
        return new StringBuffer()
                .append(BASE_URL)
                .append(PATH_PREFIX)
                .append(UPDATE_VEHICLE)
                .toString();
    }

}
