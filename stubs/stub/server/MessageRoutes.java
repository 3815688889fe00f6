/*
 * Part of the back-end stand-in (BackendServer): messages and headlines. The car alarms
 * ("alarms", AlarmApi on BASE_URL_USER + "v1/": 10 a page, mark read, delete, delete all), the system
 * messages ("systemMessages": msg/pull 20 a page, delete), the message categories with their unread
 * counts (msgType/getMsgType), and the headline news ("headlines", FindHeadLineApi on the unversioned
 * URL: list, detail with the user's collection state, likes counted once per user in "headlineLikes").
 * The user is found from the request's "token" header (CarRoutes.customer); unknown token: code 5003,
 * refused request: code 5001. A message's relative msgUrl is answered under the server's own address.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavoza.network.Domain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessageRoutes {

    public static final int CODE_ERROR = 5001;
    public static final int CODE_LOGGED_OUT = 5003;
    /** Alarms a page (the alarm screen counts its pages by 10). */
    public static final int ALARM_PAGE = 10;

    private MessageRoutes() {
    }

    static void register(BackendServer server) {
        registerAlarms(server);
        registerSystemMessages(server);
        registerHeadlines(server);

        server.route("v1/msgType/getMsgType", (request, s) -> withCustomer(request, s, customer -> {
            int unread = 0;
            for (JsonObject alarm : rows(s, "alarms", "customerid", customer)) {
                if ("0".equals(string(alarm, "viewState"))) {
                    unread++;
                }
            }
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject type : rows(s, "msgTypes", null, null)) {
                JsonObject copy = type.deepCopy();
                copy.addProperty("count", "msgTypeAlarm".equals(string(type, "msgTypeCode")) ? unread : 0);
                types.add(copy);
            }
            return BackendServer.list(types);
        }));
    }

    // ---- car alarms ----

    private static void registerAlarms(BackendServer server) {
        server.route("v1/alarm/myAlarmList", (request, s) -> withCustomer(request, s, customer -> {
            List<JsonObject> alarms = newestFirst(rows(s, "alarms", "customerid", customer), "msgTime");
            return page(alarms, number(request.query.get("pageNumber"), 1), ALARM_PAGE);
        }));
        server.route("v1/alarm/viewMyAlarm", (request, s) -> withCustomer(request, s, customer -> {
            Set<String> ids = ids(request.json().get("ids"));
            int viewed = 0;
            synchronized (MessageRoutes.class) {
                for (JsonObject alarm : rows(s, "alarms", "customerid", customer)) {
                    if (ids.contains(string(alarm, "id"))) {
                        // 1: viewed on its own, 2: viewed with others
                        alarm.addProperty("viewState", ids.size() == 1 ? "1" : "2");
                        viewed++;
                    }
                }
            }
            return viewed == 0 ? refuse("消息不存在") : BackendServer.envelope(200, "操作成功", null);
        }));
        server.route("v1/alarm/delMyAlarm", (request, s) -> withCustomer(request, s, customer -> {
            Set<String> ids = ids(request.json().get("ids"));
            int removed = remove(s, "alarms", customer, ids);
            return removed == 0 ? refuse("消息不存在") : BackendServer.envelope(200, "删除成功", null);
        }));
        server.route("v1/alarm/delMyAlarmAll", (request, s) -> withCustomer(request, s, customer -> {
            remove(s, "alarms", customer, null);
            return BackendServer.envelope(200, "清除成功", null);
        }));
    }

    // ---- system messages ----

    private static void registerSystemMessages(BackendServer server) {
        server.route("v1/msg/pull", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
            int pageStart = body.has("pageStart") ? body.get("pageStart").getAsInt() : 1;
            List<JsonObject> messages = newestFirst(rows(s, "systemMessages", "customerid", customer), "msgTime");
            int from = Math.max(0, (pageStart - 1) * pageSize);
            List<JsonObject> list = new ArrayList<>();
            for (int i = from; i < messages.size() && i < from + pageSize; i++) {
                JsonObject message = messages.get(i).deepCopy();
                message.addProperty("msgUrl", absolute(string(message, "msgUrl")));
                list.add(message);
            }
            return BackendServer.ok(list);
        }));
        server.route("v1/msg/del", (request, s) -> withCustomer(request, s, customer -> {
            Set<String> ids = new HashSet<>();
            ids.add(request.query.get("messageid"));
            int removed = remove(s, "systemMessages", customer, ids);
            return removed == 0 ? refuse("消息不存在") : BackendServer.envelope(200, "删除成功", null);
        }));
        // the pages behind the seeded messages' relative msgUrl
        for (JsonObject message : rows(server, "systemMessages", null, null)) {
            String url = string(message, "msgUrl");
            if (url != null && !url.isEmpty() && !url.startsWith("http")) {
                String title = string(message, "msgTitle");
                String content = string(message, "msgContent");
                server.route(url, (r, s) -> "<html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h3>" + title + "</h3><p>" + content + "</p></body></html>");
            }
        }
    }

    // ---- headlines ----

    private static void registerHeadlines(BackendServer server) {
        server.route("index/headlineConsult/getList", (request, s) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject headline : newestFirst(rows(s, "headlines", null, null), "pubTime")) {
                JsonObject item = headline.deepCopy();
                item.remove("articleContent");
                list.add(item);
            }
            return page(list, number(request.query.get("pageNumber"), 1), number(request.query.get("pageSize"), 20));
        });
        server.route("index/headlineConsult/getByid", (request, s) -> {
            String id = request.query.get("id");
            JsonObject headline = headline(s, id);
            if (headline == null) {
                return refuse("资讯不存在");
            }
            JsonObject detail = headline.deepCopy();
            String customer = request.query.get("customerid");
            boolean collected = false;
            if (customer != null && !customer.isEmpty()) {
                for (JsonObject c : rows(s, "collections", "customerid", customer)) {
                    collected |= id.equals(string(c, "collectionContentid"));
                }
            }
            detail.addProperty("collectionState", collected);
            return BackendServer.entity(detail);
        });
        server.route("v1/headlineConsult/updateThumbsupNumber", (request, s) -> withCustomer(request, s, customer -> {
            String id = string(request.json(), "id");
            JsonObject headline = headline(s, id);
            if (headline == null) {
                return refuse("资讯不存在");
            }
            String message;
            synchronized (MessageRoutes.class) {
                JsonObject likes = s.store.computeIfAbsent("headlineLikes", k -> new JsonObject()).getAsJsonObject();
                JsonArray likedBy = likes.has(id) ? likes.getAsJsonArray(id) : new JsonArray();
                likes.add(id, likedBy);
                if (ids(likedBy).contains(customer)) {
                    message = "您已点过赞";
                } else {
                    likedBy.add(customer);
                    headline.addProperty("thumbsupNumber", headline.get("thumbsupNumber").getAsInt() + 1);
                    message = "点赞成功";
                }
            }
            Map<String, Object> result = new HashMap<>();
            result.put("thumbsupNumber", headline.get("thumbsupNumber").getAsInt());
            return BackendServer.envelope(200, message, result);
        }));
    }

    private static JsonObject headline(BackendServer server, String id) {
        for (JsonObject headline : rows(server, "headlines", "id", id)) {
            return headline;
        }
        return null;
    }

    // ---- helpers ----

    private interface CustomerAnswer {
        Object answer(String customer);
    }

    private static Object withCustomer(BackendServer.Request request, BackendServer server, CustomerAnswer answer) {
        String customer = CarRoutes.customer(request, server);
        if (customer == null) {
            return BackendServer.envelope(CODE_LOGGED_OUT, "登录已过期，请重新登录", null);
        }
        return answer.answer(customer);
    }

    /** Removes the customer's rows of a table whose id is in ids (all of them when ids is null). */
    private static synchronized int remove(BackendServer server, String name, String customer, Set<String> ids) {
        JsonArray table = table(server, name);
        int removed = 0;
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject row = table.get(i).getAsJsonObject();
            if (customer.equals(string(row, "customerid")) && (ids == null || ids.contains(string(row, "id")))) {
                table.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** One page of rows: {list, count, total} with count and total the number of all rows. */
    private static Map<String, Object> page(List<JsonObject> rows, int pageNumber, int pageSize) {
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        List<JsonObject> list = from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + pageSize));
        Map<String, Object> result = new HashMap<>();
        result.put("list", new ArrayList<>(list));
        result.put("count", rows.size());
        result.put("total", rows.size());
        return BackendServer.ok(result);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String timeKey) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> String.valueOf(string(b, timeKey)).compareTo(String.valueOf(string(a, timeKey))));
        return sorted;
    }

    private static Set<String> ids(JsonElement sent) {
        Set<String> ids = new HashSet<>();
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement id : sent.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String absolute(String url) {
        return url == null || url.isEmpty() || url.startsWith("http") ? url : Domain.BASE_URL_USER + url;
    }

    /** The rows of a table (the rows themselves), all or those whose key equals value. */
    private static synchronized List<JsonObject> rows(BackendServer server, String name, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(server, name)) {
            if (key == null || (value != null && value.equals(string(e.getAsJsonObject(), key)))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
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
}
