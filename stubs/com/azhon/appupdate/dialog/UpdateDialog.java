// Stand-in for AppUpdate (com.azhon.appupdate): the "new version" dialog; its title and update-button texts
// are public so callers can reword them.
package com.azhon.appupdate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azhon.appupdate.manager.DownloadManager;

public class UpdateDialog extends Dialog {

    public final TextView title;
    public final TextView update;

    public UpdateDialog(Context context, final DownloadManager manager) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setText("发现新版本 v" + manager.getApkVersionName());
        root.addView(title);

        TextView description = new TextView(context);
        description.setPadding(0, pad, 0, pad);
        description.setText(manager.getApkDescription());
        description.setVisibility(TextUtils.isEmpty(manager.getApkDescription()) ? View.GONE : View.VISIBLE);
        root.addView(description);

        update = new TextView(context);
        update.setGravity(Gravity.CENTER);
        update.setPadding(0, pad / 2, 0, pad / 2);
        update.setTextColor(Color.WHITE);
        update.setBackgroundColor(Color.parseColor("#1E88E5"));
        update.setText("升级");
        root.addView(update);

        TextView cancel = new TextView(context);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, pad / 2, 0, 0);
        cancel.setText("取消");
        root.addView(cancel);

        boolean forced = manager.getConfiguration().forcedUpgrade;
        cancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        setCancelable(!forced);
        setContentView(root);

        update.setOnClickListener(v -> {
            manager.startService();
            if (forced) {
                update.setEnabled(false);
                update.setText("正在下载...");
            } else {
                dismiss();
            }
        });
        cancel.setOnClickListener(v -> dismiss());
    }
}
