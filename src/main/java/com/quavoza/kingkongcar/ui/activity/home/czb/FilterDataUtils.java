/*
 * Builds the option lists for two filter menus as FilterGrop lists of FilterBean entries, and
 * marks the entry that equals a given bean as selected. getFilterData(FilterBean) creates three
 * fresh fuel groups (gasoline, diesel, natural gas), and getFilterData1 creates one group of three
 * sort options. The two-argument getFilterData instead reuses a list built earlier and rewrites
 * every entry's flag, so a new choice replaces the old one without rebuilding the groups.
 */
package com.quavoza.kingkongcar.ui.activity.home.czb;

import java.util.ArrayList;
import java.util.List;

public class FilterDataUtils {

    /**
     * Each call returns new objects, so the only selected flags are the ones the final loop sets,
     * wherever FilterBean.equals matches the argument.
     */
    public static List<FilterGrop> getFilterData(FilterBean filterBean) {
        List<FilterGrop> list = new ArrayList<>();
        FilterGrop filterGrop = new FilterGrop();
        filterGrop.gropName = "汽油";
        filterGrop.key = "1";
        filterGrop.filterType = 1;
        filterGrop.filters = new ArrayList<>();
        filterGrop.filters.add(new FilterBean("90", "90#"));
        filterGrop.filters.add(new FilterBean("92", "92#"));
        filterGrop.filters.add(new FilterBean("93", "93#"));
        filterGrop.filters.add(new FilterBean("95", "95#"));
        filterGrop.filters.add(new FilterBean("97", "97#"));
        filterGrop.filters.add(new FilterBean("98", "98#"));
        filterGrop.filters.add(new FilterBean("99", "101#"));
        filterGrop.filters.add(new FilterBean("103", "68#"));

        list.add(filterGrop);

        filterGrop = new FilterGrop();
        filterGrop.gropName = "柴油";
        filterGrop.key = "2";
        filterGrop.filterType = 1;
        filterGrop.filters = new ArrayList<>();
        filterGrop.filters.add(new FilterBean("-40", "-40#"));
        filterGrop.filters.add(new FilterBean("-35", "-35#"));
        filterGrop.filters.add(new FilterBean("-30", "-30#"));
        filterGrop.filters.add(new FilterBean("-20", "-20#"));
        filterGrop.filters.add(new FilterBean("-10", "-10#"));
        filterGrop.filters.add(new FilterBean("0", "0#"));

        list.add(filterGrop);

        filterGrop = new FilterGrop();
        filterGrop.gropName = "天然气";
        filterGrop.key = "3";
        // filterType is not set here, so this group keeps the default of 1 from FilterGrop.
        filterGrop.filters = new ArrayList<>();
        filterGrop.filters.add(new FilterBean("15", "CNG"));
        filterGrop.filters.add(new FilterBean("16", "LNG"));

        list.add(filterGrop);

        for (FilterGrop filterGrop1 : list) {
            for (FilterBean filter : filterGrop1.filters) {
                if (filter.equals(filterBean)) {
                    filter.selected = true;
                }
            }
        }

        return list;
    }

    /**
     * Sets selected to the equals result for every entry, which clears earlier choices; the same
     * list instance is changed in place and returned.
     */
    public static List<FilterGrop> getFilterData(List<FilterGrop> list, FilterBean filterBean) {

        for (FilterGrop filterGrop : list) {
            for (FilterBean filter : filterGrop.filters) {
                filter.selected = filter.equals(filterBean);
            }
        }

        return list;
    }


    public static List<FilterGrop> getFilterData1(FilterBean filterBean) {
        List<FilterGrop> list = new ArrayList<>();
        FilterGrop filterGrop = new FilterGrop();
        filterGrop.gropName = "";
        // Uses key "paixu" and an empty name, unlike the fuel groups, whose keys are "1" to "3".
        filterGrop.key = "paixu";
        filterGrop.filterType = 1;
        filterGrop.filters = new ArrayList<>();
        filterGrop.filters.add(new FilterBean("0", "智能排序"));
        filterGrop.filters.add(new FilterBean("1", "距离优先"));
        filterGrop.filters.add(new FilterBean("2", "价格优先"));

        list.add(filterGrop);

        for (FilterGrop filterGrop1 : list) {
            for (FilterBean filter : filterGrop1.filters) {
                if (filter.equals(filterBean)) {
                    filter.selected = true;
                }
            }
        }

        return list;
    }

}
