/*
 * Part of the back-end stand-in (BackendServer): the login endpoints of module_user_center (UserApi on
 * the unversioned user URL) and the WeChat web auth (WechatApi: its paths start with "/", so they sit at
 * the host root). Accounts live in the store under "accounts" (phone, password, openid, wxName, entity
 * fields; each carries the Mlink cloud's appkey, "mLinkAppkey"); SMS codes and tokens are issued here and
 * kept in the store too ("smsCodes", "tokens", "wechatCodes", "wechatTokens"). Errors answer code 5001
 * (the observers' error path is code >= 5000).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class UserRoutes {

    /** The code of every refused request (wrong SMS code, wrong password, unknown account). */
    public static final int CODE_ERROR = 5001;
    /** loginByOpenid: no account is bound to the openid yet (the app then opens BindPhoneActivity). */
    public static final int CODE_NOT_BOUND = 4001;

    private static final Random RANDOM = new Random();

    private UserRoutes() {
    }

    static void register(BackendServer server) {
        server.route("login/sendLoginShortMsg", (request, s) -> {
            String phone = string(request.json(), "phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return BackendServer.envelope(400, "手机号格式不正确", null);
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            table(s, "smsCodes").addProperty(phone, code);
            return BackendServer.envelope(200, "验证码已发送", null);
        });
        server.route("login/loginByShortMsg", (request, s) -> {
            JsonObject body = request.json();
            String phone = string(body, "phone");
            if (!takeSmsCode(s, phone, string(body, "shortMsgNumber"))) {
                return BackendServer.envelope(CODE_ERROR, "验证码错误", null);
            }
            JsonObject account = account(s, "phone", phone);
            if (account == null) {
                account = newAccount(s, phone);
            }
            return login(s, account);
        });
        server.route("login/loginByPassword", (request, s) -> {
            JsonObject body = request.json();
            JsonObject account = account(s, "phone", string(body, "loginName"));
            String password = string(body, "password");
            if (account == null || password == null || !password.equals(string(account, "password"))) {
                return BackendServer.envelope(CODE_ERROR, "账号或密码错误", null);
            }
            return login(s, account);
        });
        server.route("login/loginByOpenid", (request, s) -> {
            String openid = string(request.json(), "openid");
            JsonObject account = openid == null ? null : account(s, "openid", openid);
            if (account == null) {
                return BackendServer.envelope(CODE_NOT_BOUND, "该微信未绑定手机号", null);
            }
            return login(s, account);
        });
        server.route("login/bindByOpenid", (request, s) -> {
            JsonObject body = request.json();
            String phone = string(body, "phone");
            String openid = string(body, "openid");
            if (openid == null) {
                return BackendServer.envelope(CODE_ERROR, "缺少openid", null);
            }
            if (!takeSmsCode(s, phone, string(body, "shortMsgNumber"))) {
                return BackendServer.envelope(CODE_ERROR, "验证码错误", null);
            }
            JsonObject account = account(s, "phone", phone);
            if (account == null) {
                account = newAccount(s, phone);
            }
            account.addProperty("openid", openid);
            account.addProperty("wxName", string(body, "wxName"));
            return login(s, account);
        });
        server.route("login/updatePasswordByShortMsg", (request, s) -> {
            JsonObject body = request.json();
            String phone = string(body, "phone");
            String password = string(body, "password");
            if (!"PUT".equals(request.method)) {
                return BackendServer.envelope(405, "请求方法错误", null);
            }
            if (!takeSmsCode(s, phone, string(body, "shortMsgNumber"))) {
                return BackendServer.envelope(CODE_ERROR, "验证码错误", null);
            }
            JsonObject account = account(s, "phone", phone);
            if (account == null) {
                return BackendServer.envelope(CODE_ERROR, "该手机号未注册", null);
            }
            if (password == null || password.length() < 6 || password.length() > 16) {
                return BackendServer.envelope(CODE_ERROR, "密码长度为6-16位", null);
            }
            account.addProperty("password", password);
            return BackendServer.envelope(200, "密码修改成功", null);
        });

        // WeChat web auth: an auth code (issued by wechatAuthCode, as the WeChat app would) for an
        // access token and the openid, then the user's info for the token.
        server.route("sns/oauth2/access_token", (request, s) -> {
            JsonElement user = table(s, "wechatCodes").remove(String.valueOf(request.query.get("code")));
            if (user == null || !"authorization_code".equals(request.query.get("grant_type"))) {
                return wechatError(40029, "invalid code");
            }
            String token = "wx-token-" + RANDOM.nextInt(Integer.MAX_VALUE);
            table(s, "wechatTokens").add(token, user);
            Map<String, Object> answer = new HashMap<>();
            answer.put("access_token", token);
            answer.put("expires_in", 7200);
            answer.put("openid", user.getAsJsonObject().get("openid").getAsString());
            answer.put("scope", "snsapi_userinfo");
            return answer;
        });
        server.route("sns/userinfo", (request, s) -> {
            JsonElement user = table(s, "wechatTokens").get(String.valueOf(request.query.get("access_token")));
            if (user == null || !user.getAsJsonObject().get("openid").getAsString().equals(request.query.get("openid"))) {
                return wechatError(40001, "invalid credential, access_token is invalid or not latest");
            }
            return user;
        });
    }

    /** The SMS code last sent to phone and not used yet, or null (what the user would read on the phone). */
    public static String smsCode(BackendServer server, String phone) {
        JsonElement code = table(server, "smsCodes").get(phone);
        return code == null ? null : code.getAsString();
    }

    /** What the WeChat app hands the app after the user agrees: a one-time auth code for this WeChat user. */
    public static String wechatAuthCode(BackendServer server, String openid, String nickname) {
        JsonObject user = new JsonObject();
        user.addProperty("openid", openid);
        user.addProperty("nickname", nickname);
        String code = "wx-code-" + RANDOM.nextInt(Integer.MAX_VALUE);
        table(server, "wechatCodes").add(code, user);
        return code;
    }

    /** The stored account whose key equals value, or null. */
    public static JsonObject account(BackendServer server, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : accounts(server)) {
            JsonObject account = e.getAsJsonObject();
            if (value.equals(string(account, key))) {
                return account;
            }
        }
        return null;
    }

    private static synchronized JsonArray accounts(BackendServer server) {
        JsonElement accounts = server.store.get("accounts");
        if (accounts == null) {
            accounts = new JsonArray();
            server.store.put("accounts", accounts);
        }
        return accounts.getAsJsonArray();
    }

    private static synchronized JsonObject table(BackendServer server, String name) {
        JsonElement table = server.store.get(name);
        if (table == null) {
            table = new JsonObject();
            server.store.put(name, table);
        }
        return table.getAsJsonObject();
    }

    /** A code is good once: it is removed when it matches. */
    private static boolean takeSmsCode(BackendServer server, String phone, String code) {
        JsonObject codes = table(server, "smsCodes");
        JsonElement sent = phone == null ? null : codes.get(phone);
        if (sent == null || code == null || !sent.getAsString().equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private static JsonObject newAccount(BackendServer server, String phone) {
        JsonArray accounts = accounts(server);
        JsonObject account = new JsonObject();
        account.addProperty("id", String.valueOf(1000 + accounts.size() + 1));
        account.addProperty("phone", phone);
        account.addProperty("realname", "用户" + phone.substring(phone.length() - 4));
        account.addProperty("mLinkAppkey", server.store.get("mlink").getAsJsonObject().get("appkey").getAsString());
        accounts.add(account);
        return account;
    }

    /** A new token for the account, answered as the login result {token, entity}. */
    private static Map<String, Object> login(BackendServer server, JsonObject account) {
        String token = "token-" + string(account, "id") + "-" + RANDOM.nextInt(Integer.MAX_VALUE);
        table(server, "tokens").addProperty(token, string(account, "id"));
        JsonObject entity = account.deepCopy();
        entity.remove("password");
        entity.remove("wxName");
        Map<String, Object> result = new HashMap<>();
        result.put("token", token);
        result.put("entity", entity);
        return BackendServer.envelope(200, "登录成功", result);
    }

    private static Map<String, Object> wechatError(int code, String message) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("errcode", code);
        answer.put("errmsg", message);
        return answer;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
