/*
 * Holds app-wide constants: folder names, storage paths, numeric mode and level codes, and nested
 * groups of response keys, action names, intent extra keys, preference keys and a numbered series
 * of default code sets. The storage paths are computed once, in the static block, when the class
 * is first initialized. That block takes the first external files directory of the application
 * context from DvrApp and builds every path from it. Reading a final String or int constant here
 * does not trigger that initialization, because the compiler inlines it, but reading a path field
 * or any non-final field does. The nested classes initialize on their own.
 */
package com.vallator.dvr.constant;

import androidx.core.content.ContextCompat;

import com.vallator.dvr.app.DvrApp;

/**
 * 应用常量。
 */
public class AppConstants {

    /**
     * These are bare folder names with no slashes, unlike the paths built in the static block, and
     * this class never joins them to a directory.
     */
    public static final String DVR_VIDEO_FOLDER = "dvr_video";          // 行车记录目录。
    public static final String VIDEO_SNAPSHOT_FOLDER = "video_snapshot";// 用于存储视频快照的目录。
    public static final String HEAD_PIC_FOLDER = "headpic";
    public static final String JSON_FOLDER = "Json";
    /**
     * This is a blank final, assigned once in the static block as EXTERNAL_FILES_DIR plus /DVR-N3.
     * PIC_DIR and THUMBNAIL_DIR are built from it, so its assignment has to come first there.
     */
    public static final String DVR_ROOT_DIR;

    /**
     * These are not final, so they are real fields read at run time rather than inlined, and any
     * code can reassign them. The two modes are 1 and 2.
     */
    public static int VIEW_MODE_SINGLE = 1;
    public static int VIEW_MODE_MULTI = 2;

    /**
     * LEVEL_HIGH is 99 and the others count down from it: MEDIUM is 98, LOW is 97 and NONE is 96.
     * They are computed once at class initialization, so reassigning LEVEL_HIGH later leaves the
     * other three unchanged.
     */
    public static int LEVEL_HIGH = 99;
    public static int LEVEL_MEDIUM = LEVEL_HIGH - 1;
    public static int LEVEL_LOW = LEVEL_HIGH - 2;
    public static int LEVEL_NONE = LEVEL_HIGH - 3;

    public static final String EXTERNAL_FILES_DIR;
    public static final String GPS_DVR_NAME = "gps_dvr";

    /**
     * MMC_DIR is EXTERNAL_FILES_DIR plus /mnt/mmc, so it lies inside the app's files directory,
     * not at a filesystem root.
     */
    public static final String MMC_DIR;
    public static final String PIC_DIR;
    public static final String THUMBNAIL_DIR;

    /**
     * Each series starts at 1 and steps by 1: OPTION_TWO is 2, and SCOPE_ONE to SCOPE_FOUR run 1,
     * 2, 3, 4. Changing the first value of a series shifts every later value in it.
     */
    public static final int OPTION_ONE = 1;
    public static final int OPTION_TWO = OPTION_ONE + 1;

    public static final int PRIORITY_ONE = 1;                            // 优先级1
    public static final int PRIORITY_TWO = PRIORITY_ONE + 1;             // 优先级2

    public static final int SORT_ONE = 1;                                // 排序1
    public static final int SORT_TWO = SORT_ONE + 1;                     // 排序2
    public static final int SCOPE_ONE = 1;
    public static final int SCOPE_TWO = SCOPE_ONE + 1;
    public static final int SCOPE_THREE = SCOPE_TWO + 1;
    public static final int SCOPE_FOUR = SCOPE_THREE + 1;

    /**
     * These codes are kept as text, so their leading zeros survive. CAR_CODE_DEFAULT has the same
     * text as the CODE fields of the DefaultCodeSet classes but is a separate constant.
     */
    public static final String CAR_CODE_DEFAULT = "010101";
    public static final String CAR_CODE_ALT = "020109";

    public static final String IMAGE_TYPE = "image";

    static {
        // Runs once at class initialization and needs DvrApp.getApplicationContext() to be usable
        // by then. getExternalFilesDirs can hold null entries for storage that is not available. A
        // null at index 0 would throw here, and an exception in a static initializer surfaces as
        // ExceptionInInitializerError and leaves AppConstants unusable for the rest of the
        // process.
        EXTERNAL_FILES_DIR = ContextCompat.getExternalFilesDirs(DvrApp.getApplicationContext(), null)[0].getPath();
        // Example: if the first external files directory is P, DVR_ROOT_DIR becomes P/DVR-N3 and
        // MMC_DIR becomes P/mnt/mmc.
        DVR_ROOT_DIR = new StringBuilder(EXTERNAL_FILES_DIR).append("/DVR-N3").toString();
        MMC_DIR = new StringBuilder(EXTERNAL_FILES_DIR).append("/mnt/mmc").toString();
        // This has to follow the DVR_ROOT_DIR assignment, because reading a blank final before it
        // is definitely assigned does not compile. With root P/DVR-N3, PIC_DIR is P/DVR-N3/.pic
        // and THUMBNAIL_DIR is P/DVR-N3/.thumbnails.
        PIC_DIR = new StringBuilder(DVR_ROOT_DIR).append("/.pic").toString();
        THUMBNAIL_DIR = new StringBuilder(DVR_ROOT_DIR).append("/.thumbnails").toString();
    }

