/*
 * Draws each FilterGrop as an optional title followed by rows of up to four equal-width options,
 * colored by each FilterBean's selected flag. A tap clears the flag on every option in every group
 * and sets it on the tapped one. It then rebuilds the views from the same list, hides the panel
 * and passes the listener a one-entry map from the group's key to that option. The data list is
 * kept and changed in place, so callers holding it see the new selection.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoza.base.utils.Utils;
import com.quavoza.kingkongcar.ui.activity.home.czb.FilterBean;
import com.quavoza.kingkongcar.ui.activity.home.czb.FilterGrop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选面板：按组列出选项（组名 + 每行 4 个选项），单选。点中一个选项后面板收起，
 * 并把结果以 {组 key: [选中的选项]} 交给监听（商城分类、加油站油号与排序共用）。
 */
public class FilterLayout extends LinearLayout {

    private static final int COLUMNS = 4;

    /**
     * Starts empty so select works before any data is set.
     */
    private List<FilterGrop> mFilterData = new ArrayList<>();
    private OnFilterChangeListener mListener;

    public FilterLayout(Context context) {
        this(context, null);
    }

    public FilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(Utils.dp2px(12), Utils.dp2px(6), Utils.dp2px(12), Utils.dp2px(12));
        // Consumes taps on the panel's own background so they do not reach views beneath it.
        setClickable(true);
    }

    /**
     * 设置筛选数据，选项的 selected 标记当前选中项
     */
    public void setFilterData(List<FilterGrop> filterData) {
        // A null list becomes an empty one. A caller's list is kept, not copied.
        mFilterData = filterData == null ? new ArrayList<>() : filterData;
        removeAllViews();
        for (FilterGrop grop : mFilterData) {
            // A group without a name gets no title, so its options follow the previous group's
            // rows directly.
            if (!TextUtils.isEmpty(grop.gropName)) {
                TextView title = new TextView(getContext());
                title.setText(grop.gropName);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title.setTextColor(Color.parseColor("#333333"));
                title.setPadding(0, Utils.dp2px(8), 0, Utils.dp2px(4));
                addView(title);
            }
            List<FilterBean> filters = grop.filters == null ? Collections.<FilterBean>emptyList() : grop.filters;
            LinearLayout row = null;
            for (int i = 0; i < filters.size(); i++) {
                // A new row starts at indexes 0, 4, 8 and so on; six options, for example, give
                // rows of 4 and 2.
                if (i % COLUMNS == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(HORIZONTAL);
                    // The fixed weight sum keeps each option a quarter of the width, even in a
                    // short last row.
                    row.setWeightSum(COLUMNS);
                    addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                row.addView(optionView(grop, filters.get(i)));
            }
        }
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        mListener = listener;
    }

    private TextView optionView(final FilterGrop grop, final FilterBean bean) {
        TextView option = new TextView(getContext());
        option.setText(bean.name);
        option.setGravity(Gravity.CENTER);
        option.setSingleLine(true);
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        option.setTextColor(bean.selected ? Color.WHITE : Color.parseColor("#666666"));
        option.setBackgroundColor(bean.selected ? Color.parseColor("#FF2B7BF6") : Color.parseColor("#FFF3F3F3"));
        // Zero width with weight 1 lets the row share out its width.
        LayoutParams params = new LayoutParams(0, Utils.dp2px(32), 1);
        params.setMargins(Utils.dp2px(4), Utils.dp2px(4), Utils.dp2px(4), Utils.dp2px(4));
        option.setLayoutParams(params);
        option.setOnClickListener(v -> select(grop, bean));
        return option;
    }

    /**
     * 单选：其余选项取消选中，面板收起，回调选中结果
     */
    private void select(FilterGrop grop, FilterBean bean) {
        // Clears every group, not just the tapped one, so only one option in the whole panel stays
        // selected.
        for (FilterGrop g : mFilterData) {
            if (g.filters == null) {
                continue;
            }
            for (FilterBean f : g.filters) {
                f.selected = false;
            }
        }
        bean.selected = true;
        // Rebuilds every view so the new colors are drawn.
        setFilterData(mFilterData);
        setVisibility(GONE);
        if (mListener != null) {
            Map<String, List<FilterBean>> result = new LinkedHashMap<>();
            List<FilterBean> selected = new ArrayList<>();
            selected.add(bean);
            result.put(grop.key, selected);
            mListener.result(result);
        }
    }

    public interface OnFilterChangeListener {
        void result(Map<String, List<FilterBean>> result);
    }
}
