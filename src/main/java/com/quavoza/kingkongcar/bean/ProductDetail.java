/*
 * Describes one shop product for a detail view: names, code, prices, sales count, a sort type, and
 * nested lists for gallery images, detail images, grouped parameters and priced specifications. Of
 * all these types only ProductSpcesPriceListBean is Parcelable, so a chosen specification can be
 * handed between components but the whole detail cannot. No field is assigned in this code, so
 * every getter returns null, 0 or 0.0 until the fields are filled from outside.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 商品详情
 */
public class ProductDetail {

    private String id;
    private String imgPrefix;//图片地址前缀
    private String productImg;
    private String productName;
    private String productTitle;
    private String productCode;
    /**
     * Holds raw markup; shown through plain setText it would display the tags themselves.
     */
    private String serviceNoteContent;//HTML
    /**
     * Prices are doubles, which can't hold most decimal amounts exactly; 0.1 + 0.2 gives
     * 0.30000000000000004, so round before display or comparison.
     */
    private double productPriceMin;
    private double productPrice;
    private int salesNumber;
    /**
     * Only the value 2 is described; when unfilled the field is 0.
     */
    private int productSortType;//2 无需收货地址
    /**
     * Gallery and detail images share ProductImgListBean and differ only by which list holds them.
     */
    private List<ProductImgListBean> productImgList;
    private List<ProductImgListBean> productDetailsImgList;
    /**
     * Two levels: each node is a group heading with its own list of name and explanation rows.
     */
    private List<ProductParamNodeListBean> productParamNodeList;
    private List<ProductSpcesPriceListBean> productSpcesPriceList;

    public String getId() {
        return id;
    }

    public String getImgPrefix() {
        return imgPrefix;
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

    public String getProductCode() {
        return productCode;
    }

    public String getServiceNoteContent() {
        return serviceNoteContent;
    }

    public double getProductPriceMin() {
        return productPriceMin;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public int getSalesNumber() {
        return salesNumber;
    }

    public int getProductSortType() {
        return productSortType;
    }

    public List<ProductImgListBean> getProductImgList() {
        return productImgList;
    }

    public List<ProductImgListBean> getProductDetailsImgList() {
        return productDetailsImgList;
    }

    public List<ProductParamNodeListBean> getProductParamNodeList() {
        return productParamNodeList;
    }

    public List<ProductSpcesPriceListBean> getProductSpcesPriceList() {
        return productSpcesPriceList;
    }

    /**
     * One image path per entry.
     */
    public static class ProductImgListBean {

        private String productImg;

        public String getProductImg() {
            return productImg;
        }
    }

    /**
     * A parameter group; list stays null when no rows were filled.
     */
    public static class ProductParamNodeListBean {

        private String paramTypeName;
        private List<ListBean> list;

        public String getParamTypeName() {
            return paramTypeName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String paramName;
            private String paramExplain;

            public String getParamName() {
                return paramName;
            }

            public String getParamExplain() {
                return paramExplain;
            }
        }
    }

    /**
     * A purchasable variant; it is Parcelable, so it can be written into an Intent or Bundle and
     * rebuilt on the other side.
     */
    public static class ProductSpcesPriceListBean implements Parcelable {

        public static final Parcelable.Creator<ProductSpcesPriceListBean> CREATOR = new Parcelable.Creator<ProductSpcesPriceListBean>() {
            @Override
            public ProductSpcesPriceListBean createFromParcel(Parcel source) {
                return new ProductSpcesPriceListBean(source);
            }

            @Override
            public ProductSpcesPriceListBean[] newArray(int size) {
                return new ProductSpcesPriceListBean[size];
            }
        };

        private String id;
        private String productPriceName;
        private double productDiscountPrice;
        private double productPrice;
        private int productNumber;//库存

        public String getId() {
            return id;
        }

        public String getProductPriceName() {
            return productPriceName;
        }

        public double getProductDiscountPrice() {
            return productDiscountPrice;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public int getProductNumber() {
            return productNumber;
        }

        /**
         * Needed explicitly, because declaring the Parcel constructor removes Java's implicit
         * no-arg constructor.
         */
        public ProductSpcesPriceListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, name, discount price, price and stock in that order, and the Parcel
         * constructor mirrors that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.productPriceName);
            dest.writeDouble(this.productDiscountPrice);
            dest.writeDouble(this.productPrice);
            dest.writeInt(this.productNumber);
        }

        /**
         * Reads must mirror writeToParcel; reading productPrice before productDiscountPrice would
         * silently swap the two prices, since both are doubles and the Parcel carries no names.
         */
        protected ProductSpcesPriceListBean(Parcel in) {
            this.id = in.readString();
            this.productPriceName = in.readString();
            this.productDiscountPrice = in.readDouble();
            this.productPrice = in.readDouble();
            this.productNumber = in.readInt();
        }
    }
}
