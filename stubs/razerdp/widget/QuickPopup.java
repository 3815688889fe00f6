// Stand-in for BasePopup 2.x (razerdp.widget.QuickPopup): a BasePopupWindow made by
// QuickPopupBuilder from a layout id and a QuickPopupConfig.
package razerdp.widget;

import android.content.Context;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;
import razerdp.basepopup.QuickPopupConfig;

public class QuickPopup extends BasePopupWindow {
    private final int contentViewId;
    private final QuickPopupConfig config;

    public QuickPopup(Context context, int contentViewId, QuickPopupConfig config) {
        super(context, true);
        this.contentViewId = contentViewId;
        this.config = config;
        setPopupGravity(config.getGravity());
        initView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(contentViewId);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        config.bindClicks(this);
    }
}
