/*
 * Part of the back-end stand-in (BackendServer): the move-car codes (MyCarApi "customerMoveCar/..." on
 * BASE_URL_USER + "v1/") and the SMS check of the app's phone screens (AppApiInterface
 * "login/verShortMsg"). A code belongs to one of the user's cars ("cars") and carries the phone to
 * call; codes live in the store under "moveCars" (MoveCarInfo fields). The owner is found from the
 * request's "token" header; a phone other than the account's own (on update: other than the code's
 * current phone) needs the SMS code last sent to it (UserRoutes "smsCodes"), which the save or update
 * uses up. Unknown token: code 5003; refused: 5001.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MoveCarRoutes {

    private static final Random RANDOM = new Random();

    private MoveCarRoutes() {
    }

    static void register(BackendServer server) {
        server.route("login/verShortMsg", (request, s) -> {
            JsonObject body = request.json();
            String sent = UserRoutes.smsCode(s, string(body, "phone"));
            if (sent == null || !sent.equals(string(body, "shortMsgNumber"))) {
                return refuse("验证码错误");
            }
            return BackendServer.envelope(200, "验证成功", null);
        });
        server.route("v1/customerMoveCar/getMyMoveCarInfo", (request, s) -> {
            String customer = CarRoutes.customer(request, s);
            return customer == null ? loggedOut() : BackendServer.list(mine(s, customer));
        });
        server.route("v1/customerMoveCar/saveMyMoveCarInfo", (request, s) -> {
            String customer = CarRoutes.customer(request, s);
            if (customer == null) {
                return loggedOut();
            }
            JsonObject body = request.json();
            JsonObject car = car(s, customer, string(body, "carid"));
            String refused = check(s, customer, null, car, body);
            if (refused != null) {
                return refuse(refused);
            }
            for (JsonObject code : mine(s, customer)) {
                if (string(car, "id").equals(string(code, "carid"))) {
                    return refuse("该车辆已申请挪车码");
                }
            }
            JsonObject code = new JsonObject();
            code.addProperty("id", "mc" + Integer.toHexString(RANDOM.nextInt(Integer.MAX_VALUE)));
            code.addProperty("customerid", customer);
            apply(code, car, body);
            table(s).add(code);
            return BackendServer.envelope(200, "保存成功", null);
        });
        server.route("v1/customerMoveCar/updateMyMoveCarInfo", (request, s) -> {
            String customer = CarRoutes.customer(request, s);
            if (customer == null) {
                return loggedOut();
            }
            JsonObject body = request.json();
            JsonObject code = code(s, customer, string(body, "id"));
            if (code == null || !"PUT".equals(request.method)) {
                return refuse("挪车码不存在");
            }
            JsonObject car = car(s, customer, string(body, "carid"));
            String refused = check(s, customer, code, car, body);
            if (refused != null) {
                return refuse(refused);
            }
            apply(code, car, body);
            return BackendServer.envelope(200, "修改成功", null);
        });
        server.route("v1/customerMoveCar/deleteMyMoveCarInfo", (request, s) -> {
            String customer = CarRoutes.customer(request, s);
            if (customer == null) {
                return loggedOut();
            }
            JsonElement ids = request.json().get("ids");
            if (!"DELETE".equals(request.method) || ids == null || !ids.isJsonArray()) {
                return refuse("请选择挪车码");
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject code = code(s, customer, id.getAsString());
                if (code == null) {
                    return refuse("挪车码不存在");
                }
                table(s).remove(code);
            }
            return BackendServer.envelope(200, "删除成功", null);
        });
    }

    /** Why the body can't be kept for the car (code: the one updated, null for a new one), or null. */
    private static String check(BackendServer server, String customer, JsonObject code, JsonObject car, JsonObject body) {
        String phone = string(body, "phone");
        if (car == null) {
            return "车辆不存在";
        }
        if (string(car, "carNumber") == null || string(car, "carNumber").isEmpty()) {
            return "车辆未完善车牌号";
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            return "手机号格式不正确";
        }
        JsonObject account = UserRoutes.account(server, "id", customer);
        String current = code != null ? string(code, "movePhone") : account == null ? null : string(account, "phone");
        if (!phone.equals(current)) {
            String sent = UserRoutes.smsCode(server, phone);
            if (sent == null || !sent.equals(string(body, "shortMsg"))) {
                return "验证码错误";
            }
            server.store.get("smsCodes").getAsJsonObject().remove(phone);
        }
        return null;
    }

    private static void apply(JsonObject code, JsonObject car, JsonObject body) {
        code.addProperty("movePhone", string(body, "phone"));
        code.addProperty("carid", string(car, "id"));
        code.addProperty("carNumber", string(car, "carNumber"));
    }

    private static synchronized List<JsonObject> mine(BackendServer server, String customer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(server)) {
            if (customer.equals(string(e.getAsJsonObject(), "customerid"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject code(BackendServer server, String customer, String id) {
        for (JsonObject code : mine(server, customer)) {
            if (code.get("id").getAsString().equals(id)) {
                return code;
            }
        }
        return null;
    }

    /** The customer's car with that id, or null. */
    private static JsonObject car(BackendServer server, String customer, String id) {
        JsonElement cars = server.store.get("cars");
        if (cars == null || id == null) {
            return null;
        }
        for (JsonElement e : cars.getAsJsonArray()) {
            JsonObject car = e.getAsJsonObject();
            if (id.equals(string(car, "id")) && customer.equals(string(car, "customerid"))) {
                return car;
            }
        }
        return null;
    }

    private static synchronized JsonArray table(BackendServer server) {
        return server.store.computeIfAbsent("moveCars", k -> new JsonArray()).getAsJsonArray();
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
