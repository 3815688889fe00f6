/*
 * Shows the user's own menu entries as an editable grid: in edit mode each cell shows a delete
 * badge, and as a DragAdapterInterface it lets DragGridView move entries through reOrder. Both
 * reOrder and a delete change mList in place and then call saveTemp, which writes the whole list
 * through QuavoZaApplication.saveObject under "menu_UsersTemp". setEdit also saves once on entry,
 * so the stored copy starts equal to the current list.
 */
package com.quavoza.kingkongcar.widget.main_menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.application.QuavoZaApplication;
import com.quavoza.kingkongcar.databinding.ItemsMenuCateChildBinding;
import com.quavoza.kingkongcar.widget.main_menu.drag.DragAdapterInterface;
import com.quavoza.kingkongcar.widget.main_menu.entity.MenuEntity;
import com.quavoza.kingkongcar.widget.main_menu.ui.MenuManageActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 全部应用页上方"我的应用"（用户首页菜单）：编辑时每格显示删除按钮，可拖动排序。
 * 每次改动都把列表存到"menu_UsersTemp"，点完成时MenuManageActivity.postMenu再把它发布为首页菜单。
 */
public class MyAdapter extends BaseAdapter implements DragAdapterInterface {

    private Context mContext;
    private QuavoZaApplication appContext;
    private List<MenuEntity> mList;
    private boolean isEdit;

    public MyAdapter(Context context, QuavoZaApplication appContext, List<MenuEntity> list) {
        mContext = context;
        this.appContext = appContext;
        mList = list;
    }

    /**
     * 进入编辑：当前列表先存为临时菜单，没有改动时完成也发布原样的菜单
     */
    public void setEdit() {
        isEdit = true;
        saveTemp();
        notifyDataSetChanged();
    }

    public void endEdit() {
        isEdit = false;
        notifyDataSetChanged();
    }

    public boolean getEditStatue() {
        return isEdit;
    }

    @Override
    public void reOrder(int fromPosition, int toPosition) {
        // Out-of-range positions are ignored, so a stray drag index cannot throw from remove or
        // add.
        if (fromPosition < 0 || fromPosition >= mList.size() || toPosition < 0 || toPosition >= mList.size()) {
            return;
        }
        // Removing and then inserting shifts the entries in between by one: moving 0 to 2 in [A,
        // B, C] gives [B, C, A].
        MenuEntity menu = mList.remove(fromPosition);
        mList.add(toPosition, menu);
        saveTemp();
        notifyDataSetChanged();
    }

    private void saveTemp() {
        // The cast requires the list passed to the constructor to be Serializable, such as an
        // ArrayList; the whole list is written each time, not only the changed entry.
        appContext.saveObject((Serializable) mList, "menu_UsersTemp");
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemsMenuCateChildBinding binding = convertView == null
                ? ItemsMenuCateChildBinding.inflate(LayoutInflater.from(mContext), parent, false)
                : ItemsMenuCateChildBinding.bind(convertView);
        final MenuEntity menu = mList.get(position);
        binding.tvItemCateChildName.setText(menu.getTitle());
        binding.iconImg.setImageResource(IndexDataAdapter.getIconRes(mContext, menu.getIco()));
        binding.deleteImg.setImageResource(R.drawable.ic_menu_delete);
        // Outside edit mode the delete badge is hidden and its listener returns at once.
        binding.deleteImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        binding.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this cell was bound; the size check stops a
                // click made after earlier deletes from removing past the end.
                if (!isEdit || position >= mList.size()) {
                    return;
                }
                // The entry is removed before saveTemp, so the stored copy already lacks it.
                mList.remove(position);
                saveTemp();
                // 全部应用里对应的一项取消选中并刷新两个列表
                if (mContext instanceof MenuManageActivity) {
                    ((MenuManageActivity) mContext).DelMeun(menu, position);
                } else {
                    // Without a MenuManageActivity host, only this grid is refreshed.
                    notifyDataSetChanged();
                }
            }
        });
        return binding.getRoot();
    }
}
