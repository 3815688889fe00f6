/*
 * Stand-in for the Wi-Fi dash cam (DVR) the app drives through app.config.CameraCommand: one JDK HTTP
 * server on 127.0.0.1 answering the URLs exactly as CameraCommand builds them
 * ("?action=<word>&property=<P>[&value=<V>]...", its path and action words blank as the code holds
 * them), so it routes on property and value: a property with a value is a setting or command, one
 * without is a query ("...*" lists a group), "<folder>&format=..&count=..&from=.." is a file list
 * (the XML XmlFileListParser reads), "$SD$..." deletes that file; switching the preview to a
 * camera that is not plugged in is refused with 709. It also serves the files with Range,
 * their thumbnails under /thumb, and POST /action/upload; and it sends the UDP notifications the app
 * listens for on port 49142 (text lines ending in CHKSUM=<sum of the chars before it>).
 * A plain device: it keeps its settings and files (seeded from dvr-device.json) and every request.
 */
package stub.dvr;

import app.config.CameraCommand;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class DvrDevice {
    public static final int APP_UDP_PORT = 49142;
    private static final String OK = "0\nOK\n";
    private static final String NOT_FOUND = "<html><body><h1>404 Not Found</h1></body></html>";
    /** The reply to a command the device refuses in its present state. */
    private static final String REFUSED = "709\nFail\n";

    /** A file on the device's SD card. */
    public static class SdFile {
        public String name;
        public String time;
        public String format;
        public String ratio;
        public int fps;
        public float duration;
        public byte[] data;
    }

    /** A file the app uploaded (firmware). */
    public static class Upload {
        public String fileName;
        public byte[] body;
    }

    private final HttpServer server;
    private final JsonObject seed;
    /** The device's settings and status, key = property as the menu lists it. */
    public final Map<String, String> settings = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<SdFile> files = Collections.synchronizedList(new ArrayList<>());
    public final List<Upload> uploads = Collections.synchronizedList(new ArrayList<>());
    /** Every request as it came: path plus "?" query. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private int ticket;
    /** The record status the camera had when it entered playback. */
    private String recordBeforePlayback;

    private DvrDevice() throws IOException {
        try (InputStream in = DvrDevice.class.getResourceAsStream("dvr-device.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        reset();
        for (JsonElement e : seed.getAsJsonArray("files")) {
            JsonObject o = e.getAsJsonObject();
            SdFile f = new SdFile();
            f.name = o.get("name").getAsString();
            f.time = o.get("time").getAsString();
            f.format = o.get("format").getAsString();
            f.ratio = o.has("ratio") ? o.get("ratio").getAsString() : "";
            f.fps = o.has("fps") ? o.get("fps").getAsInt() : 0;
            f.duration = o.has("duration") ? o.get("duration").getAsFloat() : 0;
            f.data = "JPG".equals(f.format) ? image(Color.GRAY, "jpg") : pattern(f.name, o.get("size").getAsInt());
            files.add(f);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the device on an ephemeral port and points the app at it (CameraCommand.ipOverride). */
    public static DvrDevice start() throws IOException {
        DvrDevice device = new DvrDevice();
        CameraCommand.ipOverride = device.address();
        return device;
    }

    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (address().equals(CameraCommand.ipOverride)) {
            CameraCommand.ipOverride = null;
        }
    }

    /** Settings back to the seed (factory reset). */
    public void reset() {
        settings.clear();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("settings").entrySet()) {
            settings.put(e.getKey(), e.getValue().getAsString());
        }
    }

    public String setting(String key) {
        String k = findKey(key);
        return k == null ? null : settings.get(k);
    }

    public SdFile file(String name) {
        synchronized (files) {
            for (SdFile f : files) {
                if (f.name.equals(name)) return f;
            }
        }
        return null;
    }

    // ---- UDP notifications to the app ----

    /** Sends body (lines ending in "\n") to the app with its checksum line appended. */
    public void notifyApp(String body) {
        int sum = 0;
        for (char c : body.toCharArray()) sum += c;
        sendUdp(body + "CHKSUM=" + sum);
    }

    /** Sends the text as it is (e.g. with a wrong checksum). */
    public void sendUdp(String text) {
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] b = text.getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(b, b.length, InetAddress.getByName("127.0.0.1"), APP_UDP_PORT));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void event(String action, String more) {
        ticket++;
        notifyApp("action=" + action + "\n" + more + "ticket=" + ticket + "\ntime=" + (System.currentTimeMillis() / 1000) + "\n");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        received.add(path + (query == null ? "" : "?" + query));
        try {
            if ("POST".equals(ex.getRequestMethod()) && path.equals("/action/upload")) {
                upload(ex);
            } else if (path.startsWith("/thumb/")) {
                send(ex, 200, image(Color.DARK_GRAY, "png"), "image/png", null);
            } else if (path.startsWith("/SD/")) {
                download(ex, file(URLDecoder.decode(path, "UTF-8")));
            } else if (query != null && query.startsWith("action=")) {
                sendText(ex, command(params(query)));
            } else {
                sendText(ex, NOT_FOUND);
            }
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain", null);
        }
    }

    private static List<String[]> params(String query) throws IOException {
        List<String[]> list = new ArrayList<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            list.add(new String[]{k, v});
        }
        return list;
    }

    private String command(List<String[]> params) {
        String action = "";
        Map<String, String> extra = new LinkedHashMap<>();
        List<String[]> props = new ArrayList<>();
        for (String[] p : params) {
            if (p[0].equals("action")) action = p[1];
            else if (p[0].equals("property")) props.add(new String[]{p[1], null});
            else if (p[0].equals("value") && !props.isEmpty()) props.get(props.size() - 1)[1] = p[1];
            else extra.put(p[0], p[1]);
        }
        if (extra.containsKey("format") && !props.isEmpty()) {
            return fileList(action, props.get(0)[0], extra);
        }
        StringBuilder reply = new StringBuilder(OK);
        for (String[] p : props) {
            if (p[1] != null && !attached(p[0], p[1])) {
                return REFUSED;
            } else if (p[1] != null) {
                set(p[0], p[1]);
            } else if (p[0].startsWith("$")) {
                SdFile f = file(p[0].replace('$', '/'));
                if (f == null) return "1\nFail\n";
                files.remove(f);
            } else if (p[0].endsWith("*")) {
                String prefix = p[0].substring(0, p[0].length() - 1).toLowerCase(Locale.US);
                synchronized (settings) {
                    for (Map.Entry<String, String> e : settings.entrySet()) {
                        if (e.getKey().toLowerCase(Locale.US).startsWith(prefix)) {
                            reply.append(e.getKey()).append('=').append(e.getValue()).append('\n');
                        }
                    }
                }
            } else if (setting(p[0]) != null) {
                reply.append(p[0]).append('=').append(setting(p[0])).append('\n');
            }
        }
        return reply.toString();
    }

    /**
     * The preview can only show a camera that is plugged in: Camera.Menu.RearStarus lists them
     * (F front, M mid, R rear; ON front and rear; OFF the front alone).
     */
    private boolean attached(String property, String value) {
        if (!property.equals("Camera.Preview.Source.1.Camid")) return true;
        String cams = String.valueOf(settings.get("Camera.Menu.RearStarus"));
        return value.equals("front") || (value.equals("rear") && (cams.contains("R") || cams.equals("ON"))) || (value.equals("mid") && cams.contains("M"));
    }

    /** A stored key equal to property, or to Camera.Menu.property, ignoring case. */
    private String findKey(String property) {
        synchronized (settings) {
            for (String k : settings.keySet()) {
                if (k.equalsIgnoreCase(property) || k.equalsIgnoreCase("Camera.Menu." + property)) return k;
            }
        }
        return null;
    }

    private void set(String property, String value) {
        switch (property) {
            case "Video":
                video(value);
                return;
            case "Playback":
                if (!value.equals("heartbeat")) {
                    // A camera in playback does not record: entering it stops the recording, leaving it
                    // restores the record status it had before.
                    String record = "Camera.Preview.MJPEG.status.record";
                    boolean inPlayback = "Playbackmode".equals(settings.get("Camera.Preview.MJPEG.status.mode"));
                    if (value.equals("enter") && !inPlayback) {
                        recordBeforePlayback = settings.put(record, "Standby");
                    } else if (!value.equals("enter") && inPlayback) {
                        settings.put(record, recordBeforePlayback);
                    }
                    settings.put("Camera.Preview.MJPEG.status.mode", value.equals("enter") ? "Playbackmode" : "Videomode");
                }
                return;
            case "Setting":
                if (!value.equals("heartbeat")) {
                    settings.put("Camera.Preview.MJPEG.status.mode", value.equals("enter") ? "Settingmode" : "Videomode");
                }
                return;
            case "FactoryReset":
                reset();
                return;
            case "Net":
                return;
            case "":
                if (value.equals("format")) {
                    files.clear();
                    event("sd_format", "status=0\n");
                }
                return;
            default:
                String key = findKey(property);
                settings.put(key != null ? key : property.contains(".") ? property : "Camera.Menu." + property, value);
        }
    }

    private void video(String value) {
        String key = "Camera.Preview.MJPEG.status.record";
        if (value.equals("record_on") || value.equals("recordon")
                || (value.equals("record") && "Standby".equals(settings.get(key)))) {
            settings.put(key, "Recording");
            event("record", "status=1\n");
        } else if (value.equals("record_off") || value.equals("recordoff") || value.equals("record")) {
            settings.put(key, "Standby");
            event("record", "status=0\n");
        } else if (value.equals("capture")) {
            SdFile f = new SdFile();
            String now = new SimpleDateFormat("yyMMdd-HHmmss", Locale.US).format(new Date());
            f.name = "/SD/Photo/F/IMG" + now + "-" + String.format(Locale.US, "%06d", files.size()) + "F.JPG";
            f.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            f.format = "JPG";
            f.ratio = "1920x1080";
            f.data = image(Color.GRAY, "jpg");
            files.add(f);
            event("capture_pic", "path=" + f.name + "\n");
        } else if (value.equals("lock")) {
            event("lock_video", "status=0\n");
        }
    }

    private static final String[] FOLDERS = {"DCIM", "Normal", "Photo", "Event", "Part", "Share", "Picture"};

    private String fileList(String action, String folder, Map<String, String> extra) {
        if (!action.isEmpty() && !action.equals("middir")) {
            return NOT_FOUND;
        }
        List<SdFile> list = new ArrayList<>();
        synchronized (files) {
            for (SdFile f : files) {
                boolean inFolder = folder.equals("DCIM") || f.name.startsWith("/SD/" + folder + "/");
                boolean mid = f.name.contains("/M/");
                if (inFolder && mid == action.equals("middir")) list.add(f);
            }
        }
        if (!java.util.Arrays.asList(FOLDERS).contains(folder)) list.clear();
        list.sort((a, b) -> b.time.compareTo(a.time) != 0 ? b.time.compareTo(a.time) : b.name.compareTo(a.name));
        int from = parse(extra.get("from"), 0);
        int count = parse(extra.get("count"), list.size());
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DCIM>\n");
        for (int i = from; i < list.size() && i < from + count; i++) {
            SdFile f = list.get(i);
            xml.append("<file>\n<name>").append(f.name).append("</name>\n<format size=\"").append(f.ratio).append('"');
            if (f.fps > 0) {
                xml.append(" fps=\"").append(f.fps).append("\" time=\"").append(f.duration).append('"');
            }
            xml.append('>').append(f.format).append("</format>\n<size>").append(f.data.length)
                    .append("</size>\n<time>").append(f.time).append("</time>\n</file>\n");
        }
        return xml.append("<amount>").append(list.size()).append("</amount>\n</DCIM>\n").toString();
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    private void download(HttpExchange ex, SdFile f) throws IOException {
        if (f == null) {
            send(ex, 404, NOT_FOUND.getBytes(StandardCharsets.UTF_8), "text/html", null);
            return;
        }
        String type = f.format.equals("JPG") ? "image/jpeg" : "video/mp4";
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m != null && m.find()) {
            int start = Integer.parseInt(m.group(1));
            int end = m.group(2).isEmpty() ? f.data.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), f.data.length - 1);
            if (start >= f.data.length) {
                send(ex, 416, new byte[0], type, "bytes */" + f.data.length);
                return;
            }
            byte[] part = new byte[end - start + 1];
            System.arraycopy(f.data, start, part, 0, part.length);
            send(ex, 206, part, type, "bytes " + start + "-" + end + "/" + f.data.length);
        } else {
            send(ex, 200, f.data, type, null);
        }
    }

    private void upload(HttpExchange ex) throws IOException {
        Upload u = new Upload();
        try (InputStream in = ex.getRequestBody()) {
            u.body = in.readAllBytes();
        }
        Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(u.body, StandardCharsets.ISO_8859_1));
        u.fileName = m.find() ? m.group(1) : null;
        uploads.add(u);
        sendText(ex, OK);
    }

    private static void sendText(HttpExchange ex, String text) throws IOException {
        send(ex, 200, text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8", null);
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type, String contentRange) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.getResponseHeaders().add("Accept-Ranges", "bytes");
        if (contentRange != null) ex.getResponseHeaders().add("Content-Range", contentRange);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** File contents that depend on the name, so a download can be checked byte for byte. */
    public static byte[] pattern(String name, int size) {
        byte[] b = new byte[size];
        int h = name.hashCode();
        for (int i = 0; i < size; i++) b[i] = (byte) (i * 31 + h);
        return b;
    }

    private static byte[] image(Color color, String format) {
        BufferedImage img = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 18; y++) img.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }
}
