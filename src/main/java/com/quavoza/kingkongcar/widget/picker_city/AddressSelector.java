/*
 * Drives a four-level region picker inside one inflated view: a row of tabs, one per level, sits
 * above a single ListView whose AreaAdapter shows the candidates of currentLevel. The constructor
 * loads the top level. A click stores the area in selected, clears every deeper level and loads
 * the next one with the clicked areaCode, until the last level or an empty answer ends the choice
 * through finish, which converts the selected areas into Province, City, County and Street objects
 * for the listener. Tabs let the user go back to an earlier level, and choosing again there
 * discards everything picked below it.
 */
package com.quavoza.kingkongcar.widget.picker_city;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.quavoza.base.utils.Utils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.widget.picker_city.bean.Area;
import com.quavoza.kingkongcar.widget.picker_city.bean.City;
import com.quavoza.kingkongcar.widget.picker_city.bean.County;
import com.quavoza.kingkongcar.widget.picker_city.bean.Province;
import com.quavoza.kingkongcar.widget.picker_city.bean.Street;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区县、乡镇四级地址选择：每级从 address/getAreaList 按上一级的 areaCode 取下级，
 * 顶级（省）的上级代码为 "0"。选到乡镇，或某级再无下级时，选择完成并回调。
 */
public class AddressSelector {

    /** 省级列表的上级代码 */
    public static final String ROOT_CODE = "0";

    /**
     * Sets the size of tabs and selected and the number of lists in levels, indexed from 0 for
     * province to 3 for street.
     */
    private static final int LEVEL_COUNT = 4;

    private final Context context;
    private final View view;
    private final TextView[] tabs = new TextView[LEVEL_COUNT];
    private final ListView listView;
    private final ProgressBar progressBar;
    private final AreaAdapter adapter = new AreaAdapter();

    /** 每一级已选中的地区，未选为 null */
    private final Area[] selected = new Area[LEVEL_COUNT];
    /** 每一级的候选列表 */
    private final List<List<Area>> levels = new ArrayList<>();
    /**
     * Index of the level shown in the list; the adapter, showLevel and onAreaClick all read it.
     */
    private int currentLevel;
    /**
     * In sp; applied to the tabs only when setTextSize is called, and to list rows on every bind.
     */
    private int textSize = 14;

    private OnAddressSelectedListener listener;
    private OnDialogCloseListener closeListener;

