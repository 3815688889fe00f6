/*
 * Serves a local file's bytes to the ijk player through random-access reads. The constructor opens
 * the file read-only and caches its length for getSize, readAt seeks and reads on demand, and
 * close zeroes the cached size and releases the handle.
 */
package com.vallator.dvr.uis.ijk;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class FileMediaDataSource implements IMediaDataSource {

    private RandomAccessFile randomAccessFile;
    private long fileSize;

    public FileMediaDataSource(File file)throws IOException {
        randomAccessFile = new RandomAccessFile(file, "r");
        fileSize = randomAccessFile.length();
    }

    @Override
    public void close() throws IOException {
        fileSize=0;
        randomAccessFile.close();
        randomAccessFile = null;
    }

    /**
     * 获得文件长度
     */
    @Override
    public long getSize() throws IOException {
        return fileSize;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size)
            throws IOException {

        // Seeks only when the file pointer is not already at the requested position, so
        // back-to-back sequential reads skip the seek.
        if (randomAccessFile.getFilePointer() != position)
            randomAccessFile.seek(position);
        if (size == 0)
            return 0;
        // Per RandomAccessFile.read, this may return fewer than size bytes, and returns -1 at end
        // of file.
        return randomAccessFile.read(buffer, offset, size);
    }

}
