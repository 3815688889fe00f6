// Stand-in for Universal-Image-Loader (com.nostra13.universalimageloader): the type of the memory cache setting.
package com.nostra13.universalimageloader.cache.memory;

public interface MemoryCache {
}
