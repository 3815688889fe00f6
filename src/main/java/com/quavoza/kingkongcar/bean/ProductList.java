/*
 * Shop list item that a BaseRecyclerViewAdapterHelper multi-type adapter can use through
 * MultiItemEntity, whose getItemType chooses the row layout. Server fields are read-only, while
 * select and itemType are set locally.
 */
package com.quavoza.kingkongcar.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 商品列表项
 */
public class ProductList implements MultiItemEntity {

    private String id;
    private String productImg;
    private String productName;
    private String productTitle;
    private int salesNumber;
    private double productPriceMin;
    private double productPrice;
    private boolean select;//本地选中状态
    /**
     * Defaults to 0, so call setItemType before handing the item to the adapter if another layout
     * is wanted.
     */
    private int itemType;//本地列表样式

    public String getId() {
        return id;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public int getSalesNumber() {
        return salesNumber;
    }

    public double getProductPriceMin() {
        return productPriceMin;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * MultiItemEntity method; the adapter maps the returned value to a registered layout.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
