// Stand-in for Baidu panorama SDK (com.baidu.lbsapi.panoramaview.PanoramaView): shows no imagery.
// Asking for a point reports, on the main thread, begin and then the end of loading with the point's
// description, or an error for coordinates off the globe.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Locale;

public class PanoramaView extends FrameLayout {
    public enum ImageDefinition {
        ImageDefinitionLow, ImageDefinitionMiddle, ImageDefinitionHigh
    }

    public static final int COORDTYPE_BD09LL = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PanoramaViewListener listener;
    private ImageDefinition imageLevel = ImageDefinition.ImageDefinitionMiddle;
    private boolean showTopoLink;

    public PanoramaView(Context context) {
        super(context);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowTopoLink(boolean show) {
        showTopoLink = show;
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    public void setPanoramaImageLevel(ImageDefinition level) {
        imageLevel = level;
    }

    public void setPanorama(double lng, double lat, int coordType) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onLoadPanoramaBegin();
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                listener.onLoadPanoramaError("{\"error\":\"invalid point\"}");
            } else {
                listener.onLoadPanoramaEnd(String.format(Locale.US, "{\"x\":%.6f,\"y\":%.6f,\"type\":%d}", lng, lat, coordType));
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
