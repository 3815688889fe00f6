/*
 * Serializable menu record with a nested childs list, so one top-level entry carries its whole
 * group. equals and hashCode depend on id alone, so two entries with the same id count as the same
 * menu in lists and sets, whatever their titles or flags.
 */
package com.quavoza.kingkongcar.widget.main_menu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页服务菜单项，来自assets/main_menu_list（Gson），整表和用户的九宫格以序列化对象保存在本地
 */
public class MenuEntity implements Serializable {

    /**
     * Kept fixed so that stored copies still deserialize while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 菜单id，首页和全部应用页按它打开对应的功能
     */
    private String id;
    private String title;
    /**
     * 图标的drawable名
     */
    private String ico;
    /**
     * 是否在菜单中显示
     */
    private boolean isShow;
    /**
     * 是否已在用户的首页菜单中（全部应用页用）
     */
    private boolean select;
    /**
     * May be null; the adapters treat a null list as having no entries.
     */
    private List<MenuEntity> childs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<MenuEntity> getChilds() {
        return childs;
    }

    public void setChilds(List<MenuEntity> childs) {
        this.childs = childs;
    }

    /**
     * 同一个id即同一个菜单（保存的用户菜单和新读的整表比较）
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuEntity)) return false;
        String otherId = ((MenuEntity) o).id;
        // Two entries with null ids are equal, and hashCode gives both 0, which keeps the two
        // methods consistent.
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