    /**
     * Its place after the static block matters, because static initializers run top to bottom and
     * reading PIC_DIR here requires it to be assigned already. With the example root it resolves
     * to P/DVR-N3/.pic/head_pic.jpg.
     */
    public static final String HEAD_PIC_FILE_PATH = PIC_DIR + "/head_pic.jpg";

    public static class ErrorResponseKeys {
        public static final String ERROR_MESSAGE = "errmsg";   // 错误信息。
        public static final String ERROR_CODE = "errcode";     // 错误代码。

        /**
         * These are plain key strings, and nothing in this class maps them. Any code looking a
         * field up by them must use the exact spelling and case.
         */
        public static final String JSON_DATA = "jsonData";
    }

    /**
     * 服务接口方法名列表。
     */
    public static class ApiActions {
        /**
         * These action names are distinct from the endpoint names in ApiUrls. Several share a Java
         * name with an ApiUrls constant but hold a different string, and the values mix camelCase
         * (listCar) with underscores (upload_dvr), so copy them exactly rather than deriving one
         * from another.
         */
        public static final String LIST_CAR = "listCar";                                  // 查询车辆。

        public static final String MODIFY_CAR = "modifyCar";                              // 修改车辆。

        public static final String DELETE_CAR = "deleteCar";                              // 删除车辆。

        public static final String UPLOAD_DVR = "upload_dvr";                             // 上传行车记录数据。

        public static final String UPLOAD_OPINION = "upload_opinion";                     // 上传意见。

        public static final String DELETE_ARTICLE = "delete_article";                     // 删除文章。

        public static final String CHECK_DVR_FIRMWARE = "check_dvr_firmware";             // 检查行车记录仪新版固件。

        public static final String SHARE_ARTICLE_OUT = "share_article_out";               // 分享文章。

        public static final String LOAD_UPLOAD_TOKEN_OAUTH = "loadUploadTokenOauth";     // OSS上传token查询。

        public static final String LOAD_WELL_CHOSEN = "loadWellChosen";                   // 加载精选文章。

        public static final String LOAD_CATEGORY = "loadCategory";                        // 加载分类。

        public static final String LIST_BY_CATEGORY = "listByCategory";                   // 根据分类查询文章。

        public static final String LOAD_DETAIL = "loadDetail";                            // 加载文章详情。

        public static final String LIST_FAVORITE = "listFavorite";                        // 查询收藏列表。

        public static final String SAVE_FAVORITE = "saveFavorite";                        // 保存收藏信息。

        public static final String CANCEL_FAVORITE = "cancelFavorite";                    // 取消收藏。

        public static final String LIST_PRAISE = "listPraise";                            // 查询点赞列表。

        public static final String SAVE_PRAISE = "savePrise";                             // 保存点赞信息。

        public static final String CANCEL_PRAISE = "cancelPrise";                         // 取消点赞。

        public static final String SAVE_REWARD = "saveReword";                            // 保存打赏信息。

        public static final String SAVE_COMMENT = "saveComment";                          // 保存评论信息。

        public static final String LIST_COMMENT = "listComment";                          // 查询评论列表。

        public static final String LIST_BY_USER = "listByUser";

        public static final String LIST_SLIDE = "listSlide";                              // 查询广告滚动条。

        public static final String CHECK_VERSIONS = "checkVersions";                      // 检查应用程序新版本。

        public static final String LOAD_LOCAL_INFO = "loadLocalInfo";                     // 加载本地信息。

        public static final String LIST_BY_FOCUS = "listByFocus";                         // 根据关注查询文章。

        public static final String CLICK_UPLOAD = "clickUpload";

        public static final String LOGIN_BY_WEIXIN = "loginByWeiXin";                     // 利用微信方式登录。

        public static final String QUERY_TRAFFIC = "queryTraffic";                         // 查询交通违章。

        public static final String QUERY_TRAFFIC_HISTORY = "queryTrafficHistory";         // 查询交通违章历史。

        public static final String QUERY_TRAFFIC_ORG = "queryTrafficOrg";

        public static final String LIST_CAR_CATEGORY = "listCarCategory";

        public static final String ADD_CAR = "addCar";                                    // 添加车辆信息
    }