    public AddressSelector(Context context) {
        this.context = context;
        // Inflated without a parent; the host attaches it through getView.
        view = LayoutInflater.from(context).inflate(R.layout.view_address_selector, null);
        tabs[0] = view.findViewById(R.id.tv_tab_province);
        tabs[1] = view.findViewById(R.id.tv_tab_city);
        tabs[2] = view.findViewById(R.id.tv_tab_county);
        tabs[3] = view.findViewById(R.id.tv_tab_street);
        listView = view.findViewById(R.id.list_view);
        progressBar = view.findViewById(R.id.progress_bar);
        for (int i = 0; i < LEVEL_COUNT; i++) {
            levels.add(new ArrayList<>());
            // Copied to a final local so each tab's lambda keeps its own index.
            final int level = i;
            // Tapping a tab only switches the shown level; it loads nothing and keeps the current
            // selections.
            tabs[i].setOnClickListener(v -> showLevel(level));
        }
        view.findViewById(R.id.iv_selector_close).setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.dialogclose();
            }
        });
        listView.setAdapter(adapter);
        // adapter.getItem reads the list of currentLevel, so the clicked position maps to the
        // level on screen.
        listView.setOnItemClickListener((parent, itemView, position, id) -> onAreaClick(adapter.getItem(position)));
        // Provinces load at once; the list stays empty with the progress bar showing until the
        // answer arrives.
        load(0, ROOT_CODE);
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        for (TextView tab : tabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 取某一级的候选列表
     */
    private void load(final int level, String parentCode) {
        // Hidden again on both success and error.
        progressBar.setVisibility(View.VISIBLE);
        AppApi.getInstance().getAreaList(parentCode, new BaseHttpObserver<BaseResultResponse<List<Area>>>() {
            @Override
            protected void onSuccess(BaseResultResponse<List<Area>> response) {
                progressBar.setVisibility(View.GONE);
                // A null result is treated as an empty list.
                List<Area> areas = response.result == null ? new ArrayList<>() : response.result;
                // 没有下级了：选择到此结束
                if (areas.isEmpty() && level > 0) {
                    // Reached when a chosen area has no children, such as a city with no counties;
                    // the choices so far are reported and the later levels come through as null.
                    finish();
                    return;
                }
                // Refills the level's list in place, so levels keeps the same list objects for the
                // selector's whole life.
                levels.get(level).clear();
                levels.get(level).addAll(areas);
                showLevel(level);
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {
                progressBar.setVisibility(View.GONE);
                // The shown level and the stored choice stay as they were, so picking the area
                // again retries the load.
                ToastUtils.show(e.message);
            }
        });
    }

    private void showLevel(int level) {
        // Set before notifyDataSetChanged so the adapter counts and shows the new level's list.
        currentLevel = level;
        adapter.notifyDataSetChanged();
        for (int i = 0; i < LEVEL_COUNT; i++) {
            // A tab shows for the top level, for the level being shown, and for any level whose
            // parent is chosen and whose candidates are loaded; after a province and a city are
            // picked and counties are loaded, showLevel(2) shows tabs 0 to 2 and hides tab 3.
            boolean shown = i == 0 || selected[i - 1] != null && !levels.get(i).isEmpty() || i == level;
            tabs[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            // Unchosen levels show placeholder text in place of a name.
            tabs[i].setText(selected[i] != null ? selected[i].areaName : "请选择");
            tabs[i].setTextColor(i == level ? Color.parseColor("#FF2B7BF6") : Color.parseColor("#FF333333"));
        }
    }

    private void onAreaClick(Area area) {
        // Stored before the next load starts; the tab shows the name once showLevel runs on
        // success or in finish.
        selected[currentLevel] = area;
        // 改选上一级后，下级全部重选
        for (int i = currentLevel + 1; i < LEVEL_COUNT; i++) {
            selected[i] = null;
            levels.get(i).clear();
        }
        // At the last level there is nothing further to load.
        if (currentLevel == LEVEL_COUNT - 1) {
            finish();
        } else {
            // The clicked area's code is the parent code for the next level's request.
            load(currentLevel + 1, area.areaCode);
        }
    }

    private void finish() {
        // Redraws the tabs so the last chosen name shows before the listener is called.
        showLevel(currentLevel);
        if (listener == null) {
            return;
        }
        // Unchosen levels become null arguments; a choice that ends at city passes null for county
        // and street.
        listener.onAddressSelected(level(Province.class, selected[0]), level(City.class, selected[1]),
                level(County.class, selected[2]), level(Street.class, selected[3]));
    }

    /**
     * 把某一级的 Area 转成对应级别的对象（字段相同）
     */
    private static <T> T level(Class<T> type, Area area) {
        // An unchosen level passes through as null.
        if (area == null) {
            return null;
        }
        try {
            // Reflection needs each type to have an accessible no-argument constructor and public
            // areaCode and areaName fields; any ReflectiveOperationException is rethrown as an
            // IllegalStateException.
            T t = type.newInstance();
            type.getField("areaCode").set(t, area.areaCode);
            type.getField("areaName").set(t, area.areaName);
            return t;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private class AreaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads the list of currentLevel, so the adapter switches levels through
            // notifyDataSetChanged without being replaced.
            return levels.get(currentLevel).size();
        }

        @Override
        public Area getItem(int position) {
            return levels.get(currentLevel).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain TextViews created in code; a recycled TextView is reused and fully
            // reset below.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            Area area = getItem(position);
            textView.setText(area.areaName);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setPadding(Utils.dp2px(16), Utils.dp2px(10), Utils.dp2px(16), Utils.dp2px(10));
            // Highlights the row whose areaCode matches this level's choice, comparing codes
            // rather than objects.
            boolean isSelected = selected[currentLevel] != null && selected[currentLevel].areaCode.equals(area.areaCode);
            textView.setTextColor(isSelected ? Color.parseColor("#FF2B7BF6") : Color.parseColor("#FF333333"));
            return textView;
        }
    }

    /**
     * 关闭按钮的回调
     */
    public interface OnDialogCloseListener {
        void dialogclose();
    }
}
