// Stand-in for Universal-Image-Loader (com.nostra13.universalimageloader): the loader singleton; m() is the
// short name the app's (obfuscated) calls use for getInstance(). The app configures it but displays nothing
// through it, so it only keeps the configuration.
package com.nostra13.universalimageloader.core;

public class ImageLoader {

    private static volatile ImageLoader instance;

    private ImageLoaderConfiguration configuration;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public static ImageLoader m() {
        return getInstance();
    }

    /** Keeps the first configuration; later calls are ignored, as in the library. */
    public synchronized void init(ImageLoaderConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("ImageLoader configuration can not be initialized with null");
        }
        if (this.configuration == null) {
            this.configuration = configuration;
        }
    }
}
