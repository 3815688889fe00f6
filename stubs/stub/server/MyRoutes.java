/*
 * Part of the back-end stand-in (BackendServer): the "My" screens. The user's profile
 * (customer/... on BASE_URL_USER + "v1/", kept in "accounts"), the file upload host
 * (Domain.BASE_URL_FILE, here under "file/": a file sent to filesUpload is kept and served back at the
 * URL the answer gives), coins and sign-in ("coinRecords", "coinSigns"), VIP tiers and orders
 * ("vips", "myVips", "vipOrders" on the unversioned URL), coupons given by friends ("couponGifts"),
 * guarantees and their attachments ("guarantees", "readAnnexes"), collections, feedback, the
 * settings' page addresses ("settingUrls") and the devices bound to a car ("carDevices"). The user is found from the request's "token" header
 * (CarRoutes.customer); unknown token: code 5003, refused request: code 5001. Relative addresses in the
 * seed (attachments, pages) are answered under the server's own address.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavoza.network.Domain;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class MyRoutes {

    public static final int CODE_ERROR = 5001;
    public static final int CODE_LOGGED_OUT = 5003;
    /** Coins for a day's sign-in; the 7th day of a round gives SIGN_COIN_7. */
    public static final int SIGN_COIN = 10;
    public static final int SIGN_COIN_7 = 50;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final AtomicInteger SEQ = new AtomicInteger();

    private MyRoutes() {
    }

    static void register(BackendServer server) {
        registerUser(server);
        registerCoins(server);
        registerVip(server);
        registerGuarantees(server);
        registerCollections(server);

        server.route("v1/feedback/save", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            String content = string(body, "feedbackContent");
            int type = body.has("feedbackType") ? body.get("feedbackType").getAsInt() : 0;
            if (content == null || content.trim().isEmpty()) {
                return refuse("请输入反馈意见");
            }
            if (type != 1 && type != 2) {
                return refuse("反馈类型错误");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("customerid", customer);
            feedback.addProperty("feedbackType", type);
            feedback.addProperty("feedbackContent", content);
            feedback.addProperty("createTime", now());
            table(s, "feedbacks").add(feedback);
            return BackendServer.envelope(200, "提交成功", null);
        }));

        // the devices bound to one of the user's cars ("carDevices"; the 4G recorder's productcode is its Mlink device id)
        server.route("v1/device/getDeviceListShowByCarid", (request, s) -> withCustomer(request, s, customer -> {
            String carid = request.query.get("carid");
            boolean own = false;
            for (JsonObject car : rows(s, "cars", "customerid", customer)) {
                own |= string(car, "id").equals(carid);
            }
            return own ? BackendServer.list(rows(s, "carDevices", "carid", carid)) : refuse("车辆不存在");
        }));

        // the settings' pages: the addresses, and the pages behind them
        server.route("v1/basic/data/findData", (request, s) -> {
            JsonObject urls = s.store.get("settingUrls").getAsJsonObject().deepCopy();
            for (String key : new String[]{"privacyUrl", "aboutUsUrl", "agreementUrl"}) {
                urls.addProperty(key, absolute(string(urls, key)));
            }
            return BackendServer.ok(urls);
        });
        server.route("h5/ServiceAgreement.html", (request, s) -> page("服务协议", "欢迎使用金刚车。"));
        server.route("h5/PrivacyPolicy.html", (request, s) -> page("隐私政策", "我们重视您的隐私。"));
        server.route("h5/AboutUs.html", (request, s) -> page("关于我们", "金刚车，车主服务平台。"));
    }

    // ---- profile and file upload ----

    private static void registerUser(BackendServer server) {
        server.route("v1/customer/getMyInfo", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject account = UserRoutes.account(s, "id", customer);
            return account == null ? refuse("用户不存在") : BackendServer.entity(entity(account));
        }));
        server.route("v1/customer/update", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject account = UserRoutes.account(s, "id", customer);
            if (account == null) {
                return refuse("用户不存在");
            }
            JsonObject body = request.json();
            String realname = string(body, "realname");
            String birthday = string(body, "birthday");
            if (realname != null && (realname.trim().isEmpty() || realname.length() > 11)) {
                return refuse("昵称为1-11个字");
            }
            if (birthday != null) {
                try {
                    LocalDateTime.parse(birthday, TIME);
                } catch (RuntimeException e) {
                    return refuse("生日格式错误");
                }
            }
            for (String field : new String[]{"avatar", "realname", "birthday", "phoneToken"}) {
                if (string(body, field) != null) {
                    account.addProperty(field, string(body, field));
                }
            }
            return BackendServer.envelope(200, "修改成功", null);
        }));
        server.route("v1/customer/unbindByOpenid", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject account = UserRoutes.account(s, "id", customer);
            if (account == null) {
                return refuse("用户不存在");
            }
            account.remove("openid");
            account.remove("wxName");
            return BackendServer.envelope(200, "解绑成功", java.util.Collections.singletonMap("entity", entity(account)));
        }));

        // FileApi.upFile: multipart, the file in the part "uploadFiles"; kept and served at result.url
        server.route("file/filesUpload", (request, s) -> {
            Part part = filePart(request, "uploadFiles");
            if (part == null || part.data.length == 0) {
                return refuse("没有上传文件");
            }
            String name = SEQ.incrementAndGet() + "_" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            byte[] data = part.data;
            s.route("file/uploads/" + name, (r, srv) -> data);
            JsonObject file = new JsonObject();
            file.addProperty("name", name);
            file.addProperty("size", data.length);
            table(s, "uploads").add(file);
            return BackendServer.ok(java.util.Collections.singletonMap("url", Domain.BASE_URL_FILE + "uploads/" + name));
        });
    }

    // ---- coins and sign-in ----

    private static void registerCoins(BackendServer server) {
        server.route("v1/coin/account/getMyCoin", (request, s) -> withCustomer(request, s, customer -> {
            int balance = 0;
            int today = 0;
            String day = LocalDate.now().toString();
            for (JsonObject record : rows(s, "coinRecords", "customerid", customer)) {
                int amount = record.get("coinPayAmount").getAsInt();
                balance += amount;
                if (amount > 0 && string(record, "payTime").startsWith(day)) {
                    today += amount;
                }
            }
            Map<String, Object> coin = new HashMap<>();
            coin.put("availableBalance", balance);
            coin.put("todayInCoin", today);
            return BackendServer.ok(coin);
        }));
        server.route("v1/coin/account/getCoinSignInfo", (request, s) -> withCustomer(request, s, customer -> {
            Set<String> signed = signDays(s, customer);
            // the round goes on while yesterday or today is signed
            LocalDate last = signed.contains(LocalDate.now().toString()) ? LocalDate.now() : LocalDate.now().minusDays(1);
            int days = roundDays(streak(signed, last));
            List<Map<String, String>> signList = new ArrayList<>();
            for (int i = days - 1; i >= 0; i--) {
                signList.add(java.util.Collections.singletonMap("signDate", last.minusDays(i).toString()));
            }
            Map<String, Object> info = new HashMap<>();
            info.put("signList", signList);
            info.put("todayIsSign", signed.contains(LocalDate.now().toString()));
            return BackendServer.ok(info);
        }));
        server.route("v1/coin/account/saveCoinSign", (request, s) -> withCustomer(request, s, customer -> {
            String today = LocalDate.now().toString();
            synchronized (MyRoutes.class) {
                Set<String> signed = signDays(s, customer);
                if (signed.contains(today)) {
                    return refuse("今日已签到");
                }
                JsonObject sign = new JsonObject();
                sign.addProperty("customerid", customer);
                sign.addProperty("signDate", today);
                table(s, "coinSigns").add(sign);
                signed.add(today);
                int days = roundDays(streak(signed, LocalDate.now()));
                int coin = days == 7 ? SIGN_COIN_7 : SIGN_COIN;
                JsonObject record = new JsonObject();
                record.addProperty("customerid", customer);
                record.addProperty("coinPayAmount", coin);
                record.addProperty("coinPayType", "sign");
                record.addProperty("coinPayTypeText", "签到奖励");
                record.addProperty("payTime", now());
                table(s, "coinRecords").add(record);
                Map<String, Object> result = new HashMap<>();
                result.put("todayCoin", coin);
                result.put("days", days);
                return BackendServer.envelope(200, "签到成功", result);
            }
        }));
        server.route("v1/coin/account/getCoinRecordList", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            List<JsonObject> records = newestFirst(rows(s, "coinRecords", "customerid", customer), "payTime");
            return page(records, body.get("pageNumber").getAsInt(), body.get("pageSize").getAsInt());
        }));
    }

    /** The days (yyyy-MM-dd) the customer signed in. */
    private static Set<String> signDays(BackendServer server, String customer) {
        Set<String> days = new HashSet<>();
        for (JsonObject sign : rows(server, "coinSigns", "customerid", customer)) {
            days.add(string(sign, "signDate"));
        }
        return days;
    }

    /** Consecutive signed days ending at last. */
    private static int streak(Set<String> signed, LocalDate last) {
        int days = 0;
        while (signed.contains(last.minusDays(days).toString())) {
            days++;
        }
        return days;
    }

    /** Sign-in goes in rounds of 7 days: the day of the current round (0 for none). */
    private static int roundDays(int streak) {
        return streak == 0 ? 0 : (streak - 1) % 7 + 1;
    }

    // ---- VIP and coupons given ----

    private static void registerVip(BackendServer server) {
        server.route("qiyou/vip/getJgclwVipList", (request, s) -> BackendServer.list(rows(s, "vips", null, null)));
        server.route("qiyou/vip/getMyVipList", (request, s) -> withCustomer(request, s, customer ->
                BackendServer.list(rows(s, "myVips", "customerid", customer))));
        server.route("qiyou/vip/vipPlace", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            String vipId = string(body, "vipId");
            if (vipId == null || rows(s, "vips", "id", vipId).isEmpty()) {
                return refuse("会员不存在");
            }
            JsonObject vip = rows(s, "vips", "id", vipId).get(0);
            JsonObject order = new JsonObject();
            String number = "VIP" + LocalDateTime.now().format(ORDER_TIME) + String.format("%04d", SEQ.incrementAndGet());
            order.addProperty("orderNumber", number);
            order.addProperty("vipId", vipId);
            order.addProperty("customerid", customer);
            order.addProperty("orderChannel", string(body, "orderChannel"));
            order.addProperty("orderTime", now());
            order.addProperty("paymentPrice", Double.parseDouble(string(vip, "vipPaid")));
            table(s, "vipOrders").add(order);
            return BackendServer.ok(java.util.Collections.singletonMap("orderNumber", number));
        }));
        // the coupons friends gave that the user has not been told of yet; telling marks them told
        server.route("qiyou/customerCoupon/getCustomerCouponGivee", (request, s) -> withCustomer(request, s, customer -> {
            int couponCount = 0;
            int oilCount = 0;
            for (JsonObject gift : rows(s, "couponGifts", "customerid", customer)) {
                if (gift.has("notified") && gift.get("notified").getAsBoolean()) {
                    continue;
                }
                if ("oil".equals(string(gift, "giftType"))) {
                    oilCount++;
                } else {
                    couponCount++;
                }
                gift.addProperty("notified", true);
            }
            Map<String, Object> result = new HashMap<>();
            result.put("couponCount", couponCount);
            result.put("oilCount", oilCount);
            return BackendServer.ok(result);
        }));
    }

    // ---- guarantees ----

    private static void registerGuarantees(BackendServer server) {
        // the seeded attachments are served at their relative addresses
        for (JsonObject guarantee : rows(server, "guarantees", null, null)) {
            JsonElement annexes = guarantee.get("annexList");
            for (JsonElement annex : annexes == null ? new JsonArray() : annexes.getAsJsonArray()) {
                serveAnnex(server, string(annex.getAsJsonObject(), "annexUrl"), string(annex.getAsJsonObject(), "annexName"));
            }
        }
        for (JsonObject annex : rows(server, "readAnnexes", null, null)) {
            serveAnnex(server, string(annex, "annexUrl"), "服务协议");
        }

        server.route("v1/order/myOrder", (request, s) -> withCustomer(request, s, customer -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject guarantee : rows(s, "guarantees", "customerid", customer)) {
                JsonObject answer = guarantee.deepCopy();
                JsonElement annexes = answer.get("annexList");
                for (JsonElement annex : annexes == null ? new JsonArray() : annexes.getAsJsonArray()) {
                    JsonObject a = annex.getAsJsonObject();
                    a.addProperty("annexUrl", absolute(string(a, "annexUrl")));
                }
                list.add(answer);
            }
            return BackendServer.list(list);
        }));
        // confirming a pending (9001) policy: its image is recorded and it is in force (9002)
        server.route("v1/order/updatePolicyImgByOrderId", (request, s) -> withCustomer(request, s, customer -> {
            String policyImg = request.query.get("policyImg");
            JsonObject guarantee = null;
            for (JsonObject g : rows(s, "guarantees", "customerid", customer)) {
                if (string(g, "id").equals(request.query.get("orderId"))) {
                    guarantee = g;
                }
            }
            if (guarantee == null) {
                return refuse("保单不存在");
            }
            if (policyImg == null || policyImg.isEmpty()) {
                return refuse("缺少保单图片");
            }
            guarantee.addProperty("epolicyImg", policyImg);
            guarantee.addProperty("orderSingleState", 9002);
            guarantee.addProperty("orderStateName", "已保障");
            return BackendServer.envelope(200, "确认成功", null);
        }));
        server.route("v1/order/getMyReadOrderAnnexList", (request, s) -> withCustomer(request, s, customer -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject annex : rows(s, "readAnnexes", "customerid", customer)) {
                if (!annex.has("read") || !annex.get("read").getAsBoolean()) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("annexUrl", absolute(string(annex, "annexUrl")));
                    answer.addProperty("orderId", string(annex, "orderId"));
                    answer.addProperty("productAnnexId", string(annex, "productAnnexId"));
                    list.add(answer);
                }
            }
            return BackendServer.list(list);
        }));
        server.route("v1/order/updateReadOrderAnnexByOrderId", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            for (JsonObject annex : rows(s, "readAnnexes", "customerid", customer)) {
                if (string(annex, "orderId").equals(string(body, "orderId"))
                        && string(annex, "productAnnexId").equals(string(body, "productAnnexId"))) {
                    annex.addProperty("read", true);
                    return BackendServer.envelope(200, "已阅读", null);
                }
            }
            return refuse("协议不存在");
        }));
    }

    /** Serves a seeded attachment: a small PDF for ".pdf", else an HTML page. */
    private static void serveAnnex(BackendServer server, String url, String name) {
        if (url == null || url.startsWith("http")) {
            return;
        }
        if (url.endsWith(".pdf")) {
            byte[] pdf = pdf();
            server.route(url, (r, s) -> pdf);
        } else {
            server.route(url, (r, s) -> page(name, name));
        }
    }

    // ---- collections ----

    private static void registerCollections(BackendServer server) {
        server.route("v1/customerCollection/myCollectionList", (request, s) -> withCustomer(request, s, customer -> {
            List<JsonObject> list = newestFirst(rows(s, "collections", "customerid", customer), "collectionTime");
            return page(list, Integer.parseInt(request.query.get("pageNumber")), Integer.parseInt(request.query.get("pageSize")));
        }));
        server.route("v1/customerCollection/save", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            String contentId = string(body, "collectionContentid");
            if (contentId == null) {
                return refuse("收藏内容不存在");
            }
            synchronized (MyRoutes.class) {
                JsonObject collection = null;
                for (JsonObject c : rows(s, "collections", "customerid", customer)) {
                    if (contentId.equals(string(c, "collectionContentid"))) {
                        collection = c;
                    }
                }
                if (collection == null) {
                    collection = new JsonObject();
                    collection.addProperty("customerid", customer);
                    table(s, "collections").add(collection);
                }
                for (String field : new String[]{"collectionType", "collectionContentid", "collectionTitle", "collectionAuthor"}) {
                    if (body.has(field)) {
                        collection.add(field, body.get(field));
                    }
                }
                collection.addProperty("collectionTime", now());
            }
            return BackendServer.envelope(200, "收藏成功", null);
        }));
        server.route("v1/customerCollection/delete", (request, s) -> withCustomer(request, s, customer -> {
            Set<String> ids = new HashSet<>();
            JsonElement sent = request.json().get("ids");
            for (JsonElement id : sent == null ? new JsonArray() : sent.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
            int removed = 0;
            synchronized (MyRoutes.class) {
                JsonArray collections = table(s, "collections");
                for (int i = collections.size() - 1; i >= 0; i--) {
                    JsonObject c = collections.get(i).getAsJsonObject();
                    if (customer.equals(string(c, "customerid")) && ids.contains(string(c, "collectionContentid"))) {
                        collections.remove(i);
                        removed++;
                    }
                }
            }
            return removed == 0 ? refuse("收藏不存在") : BackendServer.envelope(200, "删除成功", null);
        }));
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

    /** The account as the app's UserEntity. */
    private static JsonObject entity(JsonObject account) {
        JsonObject entity = account.deepCopy();
        entity.remove("password");
        entity.remove("wxName");
        return entity;
    }

    private static String absolute(String url) {
        return url == null || url.isEmpty() || url.startsWith("http") ? url : Domain.BASE_URL_USER + url;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String page(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }

    /** A valid one-page PDF (the attachments the seed names are served as this). */
    static byte[] pdf() {
        String stream = "BT /F1 18 Tf 50 750 Td (Policy attachment) Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static final class Part {
        String fileName;
        byte[] data;
    }

    /** The file part of a multipart/form-data request with that name, or null. */
    private static Part filePart(BackendServer.Request request, String name) {
        String type = request.headers.get("content-type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0 || request.raw == null) {
            return null;
        }
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.US_ASCII);
        byte[] raw = request.raw;
        int start = indexOf(raw, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), headersStart);
            int next = indexOf(raw, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(raw, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                Part part = new Part();
                int fn = headers.indexOf("filename=\"");
                part.fileName = fn < 0 ? "file" : headers.substring(fn + 10, headers.indexOf('"', fn + 10));
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                data.write(raw, headersEnd + 4, next - 2 - (headersEnd + 4));
                part.data = data.toByteArray();
                return part;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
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
