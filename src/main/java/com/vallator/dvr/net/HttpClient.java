/*
 * Resolves a request category to an endpoint URL and starts a call chain with that URL and the
 * caller's parameters. Each of the three public entry points first calls getAbsoluteUrl, which
 * switches over ReqCategory and asks ApiUrl for the matching address. It then feeds the URL, the
 * params map and, for postFile, a File into a chain that begins at a_2.g(), a_2.l() or a_2.m() and
 * ends by passing the callback to b(...). The only shared state is the static lock object that
 * serializes URL lookups, and the entry points need no particular call order.
 */
package com.vallator.dvr.net;

import b.b.c.a.a.a_2;
import b.b.c.a.a.c.d;

import com.vallator.dvr.constant.ApiUrl;
import com.vallator.dvr.constant.ReqCategory;
import com.vallator.dvr.utils.LogUtil;

import java.io.File;
import java.util.Map;

public class HttpClient {
    /**
     * Static monitor used by every lookup in getAbsoluteUrl, so lookups from different threads run
     * one at a time; nothing else in this class locks on it.
     */
    private static Object obj = new Object();

    /**
     * Returns the ApiUrl address for the given category, or null when the category has no case
     * below; a null category makes the enum switch throw NullPointerException before any lookup
     * happens.
     */
    private static String getAbsoluteUrl(ReqCategory category) {
        synchronized (obj) {
            // Starts as null so that a category without a case falls through the switch and comes
            // back as null, and the caller then passes that null URL into the request chain.
            String mUrl = null;
            switch (category) {
                case SYSTEM_LOAD_LOCAL_INFO:
                    mUrl = ApiUrl.getLocalInfoUrl();
                    break;
                case LOGIN_BY_WEIXIN:
                    mUrl = ApiUrl.getLoginByWeixinUrl();
                    break;
                case ARTICLE_LOAD_UPLOAD_TOKEN_OAUTH:
                    mUrl = ApiUrl.getLoadUploadTokenUrl();
                    break;
                case ARTICLE_LIST_BY_CATEGORY:
                    mUrl = ApiUrl.getListByCategoryArticleUrl();
                    break;
                case ARTICLE_DETAIL:
                    mUrl = ApiUrl.getLoadArticleUrl();
                    break;
                case ARTICLE_LIST_FAVORITE:
                    mUrl = ApiUrl.getListFavoriteUrl();
                    break;
                case ARTICLE_SAVE_FAVORITE:
                    mUrl = ApiUrl.getSaveFavoriteUrl();
                    break;
                case ARTICLE_LIST_PRAISE:
                    mUrl = ApiUrl.getListPraiseUrl();
                    break;
                case ARTICLE_SAVE_PRAISE:
                    mUrl = ApiUrl.getSavePraiseUrl();
                    break;
                case ARTICLE_SAVE_REWARD:
                    mUrl = ApiUrl.getSaveRewardUrl();
                    break;
                case ARTICLE_SAVE_COMMENT:
                    mUrl = ApiUrl.getSaveCommentUrl();
                    break;
                case ARTICLE_LISE_COMMENT:
                    mUrl = ApiUrl.getListByArticleCommentUrl();
                    break;
                case ARTICLE_LISE_BY_USER:
                    mUrl = ApiUrl.getListByUserArticleUrl();
                    break;
                case ARTICLE_LISE_BY_FOCUS:
                    mUrl = ApiUrl.getListByFocusArticleUrl();
                    break;
                case AD_LIST_SLIDE:
                    mUrl = ApiUrl.getSlideAdvertisementUrl();
                    break;
                case SYSTEM_CHECK_VERSIONS:
                    mUrl = ApiUrl.getCheckVersionsUrl();
                    break;
                case ARTICLE_CANCEL_PRAISE:
                    mUrl = ApiUrl.getCancelPraiseUrl();
                    break;
                case ARTICLE_CANCEL_FAVORITE:
                    mUrl = ApiUrl.getCancelFavoriteUrl();
                    break;
                case ARTICLE_CLICKS_UPLOAD:
                    mUrl = ApiUrl.getUploadClicksArticleUrl();
                    break;
                case QUERY_TRAFFIC:
                    mUrl = ApiUrl.getTrafficViolationUrl();
                    break;
                case QUERY_TRAFFIC_HISTORY:
                    mUrl = ApiUrl.getHistoryTrafficViolationUrl();
                    break;
                case QUERY_TRAFFIC_ORG:
                    mUrl = ApiUrl.getSupportedCarOrgUrl();
                    break;
                case QUERY_TRAFFIC_LIST_CAR_CATEGORY:
                    mUrl = ApiUrl.getListAllPlateTypeUrl();
                    break;
                case QUERY_TRAFFIC_ADD_CAR:
                    mUrl = ApiUrl.getSaveVehicleUrl();
                    break;
                case QUERY_TRAFFIC_DELETE_CAR:
                    mUrl = ApiUrl.getDeleteVehicleUrl();
                    break;
                case QUERY_TRAFFIC_MODIFY_CAR:
                    mUrl = ApiUrl.getUpdateVehicleUrl();
                    break;
                case QUERY_TRAFFIC_LIST_CAR:
                    mUrl = ApiUrl.getListVehicleUrl();
                    break;
                case UPLOAD_DVR:
                    mUrl = ApiUrl.getUploadDvrInfoUrl();
                    break;
                case UPLOAD_OPINION:
                    mUrl = ApiUrl.getSaveFeedbackUrl();
                    break;
                case DELETE_ARTICLE:
                    mUrl = ApiUrl.getDeleteArticleUrl();
                    break;
                case CHECK_DVR_FIRMWARE:
                    mUrl = ApiUrl.getCheckDvrFirmwareUrl();
                    break;
                case SHARE_ARTICLE_OUT:
                    mUrl = ApiUrl.getShareArticleUrl();
                    break;

                // ARTICLE_LOAD_CATEGORY is paired with getLoadLatestArticleUrl rather than a
                // category-named getter; changing either side changes which address this category
                // reaches.
                case ARTICLE_LOAD_CATEGORY:
                    mUrl = ApiUrl.getLoadLatestArticleUrl();
                    break;

                case ARTICLE_LOAD_WELL_CHOSEN:
                    mUrl = ApiUrl.getLoadWellChosenArticleUrl();
                    break;
            }
            return mUrl;
        }
    }

    /**
     * Resolves the URL, chains it and params into a_2.g(), and hands callback to the final b call;
     * unlike post, nothing is logged here.
     */
    public static void get(ReqCategory cate, Map<String, String> params, d callback) {
        a_2.g().a(getAbsoluteUrl(cate)).a(params).a().b(callback);
    }

    public static void post(ReqCategory cate, Map<String, String> params, d callback) {
        String url = getAbsoluteUrl(cate);
        // Logs the resolved URL before the chain starts, so a category with no case shows up as
        // "url == null" in the log.
        LogUtil.log("TAG", "url == " + url);
        a_2.l().a(url).a(params).a().b(callback);
    }

    public static void postFile(ReqCategory cate, Map<String, String> params, d callback, File file) {
        // Same chain shape as post but started from a_2.m(), with the file added after the params;
        // the file is passed on as given, with no existence check here.
        a_2.m().a(getAbsoluteUrl(cate)).a(params).a(file).a().b(callback);
    }

}
