/*
 * Part of the back-end stand-in (BackendServer): the Home menu services on BASE_URL_USER +
 * "v1/": the car's 4S shop ("depts", its banners "deptBanners", advisers "consults"), dealers near a
 * point, insurance renewal requests ("renewals"), appointments ("appointments"), insurance companies
 * and consults ("insuranceCompanies", "insuranceConsults") and violations ("violations", by car).
 * (The special services come from MainRoutes.) What a screen saves is kept and listed back. The
 * user is found from the request's "token" header (CarRoutes.customer); unknown token: code 5003,
 * refused request: code 5001.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavoza.network.Domain;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class HomeServiceRoutes {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    private HomeServiceRoutes() {
    }

    static void register(BackendServer server) {
        server.route("v1/car/getDeptByid", (request, s) -> {
            JsonObject dept = find(s, "depts", "id", request.query.get("deptid"));
            return dept == null ? refuse("4S店不存在") : BackendServer.entity(dept);
        });
        server.route("v1/banner/applistBannersBydeptid", (request, s) -> {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject banner : all(s, "deptBanners", "deptid", request.query.get("deptid"))) {
                JsonObject item = banner.deepCopy();
                item.addProperty("img", Domain.BASE_URL_USER + "home/img/" + string(banner, "img"));
                banners.add(item);
            }
            return BackendServer.list(banners);
        });
        for (JsonObject banner : all(server, "deptBanners", null, null)) {
            server.route("home/img/" + string(banner, "img"), (request, s) -> PNG);
        }
        server.route("v1/consult/getConsultByDeptid", (request, s) ->
                BackendServer.list(all(s, "consults", "deptid", request.query.get("deptid"))));

        // dealers near the given point, nearest first, with the distance in km
        server.route("v1/car/getRecommendDeptByCoordinate", (request, s) -> {
            if (CarRoutes.customer(request, s) == null) {
                return loggedOut();
            }
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(request.query.get("lat"));
                lng = Double.parseDouble(request.query.get("lng"));
            } catch (RuntimeException e) {
                return refuse("位置有误");
            }
            List<JsonObject> depts = new ArrayList<>();
            for (JsonObject dept : all(s, "depts", null, null)) {
                JsonObject item = dept.deepCopy();
                double km = distance(lat, lng, Double.parseDouble(string(dept, "lat")), Double.parseDouble(string(dept, "lng")));
                item.addProperty("distance", String.format(Locale.US, "%.1f", km));
                depts.add(item);
            }
            depts.sort((a, b) -> Double.compare(Double.parseDouble(string(a, "distance")), Double.parseDouble(string(b, "distance"))));
            return BackendServer.list(depts);
        });

        server.route("v1/renewal/save", (request, s) -> {
            String customer = CarRoutes.customer(request, s);
            if (customer == null) {
                return loggedOut();
            }
            JsonObject body = request.json();
            if (car(s, customer, string(body, "carid")) == null) {
                return refuse("车辆不存在");
            }
            if (find(s, "depts", "id", string(body, "deptid")) == null) {
                return refuse("4S店不存在");
            }
            body.addProperty("customerid", customer);
            body.addProperty("createTime", now());
            table(s, "renewals").add(body);
            return BackendServer.envelope(200, "提交成功", null);
        });

        server.route("v1/appointment/insert", (request, s) -> {
            String customer = CarRoutes.customer(request, s);
            if (customer == null) {
                return loggedOut();
            }
            JsonObject body = request.json();
            JsonObject car = car(s, customer, string(body, "carid"));
            JsonObject dept = find(s, "depts", "id", string(body, "deptid"));
            if (dept == null) {
                return refuse("4S店不存在");
            }
            if (empty(string(body, "appoinType")) || empty(string(body, "appoinTime")) || empty(string(body, "phone"))) {
                return refuse("预约信息不完整");
            }
            JsonObject appointment = new JsonObject();
            appointment.addProperty("customerid", customer);
            appointment.addProperty("deptid", string(dept, "id"));
            appointment.addProperty("deptName", string(dept, "name"));
            appointment.addProperty("carid", string(body, "carid"));
            appointment.addProperty("carNumber", car == null ? "" : string(car, "carNumber"));
            appointment.addProperty("appoinType", string(body, "appoinType"));
            appointment.addProperty("appoinTime", string(body, "appoinTime"));
            appointment.addProperty("appionMileage", body.has("appionMileage") ? body.get("appionMileage").getAsInt() : 0);
            appointment.addProperty("phone", string(body, "phone"));
            String name = string(body, "realname");
            if (empty(name)) {
                JsonObject account = find(s, "accounts", "id", customer);
                name = account == null ? "" : string(account, "realname");
            }
            appointment.addProperty("name", name);
            table(s, "appointments").add(appointment);
            return BackendServer.envelope(200, "预约成功", null);
        });
        // body {"pageSize":10,"pageStart":<page, 1-based>,"params":{"deptid":".."}}: the user's
        // appointments at that dealer, newest first; count is the total
        server.route("v1/appointment/listAppointments", (request, s) -> {
            String customer = CarRoutes.customer(request, s);
            if (customer == null) {
                return loggedOut();
            }
            JsonObject body = request.json();
            int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
            int page = body.has("pageStart") ? Math.max(1, body.get("pageStart").getAsInt()) : 1;
            String deptid = body.has("params") ? string(body.getAsJsonObject("params"), "deptid") : null;
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject appointment : all(s, "appointments", "customerid", customer)) {
                if (deptid == null || deptid.equals(string(appointment, "deptid"))) {
                    mine.add(0, appointment);
                }
            }
            List<JsonObject> rows = mine.subList(Math.min(mine.size(), (page - 1) * pageSize), Math.min(mine.size(), page * pageSize));
            Map<String, Object> result = new HashMap<>();
            result.put("list", new ArrayList<>(rows));
            result.put("total", mine.size());
            result.put("count", mine.size());
            return BackendServer.ok(result);
        });

        server.route("v1/insuranceConsult/getAllInsuranceList", (request, s) ->
                BackendServer.list(all(s, "insuranceCompanies", null, null)));
        server.route("v1/insuranceConsult/save", (request, s) -> {
            String customer = CarRoutes.customer(request, s);
            if (customer == null) {
                return loggedOut();
            }
            JsonObject body = request.json();
            JsonObject car = car(s, customer, string(body, "carid"));
            JsonObject company = find(s, "insuranceCompanies", "id", string(body, "insuranceCompanyid"));
            if (car == null || company == null) {
                return refuse(car == null ? "车辆不存在" : "请选择保险公司");
            }
            JsonObject consult = new JsonObject();
            consult.addProperty("customerid", customer);
            consult.addProperty("carid", string(car, "id"));
            consult.addProperty("brandname", string(car, "brandname"));
            consult.addProperty("carNumber", string(car, "carNumber"));
            consult.addProperty("insuranceCompanyid", string(company, "id"));
            consult.addProperty("insuranceCompanyName", string(company, "name"));
            consult.addProperty("customerName", string(body, "customerName"));
            consult.addProperty("customerPhone", string(body, "customerPhone"));
            consult.addProperty("insuranceConsultTime", now());
            table(s, "insuranceConsults").add(consult);
            return BackendServer.envelope(200, "提交成功", null);
        });
        server.route("v1/insuranceConsult/getMyConsultInsuranceList", (request, s) -> {
            String customer = CarRoutes.customer(request, s);
            if (customer == null) {
                return loggedOut();
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject consult : all(s, "insuranceConsults", "customerid", customer)) {
                mine.add(0, consult);
            }
            return BackendServer.list(mine);
        });

        // the car's violations and their totals (counts, points, fines as strings)
        server.route("v1/violation/violation", (request, s) -> {
            String customer = CarRoutes.customer(request, s);
            if (customer == null) {
                return loggedOut();
            }
            JsonObject car = car(s, customer, request.query.get("carid"));
            if (car == null) {
                return refuse("车辆不存在");
            }
            if (empty(string(car, "carNumber")) || empty(string(car, "carFrameNumber")) || empty(string(car, "carEngineNumber"))) {
                return refuse("车辆信息不完整");
            }
            List<JsonObject> rows = all(s, "violations", "carid", string(car, "id"));
            int score = 0;
            int fine = 0;
            for (JsonObject row : rows) {
                score += Integer.parseInt(string(row, "vioScore"));
                fine += Integer.parseInt(string(row, "vioFine"));
            }
            JsonObject violation = new JsonObject();
            violation.addProperty("vioNum", String.valueOf(rows.size()));
            violation.addProperty("integralTotal", String.valueOf(score));
            violation.addProperty("fineTotal", String.valueOf(fine));
            JsonArray data = new JsonArray();
            rows.forEach(data::add);
            violation.add("data", data);
            return BackendServer.entity(violation);
        });
    }

    /** Great-circle distance in km. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The customer's car with that id, or null. */
    private static JsonObject car(BackendServer server, String customer, String id) {
        JsonObject car = find(server, "cars", "id", id);
        return car != null && customer.equals(string(car, "customerid")) ? car : null;
    }

    /** The rows of a table (the rows themselves), all or those whose key equals value. */
    private static synchronized List<JsonObject> all(BackendServer server, String name, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(server, name)) {
            if (key == null || (value != null && value.equals(string(e.getAsJsonObject(), key)))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject find(BackendServer server, String name, String key, String value) {
        List<JsonObject> rows = value == null ? new ArrayList<>() : all(server, name, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static synchronized JsonArray table(BackendServer server, String name) {
        return server.store.computeIfAbsent(name, k -> new JsonArray()).getAsJsonArray();
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, Object> refuse(String message) {
        return BackendServer.envelope(CarRoutes.CODE_ERROR, message, null);
    }

    private static Map<String, Object> loggedOut() {
        return BackendServer.envelope(CarRoutes.CODE_LOGGED_OUT, "登录已过期，请重新登录", null);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
