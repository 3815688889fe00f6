/*
 * Part of the back-end stand-in (BackendServer): the car treasure (GPS tracker) devices, their
 * positions, tracks, driving statistics, safety switches and remote commands, the electronic fences,
 * and a car's shake / crash alarm switches (MyCarApi on BASE_URL_USER + "v1/").
 * The devices are seeded in backend.json ("carDevices", each with the id of its car, "carid"; their
 * switches in "safeControls"); what a device reports comes from its data file devices/<deviceNumber>.json: the
 * route it drives each day ("points": time of day, position, direction, speed, place, driving
 * "event" 2 overspeed / 4 fatigue / 8 hard acceleration / 16 hard braking / 32 sharp turn). Each
 * position query moves the device one point on along its route. Fences ("fences"), alarm switches
 * ("carAlarmSwitches") and commands ("deviceCommands") are kept as sent. The user is found from the
 * request's "token" header (CarRoutes.customer); unknown token: code 5003, refused request: 5001 (so is
 * a device without a data file).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class CarTreasureRoutes {

    public static final int CODE_ERROR = 5001;
    public static final int CODE_LOGGED_OUT = 5003;
    private static final Random RANDOM = new Random();

    private CarTreasureRoutes() {
    }

    static void register(BackendServer server) {
        // ---- devices (the list of a car's devices is MyRoutes' v1/device/getDeviceListShowByCarid) ----
        server.route("v1/device/timelyMonitorByDeviceNumber", (request, s) -> withRoute(request, s, (device, points) -> {
            String number = string(device, "deviceNumber");
            int at;
            synchronized (CarTreasureRoutes.class) {
                JsonObject cursors = s.store.computeIfAbsent("deviceCursors", k -> new JsonObject()).getAsJsonObject();
                at = cursors.has(number) ? cursors.get(number).getAsInt() : 0;
                cursors.addProperty(number, (at + 1) % points.size());
            }
            JsonObject point = points.get(at).getAsJsonObject();
            String now = format(new Date(), "yyyy-MM-dd HH:mm:ss");
            JsonObject info = new JsonObject();
            info.addProperty("deviceNumber", string(device, "deviceNumber"));
            for (String key : new String[]{"devGaoLat", "devGaoLng", "direction", "devSpeed", "locationName"}) {
                info.add(key, point.get(key));
            }
            info.addProperty("devPower", "100");
            info.addProperty("devSignal", "31");
            info.addProperty("lastTime", now);
            info.addProperty("onlineTime", now.substring(0, 11) + string(points.get(0).getAsJsonObject(), "time"));
            return BackendServer.entity(info);
        }));
        server.route("v1/device/trackReplayWiredByDeviceNumber", (request, s) -> withRoute(request, s, (device, points) -> {
            Date begin = parse(request.query.get("beginDate"));
            Date end = parse(request.query.get("endDate"));
            if (begin == null || end == null || begin.after(end)) {
                return refuse("时间格式有误");
            }
            List<JsonObject> track = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            day.setTime(parse(format(begin, "yyyy-MM-dd") + " 00:00:00"));
            while (!day.getTime().after(end)) {
                String date = format(day.getTime(), "yyyy-MM-dd");
                for (JsonElement e : points) {
                    JsonObject point = e.getAsJsonObject();
                    String time = date + " " + string(point, "time");
                    Date at = parse(time);
                    if (!at.before(begin) && !at.after(end)) {
                        JsonObject row = point.deepCopy();
                        row.remove("time");
                        row.remove("event");
                        row.addProperty("deviceNumber", string(device, "deviceNumber"));
                        row.addProperty("lastTime", time);
                        track.add(row);
                    }
                }
                day.add(Calendar.DAY_OF_YEAR, 1);
            }
            return BackendServer.list(track);
        }));
        server.route("v1/device/getLatelyLocationAddress", (request, s) -> withRoute(request, s, (device, points) -> {
            // the last trip: today's drive if it has started, else yesterday's
            Calendar day = Calendar.getInstance();
            String first = string(points.get(0).getAsJsonObject(), "time");
            if (format(day.getTime(), "HH:mm:ss").compareTo(first) < 0) {
                day.add(Calendar.DAY_OF_YEAR, -1);
            }
            String date = format(day.getTime(), "yyyy-MM-dd");
            Map<String, Object> result = new HashMap<>();
            result.put("beginAddress", address(points.get(0).getAsJsonObject(), date));
            result.put("endAddress", address(points.get(points.size() - 1).getAsJsonObject(), date));
            return BackendServer.ok(result);
        }));
        server.route("v1/driving/findThisWeekDriving", (request, s) -> withRoute(request, s, (device, points) -> {
            // the route's events once for every day of this week so far (Monday first)
            Calendar today = Calendar.getInstance();
            int days = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            Map<Integer, Integer> counts = new HashMap<>();
            for (JsonElement e : points) {
                JsonElement event = e.getAsJsonObject().get("event");
                if (event != null) {
                    counts.merge(event.getAsInt(), days, Integer::sum);
                }
            }
            JsonObject week = new JsonObject();
            week.addProperty("carid", string(device, "carid"));
            for (int code : new int[]{2, 4, 8, 16, 32}) {
                week.addProperty("count" + code, counts.getOrDefault(code, 0));
            }
            List<JsonObject> list = new ArrayList<>();
            list.add(week);
            return BackendServer.list(list);
        }));
        server.route("v1/device/getSafeControllerByDeviceNumber", (request, s) -> withDevice(request, s, device ->
                BackendServer.list(copies(all(s, "safeControls", "deviceNumber", string(device, "deviceNumber"))))));
        server.route("v1/device/saveAlarmSwitch", (request, s) -> {
            JsonObject body = request.json();
            request.query.put("deviceNumber", string(body, "deviceNumber"));
            return withDevice(request, s, device -> {
                JsonObject values;
                try {
                    values = JsonParser.parseString(string(body, "alarmSwitchJson")).getAsJsonObject();
                } catch (RuntimeException e) {
                    return refuse("参数有误");
                }
                synchronized (CarTreasureRoutes.class) {
                    for (JsonObject control : all(s, "safeControls", "deviceNumber", string(device, "deviceNumber"))) {
                        JsonElement value = values.get(string(control, "typeCode"));
                        if (value != null) {
                            control.addProperty("typeValue", value.getAsInt() == 1 ? 1 : 0);
                        }
                    }
                }
                return BackendServer.envelope(200, "设置成功", null);
            });
        });
        server.route("v1/device/eqCommand", (request, s) -> {
            JsonObject body = request.json();
            request.query.put("deviceNumber", string(body, "deviceNumber"));
            return withDevice(request, s, device -> {
                String command = string(body, "command");
                if (!"1".equals(command) && !"2".equals(command)) {
                    return refuse("不支持的指令");
                }
                JsonObject sent = new JsonObject();
                sent.addProperty("deviceNumber", string(device, "deviceNumber"));
                sent.addProperty("command", command);
                sent.addProperty("time", format(new Date(), "yyyy-MM-dd HH:mm:ss"));
                synchronized (CarTreasureRoutes.class) {
                    table(s, "deviceCommands").add(sent);
                    // 1: unlocked, 2: locked
                    device.addProperty("lockState", command);
                }
                return BackendServer.envelope(200, "指令已下发", null);
            });
        });

        // ---- fences ----
        server.route("v1/fence/myFenceList", (request, s) -> withCustomer(request, s, customer ->
                BackendServer.list(copies(all(s, "fences", "customerid", customer)))));
        server.route("v1/fence/save", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            String invalid = invalidFence(body);
            if (invalid != null) {
                return refuse(invalid);
            }
            JsonObject fence = new JsonObject();
            fence.addProperty("id", "fence" + Integer.toHexString(RANDOM.nextInt(Integer.MAX_VALUE)));
            fence.addProperty("customerid", customer);
            fence.addProperty("carid", string(body, "carid"));
            applyFence(fence, body);
            table(s, "fences").add(fence);
            return BackendServer.envelope(200, "添加成功", null);
        }));
        server.route("v1/fence/update", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            JsonObject fence = fence(s, customer, string(body, "id"));
            String invalid = fence == null ? "围栏不存在" : invalidFence(body);
            if (invalid != null) {
                return refuse(invalid);
            }
            applyFence(fence, body);
            return BackendServer.envelope(200, "修改成功", null);
        }));
        server.route("v1/fence/delete", (request, s) -> withCustomer(request, s, customer -> {
            JsonElement ids = request.json().get("ids");
            int removed = 0;
            synchronized (CarTreasureRoutes.class) {
                for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
                    JsonObject fence = fence(s, customer, id.getAsString());
                    if (fence != null && table(s, "fences").remove(fence)) {
                        removed++;
                    }
                }
            }
            return removed == 0 ? refuse("围栏不存在") : BackendServer.envelope(200, "删除成功", null);
        }));

        // ---- a car's alarm switches (shake, crash) ----
        server.route("v1/carAlarmSwitch/getAlarmSwitchByCarid", (request, s) -> withCustomer(request, s, customer -> {
            String carid = request.query.get("carid");
            if (car(s, customer, carid) == null) {
                return refuse("车辆不存在");
            }
            JsonObject switches = find(s, "carAlarmSwitches", "carid", carid);
            if (switches == null) {
                switches = new JsonObject();
                switches.addProperty("carid", carid);
                switches.addProperty("alarmShock", 0);
                switches.addProperty("alarmCollision", 0);
            }
            return BackendServer.entity(switches);
        }));
        server.route("v1/carAlarmSwitch/save", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            String carid = string(body, "carid");
            if (car(s, customer, carid) == null) {
                return refuse("车辆不存在");
            }
            synchronized (CarTreasureRoutes.class) {
                JsonObject switches = find(s, "carAlarmSwitches", "carid", carid);
                if (switches == null) {
                    switches = new JsonObject();
                    switches.addProperty("carid", carid);
                    table(s, "carAlarmSwitches").add(switches);
                }
                switches.addProperty("alarmShock", body.has("alarmShock") ? body.get("alarmShock").getAsInt() : 0);
                switches.addProperty("alarmCollision", body.has("alarmCollision") ? body.get("alarmCollision").getAsInt() : 0);
            }
            return BackendServer.envelope(200, "设置成功", null);
        }));
    }

    // ---- helpers ----

    private static Object withCustomer(BackendServer.Request request, BackendServer server, Function<String, Object> answer) {
        String customer = CarRoutes.customer(request, server);
        return customer == null ? BackendServer.envelope(CODE_LOGGED_OUT, "登录已过期，请重新登录", null) : answer.apply(customer);
    }

    /** The request's device ("deviceNumber"), if it is on one of the customer's cars. */
    private static Object withDevice(BackendServer.Request request, BackendServer server, Function<JsonObject, Object> answer) {
        return withCustomer(request, server, customer -> {
            JsonObject device = find(server, "carDevices", "deviceNumber", request.query.get("deviceNumber"));
            if (device == null || car(server, customer, string(device, "carid")) == null) {
                return refuse("设备不存在");
            }
            return answer.apply(device);
        });
    }

    /** The request's device and its route; a device without a data file reports nothing and is refused. */
    private static Object withRoute(BackendServer.Request request, BackendServer server, BiFunction<JsonObject, JsonArray, Object> answer) {
        return withDevice(request, server, device -> {
            JsonArray points = route(server, device);
            return points == null ? refuse("该设备暂无定位数据") : answer.apply(device, points);
        });
    }

    /** The route in the device's data file, read once a server; null without one. */
    private static synchronized JsonArray route(BackendServer server, JsonObject device) {
        String number = string(device, "deviceNumber");
        JsonObject routes = server.store.computeIfAbsent("deviceRoutes", k -> new JsonObject()).getAsJsonObject();
        if (!routes.has(number)) {
            String file = "devices/" + number + ".json";
            try (InputStream in = CarTreasureRoutes.class.getResourceAsStream(file)) {
                if (in == null) {
                    return null;
                }
                JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                routes.add(number, data.getAsJsonArray("points"));
            } catch (Exception e) {
                throw new IllegalStateException("no data file " + file, e);
            }
        }
        return routes.getAsJsonArray(number);
    }

    private static Map<String, Object> address(JsonObject point, String date) {
        Map<String, Object> address = new HashMap<>();
        address.put("address", string(point, "locationName"));
        address.put("time", date + " " + string(point, "time"));
        return address;
    }

    private static String invalidFence(JsonObject body) {
        String name = string(body, "name");
        String coordinates = string(body, "coordinates");
        if (name == null || name.trim().isEmpty()) {
            return "请输入围栏名称";
        }
        if (coordinates == null || !coordinates.matches("-?[0-9.]+_-?[0-9.]+")) {
            return "请选择位置";
        }
        if (!body.has("radius") || body.get("radius").getAsDouble() <= 0) {
            return "请输入有效围栏半径";
        }
        return null;
    }

    private static void applyFence(JsonObject fence, JsonObject body) {
        for (String key : new String[]{"name", "address", "coordinates", "radius", "state", "type"}) {
            if (body.has(key)) {
                fence.add(key, body.get(key));
            }
        }
    }

    private static JsonObject fence(BackendServer server, String customer, String id) {
        JsonObject fence = find(server, "fences", "id", id);
        return fence != null && customer.equals(string(fence, "customerid")) ? fence : null;
    }

    private static JsonObject car(BackendServer server, String customer, String id) {
        JsonObject car = find(server, "cars", "id", id);
        return car != null && customer.equals(string(car, "customerid")) ? car : null;
    }

    private static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject row : rows) {
            copies.add(row.deepCopy());
        }
        return copies;
    }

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

    private static Map<String, Object> refuse(String message) {
        return BackendServer.envelope(CODE_ERROR, message, null);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        try {
            return time == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
