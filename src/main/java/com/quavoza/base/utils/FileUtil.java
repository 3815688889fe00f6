/*
 * Static helpers for files and Uris. They build a shareable Uri for a file, resolve content and
 * document Uris back to filesystem paths through the media store's _data column, and recursively
 * empty a directory. They also open a link in an external viewer and save a Bitmap into the
 * gallery. getFileByUri, getImageAbsolutePath, convertUriToPath and queryData form one chain, each
 * falling back to the next and yielding null when no path is found. Failures are logged through
 * Logger, and for the two user-facing actions they are also shown as a toast.
 */
package com.quavoza.base.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.OutputStream;

/**
 * 文件与 Uri 工具
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    /**
     * 文件的 Uri：7.0 起经 FileProvider（authority 为 包名.fileProvider）
     */
    public static Uri parUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * file:// 取路径；content:// 从媒体库查 _data 列
     */
    public static String convertUriToPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return queryData(context, uri, null, null);
    }

    /**
     * 图片的绝对路径，支持文档 Uri（如相册选择器返回的 image:123）
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // For the document id image:123 the split gives [image, 123], and the last part, 123,
            // becomes the _ID looked up in the external images table. An id with no colon is used
            // whole.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{split[split.length - 1]});
        }
        // Non-document Uris, other document providers and API levels below 19 take the plain
        // scheme-based path.
        return convertUriToPath(context, uri);
    }

    public static File getFileByUri(Context context, Uri uri) {
        String path = getImageAbsolutePath(context, uri);
        return path == null ? null : new File(path);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every path, and a null cursor from query is
        // allowed there.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the result has no _data column, and the catch
                // below turns that into null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            Logger.e(TAG, "queryData: " + e.getMessage());
        }
        return null;
    }

    /**
     * 删除目录下的所有文件和子目录（目录本身保留）
     */
    public static void deleteAllChildFile(File dir) {
        // A null dir, a plain file or an unreadable directory all give null from listFiles and end
        // here.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a directory that
                // still has entries.
                deleteAllChildFile(file);
            }
            file.delete();
        }
    }

    /**
     * 用浏览器打开 pdf 链接
     */
    public static void openPDFInBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-Activity context start the viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e(TAG, "openPDFInBrowser: " + e.getMessage());
            ToastUtils.show("没有可以打开该文件的应用");
        }
    }

    /**
     * 把图片存进系统相册（Pictures 目录），结果以 Toast 提示
     */
    public static void saveBmp2Gallery(Context context, Bitmap bitmap, String picName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, picName + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists from API 29. On older devices the image goes to the media
            // store's default location.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // JPEG at quality 100 is written straight into the new media store entry, and the
                // stream closes before the success toast.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            ToastUtils.show("图片已保存到相册");
        } catch (Exception e) {
            Logger.e(TAG, "saveBmp2Gallery: " + e.getMessage());
            // Removes the entry created by insert, so a failed write leaves no empty item in the
            // gallery.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            ToastUtils.show("图片保存失败");
        }
    }
}
