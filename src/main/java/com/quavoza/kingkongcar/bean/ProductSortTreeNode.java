/*
 * Recursive category tree: each node has a code, a name and child nodes of the same type, and the
 * child list may be null at leaves.
 */
package com.quavoza.kingkongcar.bean;

import java.util.List;

/**
 * 商品分类
 */
public class ProductSortTreeNode {

    private String code;
    private String name;
    private List<ProductSortTreeNode> children;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<ProductSortTreeNode> getChildren() {
        return children;
    }
}
