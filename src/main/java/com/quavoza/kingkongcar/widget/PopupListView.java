/*
 * Shows a bottom-sheet single-choice list in which each PopupItem is rendered as a text row with a
 * check box. Tapping a row marks it selected, reports its position and item to onItemListener, and
 * closes the popup. The close icon dismisses without reporting anything.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.base.utils.Logger;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.PopupItem;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

public class PopupListView extends BasePopupWindow {

    private TextView tvTitle;
    private ImageView ivClose;
    private RecyclerView recyclerView;
    private ItemsAdapter itemsAdapter;
    private View popupView;
    private onItemListener onItemListener;

    public PopupListView(Context context, String title, List<PopupItem> list, onItemListener listener) {
        super(context);

        // A null or empty list or a missing listener aborts setup: the popup is dismissed and its
        // views stay unwired, which is why onItemListener needs no null check below.
        if (list == null || list.size() == 0 || listener == null) {
            Logger.e("PopupItems", "传入数据有误");
            dismiss();
            return;
        }

        onItemListener = listener;
        // popupView is used without a null check, so this assumes onCreateContentView already ran
        // inside super(context).
        tvTitle = popupView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        ivClose = popupView.findViewById(R.id.iv_close);
        recyclerView = popupView.findViewById(R.id.recycler_view);
        itemsAdapter = new ItemsAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(itemsAdapter);
        itemsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                PopupItem item = itemsAdapter.getItem(position);
                // The flag is set before the callback so the listener sees isSelected() as true;
                // other items keep their flags as they were.
                item.setSelected(true);
                itemsAdapter.setData(position, item);
                onItemListener.onItem(position, item);
                // The popup closes right after reporting, so each tap that reaches here ends the
                // selection.
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.view_popupwindow_list_view);
        return popupView;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().from(Direction.BOTTOM)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().to(Direction.BOTTOM)).toDismiss();
    }


    /**
     * Binds each PopupItem to the item_view_popup_string row, using getContent for the label and
     * isSelected for the check box state.
     */
    public static class ItemsAdapter extends BaseQuickAdapter<PopupItem, BaseViewHolder> {
        public ItemsAdapter(List<PopupItem> list) {
            super(R.layout.item_view_popup_string, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, PopupItem item) {

            helper.setText(R.id.stv_name, item.getContent())
                    .setChecked(R.id.cb, item.isSelected());

        }
    }


    /**
     * whichPosition is the adapter position of the tapped row.
     */
    public interface onItemListener {
        void onItem(int whichPosition, PopupItem item);
    }

}
