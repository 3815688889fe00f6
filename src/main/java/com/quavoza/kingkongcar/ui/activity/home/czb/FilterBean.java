package com.quavoza.kingkongcar.ui.activity.home.czb;

/**
 * One option of a filter group (oil number, sort order, product category). Options are equal
 * when their ids are equal, which is how a remembered choice is found again in a rebuilt list.
 */
public class FilterBean {
    public String id;

    public String name;

    public boolean selected;

    public FilterBean() {
    }

    public FilterBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id != null && id.equals(((FilterBean) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
