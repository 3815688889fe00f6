/*
 * Adapts a list of MenuEntity to grid cells that show each entry's title and an icon looked up by
 * drawable name, with the cell's badge always hidden. The package-level static getIconRes is also
 * used by MenuParentAdapter and MyAdapter for their cells.
 */
package com.quavoza.kingkongcar.widget.main_menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoza.kingkongcar.databinding.ItemsMenuCateChildBinding;
import com.quavoza.kingkongcar.widget.main_menu.entity.MenuEntity;

import java.util.List;

/**
 * 首页服务菜单格子：图标和名称
 */
public class IndexDataAdapter extends BaseAdapter {

    private Context mContext;
    private List<MenuEntity> mList;

    public IndexDataAdapter(Context context, List<MenuEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MenuEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is bound again rather than inflated anew; with parent and false, the
        // inflated root takes the parent's layout params without being attached to it.
        ItemsMenuCateChildBinding binding = convertView == null
                ? ItemsMenuCateChildBinding.inflate(LayoutInflater.from(mContext), parent, false)
                : ItemsMenuCateChildBinding.bind(convertView);
        MenuEntity menu = mList.get(position);
        binding.tvItemCateChildName.setText(menu.getTitle());
        binding.iconImg.setImageResource(getIconRes(mContext, menu.getIco()));
        binding.deleteImg.setVisibility(View.GONE);
        return binding.getRoot();
    }

    /**
     * 按名字找菜单图标，找不到时为0（不显示）
     */
    static int getIconRes(Context context, String ico) {
        if (ico == null) {
            return 0;
        }
        // getIdentifier returns 0 when the app package has no drawable of that name, and
        // setImageResource(0) leaves the image empty, so an unknown name shows no icon instead of
        // failing.
        return context.getResources().getIdentifier(ico, "drawable", context.getPackageName());
    }
}
