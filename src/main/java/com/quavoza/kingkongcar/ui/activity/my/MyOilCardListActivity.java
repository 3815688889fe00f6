/*
 * Lists the user's oil cards from OilApi and lets them add, change or delete a card in three
 * panels on one screen, and show keeps exactly one panel visible. In pick mode a tap on an item
 * writes its adapter position to preferences and finishes with RESULT_OK. Otherwise the tap stores
 * the card in modifyCard and opens a popup: the first entry fills the modify panel and the second
 * deletes the card. Every save or delete ends in a fresh getMyOilCards, except a successful
 * modify, which leaves the refresh to the delete of the old card.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.preference.PreferencesUtil;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.OilApi;
import com.quavoza.kingkongcar.bean.OilCard;
import com.quavoza.kingkongcar.bean.PopupItem;
import com.quavoza.kingkongcar.ui.activity.my.adapter.MyOilCardAdapter;
import com.quavoza.kingkongcar.widget.PopupListView;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;

import java.util.Arrays;
import java.util.List;

/**
 * 我的油卡：列表、添加、修改卡号（按原类型保存新卡号，成功后删除旧卡）、删除。
 * extra isSelectCard 为 true 时点选一张卡即返回，选中位置存入 sp_key_oil_card_selected_index（油卡充值读取）；
 * 标题按钮“管理”之后点选一张卡可修改或删除
 */
public class MyOilCardListActivity extends MvcActivity {

