/*
 * Part of the back-end stand-in (BackendServer): fuel. On the main API (unversioned): the
 * petrol-station partner plug-in (tuanyou/...: oil types "czbOilTypes", stations "gasStations" with
 * their oils and guns, distances computed from the position sent), the fuel e-coupon province list,
 * product explanation, the user's fuel coupons ("oilCoupons") and e-coupon orders ("volumeOrders",
 * priced from the amount tile and coupon sent). On BASE_URL_USER + "v1/": fuel-card products
 * ("oilCardProducts"), the user's fuel cards ("gasCards") and recharge orders ("gasRecharges", answered
 * with the Alipay order string or WeChat pay parameters for the way chosen, and kept unpaid). On the
 * partner host Domain.BASE_URL_RUI_YUAN (here under "ruiyuan/"): provinces, cities and areas
 * ("ryProvinces", "ryCities", "ryAreas") and each company's amount tiles ("ryMoneys"), answered in the
 * partner's envelope {code, msg, data}. The user is found from the request's "token" header
 * (CarRoutes.customer); unknown token: code 5003, refused request: code 5001.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * register wires four route groups that keep their data as JSON arrays in the server store: table
 * creates an empty array for a missing name, and rows and find collect matching rows into a new
 * list that page can slice. Routes needing a user go through withCustomer, which answers code 5003
 * before the handler runs when CarRoutes.customer gives null. One SEQ counter numbers secret
 * codes, order numbers and card and recharge ids. Orders are created unpaid; payable finds them by
 * number for another route, a recharge only while its reState is 0.
 */
public final class FuelRoutes {

    public static final int CODE_ERROR = 5001;
    public static final int CODE_LOGGED_OUT = 5003;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final Gson GSON = new Gson();

    private FuelRoutes() {
    }

    static void register(BackendServer server) {
        registerStations(server);
        registerCoupons(server);
        registerCards(server);
        registerRuiYuan(server);
    }

    // ---- petrol stations (tuanyou) ----

