// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd.JZUtils).
package cn.jzvd;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

public class JZUtils {
    /** The AppCompatActivity the context belongs to, or null. */
    public static AppCompatActivity getAppCompActivity(Context context) {
        while (context != null) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }
}
