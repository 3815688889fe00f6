// Stand-in for BasePopup 2.x (razerdp.basepopup.QuickPopupBuilder): builds a QuickPopup from a
// layout and a QuickPopupConfig.
package razerdp.basepopup;

import android.content.Context;

import razerdp.widget.QuickPopup;

public class QuickPopupBuilder {
    private final Context context;
    private int contentViewId;
    private QuickPopupConfig config = new QuickPopupConfig();

    private QuickPopupBuilder(Context context) {
        this.context = context;
    }

    public static QuickPopupBuilder with(Context context) {
        return new QuickPopupBuilder(context);
    }

    public QuickPopupBuilder contentView(int resId) {
        contentViewId = resId;
        return this;
    }

    public QuickPopupBuilder config(QuickPopupConfig config) {
        if (config != null) {
            this.config = config;
        }
        return this;
    }

    public QuickPopup build() {
        return new QuickPopup(context, contentViewId, config);
    }

    public QuickPopup show() {
        QuickPopup popup = build();
        popup.showPopupWindow();
        return popup;
    }
}