    private static void registerStations(BackendServer server) {
        server.route("tuanyou/getOilTypeList", (request, s) -> withCustomer(request, s, customer -> {
            Map<String, Object> result = new HashMap<>();
            // the plug-in hands the oil groups over as one JSON string
            result.put("oilTypeList", GSON.toJson(table(s, "czbOilTypes")));
            result.put("secretCode", "SC" + customer + "-" + SEQ.incrementAndGet());
            return BackendServer.ok(result);
        }));
        server.route("tuanyou/getGasList", (request, s) -> {
            JsonObject body = request.json();
            JsonObject params = body.has("params") ? body.getAsJsonObject("params") : new JsonObject();
            double lat = number(params, "lat"), lng = number(params, "lng");
            String oilNo = string(params, "oilNo");
            String orderBy = string(params, "orderBy");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject station : rows(s, "gasStations", null, null)) {
                JsonObject oil = oil(station, oilNo);
                if (oil == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", string(station, "id"));
                row.addProperty("gasName", string(station, "gasName"));
                row.addProperty("gasAddress", string(station, "gasAddress"));
                row.addProperty("gasAddressLatitude", number(station, "gasAddressLatitude"));
                row.addProperty("gasAddressLongitude", number(station, "gasAddressLongitude"));
                row.addProperty("priceYfq", number(oil, "priceYfq"));
                row.addProperty("priceOfficial", number(oil, "priceOfficial"));
                row.addProperty("distance", Math.round(distance(lat, lng, station)));
                found.add(row);
            }
            // 2: lowest price first; otherwise (0 smart, 1 distance) nearest first
            found.sort("2".equals(orderBy) ? Comparator.comparingDouble(r -> number(r, "priceYfq"))
                    : Comparator.comparingDouble(r -> number(r, "distance")));
            return page(found, intOf(body, "pageNumber", 1), intOf(body, "pageSize", 10));
        });
        server.route("tuanyou/getGasInfo", (request, s) -> {
            JsonObject body = request.json();
            JsonObject station = find(s, "gasStations", "id", string(body, "gasId"));
            if (station == null) {
                return refuse("油站不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("gasName", string(station, "gasName"));
            info.addProperty("gasAddress", string(station, "gasAddress"));
            info.addProperty("gasAddressLatitude", number(station, "gasAddressLatitude"));
            info.addProperty("gasAddressLongitude", number(station, "gasAddressLongitude"));
            info.addProperty("distance", Math.round(distance(number(body, "lat"), number(body, "lng"), station)));
            JsonArray prices = new JsonArray();
            for (JsonElement e : station.getAsJsonArray("oils")) {
                JsonObject oil = e.getAsJsonObject();
                JsonObject price = new JsonObject();
                for (String key : new String[]{"oilName", "oilTypeName", "priceYfq", "priceGun", "priceOfficial"}) {
                    price.addProperty(key, string(oil, key));
                }
                JsonArray guns = new JsonArray();
                for (JsonElement gun : oil.getAsJsonArray("gunNos")) {
                    JsonObject g = new JsonObject();
                    g.addProperty("gunNo", gun.getAsString());
                    guns.add(g);
                }
                price.add("gunNos", guns);
                prices.add(price);
            }
            Map<String, Object> result = new HashMap<>();
            result.put("gasInfo", info);
            result.put("oilPriceList", prices);
            return BackendServer.ok(result);
        });
    }

    private static JsonObject oil(JsonObject station, String oilNo) {
        for (JsonElement e : station.getAsJsonArray("oils")) {
            if (e.getAsJsonObject().get("oilNo").getAsString().equals(oilNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Metres from (lat, lng) to the station (haversine). */
    private static double distance(double lat, double lng, JsonObject station) {
        double lat2 = number(station, "gasAddressLatitude"), lng2 = number(station, "gasAddressLongitude");
        double dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- fuel e-coupons (unversioned) ----

    private static void registerCoupons(BackendServer server) {
        server.route("qiyou/ryhh/allProvinceRecommendCompany", (request, s) -> {
            List<String> names = new ArrayList<>();
            for (JsonObject province : rows(s, "ryProvinces", null, null)) {
                names.add(string(province, "provinceName"));
            }
            return BackendServer.list(names);
        });
        server.route("qiyou/dict/getRyhhProductExplain", (request, s) -> {
            JsonObject province = find(s, "ryProvinces", "provinceName", request.query.get("provinceName"));
            return province == null ? refuse("该省份暂无产品说明") : BackendServer.ok(string(province, "explain"));
        });
        server.route("qiyou/customerCoupon/getMyCouponList", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            JsonObject params = body.has("params") ? body.getAsJsonObject("params") : new JsonObject();
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonObject coupon : rows(s, "oilCoupons", "customerid", customer)) {
                if (string(coupon, "isUse").equals(string(params, "isUse"))
                        && string(coupon, "provinceName").equals(string(params, "provinceName"))) {
                    coupons.add(coupon);
                }
            }
            return page(coupons, intOf(body, "pageNumber", 1), intOf(body, "pageSize", 100));
        }));
        server.route("volume/order/place", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            JsonObject money = find(s, "ryMoneys", "id", string(body, "moneyId"));
            if (money == null) {
                return refuse("请选择购买金额");
            }
            JsonObject coupon = null;
            String couponId = string(body, "userOilcouponId");
            if (couponId != null && !couponId.isEmpty()) {
                coupon = find(s, "oilCoupons", "id", couponId);
                if (coupon == null || !customer.equals(string(coupon, "customerid")) || !"1".equals(string(coupon, "isUse"))) {
                    return refuse("优惠券不可用");
                }
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderNumber", "V" + LocalDateTime.now().format(ORDER_TIME) + SEQ.incrementAndGet());
            order.addProperty("customerid", customer);
            order.addProperty("orderChannel", string(body, "orderChannel"));
            order.addProperty("moneyId", string(money, "id"));
            order.addProperty("rechargeMoney", string(money, "rechargeMoney"));
            order.addProperty("userOilcouponId", coupon == null ? "" : string(coupon, "id"));
            order.addProperty("paymentPrice", payPrice(money, coupon));
            order.addProperty("createTime", LocalDateTime.now().format(TIME));
            table(s, "volumeOrders").add(order);
            Map<String, Object> result = new HashMap<>();
            result.put("orderNumber", string(order, "orderNumber"));
            return BackendServer.ok(result);
        }));
    }

    /**
     * What an e-coupon order costs: the tile's discounted amount, or with a coupon the partner's rule
     * (1 full reduction, 2 deduction, 3 percentage; isUseDiscount 1 stacks with the tile's discount),
     * at least 0.01.
     */
    static double payPrice(JsonObject money, JsonObject coupon) {
        BigDecimal price = new BigDecimal(string(money, "rechargeMoney"));
        BigDecimal discounted = new BigDecimal(string(money, "discountMoney"));
        BigDecimal pay = discounted;
        if (coupon != null) {
            int type = coupon.get("couponType").getAsInt();
            boolean stack = coupon.get("isUseDiscount").getAsInt() == 1;
            BigDecimal couponMoney = new BigDecimal(string(coupon, "couponMoney"));
            if (type == 2) {
                pay = price.subtract(couponMoney);
            } else if (price.compareTo(new BigDecimal(string(coupon, "fullMoney"))) >= 0) {
                if (type == 3) {
                    pay = price.multiply(new BigDecimal(string(coupon, "discount")));
                    if (stack) {
                        pay = pay.subtract(price.subtract(discounted));
                    }
                } else {
                    pay = (stack ? discounted : price).subtract(couponMoney);
                }
            }
        }
        return Math.max(0.01, pay.doubleValue());
    }

    // ---- fuel cards (v1) ----

    private static void registerCards(BackendServer server) {
        server.route("v1/customerGasCard/getOilCardProduct", (request, s) -> {
            JsonObject body = request.json();
            return page(rows(s, "oilCardProducts", null, null), intOf(body, "pageNumber", 1), intOf(body, "pageSize", 100));
        });
        server.route("v1/customerGasCard/getMyGasCard", (request, s) -> withCustomer(request, s, customer ->
                BackendServer.list(rows(s, "gasCards", "customerid", customer))));
        server.route("v1/customerGasCard/saves", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            String number = string(body, "gasCardNumber");
            int type = intOf(body, "gasCardType", 0);
            if (number == null || !number.matches("\\d{16,19}")) {
                return refuse("请输入正确的油卡卡号");
            }
            if (type != 1 && type != 2) {
                return refuse("油卡类型错误");
            }
            for (JsonObject card : rows(s, "gasCards", "customerid", customer)) {
                if (number.equals(string(card, "gasCardNumber"))) {
                    return refuse("该油卡已添加");
                }
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", "gc" + SEQ.incrementAndGet());
            card.addProperty("customerid", customer);
            card.addProperty("gasCardNumber", number);
            card.addProperty("gasCardType", type);
            card.addProperty("defaulted", rows(s, "gasCards", "customerid", customer).isEmpty());
            table(s, "gasCards").add(card);
            return BackendServer.envelope(200, "添加成功", null);
        }));
        server.route("v1/customerGasCard/del", (request, s) -> withCustomer(request, s, customer -> {
            int removed = 0;
            for (JsonElement id : request.json().getAsJsonArray("ids")) {
                JsonObject card = find(s, "gasCards", "id", id.getAsString());
                if (card != null && customer.equals(string(card, "customerid"))) {
                    table(s, "gasCards").remove(card);
                    removed++;
                }
            }
            return removed == 0 ? refuse("油卡不存在") : BackendServer.envelope(200, "删除成功", null);
        }));
        server.route("v1/customerGasRecharge/getRechargeList", (request, s) -> withCustomer(request, s, customer -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject recharge : rows(s, "gasRecharges", "gasCardid", request.query.get("gasCardid"))) {
                if (customer.equals(string(recharge, "customerId"))) {
                    list.add(0, recharge);
                }
            }
            return BackendServer.list(list);
        }));
        server.route("v1/appOrder/orderPlaceAndPay", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            JsonObject product = find(s, "oilCardProducts", "id", string(body, "productId"));
            if (product == null) {
                return refuse("请选择充值金额");
            }
            JsonObject card = null;
            for (JsonObject c : rows(s, "gasCards", "customerid", customer)) {
                if (c.get("gasCardNumber").getAsString().equals(string(body, "gasCardNumber"))) {
                    card = c;
                }
            }
            if (card == null) {
                return refuse("油卡不存在");
            }
            int payWay = intOf(body, "payWay", 0);
            if (payWay != 1 && payWay != 2) {
                return refuse("请选择支付方式");
            }
            JsonObject recharge = new JsonObject();
            recharge.addProperty("id", "gr" + SEQ.incrementAndGet());
            recharge.addProperty("reOrderid", "R" + LocalDateTime.now().format(ORDER_TIME) + SEQ.get());
            recharge.addProperty("customerId", customer);
            recharge.addProperty("gasCardid", string(card, "id"));
            recharge.addProperty("gasCardNumber", string(card, "gasCardNumber"));
            recharge.addProperty("reMoney", (int) number(product, "productPrice"));
            recharge.addProperty("reOrdercash", number(product, "paymentPrice"));
            recharge.addProperty("paymentPrice", number(product, "paymentPrice"));
            // 0: under way (the app reads 0 充值中, 9 充值失败, others 交易成功)
            recharge.addProperty("reState", 0);
            recharge.addProperty("payWay", payWay);
            recharge.addProperty("reTime", LocalDateTime.now().format(TIME));
            table(s, "gasRecharges").add(recharge);
            String orderNo = string(recharge, "reOrderid");
            Map<String, Object> result = new HashMap<>();
            result.put("orderNumber", orderNo);
            return BackendServer.ok(ShopRoutes.payData(payWay == 1, orderNo, String.format("%.2f", number(product, "paymentPrice")), result));
        }));
    }

    /** The unpaid fuel order with that number (an e-coupon order or a card recharge), or null; read by "pay". */
    static JsonObject payable(BackendServer server, String orderNo) {
        JsonObject order = find(server, "volumeOrders", "orderNumber", orderNo);
        if (order != null) {
            return order;
        }
        JsonObject recharge = find(server, "gasRecharges", "reOrderid", orderNo);
        return recharge != null && recharge.get("reState").getAsInt() == 0 ? recharge : null;
    }

    // ---- partner "RuiYuan" (BASE_URL_RUI_YUAN) ----

    private static void registerRuiYuan(BackendServer server) {
        server.route("ruiyuan/apiOther/company/query/queryCompanyIsDefault", (request, s) -> {
            JsonObject province = find(s, "ryProvinces", "provinceName", request.query.get("provinceName"));
            if (province == null) {
                return partner(404, "该省份暂无合作公司", null);
            }
            JsonObject company = new JsonObject();
            company.addProperty("recommendCompanyId", string(province, "recommendCompanyId"));
            company.addProperty("provinceCode", string(province, "provinceCode"));
            company.addProperty("provinceName", string(province, "provinceName"));
            company.addProperty("companyName", string(province, "companyName"));
            return partner(200, "成功", company);
        });
        server.route("ruiyuan/apiOther/company/query/companyMoneyList", (request, s) -> {
            List<JsonObject> tiles = new ArrayList<>();
            for (JsonObject money : rows(s, "ryMoneys", "recommendCompanyId", request.query.get("recommendCompanyId"))) {
                if (request.query.get("isShow") == null || string(money, "isShow").equals(request.query.get("isShow"))) {
                    tiles.add(money);
                }
            }
            return partner(200, "成功", tiles);
        });
        server.route("ruiyuan/apiOther/regional/query/allProvinceRecommendCompany", (request, s) ->
                partner(200, "成功", rows(s, "ryProvinces", null, null)));
        server.route("ruiyuan/apiOther/regional/query/cityByProvinceCode", (request, s) ->
                partner(200, "成功", rows(s, "ryCities", "provinceCode", request.query.get("provinceCode"))));
        server.route("ruiyuan/apiOther/regional/query/areaByCityCode", (request, s) ->
                partner(200, "成功", rows(s, "ryAreas", "cityCode", request.query.get("cityCode"))));
    }

    private static Map<String, Object> partner(int code, String msg, Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("message", msg);
        if (data != null) {
            map.put("data", data);
        }
        return map;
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
        Map<String, Object> answer = BackendServer.list(new ArrayList<>(list));
        @SuppressWarnings("unchecked")
        Map<String, Object> result = (Map<String, Object>) answer.get("result");
        result.put("total", rows.size());
        result.put("count", rows.size());
        return answer;
    }

    private static synchronized List<JsonObject> rows(BackendServer server, String name, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(server, name)) {
            if (key == null || (value != null && value.equals(string(e.getAsJsonObject(), key)))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject find(BackendServer server, String name, String key, String value) {
        List<JsonObject> rows = value == null ? new ArrayList<>() : rows(server, name, key, value);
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

    private static double number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static int intOf(JsonObject object, String key, int fallback) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }
}