    @BindView(R.id.tv_title_sure)
    TextView tvTitleSure;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_submit_list)
    TextView tvSubmitList;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.et_add_number)
    EditText etAddNumber;
    @BindView(R.id.switch_add_default)
    Switch switchAddDefault;
    @BindView(R.id.stv_submit_add)
    SuperTextView stvSubmitAdd;
    @BindView(R.id.ll_add)
    RelativeLayout llAdd;
    @BindView(R.id.et_modify_number)
    EditText etModifyNumber;
    @BindView(R.id.switch_modify_default)
    Switch switchModifyDefault;
    @BindView(R.id.stv_submit_modify)
    SuperTextView stvSubmitModify;
    @BindView(R.id.ll_modify)
    RelativeLayout llModify;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the cards in server order, so a position saved in pick mode indexes this list as it
     * was last loaded.
     */
    private final MyOilCardAdapter adapter = new MyOilCardAdapter();
    /**
     * Starts from the intent extra. The title button can only clear it, so once the screen is in
     * manage mode it stays there until reopened.
     */
    private boolean isSelectCard;
    /**
     * Set on each manage-mode tap and read later by the modify save, which needs the old card's
     * type and id.
     */
    private OilCard modifyCard;

    @Override
    protected void onRetryBtnClick() {
        // Reloads the list. The error callback does nothing, so this is the only way to try again
        // after a failed load.
        getMyOilCards();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_oil_card_list);
        ButterKnife.bind(this);
        isSelectCard = getIntent().getBooleanExtra("isSelectCard", false);
        tvTitle.setText(isSelectCard ? "选择油卡" : "我的油卡");
        tvTitleSure.setText("管理");
        tvTitleSure.setOnClickListener(v -> {
            isSelectCard = false;
            tvTitle.setText("我的油卡");
        });
        tvSubmitList.setText("+ 添加油卡");
        stvSubmitAdd.setText("保存");
        stvSubmitModify.setText("保存");
        // 默认卡没有接口可设，开关不显示
        switchAddDefault.setVisibility(View.GONE);
        switchModifyDefault.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Shown by the adapter whenever the list is empty, for example after the last card is
        // deleted.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无油卡");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (isSelectCard) {
                // Stores the row index, such as 2 for the third card, rather than the card itself.
                PreferencesUtil.getInstance().setInt("sp_key_oil_card_selected_index", position);
                setResult(RESULT_OK);
                finish();
            } else {
                modifyCard = adapter.getItem(position);
                List<PopupItem> items = Arrays.asList(new PopupItem("修改", false), new PopupItem("删除", false));
                // The popup title is the card number. pos 0 is 修改 and any other position is 删除.
                new PopupListView(mContext, modifyCard.getNumber(), items, (pos, item) -> {
                    if (pos == 0) {
                        // Prefills the old number so the user edits it rather than typing it
                        // again.
                        etModifyNumber.setText(modifyCard.getNumber());
                        show(llModify);
                    } else {
                        delete(modifyCard);
                    }
                }).showPopupWindow();
            }
        });
        // Starts on the list panel. The add and modify panels are reached only through their
        // buttons or the popup.
        show(llList);
        getMyOilCards();
    }

    private void show(View panel) {
        // Compares by identity, so passing any view other than the three panels hides all of them.
        llList.setVisibility(panel == llList ? View.VISIBLE : View.GONE);
        llAdd.setVisibility(panel == llAdd ? View.VISIBLE : View.GONE);
        llModify.setVisibility(panel == llModify ? View.VISIBLE : View.GONE);
    }

    private void getMyOilCards() {
        OilApi.getInstance().getMyGasCard(new BaseObserver<BaseListResponse<List<OilCard>>>() {
            @Override
            public void onSuccess(BaseListResponse<List<OilCard>> response) {
                // A null result leaves the current list as it is. An empty list inside the result
                // shows the empty view.
                if (response.result != null) {
                    adapter.setNewData(response.result.list);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {

            }
        });
    }

    @OnClick({R.id.tv_submit_list, R.id.stv_submit_add, R.id.stv_submit_modify, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // 添加、修改面板先回到列表
                if (llList.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    show(llList);
                }
                break;
            case R.id.tv_submit_list:
                // Cleared each time so a previous entry does not carry over into a new card.
                etAddNumber.setText("");
                show(llAdd);
                break;
            case R.id.stv_submit_add:
                // Only plain spaces are removed, so "1000 1134" becomes "10001134" before the
                // prefix check.
                String number = etAddNumber.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.show("请输入油卡卡号");
                    return;
                }
                // 1 开头（100011）为中石化卡，其余（9 开头）按中石油卡
                save(number, number.startsWith("1") ? OilCard.ZSH : OilCard.ZSY, null);
                break;
            case R.id.stv_submit_modify:
                String newNumber = etModifyNumber.getText().toString().replaceAll(" ", "");
                // Also guards against a null modifyCard and reuses the empty-number message for
                // that case.
                if (TextUtils.isEmpty(newNumber) || modifyCard == null) {
                    ToastUtils.show("请输入油卡卡号");
                    return;
                }
                // The new number keeps the old card's type instead of going through the prefix
                // rule that add uses.
                save(newNumber, modifyCard.getGasCardType(), modifyCard);
                break;
        }
    }

    /**
     * 保存卡号；old 不为空时为修改，新卡号保存成功后才删除旧卡
     */
    private void save(String number, int type, OilCard old) {
        OilApi.getInstance().saveGasCard(number, type, new BaseHttpObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                ToastUtils.show(response.message);
                // On any other code the message is still toasted, the current panel stays open and
                // the list is reloaded.
                if (response.code == 200) {
                    show(llList);
                    if (old != null) {
                        // The old card is removed only after the new one is saved, so a failed
                        // save never loses the card. delete then does the reload.
                        delete(old);
                        return;
                    }
                }
                getMyOilCards();
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }

    /**
     * 删除油卡；之后各卡位置变了，选中的卡回到第一张
     */
    private void delete(OilCard card) {
        OilApi.getInstance().deleteGasCard(card.getId(), new BaseHttpObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                ToastUtils.show(response.message);
                if (response.code == 200) {
                    // Cleared only when the server reports 200, while the list is reloaded
                    // whatever the code.
                    PreferencesUtil.getInstance().remove("sp_key_oil_card_selected_index");
                }
                getMyOilCards();
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }
}
