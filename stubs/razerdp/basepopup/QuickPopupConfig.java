// Stand-in for BasePopup 2.x (razerdp.basepopup.QuickPopupConfig): the gravity and the click
// listeners of a QuickPopup, each listener optionally closing the popup after it runs.
package razerdp.basepopup;

import android.view.Gravity;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * BasePopup's QuickPopupConfig also carries options such as show and dismiss animations and the
 * background, but this stub holds only the gravity and the click bindings.
 */
public class QuickPopupConfig {
    private int gravity = Gravity.CENTER;
    private final Map<Integer, View.OnClickListener> clicks = new LinkedHashMap<>();
    private final Map<Integer, Boolean> dismissWhenClick = new LinkedHashMap<>();

    public QuickPopupConfig gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public QuickPopupConfig withClick(int viewId, View.OnClickListener listener, boolean dismissWhenClick) {
        clicks.put(viewId, listener);
        this.dismissWhenClick.put(viewId, dismissWhenClick);
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    /** Sets the listeners on the popup's content views. */
    public void bindClicks(final BasePopupWindow popup) {
        for (final Map.Entry<Integer, View.OnClickListener> entry : clicks.entrySet()) {
            View view = popup.findViewById(entry.getKey());
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entry.getValue() != null) {
                        entry.getValue().onClick(v);
                    }
                    if (dismissWhenClick.get(entry.getKey())) {
                        popup.dismiss();
                    }
                }
            });
        }
    }
}
