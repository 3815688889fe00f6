/*
 * Part of the back-end stand-in (BackendServer): the DVR firmware server (AppContext.SERVER_URL),
 * which FirmwareUpgrade asks for the newest firmware of a model and then downloads it from.
 * It answers from the store's "firmware" entry: the file is its "content", served with its size
 * and SHA-256 (a "sha256" stored there is served instead, as a server with a wrong checksum would).
 */
package stub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

final class FirmwareRoutes {

    private FirmwareRoutes() {
    }

    static void register(BackendServer server) {
        // ApiClient.checkUpdate: GET app/others/updateFirmware?version=&deviceType=&deviceModel=&language=
        server.route("app/others/updateFirmware", (request, s) -> {
            JsonObject fw = s.store.get("firmware").getAsJsonObject();
            byte[] file = file(fw);
            Map<String, Object> data = new HashMap<>();
            for (String key : new String[]{"deviceModel", "deviceType", "introduction", "language", "name", "remark", "updateInfo", "updateTime", "version"}) {
                data.put(key, fw.get(key).getAsString());
            }
            data.put("isForceUpdate", 0);
            data.put("fileSize", file.length);
            data.put("resourceUrl", request.headers.containsKey("host") ? "http://" + request.headers.get("host") + "/firmware/image.tar" : "");
            data.put("sha256", fw.has("sha256") ? fw.get("sha256").getAsString() : sha256(file));
            Map<String, Object> reply = new HashMap<>();
            reply.put("code", "200");
            reply.put("msg", "success");
            reply.put("success", true);
            reply.put("data", data);
            return reply;
        });
        // the firmware file itself (the resourceUrl above)
        server.route("firmware/image.tar", (request, s) -> file(s.store.get("firmware").getAsJsonObject()));
    }

    static byte[] file(JsonObject fw) {
        return fw.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
    }

    static String sha256(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
