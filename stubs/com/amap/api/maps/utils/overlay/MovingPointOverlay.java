// Stand-in for AMap 3D map SDK (com.amap.api.maps.utils.overlay.MovingPointOverlay): steps a marker
// along the points on the main thread, spreading the total duration evenly over the steps.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    public interface MoveListener {
        /** Metres left to the last point. */
        void move(double distance);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Marker marker;
    private final List<LatLng> points = new ArrayList<>();
    private int index;
    private boolean moving;
    private int totalDurationSeconds = 10;
    private MoveListener listener;
    private final Runnable step = this::step;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> latLngs) {
        stopMove();
        points.clear();
        points.addAll(latLngs);
        index = 0;
        if (!points.isEmpty() && marker != null) {
            marker.setPosition(points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        totalDurationSeconds = seconds;
    }

    public void setMoveListener(MoveListener listener) {
        this.listener = listener;
    }

    public void startSmoothMove() {
        handler.removeCallbacks(step);
        moving = index < points.size() - 1;
        if (moving) {
            handler.postDelayed(step, stepMillis());
        }
    }

    public void stopMove() {
        moving = false;
        handler.removeCallbacks(step);
    }

    public LatLng getPosition() {
        return points.isEmpty() ? (marker != null ? marker.getPosition() : null) : points.get(index);
    }

    public int getIndex() {
        return index;
    }

    public void destroy() {
        stopMove();
        listener = null;
    }

    private long stepMillis() {
        return Math.max(1L, totalDurationSeconds * 1000L / Math.max(1, points.size() - 1));
    }

    private void step() {
        // Each step jumps the marker straight onto the next point. The SDK's overlay instead
        // slides it along the line between points over the total duration.
        index++;
        if (marker != null) {
            marker.setPosition(points.get(index));
        }
        if (listener != null) {
            double left = 0;
            for (int i = index; i < points.size() - 1; i++) {
                left += AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
            }
            listener.move(left);
        }
        moving = moving && index < points.size() - 1;
        if (moving) {
            handler.postDelayed(step, stepMillis());
        }
    }
}
