// Stand-in for the app's renamed Universal-Image-Loader disk cache: a disk cache setting in one folder.
package sdk.image.loader.cache.disk.impl;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

import java.io.File;

public class FolderDiskCache implements DiskCache {

    final File directory;

    public FolderDiskCache(File directory) {
        this.directory = directory;
    }
}
