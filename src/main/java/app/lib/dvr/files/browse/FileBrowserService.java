/*
 * Lists the media under AppContext.NORMAL_PATH through FileManager on every getFileList call. The
 * path is read at that moment, so AppContext.init must have run first or null is passed as the
 * folder.
 */
package app.lib.dvr.files.browse;

import android.content.Context;

import app.config.AppContext;
import app.dvr.request.FileManager;
import com.vallator.ait_wifi_lib.bean.FileBrowser;

import java.util.ArrayList;

/**
 * The videos saved on the phone from the camera (AppContext.NORMAL_PATH).
 */
public class FileBrowserService {
    private final Context context;

    public FileBrowserService(Context context) {
        this.context = context;
    }

    public ArrayList<FileBrowser> getFileList() {
        return FileManager.getInstance().listMedia(AppContext.NORMAL_PATH);
    }
}
