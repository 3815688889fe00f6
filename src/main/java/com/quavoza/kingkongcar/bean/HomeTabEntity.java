/*
 * Fixed tab description for the tab layout library. The constructor sets the title and two icon
 * ids that the three CustomTabEntity getters return unchanged.
 */
package com.quavoza.kingkongcar.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 首页底部导航的一个标签: title with its selected and unselected icons.
 */
public class HomeTabEntity implements CustomTabEntity {
    private String title;
    /**
     * Both icons are Android resource ids. The constructor takes the selected icon before the
     * unselected one, so swapping the arguments swaps the states.
     */
    private int selectedIcon;
    private int unSelectedIcon;

    public HomeTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
