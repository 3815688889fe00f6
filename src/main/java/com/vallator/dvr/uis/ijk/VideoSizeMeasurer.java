/*
 * Computes the size a video view should take from the parent's two measure specs and the video's
 * pixel size, sample aspect ratio, rotation and an aspect-ratio mode from 0 to 5. Callers set
 * those values, call measure with the specs, then read getMeasuredWidth and getMeasuredHeight.
 * Mode 3 passes the specs through unchanged. When both spec modes are AT_MOST, the other modes
 * either fit, fill or wrap the display ratio, and other spec combinations scale to the pixel
 * ratio. The view is held only weakly, so the measurer does not keep it alive.
 */
package com.vallator.dvr.uis.ijk;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 测量方法，这些方法常常用于测量UI
 */
public final class VideoSizeMeasurer {

    /**
     * Results of the last measure call, 0 before the first one. In mode 3 they hold raw
     * MeasureSpec values with the mode bits still set, not plain pixel sizes.
     */
    private int measuredWidth;
    private int measuredHeight;

    private int videoWidth;
    private int videoHeight;
    /**
     * Sample aspect ratio numerator and denominator, applied only when both are positive.
     */
    private int sarNum;
    private int sarDen;
    /**
     * In degrees; only 90 and 270 change the result, by swapping the specs and the fixed 16:9 and
     * 4:3 ratios.
     */
    private int rotation;

    // 0: fit_parent
    private int aspectRatioMode = 0;

    /**
     * getView returns null once the view has been garbage-collected.
     */
    private WeakReference<View> viewRef;

    public VideoSizeMeasurer(View view) {
        viewRef = new WeakReference<>(view);
    }

    public void measure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int widthSpec = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;

        //如果90或270度需要交换宽高
        if (rotation == 90 || rotation == 270) {
            widthSpec = heightMeasureSpec;
            heightSpec = widthMeasureSpec;
        }

        // getDefaultSize gives the spec size for AT_MOST and EXACTLY and the video size for
        // UNSPECIFIED. These values are kept only when the video size is not yet known.
        int width = View.getDefaultSize(videoWidth, widthSpec);
        int height = View.getDefaultSize(videoHeight, heightSpec);
        // 3: match_parent, keep the given specs as they are
        if (aspectRatioMode == 3) {
            measuredWidth = widthSpec;
            measuredHeight = heightSpec;
            return;
        }

        // Both dimensions must be positive; this also keeps the divisions by videoWidth and
        // videoHeight below from dividing by zero.
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthSpec);
            int widthSpecSize = View.MeasureSpec.getSize(widthSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightSpec);
            int heightSpecSize = View.MeasureSpec.getSize(heightSpec);
            if (widthSpecMode == View.MeasureSpec.AT_MOST
                    && heightSpecMode == View.MeasureSpec.AT_MOST) {
                float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
                float displayAspectRatio;
                switch (aspectRatioMode) {
                    case 4: // 16_9_fit_parent
                        displayAspectRatio = 16.0f / 9.0f;
                        if (rotation == 90 || rotation == 270) {
                            displayAspectRatio = 9.0f / 16.0f;
                        }
                        break;
                    case 5: // 4_3_fit_parent
                        displayAspectRatio = 4.0f / 3.0f;
                        if (rotation == 90 || rotation == 270) {
                            displayAspectRatio = 3.0f / 4.0f;
                        }
                        break;
                    default:
                        // Example: a 1280x720 video gives 1.778, and a 4:3 sample aspect ratio
                        // raises that to 1.778 * 4 / 3 = 2.370.
                        displayAspectRatio = (float) videoWidth / (float) videoHeight;
                        if (sarNum > 0 && sarDen > 0)
                            displayAspectRatio = displayAspectRatio * sarNum / sarDen;
                        break;
                }

                // Example: an AT_MOST 1080x1920 parent gives a spec ratio of 0.5625. A 16:9 video
                // has a ratio of 1.778, which is wider, so fit_parent yields width 1080 and height
                // (int)(1080 / 1.778) = 607.
                boolean shouldBeWider = displayAspectRatio > specAspectRatio;
                switch (aspectRatioMode) {
                    case 0: // fit_parent
                    case 4: // 16_9_fit_parent
                    case 5: // 4_3_fit_parent
                        if (shouldBeWider) {
                            // too wide, fix width
                            width = widthSpecSize;
                            height = (int) (width / displayAspectRatio);
                        } else {
                            // too high, fix height
                            height = heightSpecSize;
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                    // Fill covers the whole area, letting one side overflow. In the same example,
                    // height becomes 1920 and width (int)(1920 * 1.778) = 3413.
                    case 1: // fill_parent
                        if (shouldBeWider) {
                            // not high enough, fix height
                            height = heightSpecSize;
                            width = (int) (height * displayAspectRatio);
                        } else {
                            // not wide enough, fix width
                            width = widthSpecSize;
                            height = (int) (width / displayAspectRatio);
                        }
                        break;
                    // Never scales past the native size: a 640x360 video in that 1080x1920 parent
                    // stays 640x360.
                    case 2: // wrap_content
                    default:
                        if (shouldBeWider) {
                            // too wide, fix width
                            width = Math.min(videoWidth, widthSpecSize);
                            height = (int) (width / displayAspectRatio);
                        } else {
                            // too high, fix height
                            height = Math.min(videoHeight, heightSpecSize);
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY
                    && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // the size is fixed
                width = widthSpecSize;
                height = heightSpecSize;

                // adjust size based on aspect ratio
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                width = widthSpecSize;
                height = width * videoHeight / videoWidth;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                height = heightSpecSize;
                width = height * videoWidth / videoHeight;
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    width = widthSpecSize;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                width = videoWidth;
                height = videoHeight;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // too tall, decrease both width and height
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // too wide, decrease both width and height
                    width = widthSpecSize;
                    height = width * videoHeight / videoWidth;
                }
            }
        } else {
            // no size yet, just adopt the default sizes
        }

        measuredWidth = width;
        measuredHeight = height;

    }

    /**
     * Takes effect only on the next measure call, as do the other setters.
     */
    public void setSampleAspectRatio(final int num, final int den) {
        sarNum = num;
        sarDen = den;
    }

    public View getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public void setVideoRotation(final int theRotation) {
        this.rotation = theRotation;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public void setVideoSize(final int theVideoWidth, final int theVideoHeight) {
        this.videoWidth = theVideoWidth;
        this.videoHeight = theVideoHeight;

    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void setAspectRatioMode(final int theAspectRatioMode) {
        this.aspectRatioMode = theAspectRatioMode;
    }

    /**
     * Maps a mode number to its label, and gives "N_A" for any value outside 0 to 5.
     */
    public static String getAspectRatioName(final Context cxt, final int currentAspectRatio) {
        switch (currentAspectRatio) {
            case 0:
                return "fit_parent";
            case 1:
                return "fill_parent";
            case 2:
                return "wrap_content";
            case 3:
                return "match_parent";
            case 4:
                return "16_9_fit_parent";
            case 5:
                return "4_3_fit_parent";
            default:
                return "N_A";
        }
    }
}
