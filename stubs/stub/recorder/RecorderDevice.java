/*
 * Stand-in for the 4G car recorder's own HTTP API on its Wi-Fi hotspot (CDR_*; the app's
 * MlinkWIFIApi, at http://192.168.45.1:20080/ on the real device). One JDK HTTP server on
 * 127.0.0.1 (ephemeral port); start() points MlinkWIFIApi.baseUrl at it. It answers the URLs as the
 * app builds them, in MlinkResultResponse's envelope {"error","reason","result"}:
 *   POST localfile/getindex?imei=  body (JSON, bare imei) {imei, channel,
 *        pageNum, pageSize, lockType} -> one page of its files, newest first, under result.indexs
 *   GET  wifilive/getliveinfo?imei= -> result.liveurl
 *   GET  localfile/heartmsg?imei=&type= -> error 0 (counted)
 *   GET  files/<name>, thumb/<name>.jpg -> the file / its thumbnail (Range supported)
 * A plain device: its files are seeded from recorder-device.json; it keeps every request.
 */
package stub.recorder;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavoza.module_carrecoder.api.MlinkWIFIApi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class RecorderDevice {

    /** A file on the recorder's card. */
    public static class RecorderFile {
        public String name;
        public String time;
        public byte[] data;

        public boolean isVideo() {
            return !name.endsWith(".jpg");
        }
    }

    private static final Gson GSON = new Gson();
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final HttpServer server;
    public final String imei;
    public final List<RecorderFile> files = Collections.synchronizedList(new ArrayList<>());
    /** Every request as it came: method, path and "?" query. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private volatile int heartbeats;

    private RecorderDevice() throws IOException {
        JsonObject seed;
        try (InputStream in = RecorderDevice.class.getResourceAsStream("recorder-device.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        imei = seed.get("imei").getAsString();
        for (JsonElement e : seed.getAsJsonArray("files")) {
            RecorderFile file = GSON.fromJson(e, RecorderFile.class);
            // Videos get 16 KiB of filler bytes made from the name's hash, and pictures get a
            // plain dark-gray JPEG. None of it is recorded footage, unlike the files on a real
            // recorder's card.
            file.data = file.isVideo() ? clip(file.name) : jpeg(Color.DARK_GRAY);
            files.add(file);
        }
        // newest first, as the recorder lists them
        files.sort((a, b) -> b.time.compareTo(a.time));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a recorder on an ephemeral port and points the app's MlinkWIFIApi at it. */
    public static RecorderDevice start() throws IOException {
        RecorderDevice device = new RecorderDevice();
        MlinkWIFIApi.baseUrl = device.baseUrl();
        MlinkWIFIApi.clearInstance();
        return device;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int heartbeats() {
        return heartbeats;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String rawQuery = exchange.getRequestURI().getRawQuery();
        received.add(exchange.getRequestMethod() + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }

        if (path.startsWith("files/") || path.startsWith("thumb/")) {
            serveFile(exchange, path);
            return;
        }
        Object answer;
        if (!imei.equals(query.get("imei"))) {
            answer = result(1, "设备号不匹配", null);
        } else if (path.equals("localfile/getindex")) {
            answer = index(JsonParser.parseString(body).getAsJsonObject());
        } else if (path.equals("wifilive/getliveinfo")) {
            answer = result(0, "", Collections.singletonMap("liveurl",
                    "rtsp://127.0.0.1:" + server.getAddress().getPort() + "/live/ch1"));
        } else if (path.equals("localfile/heartmsg")) {
            heartbeats++;
            answer = result(0, "", null);
        } else {
            send(exchange, 404, "application/json; charset=utf-8",
                    GSON.toJson(result(404, "not found", null)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** One page of the file list (pageNum from 1); an empty page past the end. */
    private Map<String, Object> index(JsonObject request) {
        int pageNum = request.get("pageNum").getAsInt();
        int pageSize = request.get("pageSize").getAsInt();
        List<Map<String, Object>> page = new ArrayList<>();
        String base = baseUrl();
        synchronized (files) {
            for (int i = (pageNum - 1) * pageSize; i < Math.min(files.size(), pageNum * pageSize); i++) {
                RecorderFile file = files.get(i);
                Map<String, Object> item = new HashMap<>();
                item.put("ThumbUrl", base + "thumb/" + file.name + ".jpg");
                item.put("FileModifyTime", file.time);
                item.put("video", file.isVideo());
                if (file.isVideo()) {
                    item.put("liveUrl", base + "files/" + file.name);
                }
                page.add(item);
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("total", files.size());
        data.put("count", page.size());
        data.put("indexs", page);
        return result(0, "", data);
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        boolean thumb = path.startsWith("thumb/");
        String name = path.substring(path.indexOf('/') + 1);
        if (thumb) {
            name = name.substring(0, name.length() - ".jpg".length());
        }
        RecorderFile found = null;
        synchronized (files) {
            for (RecorderFile file : files) {
                if (file.name.equals(name)) {
                    found = file;
                }
            }
        }
        if (found == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Every thumbnail is the same plain gray 64×36 JPEG, whatever file it names, while a
        // recorder's thumbnail is a picture of that file.
        byte[] data = thumb ? jpeg(Color.GRAY) : found.data;
        String type = path.endsWith(".jpg") ? "image/jpeg" : "video/mp4";
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range);
        if (m != null && m.matches()) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(m.group(2)), data.length - 1);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(data, from, part, 0, part.length);
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            send(exchange, 206, type, part);
        } else {
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            send(exchange, 200, type, data);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, Object> result(int error, String reason, Object result) {
        Map<String, Object> map = new HashMap<>();
        map.put("error", error);
        map.put("reason", reason);
        if (result != null) {
            map.put("result", result);
        }
        return map;
    }

    private static byte[] jpeg(Color color) {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] clip(String name) {
        byte[] data = new byte[16 * 1024];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (name.hashCode() + i);
        }
        return data;
    }
}
