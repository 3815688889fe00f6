/*
 * View contract adding callbacks for a failed or empty load of more items.
 */
package com.quavoza.base.fragment;

import com.quavoza.base.activity.IBaseView;

public interface IBasePagingView extends IBaseView {

    void onLoadMoreFailure(String errorMsg);

    void onLoadMoreEmpty();
}
