package app.dvr.net.http.client.callback;

import b.b.c.a.a.c.c;

/**
 * Download callback: the reply is saved as destDir/destFileName, with onProgress(percent, total)
 * and then onResponse(File) or onError on the main thread.
 */
public abstract class FileCallback extends c {
    public FileCallback(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }
}
