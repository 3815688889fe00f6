package com.vallator.ait_wifi_lib.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallator.haikanghuiyan.R;

/**
 * "Connecting to the dash cam" dialog that WifiConnector shows while it waits for the camera's
 * Wi-Fi: the title, a spinner and a cancel button that reports onCancel to the listener.
 */
public class ConnectDialog extends Dialog {
    private final String title;
    private final DialogListener listener;

    public interface DialogListener {
        void onCancel();
    }

    public ConnectDialog(Context context, String title, DialogListener listener) {
        super(context);
        this.title = title;
        this.listener = listener;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dvr_dialog_connect);
        ((TextView) findViewById(R.id.connect_title)).setText(title);
        findViewById(R.id.connect_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                } else {
                    dismiss();
                }
            }
        });
    }
}
