/*
 * Model base whose listener gets the loaded data or an error string.
 */
package com.quavoza.base.model;

public abstract class BaseModel extends SuperBaseModel {
    public interface IModelListener<T> extends IBaseModelListener {
        void onLoadFinish(BaseModel model, T data);

        void onLoadFail(BaseModel model, String error);
    }

}
