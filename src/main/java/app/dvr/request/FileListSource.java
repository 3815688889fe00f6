/*
 * Contract for listing video, image or mixed media entries under a path, and for downloading a
 * file or URL with results reported to a FileCallback.
 */
package app.dvr.request;

import app.dvr.net.http.client.callback.FileCallback;
import com.vallator.ait_wifi_lib.bean.FileBrowser;

import java.util.ArrayList;

public interface FileListSource {

    ArrayList<FileBrowser> listVideos(String path);

    ArrayList<FileBrowser> listImages(String path);

    ArrayList<FileBrowser> listMedia(String path);

    void downloadFile(FileBrowser browser, FileCallback listener);

    void downloadUrl(String url, FileCallback listener);
}
