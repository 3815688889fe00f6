// Stand-in for Universal-Image-Loader (com.nostra13.universalimageloader): loader settings, under the short
// member names the app's (obfuscated) calls use: Builder g(int) = thread pool size, h(int) = thread priority,
// b() = deny several sizes of one image in memory, a(MemoryCache), e(int) = memory cache bytes,
// d(int) = disk cache bytes, c(int) = disk cache file count, b(DiskCache), c() = debug logs, a() = build.
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public final class ImageLoaderConfiguration {

    /** The settings, as the builder collected them. */
    final Builder settings;

    private ImageLoaderConfiguration(Builder b) {
        settings = b;
    }

    public static class Builder {
        final Context context;
        int maxImageWidthForMemoryCache;
        int maxImageHeightForMemoryCache;
        int threadPoolSize = 3;
        int threadPriority = Thread.NORM_PRIORITY - 2;
        boolean denyCacheImageMultipleSizesInMemory;
        MemoryCache memoryCache;
        int memoryCacheSize;
        int diskCacheSize;
        int diskCacheFileCount;
        DiskCache diskCache;
        QueueProcessingType tasksProcessingType = QueueProcessingType.FIFO;
        DisplayImageOptions defaultDisplayImageOptions;
        BaseImageDownloader downloader;
        boolean writeLogs;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder memoryCacheExtraOptions(int maxImageWidth, int maxImageHeight) {
            maxImageWidthForMemoryCache = maxImageWidth;
            maxImageHeightForMemoryCache = maxImageHeight;
            return this;
        }

        /** Thread pool size. */
        public Builder g(int threadPoolSize) {
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        /** Thread priority. */
        public Builder h(int threadPriority) {
            this.threadPriority = threadPriority;
            return this;
        }

        /** Keep only one size of an image in memory. */
        public Builder b() {
            denyCacheImageMultipleSizesInMemory = true;
            return this;
        }

        public Builder a(MemoryCache memoryCache) {
            this.memoryCache = memoryCache;
            return this;
        }

        /** Memory cache size in bytes. */
        public Builder e(int memoryCacheSize) {
            this.memoryCacheSize = memoryCacheSize;
            return this;
        }

        /** Disk cache size in bytes. */
        public Builder d(int diskCacheSize) {
            this.diskCacheSize = diskCacheSize;
            return this;
        }

        public Builder tasksProcessingOrder(QueueProcessingType tasksProcessingType) {
            this.tasksProcessingType = tasksProcessingType;
            return this;
        }

        /** Disk cache file count. */
        public Builder c(int diskCacheFileCount) {
            this.diskCacheFileCount = diskCacheFileCount;
            return this;
        }

        public Builder b(DiskCache diskCache) {
            this.diskCache = diskCache;
            return this;
        }

        public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
            defaultDisplayImageOptions = options;
            return this;
        }

        public Builder imageDownloader(BaseImageDownloader downloader) {
            this.downloader = downloader;
            return this;
        }

        /** Write debug logs. */
        public Builder c() {
            writeLogs = true;
            return this;
        }

        /** Build. */
        public ImageLoaderConfiguration a() {
            return new ImageLoaderConfiguration(this);
        }
    }
}
