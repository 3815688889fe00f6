// Stand-in for Universal-Image-Loader (com.nostra13.universalimageloader): display settings, under the short
// member names the app's (obfuscated) calls use: Builder d/b/c(int) = image on loading / empty uri / fail,
// a(boolean) = cache in memory, c(boolean) = cache on disk, e(boolean) = consider EXIF; t() = simple options.
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class DisplayImageOptions {

    /** The settings, as the builder collected them. */
    final Builder settings;

    private DisplayImageOptions(Builder b) {
        settings = b;
    }

    /** Options with every setting at its default. */
    public static DisplayImageOptions t() {
        return new Builder().build();
    }

    public static class Builder {
        int imageOnLoading;
        int imageForEmptyUri;
        int imageOnFail;
        boolean cacheInMemory;
        boolean cacheOnDisk;
        boolean considerExifParams;
        ImageScaleType imageScaleType = ImageScaleType.EXACTLY;
        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

        /** Image shown while loading. */
        public Builder d(int imageRes) {
            imageOnLoading = imageRes;
            return this;
        }

        /** Image shown for an empty uri. */
        public Builder b(int imageRes) {
            imageForEmptyUri = imageRes;
            return this;
        }

        /** Image shown when loading fails. */
        public Builder c(int imageRes) {
            imageOnFail = imageRes;
            return this;
        }

        /** Cache in memory. */
        public Builder a(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        /** Cache on disk. */
        public Builder c(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        /** Rotate by the EXIF orientation. */
        public Builder e(boolean considerExifParams) {
            this.considerExifParams = considerExifParams;
            return this;
        }

        public Builder imageScaleType(ImageScaleType imageScaleType) {
            this.imageScaleType = imageScaleType;
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
