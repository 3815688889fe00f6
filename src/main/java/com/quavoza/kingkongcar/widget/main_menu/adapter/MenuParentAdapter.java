/*
 * Feeds an expandable list whose groups are the top-level MenuEntity items, each showing its
 * title, and whose single child row holds a grid of that group's childs. The isEdit flag, switched
 * by setEdit and endEdit, is read by the inner ChildAdapter to show an add badge on unselected
 * entries and by the grid's click listener, which passes those entries to
 * MenuManageActivity.AddMenu. Outside edit mode, a click hands the entry to the hosting
 * MenuManageActivity's initUrl. Each switch calls notifyDataSetChanged so child rows are rebuilt
 * in the new mode.
 */
package com.quavoza.kingkongcar.widget.main_menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;

import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.databinding.ItemsMenuCateChildBinding;
import com.quavoza.kingkongcar.databinding.ItemsMenuCateGridChildBinding;
import com.quavoza.kingkongcar.databinding.ItemsMenuCateParentBinding;
import com.quavoza.kingkongcar.widget.main_menu.entity.MenuEntity;
import com.quavoza.kingkongcar.widget.main_menu.ui.MenuManageActivity;

import java.util.List;

/**
 * 全部应用：每组一个标题，组下一行是这一组全部菜单的格子。
 * 编辑时未加入首页的格子显示添加按钮，点它加入首页（MenuManageActivity.AddMenu）；不在编辑时点格子打开功能。
 */
public class MenuParentAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<MenuEntity> mList;
    /**
     * Starts false, so a new adapter is outside edit mode until setEdit is called.
     */
    private boolean isEdit;

    public MenuParentAdapter(Context context, List<MenuEntity> list) {
        mContext = context;
        mList = list;
    }

    public void setEdit() {
        isEdit = true;
        notifyDataSetChanged();
    }

    public void endEdit() {
        isEdit = false;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * 每组只有一行：放全部子菜单的格子
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports exactly one child even when its childs list is null or empty; that
        // row then holds an empty grid.
        return 1;
    }

    @Override
    public MenuEntity getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public List<MenuEntity> getChild(int groupPosition, int childPosition) {
        // Returns the whole child list rather than one entry, matching the single grid row;
        // childPosition is not used.
        return mList.get(groupPosition).getChilds();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions and shift when the list changes, so the list is told not to rely on
        // them across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemsMenuCateParentBinding binding = convertView == null
                ? ItemsMenuCateParentBinding.inflate(LayoutInflater.from(mContext), parent, false)
                : ItemsMenuCateParentBinding.bind(convertView);
        binding.tvItemCateName.setText(mList.get(groupPosition).getTitle());
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemsMenuCateGridChildBinding binding = convertView == null
                ? ItemsMenuCateGridChildBinding.inflate(LayoutInflater.from(mContext), parent, false)
                : ItemsMenuCateGridChildBinding.bind(convertView);
        // Read fresh from the group on each bind, so a recycled row never keeps another group's
        // entries.
        final List<MenuEntity> childs = mList.get(groupPosition).getChilds();
        // A new ChildAdapter is made on each bind and reads isEdit from this outer adapter when
        // drawing, so badges follow the mode after notifyDataSetChanged.
        binding.gvToolbar.setAdapter(new ChildAdapter(childs));
        binding.gvToolbar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the list captured for this row, so the clicked position maps into the same
                // entries the grid is showing.
                MenuEntity menu = childs.get(position);
                if (isEdit) {
                    // Already selected entries are ignored in edit mode, matching their hidden
                    // badge, so this grid cannot add an entry twice.
                    if (!menu.isSelect()) {
                        MenuManageActivity.AddMenu(menu);
                    }
                } else if (mContext instanceof MenuManageActivity) {
                    ((MenuManageActivity) mContext).initUrl(menu);
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Grid adapter for one group's entries; it shares mContext and isEdit with the outer adapter.
     */
    private class ChildAdapter extends BaseAdapter {

        private List<MenuEntity> childs;

        ChildAdapter(List<MenuEntity> childs) {
            this.childs = childs;
        }

        @Override
        public int getCount() {
            return childs == null ? 0 : childs.size();
        }

        @Override
        public MenuEntity getItem(int position) {
            return childs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemsMenuCateChildBinding binding = convertView == null
                    ? ItemsMenuCateChildBinding.inflate(LayoutInflater.from(mContext), parent, false)
                    : ItemsMenuCateChildBinding.bind(convertView);
            MenuEntity menu = childs.get(position);
            binding.tvItemCateChildName.setText(menu.getTitle());
            binding.iconImg.setImageResource(IndexDataAdapter.getIconRes(mContext, menu.getIco()));
            // The same badge view shows the add image here, while IndexDataAdapter hides it and
            // MyAdapter shows the delete image in it.
            binding.deleteImg.setImageResource(R.drawable.ic_menu_add);
            // Visible only in edit mode and only for entries whose select flag is false; in edit
            // mode, an entry already on the home menu shows no badge.
            binding.deleteImg.setVisibility(isEdit && !menu.isSelect() ? View.VISIBLE : View.GONE);
            return binding.getRoot();
        }
    }
}
