/*
 * Paged reply: the BaseResponse fields plus a result holding pageCount and the payload in
 * stationInfos.
 */
package com.quavoza.module_new_energy.bean;

import com.quavoza.network.beans.BaseResponse;

public class ChargingBaseListResponse<T> extends BaseResponse {

    public Data<T> result;

    public static class Data<T> {
        public int pageCount;
        public T stationInfos;
    }
}
