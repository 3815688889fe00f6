/*
 * Paging model base keeping refresh state and page number, starting at true and 0; listeners learn
 * refresh, more-pages and from-cache flags.
 */
package com.quavoza.base.model;

public abstract class BasePagingModel<T> extends SuperBaseModel {
    protected boolean isRefresh = true;
    protected int pageNumber = 0;

    public interface IModelListener<T> extends IBaseModelListener {
        void onLoadFinish(BasePagingModel model, T data, boolean isRefresh, boolean hasMore, boolean isFromCached);

        void onLoadFail(BasePagingModel model, String error, boolean isRefresh);
    }
}
