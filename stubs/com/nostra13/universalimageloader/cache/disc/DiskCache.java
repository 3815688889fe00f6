// Stand-in for Universal-Image-Loader (com.nostra13.universalimageloader): the type of the disk cache setting.
package com.nostra13.universalimageloader.cache.disc;

public interface DiskCache {
}
