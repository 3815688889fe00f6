// Stand-in for the app's renamed Universal-Image-Loader memory cache: a memory cache setting bounded in bytes.
package sdk.image.loader.cache.memory.impl;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

public class SizeBoundMemoryCache implements MemoryCache {

    final int maxBytes;

    public SizeBoundMemoryCache(int maxBytes) {
        this.maxBytes = maxBytes;
    }
}
