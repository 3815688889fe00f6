/*
 * Base class for download callbacks. a_2.RequestCall calls onBefore, then saveFile on its worker
 * thread, then onResponse or onError followed by onAfter on the main thread. Only onError and
 * onResponse must be implemented.
 */
package b.b.c.a.a.c;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Download callback of the renamed client (FileCallback is this class under its plain name): the
 * reply body is written to destDir/destFileName, reporting the percentage and total size on the
 * main thread.
 */
public abstract class c {
    private final String destFileDir;
    private final String destFileName;

    public c(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public void onProgress(int progress, long total) {
    }

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(File response);

    public File saveFile(Response response, Handler mainHandler) throws IOException {
        File dir = new File(destFileDir);
        // If the folder cannot be created, opening the output stream below throws
        // FileNotFoundException, an IOException that a_2 reports through onError.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        long sum = 0;
        int last = -1;
        byte[] buf = new byte[8192];
        // An existing file with the same name is truncated and overwritten.
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                // total is -1 when the length is unknown, and then percent stays 0. For example,
                // total 1000 and sum 512 give 51. A post happens only when the whole percentage
                // changes, so a known length gives at most 101 posts and an unknown one gives a
                // single post.
                final int percent = total > 0 ? (int) (sum * 100 / total) : 0;
                if (percent != last) {
                    last = percent;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onProgress(percent, total);
                        }
                    });
                }
            }
        }
        return file;
    }
}
