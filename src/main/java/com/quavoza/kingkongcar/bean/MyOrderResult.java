/*
 * Groups one order with its product detail and delivery address as a single result object. It only
 * holds the three references, with getters and setters.
 */
package com.quavoza.kingkongcar.bean;

public class MyOrderResult {

    private ProductDetail product;
    /**
     * Delivery details for the order, kept as an Address.
     */
    private Address orderExpress;
    private MyOrder order;

    public ProductDetail getProduct() {
        return product;
    }

    public void setProduct(ProductDetail product) {
        this.product = product;
    }

    public Address getOrderExpress() {
        return orderExpress;
    }

    public void setOrderExpress(Address orderExpress) {
        this.orderExpress = orderExpress;
    }

    public MyOrder getOrder() {
        return order;
    }

    public void setOrder(MyOrder order) {
        this.order = order;
    }


}
