/*
 * Lists and arranges local media files, merges camera-side and local lists, and downloads single
 * files. The list methods scan a directory (creating it if absent) through one of three suffix
 * filters, wrap each file in a FileBrowser with a thumbnail path from toTempName, and sort. The
 * merge and unique helpers union lists through a HashSet, so what counts as a duplicate is decided
 * by FileBrowser's equality, then most of them keep one media kind and sort. The append methods
 * turn a sorted list into a display list in which a TitleBrowser header precedes each run of files
 * sharing a short date.
 */
package app.dvr.request;

import android.text.TextUtils;

import app.config.AppContext;
import app.dvr.helper.FileNameUtil;
import app.dvr.net.http.client.HttpClient2;
import app.dvr.net.http.client.callback.FileCallback;
import com.vallator.ait_wifi_lib.bean.BaseBrowser;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.ait_wifi_lib.bean.TitleBrowser;
import com.vallator.ait_wifi_lib.net.RequestSender;
import com.vallator.dvr.utils.LogUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FileManager implements FileListSource {
    private static final String TAG = "FileOparetion";
    /**
     * Created lazily by getInstance on its first call and not replaced afterwards.
     */
    private static FileManager instance;
    public static int currentMode;

    public static FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    private FileManager() {
    }

    /**
     * Lists video files in dir and returns them sorted; a missing directory is created first, and
     * an empty list comes back when listFiles returns null (dir is not a directory or the listing
     * fails).
     */
    @Override
    public ArrayList<FileBrowser> listVideos(String dir) {
        ArrayList<FileBrowser> fileList = new ArrayList<>();
        String path = dir;
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        if (f.listFiles(new VideoFilter()) == null) {
            return fileList;
        }
        if (f.listFiles(new VideoFilter()).length > 0) {
            for (File file : f.listFiles(new VideoFilter())) {
                String creatTime = FileNameUtil.parseCreateTime(file.getName());
                FileBrowser fileBrowser = new FileBrowser();
                fileBrowser.setFileName(file.getName());
                fileBrowser.setFilePath(file.getPath());
                // Thumbnail path is the file path with its suffix swapped for .TMP; names ending
                // in .mp4, .mov or .avi get null from toTempName.
                fileBrowser.setThumbPath(toTempName(file.getPath()));
                fileBrowser.setFileSize(file.length());
                fileBrowser.setCreateTime(creatTime);
                fileList.add(fileBrowser);
            }
        }
        // Keeps only names matchesVideo accepts; the order afterwards comes from FileBrowser's own
        // comparison used by Collections.sort.
        removeNonVideos(fileList);
        Collections.sort(fileList);
        return fileList;

    }


    /**
     * Lists videos and images together, also setting a create date and download status 1 on each
     * entry; no second suffix check runs afterwards, so .ts files accepted by MediaFilter stay in.
     */
    @Override
    public ArrayList<FileBrowser> listMedia(String dir) {
        LogUtils.log(TAG, "getLocalFileList: path---" + dir);
        ArrayList<FileBrowser> fileList = new ArrayList<>();
        String path = dir;
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        File[] medias = f.listFiles();
        if (f.listFiles(new MediaFilter()) == null) {
            return fileList;
        }
        if (f.listFiles(new MediaFilter()).length > 0) {
            for (File file : f.listFiles(new MediaFilter())) {
                FileBrowser fileBrowser = new FileBrowser();
                LogUtils.log(TAG, "getLocalFileList: pic name---" + file.getName());
                String creatTime = FileNameUtil.parseCreateTime(file.getName());

                fileBrowser.setFileName(file.getName());
                fileBrowser.setFilePath(file.getPath());
                fileBrowser.setThumbPath(toTempName(file.getPath()));
                fileBrowser.setCreateTime(creatTime);
                // The create date is the first 10 characters of the create time when it has at
                // least 11, e.g. a 19-character time keeps its leading 10; shorter values get a
                // fixed fallback date string.
                if (creatTime.length() >= 11) {
                    fileBrowser.setCreateDate(creatTime.substring(0, 10));
                } else {
                    fileBrowser.setCreateDate("2016-12-30");
                }
                fileBrowser.setDownload_status(1);
                fileBrowser.setFileSize(file.length());
                fileList.add(fileBrowser);
            }
        }
        Collections.sort(fileList);
        return fileList;
    }

    /**
     * Union of list and the files found under AppContext.EVENT_PATH; unlike the other merges this
     * neither filters nor sorts, so the result follows HashSet iteration order.
     */
    public ArrayList<FileBrowser> mergeWithLocalDir(ArrayList<FileBrowser> list) {

        ArrayList<FileBrowser> localFileList = listMedia(AppContext.EVENT_PATH);
        Set<FileBrowser> set = new HashSet<>();
        set.addAll(list);
        set.addAll(localFileList);
        ArrayList<FileBrowser> list2 = new ArrayList<>(set);
        return list2;
    }

    /**
     * Returns a new list of the unique images, sorted; the input list is not modified.
     */
    public ArrayList<FileBrowser> uniqueImagesSorted(ArrayList<FileBrowser> list) {

        Set<FileBrowser> set = new HashSet<>();
        set.addAll(list);
        ArrayList<FileBrowser> list2 = new ArrayList<>(set);

        removeNonImages(list2);
        Collections.sort(list2);
        return list2;
    }

    /**
     * Union with the files under AppContext.SHARE_VIDEO_PATH, reduced to videos and sorted, in a
     * new list.
     */
    public ArrayList<FileBrowser> mergeWithOtherDir(ArrayList<FileBrowser> list) {
        ArrayList<FileBrowser> localFileList = listMedia(AppContext.SHARE_VIDEO_PATH);
        Set<FileBrowser> set = new HashSet<>();
        set.addAll(list);
        set.addAll(localFileList);
        ArrayList<FileBrowser> list2 = new ArrayList<>(set);
        removeNonVideos(list2);
        Collections.sort(list2);
        return list2;
    }

    /**
     * Same scan as listVideos but with ImageFilter and removeNonImages; no create date or download
     * status is set here.
     */
    @Override
    public ArrayList<FileBrowser> listImages(String dir) {
        ArrayList<FileBrowser> fileList = new ArrayList<>();
        String path = dir;
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        if (f.listFiles(new ImageFilter()) == null) {
            return fileList;
        }
        if (f.listFiles(new ImageFilter()).length > 0) {
            for (File file : f.listFiles(new ImageFilter())) {
                FileBrowser fileBrowser = new FileBrowser();

                String creatTime = FileNameUtil.parseCreateTime(file.getName());

                fileBrowser.setFileName(file.getName());
                fileBrowser.setFilePath(file.getPath());
                fileBrowser.setThumbPath(toTempName(file.getPath()));
                fileBrowser.setFileSize(file.length());
                fileBrowser.setCreateTime(creatTime);
                fileList.add(fileBrowser);
            }
        }
        removeNonImages(fileList);
        Collections.sort(fileList);
        return fileList;
    }

    /**
     * Tests the suffixes in a fixed order (.MP4, .JPG, .MOV, .TS, .ts) and acts on the first one
     * found anywhere in the string, e.g. /a/CLIP.MP4 becomes /a/CLIP.TMP; replace changes every
     * occurrence of that suffix. The test is case-sensitive, so names ending .mp4 or .png and any
     * with none of these suffixes give null.
     */
    public String toTempName(String fileName) {
        String resultName = "";
        if (fileName.lastIndexOf(".MP4") != -1) {
            resultName = fileName.replace(".MP4", ".TMP");
            return resultName;
        } else if (fileName.lastIndexOf(".JPG") != -1) {
            resultName = fileName.replace(".JPG", ".TMP");
            return resultName;
        } else if (fileName.lastIndexOf(".MOV") != -1) {
            resultName = fileName.replace(".MOV", ".TMP");
            return resultName;
        } else if (fileName.lastIndexOf(".TS") != -1) {
            resultName = fileName.replace(".TS", ".TMP");
            return resultName;
        } else if (fileName.lastIndexOf(".ts") != -1) {
            resultName = fileName.replace(".ts", ".TMP");
            return resultName;
        } else {
            return null;
        }

    }

    /**
     * Unlike the other helpers, this filters and sorts the caller's list in place and returns that
     * same list.
     */
    public ArrayList<FileBrowser> filterAndSort(ArrayList<FileBrowser> list) {

        removeNonVideos(list);
        Collections.sort(list);
        return list;
    }

    /**
     * Sorts mFileList in place and appends to mDataArray without clearing it; a null or empty list
     * adds nothing.
     */
    public void appendWithTitles(ArrayList<FileBrowser> mFileList, ArrayList<BaseBrowser> mDataArray) {

        if (mFileList == null || mFileList.isEmpty()) {
            return;
        }
        Collections.sort(mFileList);
        String shortdate = "";
        String temp = "";
        for (FileBrowser mFile : mFileList) {
            temp = mFile.getShortDate();
            // A header is added whenever the short date differs from the previous file's, so dates
            // A, A, B yield title A, file, file, title B, file.
            if (!shortdate.equals(temp)) {
                shortdate = mFile.getShortDate();
                TitleBrowser b = new TitleBrowser(mFile.getShortDate());
                mDataArray.add(b);
            }
            shortdate = mFile.getShortDate();
            // itemType 2 is set on the caller's FileBrowser objects themselves, so the change is
            // visible through every list holding them.
            mFile.itemType = 2;
            mDataArray.add(mFile);
        }

    }

    /**
     * Union of both lists, kept to videos and sorted, in a new list.
     */
    public ArrayList<FileBrowser> mergeSorted(ArrayList<FileBrowser> list, ArrayList<FileBrowser> list2) {
        Set<FileBrowser> set = new HashSet<>();
        set.addAll(list);
        set.addAll(list2);
        ArrayList<FileBrowser> list3 = new ArrayList<>(set);
        removeNonVideos(list3);
        Collections.sort(list3);
        return list3;
    }


    /**
     * Walks from the end so that removing index i does not shift the elements still to be visited;
     * null entries are left in place.
     */
    public void removeNonVideos(List<FileBrowser> list) {
        VideoFilter videoMatcher = new VideoFilter();
        for (int i = list.size() - 1; i >= 0; i--) {
            FileBrowser name = list.get(i);
            if (name != null) {
                if (!videoMatcher.matchesVideo(name.getFileName())) {
                    list.remove(i);
                }
            }
        }
    }


    public ArrayList<FileBrowser> uniqueVideosSorted(ArrayList<FileBrowser> list) {
        Set<FileBrowser> set = new HashSet<>();
        set.addAll(list);
        ArrayList<FileBrowser> list2 = new ArrayList<>(set);

        removeNonVideos(list2);


        Collections.sort(list2);
        return list2;
    }

    /**
     * otherData must be non-null because HashSet.addAll throws on a null collection, while
     * mFileList may be null; the union is then grouped under date titles as in appendWithTitles.
     */
    public void appendMergedWithTitles(ArrayList<FileBrowser> otherData, ArrayList<FileBrowser> mFileList, ArrayList<BaseBrowser> mDataArray) {
        Set<FileBrowser> set = new HashSet<>();
        set.addAll(otherData);
        if (mFileList != null) {
            set.addAll(mFileList);
        }
        ArrayList<FileBrowser> list = new ArrayList<>(set);
        if (list.isEmpty()) {
            return;
        }

        Collections.sort(list);
        String shortdate = "";
        String temp = "";
        for (FileBrowser mFile : list) {
            temp = mFile.getShortDate();
            if (!shortdate.equals(temp)) {
                shortdate = mFile.getShortDate();
                TitleBrowser b = new TitleBrowser(mFile.getShortDate());
                mDataArray.add(b);
            }
            shortdate = mFile.getShortDate();
            mFile.itemType = 2;
            mDataArray.add(mFile);
        }

    }

    public void appendFilesWithTitles(String currentPath, int mediatype, ArrayList<BaseBrowser> dataArray) {

        List<FileBrowser> list = null;
        // 1: images, 2: videos
        if (mediatype == 1) {
            list = FileManager.getInstance().listImages(currentPath);
        } else if (mediatype == 2) {
            list = FileManager.getInstance().listVideos(currentPath);
        }
        // Any mediatype other than 1 or 2 leaves list null, and the method returns without
        // appending.
        if (list == null || list.isEmpty()) {
            return;
        }
        Collections.sort(list);
        String shortdate = "";
        String temp = "";
        for (FileBrowser mFile : list) {
            temp = mFile.getShortDate();
            if (!shortdate.equals(temp)) {
                shortdate = mFile.getShortDate();
                TitleBrowser b = new TitleBrowser(mFile.getShortDate());
                dataArray.add(b);
            }
            shortdate = mFile.getShortDate();
            mFile.itemType = 2;
            dataArray.add(mFile);
        }
    }

    /**
     * Same backward removal as removeNonVideos, using ImageFilter's suffix set.
     */
    public void removeNonImages(List<FileBrowser> list) {
        ImageFilter videoMatcher = new ImageFilter();
        for (int i = list.size() - 1; i >= 0; i--) {
            FileBrowser name = list.get(i);
            if (name != null) {
                if (!videoMatcher.matchesImage(name.getFileName())) {
                    list.remove(i);
                }
            }
        }
    }

    /**
     * The file path is used as a URL, as with the http addresses XmlFileListParser builds; a path
     * with no protocol throws MalformedURLException, which is only printed, and the callback is
     * never called.
     */
    @Override
    public void downloadFile(FileBrowser fileBrowser, FileCallback httpCallback) {
        URL url;
        try {
            url = new URL(fileBrowser.getFilePath());
            RequestSender.getFile(url, httpCallback);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void downloadUrl(String url, FileCallback httpCallback) {
        try {
            // validates the url before the request is sent
            new URL(url);
            // On a malformed url nothing is sent and httpCallback gets no call; the request is
            // tagged gps_download.
            HttpClient2.get()
                    .url(url)
                    .tag("gps_download").build()
                    .execute(httpCallback);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes the grouping of the append methods: keeps FileBrowser items in their order and drops
     * TitleBrowser headers and any other BaseBrowser.
     */
    public ArrayList<FileBrowser> extractFileBrowsers(
            ArrayList<BaseBrowser> list) {
        ArrayList<FileBrowser> arrayList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            BaseBrowser baseBrowser = list.get(i);
            if (baseBrowser instanceof FileBrowser) {
                arrayList.add((FileBrowser) baseBrowser);
            }
        }
        return arrayList;
    }

    /**
     * accept (used by listFiles) and matchesVideo (used on FileBrowser names) check the same
     * case-sensitive suffixes, so .AVI or .Mp4 are rejected, and a null or empty name gives false.
     */
    class VideoFilter implements FilenameFilter {
        public boolean matchesVideo(String name) {
            boolean isVideo = false;
            if (TextUtils.isEmpty(name)) {
                return isVideo;
            }
            isVideo = name.endsWith(".MOV")
                    || name.endsWith(".mov")
                    || name.endsWith(".MP4")
                    || name.endsWith(".mp4")
                    || name.endsWith(".avi")
                    || name.endsWith(".ts") ||
                    name.endsWith(".TS");
            return isVideo;
        }

        @Override
        public boolean accept(File dir, String filename) {
            boolean isVideo = false;
            if (TextUtils.isEmpty(filename)) {
                return isVideo;
            }
            isVideo = filename.endsWith(".MOV")
                    || filename.endsWith(".mov")
                    || filename.endsWith(".MP4")
                    || filename.endsWith(".mp4")
                    || filename.endsWith(".avi")
                    || filename.endsWith(".ts") ||
                    filename.endsWith(".TS");
            return isVideo;
        }
    }

    /**
     * accept also takes .ts and .TS, which matchesMedia does not; both return false for a null or
     * empty name.
     */
    class MediaFilter implements FilenameFilter {
        public boolean matchesMedia(String name) {
            boolean ismedia = false;
            if (TextUtils.isEmpty(name)) {
                return ismedia;
            }
            ismedia = name.endsWith(".MOV")
                    || name.endsWith(".mov")
                    || name.endsWith(".MP4")
                    || name.endsWith(".mp4")
                    || name.endsWith(".avi")
                    || name.endsWith(".jpeg")
                    || name.endsWith(".jpg")
                    || name.endsWith(".JPEG")
                    || name.endsWith(".png")
                    || name.endsWith(".PNG")
                    || name.endsWith(".JPG");
            return ismedia;
        }

        @Override
        public boolean accept(File dir, String filename) {
            boolean ismedia = false;
            if (TextUtils.isEmpty(filename)) {
                return ismedia;
            }
            ismedia = filename.endsWith(".MOV")
                    || filename.endsWith(".mov")
                    || filename.endsWith(".MP4")
                    || filename.endsWith(".mp4")
                    || filename.endsWith(".avi")
                    || filename.endsWith(".ts")
                    || filename.endsWith(".TS")
                    || filename.endsWith(".jpeg")
                    || filename.endsWith(".jpg")
                    || filename.endsWith(".JPEG")
                    || filename.endsWith(".png")
                    || filename.endsWith(".PNG")
                    || filename.endsWith(".JPG");
            return ismedia;
        }
    }

    /**
     * Suffixes are case-sensitive: only .jpeg, .jpg, .png and their all-uppercase forms match.
     */
    class ImageFilter implements FilenameFilter {
        public boolean matchesImage(String name) {
            boolean isimage = false;
            if (TextUtils.isEmpty(name)) {
                return isimage;
            }
            isimage = name.endsWith(".jpeg")
                    || name.endsWith(".jpg")
                    || name.endsWith(".JPEG")
                    || name.endsWith(".png")
                    || name.endsWith(".PNG")
                    || name.endsWith(".JPG");
            return isimage;
        }

        @Override
        public boolean accept(File dir, String filename) {
            boolean isimage = false;
            if (TextUtils.isEmpty(filename)) {
                return isimage;
            }
            isimage = filename.endsWith(".jpeg")
                    || filename.endsWith(".jpg")
                    || filename.endsWith(".JPEG")
                    || filename.endsWith(".png")
                    || filename.endsWith(".PNG")
                    || filename.endsWith(".JPG");
            return isimage;
        }
    }

    /**
     * The videos of the list, each once, newest first (a new list).
     */
    public ArrayList<FileBrowser> sortList(ArrayList<FileBrowser> list) {
        return uniqueVideosSorted(list);
    }

    /**
     * Appends the files to dataArray grouped under date titles.
     */
    public void buildList(ArrayList<FileBrowser> fileList, ArrayList<BaseBrowser> dataArray) {
        appendWithTitles(fileList, dataArray);
    }

    /**
     * Appends the union of both lists (shown may be null) to dataArray grouped under date titles.
     */
    public void mergeList(ArrayList<FileBrowser> newList, ArrayList<FileBrowser> shown, ArrayList<BaseBrowser> dataArray) {
        appendMergedWithTitles(newList, shown, dataArray);
    }
}
