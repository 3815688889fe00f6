// Stand-in for Baidu panorama SDK (com.baidu.lbsapi.panoramaview.PanoramaViewListener).
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {
    void onLoadPanoramaBegin();

    void onDescriptionLoadEnd(String json);

    void onLoadPanoramaEnd(String json);

    void onLoadPanoramaError(String error);

    void onCustomMarkerClick(String key);

    void onMessage(String msgName, int msgType);

    void onMoveStart();

    void onMoveEnd();
}
