/*
 * Paged, sorted product list query: page number and size, a category code, a sort field and a sort
 * direction.
 */
package com.quavoza.kingkongcar.bean.post;

/**
 * 商品列表请求体
 */
public class PostProductList {

    /**
     * Both ints default to 0 when their setters are not called.
     */
    private int pageNumber;
    private int pageSize;
    private String productSortCode;
    private String sortFiled;
    private String sortWay;

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductSortCode(String productSortCode) {
        this.productSortCode = productSortCode;
    }

    public void setSortFiled(String sortFiled) {
        this.sortFiled = sortFiled;
    }

    public void setSortWay(String sortWay) {
        this.sortWay = sortWay;
    }
}
