/*
 * Part of the back-end stand-in (BackendServer): the Mlink cloud of the 4G car recorder
 * (Domain.BASE_URL_MLINK = <server>/mlink/). Answers in MlinkResultResponse's envelope
 * {"error","reason","result"} (error 0 = success). Devices, SIM cards and snapshots live in the
 * store under "mlink" (seeded from backend.json); every call needs the store's appkey. A snap
 * request on an online device adds a snapshot (a picture, or a clip for type 1) that
 * GetHistorySnapList then lists; the snapshots' media files are served under mlink/media/.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

final class MlinkRoutes {

    private static final String PREFIX = "mlink/";
    private static final String OPEN = PREFIX + "open/v1/";

    private MlinkRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject mlink = server.store.get("mlink").getAsJsonObject();
        // Seeded snapshots are dated by age, so they stay inside the app's one-year query window.
        for (JsonElement e : mlink.getAsJsonArray("snaps")) {
            JsonObject snap = e.getAsJsonObject();
            if (snap.has("age_minutes")) {
                long at = System.currentTimeMillis() - snap.remove("age_minutes").getAsLong() * 60_000L;
                snap.addProperty("create_time", format(new Date(at)));
            }
            serveMedia(server, snap);
        }

        server.route(OPEN + "getdeviceonlinestatus", (request, s) -> withDevice(request, s, request.query.get("device_id"), device -> {
            Map<String, Object> result = new HashMap<>();
            result.put("device_id", device.get("device_id").getAsString());
            result.put("isonline", device.get("isonline").getAsInt());
            return ok(result);
        }));
        server.route(OPEN + "getdevicebaseinfo", (request, s) -> withDevice(request, s, request.query.get("device_id"), device -> {
            JsonObject info = device.deepCopy();
            info.remove("isonline");
            return ok(info);
        }));
        server.route(OPEN + "getdeviceliveaddr", (request, s) -> withDevice(request, s, request.query.get("device_id"), device -> {
            if (device.get("isonline").getAsInt() != 1) {
                return error(20002, "设备离线");
            }
            String channel = request.query.get("channel");
            return ok(java.util.Collections.singletonMap("live_addr",
                    base(request) + "live/" + device.get("device_id").getAsString() + "_" + channel + ".flv"));
        }));
        server.route(OPEN + "GetSimDetails", (request, s) -> {
            if (!appkeyValid(request, s)) {
                return error(10001, "appkey无效");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : mlink(s).getAsJsonArray("sims")) {
                if (e.getAsJsonObject().get("iccid").getAsString().equals(request.query.get("iccid"))) {
                    found.add(e.getAsJsonObject());
                }
            }
            return found.isEmpty() ? error(20003, "流量卡不存在") : ok(found);
        });
        server.route(OPEN + "snap", (request, s) -> {
            JsonObject body = request.json();
            return withDevice(request, s, body.has("device_id") ? body.get("device_id").getAsString() : null, device -> {
                if (device.get("isonline").getAsInt() != 1) {
                    return error(20002, "设备离线");
                }
                JsonObject snap = new JsonObject();
                snap.addProperty("device_id", device.get("device_id").getAsString());
                snap.addProperty("create_time", format(new Date()));
                snap.add("image_url", new JsonArray());
                JsonArray snaps = mlink(s).getAsJsonArray("snaps");
                String name = "snap_" + (snaps.size() + 1);
                if (body.get("type").getAsInt() == 1) {
                    snap.addProperty("vedio_url", "media/" + name + ".mp4");
                    snap.addProperty("thumb_url", "media/" + name + ".jpg");
                } else {
                    snap.addProperty("vedio_url", "");
                    snap.addProperty("thumb_url", "");
                    snap.getAsJsonArray("image_url").add("media/" + name + ".jpg");
                }
                synchronized (snaps) {
                    snaps.add(snap);
                }
                serveMedia(s, snap);
                return ok(null);
            });
        });
        server.route(OPEN + "GetHistorySnapList", (request, s) -> {
            if (!appkeyValid(request, s)) {
                return error(10001, "appkey无效");
            }
            JsonObject body = request.json();
            String deviceId = body.get("device_id").getAsString();
            String start = body.get("start_time").getAsString();
            String end = body.get("end_time").getAsString();
            List<JsonObject> list = new ArrayList<>();
            JsonArray snaps = mlink(s).getAsJsonArray("snaps");
            synchronized (snaps) {
                for (JsonElement e : snaps) {
                    JsonObject snap = e.getAsJsonObject();
                    String time = snap.get("create_time").getAsString();
                    if (snap.get("device_id").getAsString().equals(deviceId)
                            && time.compareTo(start) >= 0 && time.compareTo(end) <= 0) {
                        list.add(absolute(snap, base(request)));
                    }
                }
            }
            Map<String, Object> result = new HashMap<>();
            result.put("total", list.size());
            result.put("count", list.size());
            result.put("list", list);
            return ok(result);
        });
    }

    private interface DeviceAnswer {
        Object answer(JsonObject device);
    }

    private static Object withDevice(BackendServer.Request request, BackendServer server, String deviceId, DeviceAnswer answer) {
        if (!appkeyValid(request, server)) {
            return error(10001, "appkey无效");
        }
        for (JsonElement e : mlink(server).getAsJsonArray("devices")) {
            if (e.getAsJsonObject().get("device_id").getAsString().equals(deviceId)) {
                return answer.answer(e.getAsJsonObject());
            }
        }
        return error(20001, "设备不存在");
    }

    private static JsonObject mlink(BackendServer server) {
        return server.store.get("mlink").getAsJsonObject();
    }

    private static boolean appkeyValid(BackendServer.Request request, BackendServer server) {
        return mlink(server).get("appkey").getAsString().equals(request.query.get("appkey"));
    }

    /** The cloud's own address as the app reached it, e.g. http://127.0.0.1:port/mlink/. */
    private static String base(BackendServer.Request request) {
        return "http://" + request.headers.get("host") + "/" + PREFIX;
    }

    /** A snapshot as the app gets it: its media paths made into URLs. */
    private static JsonObject absolute(JsonObject snap, String base) {
        JsonObject out = snap.deepCopy();
        for (String key : new String[]{"vedio_url", "thumb_url"}) {
            String path = out.get(key).getAsString();
            out.addProperty(key, path.isEmpty() ? "" : base + path);
        }
        JsonArray images = new JsonArray();
        for (JsonElement e : out.getAsJsonArray("image_url")) {
            images.add(base + e.getAsString());
        }
        out.add("image_url", images);
        return out;
    }

    /** Serves the snapshot's picture and clip files (generated: a grey JPEG, clip bytes). */
    private static void serveMedia(BackendServer server, JsonObject snap) {
        List<String> paths = new ArrayList<>();
        for (String key : new String[]{"vedio_url", "thumb_url"}) {
            if (!snap.get(key).getAsString().isEmpty()) {
                paths.add(snap.get(key).getAsString());
            }
        }
        for (JsonElement e : snap.getAsJsonArray("image_url")) {
            paths.add(e.getAsString());
        }
        for (String path : paths) {
            byte[] data = path.endsWith(".jpg") ? jpeg() : clip(path);
            server.route(PREFIX + path, (request, s) -> data);
        }
    }

    private static byte[] jpeg() {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, Color.GRAY.getRGB());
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

    private static byte[] clip(String path) {
        byte[] data = new byte[8 * 1024];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (path.hashCode() + i);
        }
        return data;
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    private static Map<String, Object> ok(Object result) {
        return error(0, "", result);
    }

    private static Map<String, Object> error(int error, String reason) {
        return error(error, reason, null);
    }

    private static Map<String, Object> error(int error, String reason, Object result) {
        Map<String, Object> map = new HashMap<>();
        map.put("error", error);
        map.put("reason", reason);
        if (result != null) {
            map.put("result", result);
        }
        return map;
    }
}
