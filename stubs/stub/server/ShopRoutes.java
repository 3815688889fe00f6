/*
 * Part of the back-end stand-in (BackendServer): the shop. Products, their category tree,
 * the old GPS products, device-renew products and banners on the unversioned URL ("products",
 * "productSorts", "gpsProducts", "renewProducts", "banners"; product images are served under
 * "shop/img/"); payment (pay/..., "payWays", "payments"); and on BASE_URL_USER + "v1/" the user's
 * addresses and the area tree ("addresses", "areas"), shop orders ("shopOrders"), after-sales
 * ("soldReasons", "soldApplies") and tracking (an order's carrierExpress, expressNo and
 * orderExpressLogList). The user is found from the request's "token" header (CarRoutes.customer);
 * unknown token: code 5003, refused request: code 5001.
 *
 * Order states (MyOrder): 1 unpaid, 2 paid, 3 shipped, 4 done, 5 cancelled, 6 after-sale applied;
 * orderSoldState 2 = after-sale handled (the app shows it as 99). Payment: "pay" answers the
 * Alipay order string or the WeChat pay parameters and keeps the payment unpaid; only the payment
 * platform's notification (notifyPaid, which a test calls as Alipay's or WeChat's server would)
 * marks it paid, and a paid shop order moves to state 2 (a paid device renewal extends the device).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavoza.network.Domain;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers the shop routes from the server's in-memory store, where each table is a JSON array of
 * row objects that is created empty on first use. rows and find return the stored objects
 * themselves, so changes a handler makes to them (stock, order state, the default address, a
 * payment's paid flag) persist for later requests and for notifyPaid. Handlers that need a user go
 * through withCustomer, which answers code 5003 before the handler body runs when the token gives
 * no customer. Image routes are registered once, from the image names in the products, gpsProducts
 * and banners rows present when register runs, and each answers the same PNG bytes. Lists are
 * paged by page after filtering and sorting, so count and total give the number of matching rows,
 * not the size of the page. One shared counter, SEQ, feeds the new ids, the order-number suffixes
 * and the WeChat nonce.
 */
public final class ShopRoutes {

