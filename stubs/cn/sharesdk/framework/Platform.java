// Stand-in for ShareSDK (cn.sharesdk.framework.Platform): a share goes nowhere. It answers on the
// main thread: an error (the WeChat client is not installed) unless a test sets clientInstalled,
// then complete with the shared fields.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 12;

    /** Whether the platform's app is on the device; false on the JVM. */
    public static boolean clientInstalled;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams sp) {
        HashMap<String, Object> result = new HashMap<>(sp.fields);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (clientInstalled) {
                listener.onComplete(this, ACTION_SHARE, result);
            } else {
                listener.onError(this, ACTION_SHARE, new IllegalStateException("WechatClientNotExistException"));
            }
        });
    }

    public static class ShareParams {
        final HashMap<String, Object> fields = new HashMap<>();

        public void setShareType(int type) {
            fields.put("shareType", type);
        }

        public void setTitle(String title) {
            fields.put("title", title);
        }

        public void setText(String text) {
            fields.put("text", text);
        }

        public void setUrl(String url) {
            fields.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            fields.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap bitmap) {
            fields.put("imageData", bitmap);
        }

        public void setWxPath(String path) {
            fields.put("wxPath", path);
        }

        public void setWxUserName(String userName) {
            fields.put("wxUserName", userName);
        }

        public void setWxMiniProgramType(int type) {
            fields.put("wxMiniProgramType", type);
        }
    }
}
