/*
 * Part of the back-end stand-in (BackendServer): the endpoints of the main screen and its home tab that no
 * area screen calls: weather by city, the special services (financial products), the car-wash page's
 * encoded phone, the statistics pings and the push token. Seed keys: "weather" (by city name),
 * "specialServices" (rows with financialType).
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class MainRoutes {

    private MainRoutes() {
    }

    static void register(BackendServer server) {
        // VersionApi.getWeather: GET weather/getWeather?city=; an unknown city has no entity
        server.route("weather/getWeather", (request, s) -> {
            JsonObject weather = s.store.get("weather").getAsJsonObject();
            String city = request.query.get("city");
            return BackendServer.entity(city != null && weather.has(city) ? weather.get(city) : null);
        });
        // VersionApi.getSpecialServices: GET index/financialProduct/getList?financialType=
        server.route("index/financialProduct/getList", (request, s) -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement row : s.store.get("specialServices").getAsJsonArray()) {
                if (row.getAsJsonObject().get("financialType").getAsString().equals(request.query.get("financialType"))) {
                    rows.add(row);
                }
            }
            return BackendServer.list(rows);
        });
        // VersionApi.getEncryptXiChePhone: GET index/carWash/getEncryptXiChePhone?phone=; the phone encoded
        // (Base64) for the car-wash page; a missing or malformed phone is refused
        server.route("index/carWash/getEncryptXiChePhone", (request, s) -> {
            String phone = request.query.get("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return BackendServer.envelope(400, "手机号格式不正确", null);
            }
            return BackendServer.entity(Base64.getEncoder().encodeToString(phone.getBytes(StandardCharsets.UTF_8)));
        });
        // AppApi.putCollectionAction / putCollectionOpenApp: statistics pings, answered empty (the path of the
        // second ends with the device id, which is empty under Robolectric)
        server.route("v1/collection/action", (request, s) -> BackendServer.ok(null));
        server.route("v1/collection/openApp", (request, s) -> BackendServer.ok(null));
        // AppApi.updatePhoneToken: PUT v1/customer/updatePhoneToken {phoneToken}; kept in the store
        server.route("v1/customer/updatePhoneToken", (request, s) -> {
            s.store.put("phoneToken", com.google.gson.JsonParser.parseString(request.body));
            return BackendServer.ok(null);
        });
    }
}
