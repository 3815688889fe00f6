/*
 * Connects ActivityCenterActivity's annotated fields and click handler to the inflated views, as
 * ButterKnife's binding for that class. The constructor looks up each required view by id and
 * casts it to the field's type. For the four clickable views, it also keeps a reference and
 * installs a debouncing listener that calls onViewClicked. unbind reverses this once: it clears
 * the target's fields, detaches the listeners and drops the stored views.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoza.kingkongcar.R;

public class ActivityCenterActivity_ViewBinding implements Unbinder {
    private ActivityCenterActivity target;
    /**
     * Kept only so unbind can remove the listeners it installed; the target's own fields are
     * nulled separately.
     */
    private View ivBackView;
    private View tvEspecial1View;
    private View tvEspecial2View;
    private View tvEspecial3View;

    public ActivityCenterActivity_ViewBinding(ActivityCenterActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityCenterActivity_ViewBinding(final ActivityCenterActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent or the view has the wrong type, this description goes into the error
        // message, naming both the field and the method that depend on the view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // posted back, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tv_yu_e, "field 'tvYuE'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_especial_1, "field 'tvEspecial1' and method 'onViewClicked'");
        target.tvEspecial1 = Utils.castView(view, R.id.tv_especial_1, "field 'tvEspecial1'", TextView.class);
        tvEspecial1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_especial_2, "field 'tvEspecial2' and method 'onViewClicked'");
        target.tvEspecial2 = Utils.castView(view, R.id.tv_especial_2, "field 'tvEspecial2'", TextView.class);
        tvEspecial2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_especial_3, "field 'tvEspecial3' and method 'onViewClicked'");
        target.tvEspecial3 = Utils.castView(view, R.id.tv_especial_3, "field 'tvEspecial3'", TextView.class);
        tvEspecial3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityCenterActivity target = this.target;
        // A second unbind fails fast instead of nulling the fields twice; clearing target first
        // marks the binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvYuE = null;
        target.tvStatus = null;
        target.recyclerView = null;
        target.tvEspecial1 = null;
        target.tvEspecial2 = null;
        target.tvEspecial3 = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvEspecial1View.setOnClickListener(null);
        tvEspecial1View = null;
        tvEspecial2View.setOnClickListener(null);
        tvEspecial2View = null;
        tvEspecial3View.setOnClickListener(null);
        tvEspecial3View = null;
    }
}
