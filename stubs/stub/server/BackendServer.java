/*
 * Stand-in for the app's back end (the hosts of com.quavoza.network.Domain: main API, file upload,
 * partner, Mlink cloud, WeChat web auth, OCR). One small JDK HTTP server on 127.0.0.1: an in-memory
 * store seeded from backend.json, answering each endpoint the app calls with the envelope its
 * observers expect ({"code","message","result"}). It keeps every request it was sent.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavoza.network.Domain;
import com.vallator.dvr.constant.ApiUrls;
import app.config.AppContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    /** What the server was sent. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public String body;
        /** The body's bytes as sent (a multipart upload's file stays intact here). */
        public byte[] raw;

        public JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** One endpoint: answers a request from the store; the answer is serialised with Gson. */
    public interface Route {
        Object answer(Request request, BackendServer server);
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    /** The store: each collection by name, seeded from backend.json. */
    public final Map<String, JsonElement> store = new ConcurrentHashMap<>();
    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Route> routes = new ConcurrentHashMap<>();

    private BackendServer() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                store.put(e.getKey(), e.getValue());
            }
        }
        AppRoutes.register(this);
        MessageRoutes.register(this);
        MyRoutes.register(this);
        CarRoutes.register(this);
        UserRoutes.register(this);
        ChargingRoutes.register(this);
        MlinkRoutes.register(this);
        DvrRoutes.register(this);
        FirmwareRoutes.register(this);
        ShopRoutes.register(this);
        CarTreasureRoutes.register(this);
        HomeServiceRoutes.register(this);
        MoveCarRoutes.register(this);
        FuelRoutes.register(this);
        MainRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on an ephemeral port and points every Domain base URL of the app (and the DVR firmware server) at it. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        String base = "http://127.0.0.1:" + backend.server.getAddress().getPort() + "/";
        Domain.BASE_URL_USER = base;
        Domain.BASE_URL_FILE = base + "file/";
        Domain.BASE_URL_RUI_YUAN = base + "ruiyuan/";
        Domain.BASE_URL_MLINK = base + "mlink/";
        Domain.WE_CHAT_URL = base + "wechat/";
        Domain.BASE_URL_BAI_DU_OCR = base + "ocr/";
        ApiUrls.BASE_URL = base + DvrRoutes.PREFIX;
        AppContext.SERVER_URL = base.substring(0, base.length() - 1);
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** path is the URL path without the leading "/", e.g. "version/geVersion" or "v1/customer/...". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The last request sent to path, or null. */
    public Request last(String path) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).path.equals(path)) {
                    return received.get(i);
                }
            }
        }
        return null;
    }

    // ---- envelopes the observers read ----

    public static Map<String, Object> envelope(int code, String message, Object result) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("message", message);
        if (result != null) {
            map.put("result", result);
        }
        return map;
    }

    public static Map<String, Object> ok(Object result) {
        return envelope(200, "操作成功", result);
    }

    public static Map<String, Object> entity(Object entity) {
        return ok(Collections.singletonMap("entity", entity));
    }

    public static Map<String, Object> list(List<?> list) {
        Map<String, Object> result = new HashMap<>();
        result.put("list", list);
        result.put("total", list.size());
        result.put("count", list.size());
        return ok(result);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath().substring(1);
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                request.query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        try (InputStream in = exchange.getRequestBody()) {
            request.raw = in.readAllBytes();
            request.body = new String(request.raw, StandardCharsets.UTF_8);
        }
        received.add(request);

        Route route = routes.get(request.path);
        int status = 200;
        Object answer;
        if (route == null) {
            status = 404;
            answer = envelope(404, "接口不存在: " + request.path, null);
        } else {
            try {
                answer = route.answer(request, this);
            } catch (RuntimeException e) {
                status = 500;
                answer = envelope(500, String.valueOf(e), null);
            }
        }
        // a String answer is a web page (the pages behind the URLs the app opens in a web view)
        boolean page = answer instanceof String;
        byte[] bytes = (page ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        if (answer instanceof byte[]) {
            // a byte[] answer is a stored file (media the app plays or saves)
            bytes = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