    /**
     * Unlike the other groups, these keys are not final, so they are not inlined and callers read
     * the current value. ExtraKeys extends this class without adding fields, so ExtraKeys.TITLE
     * and IntentExtraKeys.TITLE are the same static variable.
     */
    public static class IntentExtraKeys {

        public static String ARTICLE_ID = "articleId";                          // 文章ID键。
        public static String POSITION = "position";                             // 位置键。
        public static String TYPE = "type";                                     // 类型键。
        public static String COMMENT_NUM = "comment_num";                       // 评论数量。
        public static String PRAISE = "praise";                                 // 赞键。
        public static String USER_ID = "userId";                                // 用户ID。
        public static String COMMENT = "comment";                               // 评论。
        public static String CHANNEL_ID = "channelId";                          // 频道(分类)ID。
        public static String CATEGORY_ID = "categoryId";                        // 类别ID。
        public static String TAG_TITLE = "tagTitle";                            // 类别标题。
        public static String TITLE = "title";                                   // 文章标题。
        public static String WEB_URL = "webUrl";                                // Web网页类文章的网址字段。
        public static String IMAGE_URLS = "imageUrls";
        public static String IMAGE_POSITION = "imagePosition";
        public static String ARTICLE = "article";
        public static String TAG = "tag";                                       // 标签键。
        public static String CAR_ORG = "carOrg";                                // 车辆发牌机关。
        /**
         * The values switch to underscore style here, for example carorg_province next to carOrg
         * above, and each string is a key of its own.
         */
        public static String CARORG_LSPREFIX = "carorg_lsprefix";
        public static String CARORG_PROVINCE = "carorg_province";
        public static String CITY_NAME = "city_name";                           // 城市名称。
        public static String CHOSEN_CAR = "chosen_car";                         // 选中的车辆。
        public static String MODIFY_CAR = "modify_car";                         // 修改车辆。
        public static String NEW_DVR = "new_dvr";                               // 新型的行车记录仪。
        public static String NEW_DVR_PATH = "new_dvr_path";
        public static String MENU_INFO = "menu_info";
    }

    /** The same intent extra keys as IntentExtraKeys. */
    public static class ExtraKeys extends IntentExtraKeys {
    }

    /**
     * Changing one of these strings makes lookups use a new key, so anything stored earlier under
     * the old string is no longer found through it.
     */
    public static class PreferenceKeys {

        public static final String PHONE = "phone";                        // 手机号。
        public static final String UM_TOKEN = "umToken";
        public static final String KEY_FIRST_USED = "key_first_used";      // 应用程序是否为首次运行。
        public static final String KEY_FIRST_PUBLISH = "key_first_publish";
        public static final String SHARE_URL = "share_url";                // 分享网址。
        public static final String SET_RECEIVE_ALL = "set_receive_all";
        public static final String SET_RECEIVE_COMMENT = "set_receive_comment";
        public static final String SET_RECEIVE_PRAISE = "set_receive_praise";
        public static final String SET_RECEIVE_AT_DAY = "set_receive_at_day";
        public static final String RESET_WIFI = "reset_wifi";              // 重置Wi-Fi。
        public static final String SHOW_AGREEMENT_KEY = "show_agreement_key";
        public static final String KEY_CURRENT_FW_VERSION = "key_current_fw_version";   // 当前固件版本。
    }

    /**
     * This is the first of 33 separately declared classes, DefaultCodeSet01 to DefaultCodeSet33.
     * Each holds DEFAULT_VALUE "0", and most also hold CODE "010101". Because they are distinct
     * classes, changing one leaves the others as they are, even where the values match today.
     */
    public static class DefaultCodeSet01 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet02 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet03 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet04 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet05 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet06 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet07 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet08 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet09 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet10 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet11 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet12 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet13 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    /**
     * DefaultCodeSet14, 15, 16 and 19 declare only DEFAULT_VALUE, so referring to CODE on them
     * does not compile.
     */
    public static class DefaultCodeSet14 {
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet15 {
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet16 {
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet17 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet18 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    /**
     * Like 14 to 16, this set has no CODE field.
     */
    public static class DefaultCodeSet19 {
        public static final String DEFAULT_VALUE = "0";
    }

    /**
     * From this set onward, each set again carries both CODE and DEFAULT_VALUE.
     */
    public static class DefaultCodeSet20 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet21 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet22 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet23 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet24 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet25 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet26 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet27 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet28 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet29 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet30 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet31 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet32 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
    }

    public static class DefaultCodeSet33 {
        public static final String CODE = "010101";
        public static final String DEFAULT_VALUE = "0";
        /**
         * Equal to DEFAULT_VALUE in this set, and the only FALLBACK_VALUE in the whole
         * DefaultCodeSet series.
         */
        public static final String FALLBACK_VALUE = "0";
    }

}
