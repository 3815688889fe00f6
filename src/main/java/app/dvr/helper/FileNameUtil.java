package app.dvr.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Times read from dash cam file names such as FILE200326-181305-000833F.MP4.
 */
public class FileNameUtil {
    private static final Pattern STAMP = Pattern.compile("(\\d{2})(\\d{2})(\\d{2})[-_](\\d{2})(\\d{2})(\\d{2})");

    /** "yyyy-MM-dd HH:mm:ss" from the first yymmdd-hhmmss in the name, or "" when there is none. */
    public static String parseCreateTime(String fileName) {
        Matcher m = STAMP.matcher(fileName == null ? "" : fileName);
        if (!m.find()) {
            return "";
        }
        return "20" + m.group(1) + "-" + m.group(2) + "-" + m.group(3) + " " + m.group(4) + ":" + m.group(5) + ":" + m.group(6);
    }
}
