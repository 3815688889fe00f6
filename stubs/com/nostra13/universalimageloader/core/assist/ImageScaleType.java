// Stand-in for Universal-Image-Loader (com.nostra13.universalimageloader): how a decoded image is scaled.
package com.nostra13.universalimageloader.core.assist;

public enum ImageScaleType {
    NONE, EXACTLY, EXACTLY_STRETCHED
}
