/*
 * Model whose load and refresh hooks are empty, so it holds no data.
 */
package com.quavoza.kingkongcar.ui.model;

import com.quavoza.base.model.BaseModel;

public class MyCarMapModel extends BaseModel {
    @Override
    public void load() {

    }

    @Override
    public void refresh() {

    }
}
