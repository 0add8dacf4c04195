// Stand-in for the vendor's cloud API server (HTTP JSON API under /v00005/, the update-notice
// service /upd/getUpdInfo, the web pages the app's WebViews load and the picture files), working
// on an in-memory store loaded from stubs/api/seed.json.
//
// Result codes ("result" of every answer):
//   1 ok | -1 unknown request or server fault | -400 API token missing or expired
//   3 wrong password | 4 account unknown (or not yet activated) | 5 account already registered
//   6 verification code wrong | 7 verification code expired | 8 parameter missing or invalid
//   9 no permission | 10 record not found | 50 logger serial number unknown
//   52 logger already bound to a plant | 32 installer account without company data
//   34 company awaiting audit (auditStatus 1) or rejected (auditStatus 2)
//   304 no forecast data for the location | 604/605/606 company name/address/licence number taken
package stubs.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static volatile ApiServer current;

    /** Lifetime of an API token; system property api.tokenTtlSeconds, default 2 hours. */
    private final long tokenTtlMillis = Long.getLong("api.tokenTtlSeconds", 7200) * 1000;
    /** Lifetime of a verification code: 10 minutes. */
    private static final long CODE_TTL_MILLIS = 10 * 60 * 1000;

    final Store store;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** Per account: the last code sent, its purpose and expiry, and whether it was verified. */
    private final Map<String, JSONObject> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();

    private ApiServer(int port, String seed) throws IOException {
        store = new Store(seed);
        // The server listens on the loopback address only, so only clients on the same machine can
        // reach it, unlike the cloud server, which the app reaches over the network.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        routesCommon();
        routesUser();
        routesCompany();
        new PlantApi(this).routes(routes);
    }

    /** Starts a server on the port (0 = any free port) with the seed data file. */
    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port, readSeed());
            s.http.start();
            current = s;
            System.out.println("[api] cloud API stand-in listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back to the seed: the store reloaded, tokens and codes forgotten. */
    public void reset() {
        try {
            store.load(readSeed());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokens.clear();
        codes.clear();
    }

    public void stop() {
        http.stop(0);
        if (current == this) {
            current = null;
        }
    }

    /** e.g. http://127.0.0.1:18015/ (with the trailing slash retrofit wants). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last verification code "sent" to the account (mobile or e-mail), or null. */
    public static String lastCode(String account) {
        ApiServer s = current;
        JSONObject c = s == null || account == null ? null : s.codes.get(account);
        return c == null ? null : c.getString("code");
    }

    /** Audits a company as the vendor's staff would: pass, or reject with flags 1 name/2 address/3 licence. */
    public static void auditCompany(long companyId, boolean pass, String auditMessage) {
        JSONObject c = current.store.companies.get(companyId);
        c.put("auditStatus", pass ? 3 : 2);
        c.put("auditMessage", pass ? "" : auditMessage);
    }

    /** A data frame arrives from the logger now (it is online, its inverters report their power). */
    public static void reportFrame(String loggerSn) {
        current.store.reportFrame(loggerSn);
    }

    /** Lets every API token expire, so the app's next request is answered with -400. */
    public static void expireTokens() {
        current.tokens.clear();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18015;
        start(port);
        Thread.currentThread().join();
    }

    private static String readSeed() throws IOException {
        String file = System.getProperty("api.seed");
        if (file != null) {
            return new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
        }
        InputStream in = ApiServer.class.getClassLoader().getResourceAsStream("stubs/api/seed.json");
        if (in == null) {
            File f = new File("stubs/src/main/resources/stubs/api/seed.json");
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---- plumbing ---------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String path = r.path;
            if (path.startsWith("/img/")) {
                sendFile(ex, path.substring(5));
                return;
            }
            if (path.startsWith("/app/") || path.endsWith(".html") || path.equals("/")) {
                send(ex, 200, "text/html; charset=UTF-8", WebPages.page(this, r).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object ret;
            Handler h = routes.get(path);
            if (h == null) {
                ret = err(-1, "unknown request " + path);
            } else if (path.startsWith("/v00005/") && !path.equals("/v00005/common/token.json") && !tokenValid(r.s("token"))) {
                ret = err(-400, "token invalid");
            } else {
                synchronized (store) {
                    ret = h.handle(r);
                }
            }
            send(ex, 200, "application/json; charset=UTF-8", JSON.toJSONString(ret).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=UTF-8", JSON.toJSONString(err(-1, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        byte[] data = store.files.get(name);
        if (data == null && (store.isSeedPicture(name))) {
            data = WebPages.placeholderImage(name);
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
    }

    private boolean tokenValid(String token) {
        Long exp = tokens.get(token);
        if (exp == null) {
            return false;
        }
        if (exp < System.currentTimeMillis()) {
            tokens.remove(token);
            return false;
        }
        return true;
    }

    static JSONObject ok() {
        JSONObject o = new JSONObject(true);
        o.put("result", "1");
        return o;
    }

    static JSONObject err(int code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("result", String.valueOf(code));
        o.put("message", message);
        return o;
    }

    /** Base address of stored pictures; the app puts it in front of the relative names. */
    String picPath() {
        return baseUrl() + "img/";
    }

    /** Stores an uploaded picture and returns its relative name. */
    String saveFile(String prefix, String ext, byte[] data) {
        String name = prefix + "_" + store.newId() + "." + (ext == null || ext.isEmpty() ? "jpg" : ext);
        store.files.put(name, data);
        return name;
    }

    // ---- verification codes -------------------------------------------------------------------

    private void sendCode(String account, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        JSONObject c = new JSONObject();
        c.put("code", code);
        c.put("purpose", purpose);
        c.put("expires", System.currentTimeMillis() + CODE_TTL_MILLIS);
        c.put("verified", false);
        codes.put(account, c);
        // No message goes to any phone or mailbox. The code is only printed here and kept in
        // codes, where lastCode and checkCode read it.
        System.out.println("[api] verification code for " + account + " (" + purpose + "): " + code);
    }

    /** 0 if the code matches and is current, else the result code. */
    private int checkCode(String account, String code, String purpose) {
        JSONObject c = codes.get(account);
        if (c == null || !purpose.equals(c.getString("purpose")) || !c.getString("code").equals(code)) {
            return 6;
        }
        if (c.getLongValue("expires") < System.currentTimeMillis()) {
            return 7;
        }
        c.put("verified", true);
        return 0;
    }

    // ---- common -------------------------------------------------------------------------------

    private void routesCommon() {
        routes.put("/v00005/common/token.json", r -> {
            if (!r.has("cust")) {
                return err(8, "cust missing");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, System.currentTimeMillis() + tokenTtlMillis);
            JSONObject o = ok();
            o.put("token", token);
            return o;
        });
        routes.put("/v00005/common/doTimezones.json", r -> {
            JSONObject o = ok();
            JSONArray list = new JSONArray();
            list.addAll(store.timezones);
            o.put("list", list);
            return o;
        });
        // Advertisements: the pictures of the plants the user sees.
        routes.put("/v00005/common/doAd.json", r -> {
            JSONObject o = ok();
            JSONArray list = new JSONArray();
            for (JSONObject p : store.plantsOf(r.l("uid", 0), r.l("companyId", 0))) {
                JSONObject pics = p.getJSONObject("pics");
                for (String k : pics.keySet()) {
                    JSONObject ad = new JSONObject(true);
                    ad.put("plantId", p.get("plantId"));
                    ad.put("pic", pics.getString(k));
                    list.add(ad);
                }
            }
            o.put("path", picPath());
            o.put("list", list);
            return o;
        });
        // The next released, not cancelled service notice for the terminal type that has not ended yet.
        routes.put("/upd/getUpdInfo", r -> {
            JSONObject next = null;
            for (JSONObject n : store.notices) {
                if (n.getIntValue("isRelease") == 1 && n.getIntValue("isCancel") != 1 && n.getIntValue("terminate") == r.i("terminate", -1)
                        && n.getLongValue("updateEndTime") > System.currentTimeMillis()
                        && (next == null || n.getLongValue("updateStartTime") < next.getLongValue("updateStartTime"))) {
                    next = n;
                }
            }
            JSONObject o = ok();
            if (next != null) {
                o.put("id", String.valueOf(next.getIntValue("id")));
                o.put("title", next.getString("title"));
                o.put("content", next.getString("updateMsg"));
                o.put("startTime", next.getLongValue("updateStartTime"));
                o.put("endTime", next.getLongValue("updateEndTime"));
                o.put("type", next.getIntValue("updateType"));
                o.put("range", next.getString("updateRange"));
            }
            return o;
        });
    }

    // ---- user ---------------------------------------------------------------------------------

    private static final String U = "/v00005/epc/user/";

    private JSONObject buser(JSONObject u, boolean withToken) {
        JSONObject b = new JSONObject(true);
        b.put("uid", u.get("uid"));
        if (withToken) {
            b.put("token", UUID.randomUUID().toString().replace("-", ""));
        }
        b.put("localeId", u.get("localeId"));
        b.put("companyId", u.get("companyId"));
        b.put("mobile", u.get("mobile"));
        b.put("email", u.get("email"));
        b.put("name", u.get("name"));
        b.put("pic", u.get("pic"));
        b.put("role", u.get("role"));
        b.put("lastLoginTime", u.get("lastLoginTime"));
        b.put("isActived", u.get("isActived"));
        b.put("isDel", u.get("isDel"));
        return b;
    }

    private void routesUser() {
        routes.put(U + "login.json", r -> {
            JSONObject u = store.userByAccount(r.s("userId"));
            if (u == null || u.getIntValue("isActived") != 1 || u.getIntValue("isDel") == 1) {
                return err(4, "account unknown");
            }
            if (!u.getString("password").equals(r.p.get("userPass"))) {
                return err(3, "wrong password");
            }
            long companyId = u.getLongValue("companyId");
            if (u.getIntValue("role") == 1) {
                JSONObject c = store.companies.get(companyId);
                if (c == null) {
                    JSONObject o = err(32, "company data missing");
                    o.put("buser", buser(u, false));
                    return o;
                }
                if (c.getIntValue("auditStatus") != 3) {
                    JSONObject o = err(34, "company not audited");
                    o.put("buser", buser(u, false));
                    o.put("bCompanyId", String.valueOf(companyId));
                    o.put("auditStatus", c.getIntValue("auditStatus"));
                    return o;
                }
            }
            u.put("lastLoginTime", Store.nowUtc());
            JSONObject o = ok();
            o.put("buser", buser(u, true));
            o.put("path", picPath());
            return o;
        });
        routes.put(U + "reg.json", r -> {
            String account = r.s("userId");
            if (account.isEmpty() || !r.has("userPass")) {
                return err(8, "account and password required");
            }
            JSONObject u = store.userByAccount(account);
            if (u != null && u.getIntValue("isActived") == 1) {
                return err(5, "account already registered");
            }
            if (u == null) {
                u = new JSONObject(true);
                u.put("uid", store.newId());
                store.users.put(u.getLongValue("uid"), u);
            }
            u.put("account", account);
            u.put("mobile", account.contains("@") ? "" : account);
            u.put("email", account.contains("@") ? account : "");
            u.put("password", r.s("userPass"));
            u.put("name", r.has("name") ? r.s("name") : account);
            u.put("companyId", 0);
            u.put("role", 1);
            u.put("supperAdmin", 1);
            u.put("localeId", r.i("lan", 1));
            u.put("isActived", 0);
            u.put("isDel", 0);
            u.put("pic", "");
            u.put("lastLoginTime", "");
            sendCode(account, "reg");
            JSONObject o = ok();
            o.put("bUserId", u.getLongValue("uid"));
            return o;
        });
        routes.put(U + "veritycode/doVerity4RegByMobile.json", r -> {
            JSONObject u = store.userByAccount(r.s("account"));
            if (u == null) {
                return err(4, "account unknown");
            }
            int c = checkCode(r.s("account"), r.s("veryCode"), "reg");
            if (c != 0) {
                return err(c, "verification failed");
            }
            u.put("isActived", 1);
            return ok();
        });
        routes.put(U + "veritycode/doSend4RestPwd.json", r -> {
            if (store.userByAccount(r.s("account")) == null) {
                return err(4, "account unknown");
            }
            sendCode(r.s("account"), "reset");
            return ok();
        });
        routes.put(U + "veritycode/doVerity.json", r -> {
            int c = checkCode(r.s("account"), r.s("veryCode"), "reset");
            return c == 0 ? ok() : err(c, "verification failed");
        });
        routes.put(U + "doResetPassword.json", r -> {
            JSONObject u = store.userByAccount(r.s("account"));
            if (u == null) {
                return err(4, "account unknown");
            }
            JSONObject c = codes.get(r.s("account"));
            if (c == null || !"reset".equals(c.getString("purpose")) || !c.getBooleanValue("verified")) {
                return err(6, "verify the code first");
            }
            if (!r.has("newPassword")) {
                return err(8, "new password required");
            }
            u.put("password", r.s("newPassword"));
            codes.remove(r.s("account"));
            return ok();
        });
        routes.put(U + "veritycode/doSend.json", r -> {
            JSONObject u = store.users.get(r.l("uid", -1));
            if (u == null) {
                return err(4, "account unknown");
            }
            if (r.p.containsKey("password") && !u.getString("password").equals(r.p.get("password"))) {
                return err(3, "wrong password");
            }
            JSONObject other = store.userByAccount(r.s("account"));
            if (other != null && other != u) {
                return err(5, "account already used");
            }
            if (r.s("account").isEmpty()) {
                return err(8, "account required");
            }
            sendCode(r.s("account"), "bind");
            return ok();
        });
        routes.put(U + "bind/doEdit.json", r -> {
            JSONObject u = store.users.get(r.l("uid", -1));
            if (u == null) {
                return err(4, "account unknown");
            }
            if (r.p.containsKey("password") && !u.getString("password").equals(r.p.get("password"))) {
                return err(3, "wrong password");
            }
            int c = checkCode(r.s("account"), r.s("code"), "bind");
            if (c != 0) {
                return err(c, "verification failed");
            }
            u.put(r.i("sendType", 2) == 1 ? "email" : "mobile", r.s("account"));
            codes.remove(r.s("account"));
            return ok();
        });
        routes.put(U + "password/doEdit.json", r -> {
            JSONObject u = store.users.get(r.l("uid", -1));
            if (u == null) {
                return err(4, "account unknown");
            }
            if (!u.getString("password").equals(r.p.get("oldPassword"))) {
                return err(3, "wrong password");
            }
            if (!r.has("newPassword")) {
                return err(8, "new password required");
            }
            u.put("password", r.s("newPassword"));
            return ok();
        });
        routes.put(U + "doInfo.json", r -> {
            JSONObject u = store.users.get(r.l("uid", -1));
            if (u == null) {
                return err(4, "account unknown");
            }
            JSONObject o = ok();
            o.put("buser", buser(u, false));
            JSONObject c = store.companies.get(u.getLongValue("companyId"));
            if (c != null) {
                JSONObject b = new JSONObject(true);
                b.put("companyId", c.get("companyId"));
                b.put("name", c.get("name"));
                b.put("address", c.get("address"));
                b.put("type", c.get("type"));
                b.put("logo3", c.get("logo"));
                int members = 0;
                for (JSONObject x : store.users.values()) {
                    if (x.getLongValue("companyId") == c.getLongValue("companyId")) {
                        members++;
                    }
                }
                b.put("members", members);
                b.put("supperAdmin", u.get("supperAdmin"));
                o.put("bCompany", b);
            }
            o.put("path", picPath());
            return o;
        });
        routes.put(U + "doUserEdit.json", r -> {
            JSONObject u = store.users.get(r.l("uid", -1));
            if (u == null) {
                return err(4, "account unknown");
            }
            if (r.has("userName")) {
                u.put("name", r.s("userName"));
            }
            if (r.has("pic")) {
                byte[] img = Base64.getMimeDecoder().decode(r.s("pic"));
                u.put("pic", saveFile("user/" + u.getLongValue("uid"), r.s("ext"), img));
            }
            return ok();
        });
    }

    // ---- company ------------------------------------------------------------------------------

    private static final String C = "/v00005/epc/company/";

    /** 0, or 604/605/606 when another company already uses the name/address/licence number. */
    private int companyClash(long companyId, String name, String regNo, String address) {
        for (JSONObject c : store.companies.values()) {
            if (c.getLongValue("companyId") == companyId) {
                continue;
            }
            if (c.getString("name").equalsIgnoreCase(name)) {
                return 604;
            }
            if (c.getString("address").equalsIgnoreCase(address)) {
                return 605;
            }
            if (c.getString("regNo").equalsIgnoreCase(regNo)) {
                return 606;
            }
        }
        return 0;
    }

    private JSONObject saveCompany(Req r, JSONObject c) {
        int clash = companyClash(c.getLongValue("companyId"), r.s("name"), r.s("regNo"), r.s("address"));
        if (clash != 0) {
            return err(clash, "company data already registered");
        }
        c.put("name", r.s("name"));
        c.put("address", r.s("address"));
        c.put("regNo", r.s("regNo"));
        c.put("type", r.i("type", 1));
        c.put("timezoneId", r.i("timezoneId", 74));
        if (r.fileData.containsKey("picFile")) {
            c.put("license", saveFile("company/" + c.getLongValue("companyId") + "_license", r.s("picExt"), r.fileData.get("picFile")));
        }
        c.put("auditStatus", 1);
        c.put("auditMessage", "");
        JSONObject o = ok();
        o.put("companyId", c.getLongValue("companyId"));
        return o;
    }

    private void routesCompany() {
        routes.put(C + "doDetail.json", r -> {
            JSONObject c = store.companies.get(r.l("companyId", 0));
            if (c == null) {
                return err(10, "company not found");
            }
            JSONObject o = ok();
            JSONObject b = new JSONObject(true);
            for (String k : new String[]{"companyId", "name", "address", "regNo", "type", "timezoneId", "license", "auditStatus", "auditMessage"}) {
                b.put(k, c.get(k));
            }
            b.put("logo3", c.get("logo"));
            o.put("bCompany", b);
            JSONObject tz = store.timezone(c.getIntValue("timezoneId"));
            o.put("timezoneDisplayName", tz == null ? "" : tz.get("displayName"));
            o.put("timezoneDisplayNameEn", tz == null ? "" : tz.get("displayNameEn"));
            o.put("path", picPath());
            return o;
        });
        routes.put(C + "doCheckCompany.json", r -> {
            if (!r.has("name") || !r.has("regNo") || !r.has("address")) {
                return err(8, "name, licence number and address required");
            }
            int clash = companyClash(r.l("companyId", 0), r.s("name"), r.s("regNo"), r.s("address"));
            return clash == 0 ? ok() : err(clash, "company data already registered");
        });
        routes.put(C + "doAdd.json", r -> {
            JSONObject u = store.users.get(r.l("uid", -1));
            if (u == null) {
                return err(4, "account unknown");
            }
            if (!r.has("name") || !r.has("regNo") || !r.has("address")) {
                return err(8, "name, licence number and address required");
            }
            JSONObject c = new JSONObject(true);
            c.put("companyId", store.newId());
            c.put("logo", "");
            c.put("members", 1);
            JSONObject o = saveCompany(r, c);
            if ("1".equals(o.getString("result"))) {
                store.companies.put(c.getLongValue("companyId"), c);
                u.put("companyId", c.getLongValue("companyId"));
                u.put("role", 1);
            }
            return o;
        });
        routes.put(C + "doEdit.json", r -> {
            JSONObject c = store.companies.get(r.l("companyId", 0));
            if (c == null) {
                return err(10, "company not found");
            }
            JSONObject u = store.users.get(r.l("uid", -1));
            if (u == null || u.getLongValue("companyId") != c.getLongValue("companyId")) {
                return err(9, "no permission");
            }
            return saveCompany(r, c);
        });
    }

    static String now() {
        return LocalDateTime.now().format(Store.TIME);
    }
}
