/*
 * Part of the back-end stand-in (BackendServer): the DVR module's REST back end
 * (com.vallator.dvr.net.HttpClient, ApiUrls.BASE_URL + "<name>.do"). Requests are form POSTs with
 * one field, Json (the request object as JSON); replies are {"errcode","errmsg","jsonData"},
 * errcode "0" meaning success. It answers from the store ("dvrApp" in backend.json) and keeps what
 * it is sent (the store's "dvrLocalInfo", "dvrDevices" and "dvrFeedback" lists).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

final class DvrRoutes {
    /** ApiUrls.BASE_URL is pointed at <server>/dvr/app/. */
    static final String PREFIX = "dvr/app/";

    private DvrRoutes() {
    }

    static void register(BackendServer server) {
        server.route(PREFIX + "checkVersions.do", (request, s) -> {
            JsonObject req = json(request);
            return req == null ? fail("参数错误") : ok(dvrApp(s).get("appVersion"));
        });
        server.route(PREFIX + "checkDvrFirmware.do", (request, s) -> {
            JsonObject req = json(request);
            if (req == null) return fail("参数错误");
            for (JsonElement e : dvrApp(s).getAsJsonArray("firmware")) {
                if (e.getAsJsonObject().get("product_id").getAsString().equals(string(req, "product_id"))) {
                    return ok(e);
                }
            }
            return fail("没有该产品的固件");
        });
        server.route(PREFIX + "loadLocalInfo.do", (request, s) -> keep(request, s, "dvrLocalInfo"));
        server.route(PREFIX + "uploadDvrInfoUser.do", (request, s) -> keep(request, s, "dvrDevices"));
        server.route(PREFIX + "saveFeedback.do", (request, s) -> keep(request, s, "dvrFeedback"));
    }

    /** Adds the request object to the store's list under key. */
    private static Object keep(BackendServer.Request request, BackendServer s, String key) {
        JsonObject req = json(request);
        if (req == null) return fail("参数错误");
        synchronized (s.store) {
            JsonElement list = s.store.get(key);
            if (list == null) {
                list = new JsonArray();
                s.store.put(key, list);
            }
            list.getAsJsonArray().add(req);
        }
        return ok(new JsonObject());
    }

    private static JsonObject dvrApp(BackendServer s) {
        return s.store.get("dvrApp").getAsJsonObject();
    }

    /** The Json form field as an object, or null when it is missing or not JSON. */
    private static JsonObject json(BackendServer.Request request) {
        try {
            for (String pair : request.body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("Json")) {
                    return JsonParser.parseString(URLDecoder.decode(pair.substring(eq + 1), "UTF-8")).getAsJsonObject();
                }
            }
        } catch (UnsupportedEncodingException | RuntimeException e) {
            return null;
        }
        return null;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Map<String, Object> ok(Object jsonData) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errcode", "0");
        map.put("errmsg", "成功");
        map.put("jsonData", jsonData);
        return map;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errcode", "1");
        map.put("errmsg", message);
        return map;
    }
}
