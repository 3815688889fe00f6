// Stand-in for Universal-Image-Loader (com.nostra13.universalimageloader): order of queued loads.
package com.nostra13.universalimageloader.core.assist;

public enum QueueProcessingType {
    FIFO, LIFO
}
