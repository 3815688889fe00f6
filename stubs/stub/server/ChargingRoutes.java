/*
 * Part of the back-end stand-in (BackendServer): the charging-station endpoints of module_new_energy
 * (ChargingApiInterface, "fleetingPower/*" on the unversioned user URL) and the web pages their URLs
 * lead to (shown in ChargingX5WebViewActivity). Stations and their piles are seeded in backend.json
 * ("chargingStations"); free pile counts follow the orders, which are kept in the store
 * ("chargingOrders"). Each URL answer opens a session ("seq") that remembers whose token asked, so
 * the pages (which carry no header) know the user.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handlers registered by register share two things: the sessions map from seq to the caller's
 * token, and the nextSeq counter, which numbers both sessions (S10001, …) and orders (CD10001, …)
 * from one sequence. The JSON endpoints answer through urlSeq, and h5/start, h5/stop and h5/user
 * find their user only through a seq handed out that way and carried in the page links. Orders
 * live in the store's chargingOrders array; busy and unfinished scan it for status charging, which
 * decides the free counts in summary and the station page, and startOrder checks both under the
 * store lock before appending.
 */
final class ChargingRoutes {

    /** Stations farther than this from the user are not "near". */
    static final double NEAR_KM = 50;

    private ChargingRoutes() {
    }

    static void register(BackendServer server) {
        Map<String, String> sessions = new ConcurrentHashMap<>();
        AtomicInteger nextSeq = new AtomicInteger(1);
        server.store.putIfAbsent("chargingOrders", new JsonArray());

        // POST {"pageSize":10,"pageStart":1,"params":{"location":"lng,lat"}} -> result {pageCount, stationInfos}
        server.route("fleetingPower/queryStationSummaries", (request, s) -> {
            JsonObject body = request.json();
            double[] at = location(body.has("params") ? body.getAsJsonObject("params") : new JsonObject());
            if (at == null) {
                return BackendServer.envelope(5001, "定位信息有误", null);
            }
            int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
            int pageStart = body.has("pageStart") ? body.get("pageStart").getAsInt() : 1;
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : stations(s)) {
                JsonObject station = summary(s, e.getAsJsonObject(), at);
                if (station.get("distance").getAsDouble() <= NEAR_KM) {
                    near.add(station);
                }
            }
            near.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
            int from = Math.min(near.size(), Math.max(0, (pageStart - 1) * pageSize));
            Map<String, Object> result = new HashMap<>();
            result.put("pageCount", (near.size() + pageSize - 1) / pageSize);
            result.put("stationInfos", near.subList(from, Math.min(near.size(), from + pageSize)));
            return BackendServer.ok(result);
        });

        // POST {"location":"lng,lat","stationId":id} -> the station's page
        server.route("fleetingPower/getStationDetailUrl", (request, s) -> {
            String stationId = str(request.json(), "stationId");
            if (station(s, stationId) == null) {
                return BackendServer.envelope(5001, "充电站不存在", null);
            }
            return urlSeq(request, sessions, nextSeq, "station", "&stationId=" + stationId);
        });

        // GET ?qrCode= : starts charging at the pile the code names, answers the order's page
        server.route("fleetingPower/getStartChargeUrl", (request, s) -> {
            String owner = owner(request);
            Object refused = startOrder(s, owner, request.query.get("qrCode"), nextSeq);
            if (refused instanceof Map) {
                return refused;
            }
            return urlSeq(request, sessions, nextSeq, "order", "&orderSeq=" + refused);
        });

        server.route("fleetingPower/getUserCenterUrl", (request, s) -> urlSeq(request, sessions, nextSeq, "user", ""));

        server.route("fleetingPower/getInputCodeUrl", (request, s) -> urlSeq(request, sessions, nextSeq, "input", ""));

        // the user's order that is still charging, or no result when there is none
        server.route("fleetingPower/getUnfinishedOrderUrl", (request, s) -> {
            JsonObject order = unfinished(s, owner(request));
            if (order == null) {
                return BackendServer.ok(null);
            }
            return urlSeq(request, sessions, nextSeq, "order", "&orderSeq=" + str(order, "orderSeq"));
        });

        // ---- the pages (a String answer is sent as HTML) ----

