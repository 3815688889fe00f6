/*
 * Part of the back-end stand-in (BackendServer): the user's cars (MyCarApi on BASE_URL_USER + "v1/")
 * and the Baidu OCR host (Domain.BASE_URL_BAI_DU_OCR, here under "ocr/"). The brand catalogue is
 * seeded in backend.json ("carBrands" > "carModels" > "carSeries", "carTypes"); the cars live in
 * "cars", each with the id of its owner ("customerid"), who is found from the request's "token"
 * header (the "tokens" table that login fills). Unknown token: code 5003 (logged out); refused
 * request: code 5001 (the observers' error path is code >= 5000).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class CarRoutes {

    public static final int CODE_ERROR = 5001;
    public static final int CODE_LOGGED_OUT = 5003;
    /** A plate: province, letter, then 5 (fuel) or 6 (new energy) letters and digits. */
    private static final String PLATE = "[京津沪渝黑吉辽蒙冀豫鲁晋皖鄂苏浙湘赣闽粤桂琼川贵云甘陕宁新青藏港澳台][A-Z][A-Z0-9]{5,6}";
    /** The fields of PostAddCar / PostModifyMyCar that a car keeps as they are sent. */
    private static final String[] FIELDS = {"seriesname", "modelname", "dictCode", "carNumber", "carEngineNumber",
            "carFrameNumber", "carMileage", "carRegisterTime", "carColor", "carName", "carNumberColor"};
    private static final Random RANDOM = new Random();

    private CarRoutes() {
    }

    static void register(BackendServer server) {
        server.route("v1/car/getBrandList", (request, s) -> BackendServer.list(all(s, "carBrands", null, null)));
        server.route("v1/car/getModelList", (request, s) ->
                BackendServer.list(all(s, "carModels", "carBrandid", request.query.get("carBrandid"))));
        server.route("v1/car/getSeriesList", (request, s) ->
                BackendServer.list(all(s, "carSeries", "carModelid", request.query.get("carModelid"))));
        server.route("v1/car/getCarType", (request, s) -> BackendServer.list(all(s, "carTypes", null, null)));

        server.route("v1/car/getMyCarList", (request, s) -> {
            String customer = customer(request, s);
            if (customer == null) {
                return loggedOut();
            }
            // the default car first: the app takes the first car as the chosen one
            List<JsonObject> cars = all(s, "cars", "customerid", customer);
            cars.sort(Comparator.comparingInt(car -> -car.get("isDefault").getAsInt()));
            return BackendServer.list(cars);
        });
        server.route("v1/car/getByid", (request, s) -> {
            String customer = customer(request, s);
            JsonObject car = customer == null ? null : car(s, customer, request.query.get("id"));
            if (customer == null || car == null) {
                return customer == null ? loggedOut() : refuse("车辆不存在");
            }
            // the detail gives the register date as the day only (yyyy-MM-dd)
            JsonObject detail = car.deepCopy();
            String registered = string(car, "carRegisterTime");
            if (registered != null && registered.length() > 10) {
                detail.addProperty("carRegisterTime", registered.substring(0, 10));
            }
            return BackendServer.entity(detail);
        });
        server.route("v1/car/save", (request, s) -> {
            String customer = customer(request, s);
            if (customer == null) {
                return loggedOut();
            }
            JsonObject body = request.json();
            JsonObject brand = find(s, "carBrands", "id", string(body, "brandid"));
            String plate = string(body, "carNumber");
            if (brand == null) {
                return refuse("请选择品牌");
            }
            if (plate == null || !plate.matches(PLATE)) {
                return refuse("车牌号有误");
            }
            List<JsonObject> mine = all(s, "cars", "customerid", customer);
            for (JsonObject car : mine) {
                if (plate.equals(string(car, "carNumber"))) {
                    return refuse("该车辆已添加");
                }
            }
            JsonObject car = new JsonObject();
            car.addProperty("id", "car" + Integer.toHexString(RANDOM.nextInt(Integer.MAX_VALUE)));
            car.addProperty("customerid", customer);
            car.addProperty("carSource", "0");
            car.addProperty("isDefault", mine.isEmpty() ? 1 : 0);
            car.addProperty("simulation", false);
            apply(car, body, brand);
            table(s, "cars").add(car);
            return BackendServer.envelope(200, "添加成功", string(car, "id"));
        });
        server.route("v1/car/update", (request, s) -> {
            String customer = customer(request, s);
            JsonObject body = request.json();
            JsonObject car = customer == null ? null : car(s, customer, string(body, "id"));
            if (customer == null) {
                return loggedOut();
            }
            if (car == null) {
                return refuse("车辆不存在");
            }
            String plate = string(body, "carNumber");
            if (plate == null || !plate.matches(PLATE)) {
                return refuse("车牌号有误");
            }
            JsonObject brand = find(s, "carBrands", "id", string(body, "brandid"));
            if ("1".equals(string(car, "carSource"))) {
                // a car from a 4S shop keeps its frame and engine numbers
                body.add("carFrameNumber", car.get("carFrameNumber"));
                body.add("carEngineNumber", car.get("carEngineNumber"));
            }
            apply(car, body, brand);
            return BackendServer.envelope(200, "修改成功", null);
        });
        server.route("v1/car/setDefault", (request, s) -> {
            String customer = customer(request, s);
            JsonObject car = customer == null ? null : car(s, customer, string(request.json(), "carid"));
            if (customer == null) {
                return loggedOut();
            }
            if (car == null) {
                return refuse("车辆不存在");
            }
            for (JsonObject other : all(s, "cars", "customerid", customer)) {
                other.addProperty("isDefault", other == car ? 1 : 0);
            }
            return BackendServer.envelope(200, "设置成功", null);
        });
        server.route("v1/car/delete", (request, s) -> {
            String customer = customer(request, s);
            JsonObject car = customer == null ? null : car(s, customer, string(request.json(), "carid"));
            if (customer == null) {
                return loggedOut();
            }
            if (car == null || "1".equals(string(car, "carSource"))) {
                return refuse(car == null ? "车辆不存在" : "该车辆不能删除");
            }
            table(s, "cars").remove(car);
            List<JsonObject> left = all(s, "cars", "customerid", customer);
            if (car.get("isDefault").getAsInt() == 1 && !left.isEmpty()) {
                left.get(0).addProperty("isDefault", 1);
            }
            return BackendServer.envelope(200, "删除成功", null);
        });

        // Baidu OCR: a client-credentials token (what BaiduOCRApi.getToken asks for), and the
        // vehicle-licence recognition, which needs that token.
        server.route("ocr/oauth/2.0/token", (request, s) -> {
            Map<String, String> form = form(request.body);
            Map<String, Object> answer = new HashMap<>();
            // Only grant_type and the presence of client_id are checked here, and client_secret is
            // ignored, so any client id gets a token; Baidu's real token endpoint also checks the
            // client_secret against the client_id and answers invalid_client when the pair does
            // not match.
            if (!"client_credentials".equals(form.get("grant_type")) || form.get("client_id") == null) {
                answer.put("error", "invalid_client");
                answer.put("error_description", "unknown client id");
                return answer;
            }
            String token = "24." + Integer.toHexString(RANDOM.nextInt(Integer.MAX_VALUE)) + "." + form.get("client_id");
            table(s, "ocrTokens").add(token);
            answer.put("access_token", token);
            answer.put("expires_in", 2592000);
            return answer;
        });
        server.route("ocr/rest/2.0/ocr/v1/vehicle_license", (request, s) -> {
            Map<String, String> form = form(request.body);
            String token = request.query.containsKey("access_token") ? request.query.get("access_token") : form.get("access_token");
            Map<String, Object> answer = new HashMap<>();
            answer.put("log_id", RANDOM.nextInt(Integer.MAX_VALUE));
            // A token stays in ocrTokens for the whole life of the server and is accepted here at
            // any time, whatever expires_in says, whereas a real Baidu access token stops working
            // once expires_in seconds have passed and then yields error 110.
            if (token == null || !table(s, "ocrTokens").contains(new JsonPrimitive(token))) {
                answer.put("error_code", 110);
                answer.put("error_msg", "Access token invalid or no longer valid");
            } else if (form.get("image") == null || form.get("image").isEmpty()) {
                answer.put("error_code", 216200);
                answer.put("error_msg", "empty image");
            } else {
                // no text recognition here: a photo yields no words
                answer.put("words_result_num", 0);
                answer.put("words_result", new JsonObject());
            }
            return answer;
        });
    }

    /** The id of the account whose token the request carries, or null. */
    static String customer(BackendServer.Request request, BackendServer server) {
        JsonElement tokens = server.store.get("tokens");
        String token = request.headers.get("token");
        JsonElement id = tokens == null || token == null ? null : tokens.getAsJsonObject().get(token);
        return id == null ? null : id.getAsString();
    }

    /** The customer's car with that id, or null. */
    private static JsonObject car(BackendServer server, String customer, String id) {
        JsonObject car = find(server, "cars", "id", id);
        return car != null && customer.equals(string(car, "customerid")) ? car : null;
    }

    private static void apply(JsonObject car, JsonObject body, JsonObject brand) {
        if (brand != null) {
            car.addProperty("brandid", string(brand, "id"));
            car.addProperty("brandname", string(brand, "brandname"));
            car.addProperty("brandImg", string(brand, "img"));
        }
        for (String field : FIELDS) {
            if (body.has(field)) {
                car.add(field, body.get(field));
            }
        }
    }

    /** The rows of a table (the rows themselves, not copies), all or those whose key equals value. */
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

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        if (body != null && !body.isEmpty()) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static Map<String, Object> refuse(String message) {
        return BackendServer.envelope(CODE_ERROR, message, null);
    }

    private static Map<String, Object> loggedOut() {
        return BackendServer.envelope(CODE_LOGGED_OUT, "登录已过期，请重新登录", null);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