    public static final int CODE_ERROR = 5001;
    public static final int CODE_LOGGED_OUT = 5003;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final AtomicInteger SEQ = new AtomicInteger();
    /** A 1x1 grey PNG: every product and banner image. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    private ShopRoutes() {
    }

    static void register(BackendServer server) {
        registerProducts(server);
        registerPay(server);
        registerAddresses(server);
        registerOrders(server);
        registerAfterSales(server);
    }

    // ---- products and banners (unversioned) ----

    private static void registerProducts(BackendServer server) {
        server.route("sn/product/getProductSortTreeNode", (request, s) -> BackendServer.list(rows(s, "productSorts", null, null)));
        server.route("sn/product/getProductList", (request, s) -> {
            JsonObject body = request.json();
            String sortCode = string(body, "productSortCode");
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject product : rows(s, "products", null, null)) {
                String code = string(product, "productSortCode");
                // a category holds its own products and those of its children
                if (sortCode == null || sortCode.isEmpty() || sortCode.equals(code) || code != null && code.startsWith(sortCode)) {
                    products.add(listItem(product));
                }
            }
            String field = "1".equals(string(body, "sortFiled")) ? "productPriceMin" : "2".equals(string(body, "sortFiled")) ? "salesNumber" : null;
            if (field != null) {
                Comparator<JsonObject> order = Comparator.comparingDouble(p -> p.get(field).getAsDouble());
                products.sort("desc".equals(string(body, "sortWay")) ? order.reversed() : order);
            }
            return page(products, integer(body, "pageNumber", 1), integer(body, "pageSize", 20));
        });
        server.route("sn/product/getDeviceProductList", (request, s) -> {
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject product : rows(s, "products", "device", "true")) {
                products.add(listItem(product));
            }
            return BackendServer.list(products);
        });
        server.route("sn/product/getDeviceRenewProductList", (request, s) -> BackendServer.list(rows(s, "renewProducts", null, null)));
        server.route("sn/product/getProduct", (request, s) -> {
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject product : rows(s, "gpsProducts", null, null)) {
                JsonObject item = product.deepCopy();
                item.addProperty("productImg", image(string(product, "productImg")));
                products.add(item);
            }
            JsonObject body = request.json();
            return page(products, integer(body, "pageNumber", 1), integer(body, "pageSize", 10));
        });
        server.route("sn/product/getProductDetailsById", (request, s) -> {
            JsonObject product = find(s, "products", "id", request.query.get("id"));
            return product == null ? refuse("商品不存在") : BackendServer.entity(detail(product));
        });
        server.route("index/banner/getBannersByType", (request, s) -> {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject banner : rows(s, "banners", "bannerType", request.query.get("bannerType"))) {
                JsonObject item = banner.deepCopy();
                item.addProperty("img", image(string(banner, "img")));
                banners.add(item);
            }
            return BackendServer.list(banners);
        });
        // the images the seed names
        List<String> images = new ArrayList<>();
        for (String table : new String[]{"products", "gpsProducts", "banners"}) {
            for (JsonObject row : rows(server, table, null, null)) {
                images.add(string(row, "productImg"));
                images.add(string(row, "img"));
                for (String list : new String[]{"productImgList", "productDetailsImgList"}) {
                    for (JsonElement img : row.has(list) ? row.getAsJsonArray(list) : new JsonArray()) {
                        images.add(string(img.getAsJsonObject(), "productImg"));
                    }
                }
            }
        }
        for (String name : images) {
            if (name != null) {
                server.route("shop/img/" + name, (request, s) -> PNG);
            }
        }
    }

    /** A product as a list row (ProductList). */
    private static JsonObject listItem(JsonObject product) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "productName", "productTitle", "salesNumber", "productPriceMin", "productPrice"}) {
            item.add(key, product.get(key));
        }
        item.addProperty("productImg", image(string(product, "productImg")));
        return item;
    }

    /** A product as its detail (ProductDetail): image names relative to imgPrefix. */
    private static JsonObject detail(JsonObject product) {
        JsonObject detail = product.deepCopy();
        detail.addProperty("imgPrefix", image(""));
        return detail;
    }

    private static String image(String name) {
        return name == null ? null : Domain.BASE_URL_USER + "shop/img/" + name;
    }

    // ---- payment (unversioned) ----

    private static void registerPay(BackendServer server) {
        server.route("pay/getPayWayList", (request, s) -> BackendServer.ok(rows(s, "payWays", null, null)));
        server.route("pay", (request, s) -> {
            JsonObject body = request.json();
            String orderNo = string(body, "userOrderNo");
            JsonObject way = find(s, "payWays", "id", string(body, "payWayId"));
            if (way == null) {
                return refuse("请选择支付方式");
            }
            JsonObject order = payable(s, orderNo);
            if (order == null) {
                return refuse("订单不存在");
            }
            JsonObject payment = find(s, "payments", "userOrderNo", orderNo);
            if (payment != null && payment.get("paid").getAsBoolean()) {
                return refuse("订单已支付");
            }
            if (payment == null) {
                payment = new JsonObject();
                payment.addProperty("userOrderNo", orderNo);
                payment.addProperty("paid", false);
                table(s, "payments").add(payment);
            }
            payment.addProperty("payWayId", string(way, "id"));
            payment.addProperty("wayName", string(way, "wayName"));
            payment.addProperty("userOrderSource", string(body, "userOrderSource"));
            String amount = order.has("paymentPrice") ? String.format("%.2f", order.get("paymentPrice").getAsDouble()) : "";
            return BackendServer.ok(payData("ALIPAY".equals(string(way, "channelCode")), orderNo, amount, new HashMap<>()));
        });
        server.route("pay/query/order", (request, s) -> {
            String orderNo = string(request.json(), "userOrderNo");
            JsonObject payment = find(s, "payments", "userOrderNo", orderNo);
            Map<String, Object> result = new HashMap<>();
            result.put("userOrderNo", orderNo);
            result.put("orderStatus", payment != null && payment.get("paid").getAsBoolean() ? 1 : 0);
            result.put("wayName", payment == null ? "" : string(payment, "wayName"));
            result.put("errorMessage", payment == null ? "未发起支付" : "");
            return BackendServer.ok(result);
        });
    }

    /** The payment data for the order put into result: Alipay's order string (payUrl) or WeChat's pay parameters (form). */
    static Map<String, Object> payData(boolean alipay, String orderNo, String amount, Map<String, Object> result) {
        if (alipay) {
            result.put("payUrl", "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                    + "&total_amount=" + amount + "&subject=" + orderNo);
        } else {
            JsonObject form = new JsonObject();
            form.addProperty("appid", "YOUR_WECHAT_APP_ID");
            form.addProperty("partnerid", "1900000109");
            form.addProperty("prepayid", "wx" + orderNo);
            form.addProperty("package", "Sign=WXPay");
            form.addProperty("noncestr", Integer.toHexString(SEQ.incrementAndGet() * 7919));
            form.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            form.addProperty("sign", "SIGN" + orderNo);
            result.put("form", form);
        }
        return result;
    }

    /** The unpaid order with that number: a fuel order (FuelRoutes), a shop order in state 1, or a VIP order. */
    private static JsonObject payable(BackendServer server, String orderNo) {
        JsonObject fuel = FuelRoutes.payable(server, orderNo);
        if (fuel != null) {
            return fuel;
        }
        JsonObject order = find(server, "shopOrders", "orderNumber", orderNo);
        if (order != null) {
            return order.get("orderState").getAsInt() == 1 ? order : null;
        }
        return find(server, "vipOrders", "orderNumber", orderNo);
    }

    /**
     * The payment platform's notification to the back end that the order was paid (Alipay's or
     * WeChat's server calls the back end after the user paid): the payment is marked paid and a shop
     * order moves to state 2 with its pay way and time; a device renewal extends the device's service
     * ("carDevices" overdueTime) by renewYear years from the later of now and its current end.
     */
    public static void notifyPaid(BackendServer server, String userOrderNo) {
        JsonObject payment = find(server, "payments", "userOrderNo", userOrderNo);
        if (payment == null) {
            throw new IllegalStateException("no payment was started for " + userOrderNo);
        }
        payment.addProperty("paid", true);
        JsonObject order = find(server, "shopOrders", "orderNumber", userOrderNo);
        if (order != null) {
            order.addProperty("orderState", 2);
            order.addProperty("paymentReturnType", string(payment, "wayName"));
            order.addProperty("paymentReturnTime", now());
            JsonObject product = find(server, "products", "id", string(order, "productId"));
            if (product != null) {
                product.addProperty("salesNumber", product.get("salesNumber").getAsInt() + order.get("productNumber").getAsInt());
            }
            JsonObject device = find(server, "carDevices", "deviceNumber", string(order, "deviceNumber"));
            if (device != null) {
                LocalDateTime end = LocalDateTime.parse(string(device, "overdueTime"), TIME);
                LocalDateTime from = end.isAfter(LocalDateTime.now()) ? end : LocalDateTime.now();
                device.addProperty("overdueTime", from.plusYears(integer(order, "renewYear", 1)).format(TIME));
            }
        }
        JsonObject vipOrder = find(server, "vipOrders", "orderNumber", userOrderNo);
        if (vipOrder != null) {
            vipOrder.addProperty("payState", 1);
        }
    }

    // ---- addresses and areas (v1) ----

    private static void registerAddresses(BackendServer server) {
        server.route("v1/address/list", (request, s) -> withCustomer(request, s, customer -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject address : rows(s, "addresses", "customerid", customer)) {
                list.add(address(address));
            }
            // the default address first
            list.sort(Comparator.comparingInt(a -> -a.get("isDefault").getAsInt()));
            return BackendServer.ok(list);
        }));
        server.route("v1/address/save", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            for (String[] field : new String[][]{{"name", "请输入收货人"}, {"phone", "请输入手机号码"},
                    {"provinceName", "请选择所在地区"}, {"address", "请输入详细地址"}}) {
                String value = string(body, field[0]);
                if (value == null || value.trim().isEmpty()) {
                    return refuse(field[1]);
                }
            }
            if (!string(body, "phone").matches("1\\d{10}")) {
                return refuse("手机号码格式不正确");
            }
            JsonObject address;
            String id = string(body, "id");
            if (id != null) {
                address = find(s, "addresses", "id", id);
                if (address == null || !customer.equals(string(address, "customerid"))) {
                    return refuse("地址不存在");
                }
            } else {
                address = new JsonObject();
                address.addProperty("id", "ad" + (1000 + SEQ.incrementAndGet()));
                address.addProperty("customerid", customer);
                table(s, "addresses").add(address);
            }
            for (String field : new String[]{"name", "phone", "provinceName", "cityName", "areaName", "address"}) {
                address.addProperty(field, string(body, field) == null ? "" : string(body, field));
            }
            boolean first = rows(s, "addresses", "customerid", customer).size() == 1;
            int isDefault = first || integer(body, "isDefault", 0) == 1 ? 1 : 0;
            if (isDefault == 1) {
                for (JsonObject other : rows(s, "addresses", "customerid", customer)) {
                    other.addProperty("isDefault", 0);
                }
            }
            address.addProperty("isDefault", isDefault);
            return BackendServer.envelope(200, "保存成功", address(address));
        }));
        server.route("v1/address/delete", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject address = find(s, "addresses", "id", request.query.get("id"));
            if (address == null || !customer.equals(string(address, "customerid"))) {
                return refuse("地址不存在");
            }
            table(s, "addresses").remove(address);
            // the newest remaining address becomes the default when the default is deleted
            List<JsonObject> rest = rows(s, "addresses", "customerid", customer);
            if (address.get("isDefault").getAsInt() == 1 && !rest.isEmpty()) {
                rest.get(rest.size() - 1).addProperty("isDefault", 1);
            }
            return BackendServer.envelope(200, "删除成功", null);
        }));
        server.route("v1/address/getAreaList", (request, s) -> {
            List<JsonObject> areas = new ArrayList<>();
            for (JsonObject area : rows(s, "areas", "parentAreaCode", request.query.get("parentAreaCode"))) {
                JsonObject item = new JsonObject();
                item.add("areaCode", area.get("areaCode"));
                item.add("areaName", area.get("areaName"));
                areas.add(item);
            }
            return BackendServer.ok(areas);
        });
    }

    private static JsonObject address(JsonObject row) {
        JsonObject address = row.deepCopy();
        address.remove("customerid");
        return address;
    }

    // ---- orders (v1) ----

    private static void registerOrders(BackendServer server) {
        server.route("v1/sn/order/orderPlace", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            JsonObject product = find(s, "products", "id", string(body, "productId"));
            if (product == null) {
                return refuse("商品不存在");
            }
            JsonObject spec = null;
            for (JsonElement e : product.getAsJsonArray("productSpcesPriceList")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(string(body, "productSpecsPriceId"))) {
                    spec = e.getAsJsonObject();
                }
            }
            if (spec == null) {
                return refuse("请选择规格");
            }
            JsonObject address = find(s, "addresses", "id", string(body, "sendAddressId"));
            if (address == null || !customer.equals(string(address, "customerid"))) {
                return refuse("请添加收货地址");
            }
            int number = integer(body, "productNumber", 0);
            int stock = spec.get("productNumber").getAsInt();
            if (number < 1) {
                return refuse("购买数量错误");
            }
            if (number > stock) {
                return refuse("库存不足");
            }
            int coins = integer(body, "coinNumber", 0);
            if (coins < 0 || coins % 1000 != 0 || coins > coinBalance(s, customer)) {
                return refuse("金币不足");
            }
            double discount = spec.get("productDiscountPrice").getAsDouble();
            double coinMoney = coins / 1000d;
            if (coinMoney > discount * number) {
                return refuse("金币抵扣超过订单金额");
            }
            spec.addProperty("productNumber", stock - number);
            if (coins > 0) {
                coinRecord(s, customer, -coins, "商城抵扣");
            }
            JsonObject order = new JsonObject();
            String orderNumber = "SP" + LocalDateTime.now().format(ORDER_TIME) + String.format("%04d", SEQ.incrementAndGet());
            order.addProperty("id", "o" + (1000 + SEQ.incrementAndGet()));
            order.addProperty("customerid", customer);
            order.addProperty("orderNumber", orderNumber);
            order.addProperty("orderState", 1);
            order.addProperty("orderSoldState", 0);
            order.addProperty("productId", string(product, "id"));
            order.addProperty("productImg", string(product, "productImg"));
            order.addProperty("productName", string(product, "productName"));
            order.addProperty("productSpecsPriceId", string(spec, "id"));
            order.addProperty("productSpecsPriceName", string(spec, "productPriceName"));
            order.addProperty("productPrice", spec.get("productPrice").getAsDouble());
            order.addProperty("productDiscountPrice", discount);
            order.addProperty("productNumber", number);
            order.addProperty("coinNumber", coins);
            order.addProperty("coinDeductionPrice", coinMoney);
            order.addProperty("paymentPrice", Math.round((discount * number - coinMoney) * 100) / 100d);
            order.addProperty("productSortType", product.get("productSortType").getAsInt());
            order.addProperty("orderTime", now());
            order.addProperty("paymentReturnType", "");
            order.addProperty("paymentReturnTime", "");
            order.addProperty("remark", string(body, "remark") == null ? "" : string(body, "remark"));
            order.addProperty("addressId", string(address, "id"));
            order.add("orderAddress", address(address));
            table(s, "shopOrders").add(order);
            return BackendServer.envelope(200, "下单成功", orderNumber);
        }));
        server.route("v1/sn/order/deviceRenew", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            JsonObject renew = find(s, "renewProducts", "id", string(body, "productSpecsPriceId"));
            String device = string(body, "deviceNumber");
            if (renew == null) {
                return refuse("请选择续费套餐");
            }
            if (device == null || device.isEmpty()) {
                return refuse("设备号不能为空");
            }
            int number = Math.max(1, integer(body, "number", 1));
            JsonObject order = new JsonObject();
            String orderNumber = "XF" + LocalDateTime.now().format(ORDER_TIME) + String.format("%04d", SEQ.incrementAndGet());
            order.addProperty("id", "o" + (1000 + SEQ.incrementAndGet()));
            order.addProperty("customerid", customer);
            order.addProperty("orderNumber", orderNumber);
            order.addProperty("orderState", 1);
            order.addProperty("orderSoldState", 0);
            order.addProperty("productName", string(renew, "remark"));
            order.addProperty("productSpecsPriceId", string(renew, "id"));
            order.addProperty("productSpecsPriceName", string(renew, "productPriceName"));
            order.addProperty("productPrice", renew.get("productPrice").getAsDouble());
            order.addProperty("productDiscountPrice", renew.get("productDiscountPrice").getAsDouble());
            order.addProperty("productNumber", number);
            order.addProperty("paymentPrice", renew.get("productDiscountPrice").getAsDouble() * number);
            order.addProperty("productSortType", 2);
            order.addProperty("orderTime", now());
            order.addProperty("deviceNumber", device);
            order.addProperty("renewYear", string(body, "renewYear"));
            table(s, "shopOrders").add(order);
            return BackendServer.envelope(200, "下单成功", orderNumber);
        }));
        server.route("v1/sn/order/getMyOrder", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            int filter = integer(body, "searchOrderState", 0);
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject order : rows(s, "shopOrders", "customerid", customer)) {
                if (filter == 0 || states(filter).contains(shownState(order))) {
                    orders.add(order(order));
                }
            }
            orders.sort((a, b) -> string(b, "orderTime").compareTo(string(a, "orderTime")));
            return page(orders, integer(body, "pageNumber", 1), integer(body, "pageSize", 10));
        }));
        server.route("v1/sn/order/delOrder", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject order = order(s, customer, string(request.json(), "orderid"));
            if (order == null) {
                return refuse("订单不存在");
            }
            if (order.get("orderState").getAsInt() != 1) {
                return refuse("该订单不能取消");
            }
            order.addProperty("orderState", 5);
            // the stock and the coins the order held go back
            JsonObject product = find(s, "products", "id", string(order, "productId"));
            if (product != null) {
                for (JsonElement e : product.getAsJsonArray("productSpcesPriceList")) {
                    JsonObject spec = e.getAsJsonObject();
                    if (spec.get("id").getAsString().equals(string(order, "productSpecsPriceId"))) {
                        spec.addProperty("productNumber", spec.get("productNumber").getAsInt() + order.get("productNumber").getAsInt());
                    }
                }
            }
            int coins = order.has("coinNumber") ? order.get("coinNumber").getAsInt() : 0;
            if (coins > 0) {
                coinRecord(s, customer, coins, "订单取消退回");
            }
            return BackendServer.envelope(200, "订单已取消", null);
        }));
        server.route("v1/sn/order/getOrderDetailsByOrderNumber", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject order = find(s, "shopOrders", "orderNumber", request.query.get("orderNumber"));
            if (order == null || !customer.equals(string(order, "customerid"))) {
                return refuse("订单不存在");
            }
            Map<String, Object> result = new HashMap<>();
            result.put("order", order(order));
            JsonObject product = find(s, "products", "id", string(order, "productId"));
            if (product != null) {
                result.put("product", detail(product));
            }
            result.put("orderExpress", orderAddress(s, order));
            return BackendServer.ok(result);
        }));
        server.route("v1/sn/order/expressConfirmReceipt", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject order = order(s, customer, string(request.json(), "orderId"));
            if (order == null) {
                return refuse("订单不存在");
            }
            int state = order.get("orderState").getAsInt();
            if (state != 2 && state != 3) {
                return refuse("该订单不能确认收货");
            }
            order.addProperty("orderState", 4);
            JsonArray logs = order.has("orderExpressLogList") ? order.getAsJsonArray("orderExpressLogList") : new JsonArray();
            JsonObject log = new JsonObject();
            log.addProperty("logContent", "已签收，签收人：本人");
            log.addProperty("logTime", now());
            logs.add(log);
            order.add("orderExpressLogList", logs);
            return BackendServer.envelope(200, "确认收货成功", null);
        }));
        server.route("v1/sn/order/expressDetail", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject order = order(s, customer, request.query.get("orderId"));
            if (order == null) {
                return refuse("订单不存在");
            }
            JsonObject express = new JsonObject();
            JsonObject address = orderAddress(s, order);
            for (String field : new String[]{"provinceName", "cityName", "areaName", "address"}) {
                express.addProperty(field, address == null ? "" : string(address, field));
            }
            express.addProperty("carrierExpress", order.has("carrierExpress") ? string(order, "carrierExpress") : "");
            express.addProperty("expressNo", order.has("expressNo") ? string(order, "expressNo") : "");
            // the newest log first
            List<JsonObject> logs = new ArrayList<>();
            for (JsonElement e : order.has("orderExpressLogList") ? order.getAsJsonArray("orderExpressLogList") : new JsonArray()) {
                logs.add(e.getAsJsonObject());
            }
            logs.sort((a, b) -> string(b, "logTime").compareTo(string(a, "logTime")));
            JsonArray list = new JsonArray();
            logs.forEach(list::add);
            express.add("orderExpressLogList", list);
            return BackendServer.ok(express);
        }));
    }

    /** The states a searchOrderState stands for (1 unpaid, 23 paid or shipped, 4 done, 56 cancelled or after-sale). */
    private static List<Integer> states(int filter) {
        switch (filter) {
            case 23:
                return Arrays.asList(2, 3);
            case 56:
                return Arrays.asList(5, 6, 99);
            default:
                return Arrays.asList(filter);
        }
    }

    /** The state the app shows: an after-sale handled (orderSoldState 2) is 99. */
    private static int shownState(JsonObject order) {
        return order.has("orderSoldState") && order.get("orderSoldState").getAsInt() == 2 ? 99 : order.get("orderState").getAsInt();
    }

    /** An order as the app reads it (MyOrder): the image as a full address, no store-only keys. */
    private static JsonObject order(JsonObject row) {
        JsonObject order = new JsonObject();
        for (String key : new String[]{"id", "orderNumber", "orderState", "orderSoldState", "productName", "productSpecsPriceId",
                "productSpecsPriceName", "productPrice", "productDiscountPrice", "productNumber", "coinNumber", "coinDeductionPrice",
                "paymentPrice", "productSortType", "orderTime", "paymentReturnType", "paymentReturnTime", "remark"}) {
            if (row.has(key)) {
                order.add(key, row.get(key));
            }
        }
        order.addProperty("productImg", image(string(row, "productImg")));
        return order;
    }

    private static JsonObject order(BackendServer server, String customer, String id) {
        JsonObject order = find(server, "shopOrders", "id", id);
        return order != null && customer.equals(string(order, "customerid")) ? order : null;
    }

    /** The address the order is sent to: as it was when ordered, else the seeded address row. */
    private static JsonObject orderAddress(BackendServer server, JsonObject order) {
        if (order.has("orderAddress")) {
            return order.getAsJsonObject("orderAddress");
        }
        JsonObject address = find(server, "addresses", "id", string(order, "addressId"));
        return address == null ? null : address(address);
    }

    private static int coinBalance(BackendServer server, String customer) {
        int balance = 0;
        for (JsonObject record : rows(server, "coinRecords", "customerid", customer)) {
            balance += record.get("coinPayAmount").getAsInt();
        }
        return balance;
    }

    private static void coinRecord(BackendServer server, String customer, int amount, String text) {
        JsonObject record = new JsonObject();
        record.addProperty("customerid", customer);
        record.addProperty("coinPayAmount", amount);
        record.addProperty("coinPayType", "order");
        record.addProperty("coinPayTypeText", text);
        record.addProperty("payTime", now());
        table(server, "coinRecords").add(record);
    }

    // ---- after-sales (v1) ----

    private static void registerAfterSales(BackendServer server) {
        server.route("v1/sn/sold/getReasonList", (request, s) -> {
            List<JsonObject> reasons = new ArrayList<>();
            for (JsonObject reason : rows(s, "soldReasons", "soldApplyType", request.query.get("soldApplyType"))) {
                JsonObject item = new JsonObject();
                item.add("name", reason.get("name"));
                reasons.add(item);
            }
            return BackendServer.ok(reasons);
        });
        server.route("v1/sn/sold/applySold", (request, s) -> withCustomer(request, s, customer -> {
            JsonObject body = request.json();
            JsonObject order = order(s, customer, string(body, "orderId"));
            if (order == null) {
                return refuse("订单不存在");
            }
            int state = order.get("orderState").getAsInt();
            if (state < 2 || state > 4 || shownState(order) == 99) {
                return refuse("该订单不能申请售后");
            }
            int type = integer(body, "soldApplyType", 0);
            if (type < 1 || type > 3) {
                return refuse("请选择售后类型");
            }
            String reason = string(body, "applyReason");
            String description = string(body, "applyDescription");
            if ((reason == null || reason.isEmpty()) && (description == null || description.isEmpty())) {
                return refuse("请填写原因");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("orderId", string(order, "id"));
            apply.addProperty("customerid", customer);
            apply.addProperty("soldApplyType", type);
            apply.addProperty("applyReason", reason == null ? "" : reason);
            apply.addProperty("applyDescription", description == null ? "" : description);
            apply.add("applyImageList", body.has("applyImageList") ? body.get("applyImageList") : new JsonArray());
            apply.addProperty("applyTime", now());
            apply.addProperty("statusTitle", "售后处理中");
            apply.addProperty("dealDescription", "");
            apply.addProperty("dealTime", "");
            table(s, "soldApplies").add(apply);
            order.addProperty("orderState", 6);
            order.addProperty("orderSoldState", 1);
            return BackendServer.envelope(200, "申请成功，请等待处理", null);
        }));
        server.route("v1/sn/sold/getSoldDetail", (request, s) -> withCustomer(request, s, customer -> {
            List<JsonObject> applies = rows(s, "soldApplies", "orderId", request.query.get("orderId"));
            JsonObject apply = applies.isEmpty() ? null : applies.get(applies.size() - 1);
            if (apply == null || !customer.equals(string(apply, "customerid"))) {
                return refuse("没有售后记录");
            }
            JsonObject detail = new JsonObject();
            int type = apply.get("soldApplyType").getAsInt();
            detail.addProperty("soldType", new String[]{"", "仅退款", "退款退货", "仅换货"}[type]);
            for (String key : new String[]{"statusTitle", "applyReason", "applyDescription", "dealDescription", "dealTime"}) {
                detail.add(key, apply.get(key));
            }
            detail.add("applyImageList", apply.get("applyImageList"));
            return BackendServer.ok(detail);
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

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The rows of a table (the rows themselves), all or those whose key equals value. */
    private static List<JsonObject> rows(BackendServer server, String name, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(server, name)) {
            if (key == null || (value != null && value.equals(string(e.getAsJsonObject(), key)))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject find(BackendServer server, String name, String key, String value) {
        List<JsonObject> rows = rows(server, name, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static JsonArray table(BackendServer server, String name) {
        return server.store.computeIfAbsent(name, k -> new JsonArray()).getAsJsonArray();
    }

    private static Map<String, Object> refuse(String message) {
        return BackendServer.envelope(CODE_ERROR, message, null);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A number sent as a JSON number or as a string ("2"). */
    private static int integer(JsonObject object, String key, int fallback) {
        String value = string(object, key);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