        server.route("fleetingPower/h5/station", (request, s) -> {
            JsonObject station = station(s, request.query.get("stationId"));
            if (station == null) {
                return page("充电站", "<p>充电站不存在</p>");
            }
            StringBuilder piles = new StringBuilder("<ul>");
            for (JsonElement p : station.getAsJsonArray("piles")) {
                JsonObject pile = p.getAsJsonObject();
                piles.append("<li>").append(str(pile, "pileNo")).append(" ")
                        .append("direct".equals(str(pile, "type")) ? "快充" : "慢充").append(" ")
                        .append(busy(s, str(pile, "qrCode")) ? "使用中" : "空闲").append("</li>");
            }
            return page(str(station, "stationName"), "<p>" + str(station, "address") + "</p><p>营业时间 "
                    + str(station, "openTime") + "</p><p>快充 " + str(station, "directFeeRemark") + " 元/度，慢充 "
                    + str(station, "alternateFeeRemark") + " 元/度</p>" + piles + "</ul>");
        });

        server.route("fleetingPower/h5/input", (request, s) -> page("输入充电码",
                "<form action=\"start\"><input type=\"hidden\" name=\"seq\" value=\"" + request.query.get("seq")
                        + "\"><input name=\"qrCode\" placeholder=\"充电桩编码\"><button>开始充电</button></form>"));

        server.route("fleetingPower/h5/start", (request, s) -> {
            String owner = sessions.get(String.valueOf(request.query.get("seq")));
            if (owner == null) {
                return page("开始充电", "<p>页面已失效</p>");
            }
            Object refused = startOrder(s, owner, request.query.get("qrCode"), nextSeq);
            if (refused instanceof Map) {
                return page("开始充电", "<p>" + ((Map<?, ?>) refused).get("message") + "</p>");
            }
            return orderPage(s, request.query.get("seq"), order(s, (String) refused));
        });

        server.route("fleetingPower/h5/order", (request, s) ->
                orderPage(s, request.query.get("seq"), order(s, request.query.get("orderSeq"))));

        server.route("fleetingPower/h5/stop", (request, s) -> {
            JsonObject order = order(s, request.query.get("orderSeq"));
            String owner = sessions.get(String.valueOf(request.query.get("seq")));
            if (order != null && order.get("owner").getAsString().equals(owner)) {
                synchronized (s.store) {
                    order.addProperty("status", "finished");
                }
            }
            return orderPage(s, request.query.get("seq"), order);
        });

