/*
 * Shows a bottom-sheet popup with a title and an editable text box prefilled by the caller, and
 * hands the trimmed text to onContentListener when the bottom title is tapped. That tap dismisses
 * the popup whether or not any text was passed on.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.quavoza.kingkongcar.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

public class PopupEditTextView extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private Context context;
    private EditText editText;
    private TextView mBottomTile;
    onContentListener listener;
    private TextView topTitle;

    public PopupEditTextView(Context context, String title, String content, onContentListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // Relies on onCreateContentView having set popupView during super(context); if it has not,
        // no view is wired and the tap handler is never attached.
        if (popupView == null) {
            return;
        }
        setOverlayStatusbar(true);
        editText = popupView.findViewById(R.id.et_content);
        mBottomTile = popupView.findViewById(R.id.tv_bottom_title);
        topTitle = popupView.findViewById(R.id.tv_top_title);
        mBottomTile.setOnClickListener(this);
        // An empty title or empty content keeps whatever the layout defines.
        if (!TextUtils.isEmpty(title)) {
            topTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_bottom_title) {
            // Blank or whitespace-only input is not delivered, so the listener never receives an
            // empty string; input " ab " arrives as "ab".
            if (listener != null && !TextUtils.isEmpty(editText.getText().toString().trim()))
                listener.onContent(editText.getText().toString().trim());
            dismiss();
        }
    }

    public interface onContentListener {
        void onContent(String content);
    }

    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.view_popupwindow_edit);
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
}