        server.route("fleetingPower/h5/user", (request, s) -> {
            String owner = sessions.get(String.valueOf(request.query.get("seq")));
            StringBuilder list = new StringBuilder("<ul>");
            for (JsonElement e : s.store.get("chargingOrders").getAsJsonArray()) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("owner").getAsString().equals(owner)) {
                    list.append("<li><a href=\"order?seq=").append(request.query.get("seq")).append("&orderSeq=")
                            .append(str(order, "orderSeq")).append("\">").append(str(order, "stationName")).append(" ")
                            .append(str(order, "pileNo")).append(" ").append(statusText(order)).append("</a></li>");
                }
            }
            return page("我的充电", list + "</ul>");
        });
    }

    // ---- orders ----

    /** Creates a charging order at the pile qrCode names; answers its orderSeq, or the refusal envelope. */
    private static Object startOrder(BackendServer s, String owner, String qrCode, AtomicInteger nextSeq) {
        synchronized (s.store) {
            for (JsonElement e : stations(s)) {
                JsonObject station = e.getAsJsonObject();
                for (JsonElement p : station.getAsJsonArray("piles")) {
                    JsonObject pile = p.getAsJsonObject();
                    if (!str(pile, "qrCode").equals(qrCode)) {
                        continue;
                    }
                    if (unfinished(s, owner) != null) {
                        return BackendServer.envelope(5002, "您有未完成的充电订单", null);
                    }
                    if (busy(s, qrCode)) {
                        return BackendServer.envelope(5001, "该充电桩正在使用中", null);
                    }
                    JsonObject order = new JsonObject();
                    order.addProperty("orderSeq", "CD" + (10000 + nextSeq.getAndIncrement()));
                    order.addProperty("owner", owner);
                    order.addProperty("stationId", str(station, "stationId"));
                    order.addProperty("stationName", str(station, "stationName"));
                    order.addProperty("pileNo", str(pile, "pileNo"));
                    order.addProperty("qrCode", qrCode);
                    order.addProperty("status", "charging");
                    order.addProperty("startTime", System.currentTimeMillis());
                    s.store.get("chargingOrders").getAsJsonArray().add(order);
                    return str(order, "orderSeq");
                }
            }
        }
        return BackendServer.envelope(5001, "无效的充电桩二维码", null);
    }

    private static JsonObject unfinished(BackendServer s, String owner) {
        synchronized (s.store) {
            for (JsonElement e : s.store.get("chargingOrders").getAsJsonArray()) {
                JsonObject order = e.getAsJsonObject();
                if ("charging".equals(str(order, "status")) && order.get("owner").getAsString().equals(owner)) {
                    return order;
                }
            }
        }
        return null;
    }

    private static boolean busy(BackendServer s, String qrCode) {
        synchronized (s.store) {
            for (JsonElement e : s.store.get("chargingOrders").getAsJsonArray()) {
                JsonObject order = e.getAsJsonObject();
                if ("charging".equals(str(order, "status")) && str(order, "qrCode").equals(qrCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject order(BackendServer s, String orderSeq) {
        synchronized (s.store) {
            for (JsonElement e : s.store.get("chargingOrders").getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "orderSeq").equals(orderSeq)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String orderPage(BackendServer s, String seq, JsonObject order) {
        if (order == null) {
            return page("充电订单", "<p>订单不存在</p>");
        }
        String body = "<p>" + str(order, "stationName") + " " + str(order, "pileNo") + "</p><p>订单号 "
                + str(order, "orderSeq") + "</p><p>" + statusText(order) + "</p>";
        if ("charging".equals(str(order, "status"))) {
            body += "<a href=\"stop?seq=" + seq + "&orderSeq=" + str(order, "orderSeq") + "\">结束充电</a>";
        }
        return page("充电订单", body);
    }

    private static String statusText(JsonObject order) {
        return "charging".equals(str(order, "status")) ? "充电中" : "已结束";
    }

    // ---- stations ----

    private static JsonArray stations(BackendServer s) {
        return s.store.get("chargingStations").getAsJsonArray();
    }

    private static JsonObject station(BackendServer s, String stationId) {
        for (JsonElement e : stations(s)) {
            if (str(e.getAsJsonObject(), "stationId").equals(stationId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The station as the list shows it: its fields without the piles, pile counts as strings, distance in km. */
    private static JsonObject summary(BackendServer s, JsonObject station, double[] at) {
        JsonObject summary = station.deepCopy();
        summary.remove("piles");
        int direct = 0, directFree = 0, alternate = 0, alternateFree = 0;
        for (JsonElement p : station.getAsJsonArray("piles")) {
            JsonObject pile = p.getAsJsonObject();
            boolean free = !busy(s, str(pile, "qrCode"));
            if ("direct".equals(str(pile, "type"))) {
                direct++;
                directFree += free ? 1 : 0;
            } else {
                alternate++;
                alternateFree += free ? 1 : 0;
            }
        }
        summary.addProperty("directCount", String.valueOf(direct));
        summary.addProperty("directFreeCount", String.valueOf(directFree));
        summary.addProperty("alternateCount", String.valueOf(alternate));
        summary.addProperty("alternateFreeCount", String.valueOf(alternateFree));
        double km = distanceKm(at[1], at[0], Double.parseDouble(str(station, "stationLat")), Double.parseDouble(str(station, "stationLng")));
        summary.addProperty("distance", Math.round(km * 10) / 10.0);
        return summary;
    }

    /** "lng,lat" of params.location / location, or null. */
    private static double[] location(JsonObject holder) {
        try {
            String[] parts = str(holder, "location").split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- helpers ----

    private static String owner(BackendServer.Request request) {
        String token = request.headers.get("token");
        return token == null ? "" : token;
    }

    /** A ChargingUrlSeq answer: a new session for the caller and the page url on this server. */
    private static Map<String, Object> urlSeq(BackendServer.Request request, Map<String, String> sessions,
                                              AtomicInteger nextSeq, String page, String query) {
        String seq = "S" + (10000 + nextSeq.getAndIncrement());
        sessions.put(seq, owner(request));
        Map<String, Object> result = new HashMap<>();
        result.put("url", "http://" + request.headers.get("host") + "/fleetingPower/h5/" + page + "?seq=" + seq + query);
        result.put("seq", seq);
        return BackendServer.ok(result);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
