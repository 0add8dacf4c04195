// Stand-in for the vendor's cloud API server: plants, devices (data loggers and inverters),
// recycle bin, real-time and history data, alarms, forecast/subsidy look-ups and global search.
package stubs.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.api.ApiServer.err;
import static stubs.api.ApiServer.ok;

class PlantApi {

    private static final String E = "/v00005/epc/";
    private static final int LOGGER_TYPE = 99;
    private static final int INVERTER_TYPE = 1;

    private final ApiServer server;
    private final Store store;

    PlantApi(ApiServer server) {
        this.server = server;
        this.store = server.store;
    }

    // ---- helpers ------------------------------------------------------------------------------

    static <T> List<T> page(List<T> all, Req r) {
        int index = Math.max(1, r.i("pageIndex", 1));
        int size = r.i("pageSize", 50);
        if (size <= 0) {
            size = 50;
        }
        int from = Math.min(all.size(), (index - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String num(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static boolean contains(String s, String key) {
        return s != null && s.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }

    private boolean visible(JSONObject plant, Req r) {
        long uid = r.l("uid", -1);
        long companyId = r.l("companyId", 0);
        if (uid <= 0 && companyId <= 0) {
            return true;
        }
        for (JSONObject p : store.plantsOf(uid, companyId)) {
            if (p == plant) {
                return true;
            }
        }
        return false;
    }

    private boolean mayEdit(JSONObject plant, Req r) {
        long uid = r.l("uid", -1);
        return plant != null && store.role(plant, uid) <= 2;
    }

    JSONObject plantEntity(JSONObject p) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"plantId", "name", "address", "angle", "area", "cityId", "countryId", "stateId", "createDate",
                "direction", "gridType", "lat", "lon", "mapType", "power", "runDate", "timezoneId", "type", "phone"}) {
            o.put(k, p.get(k));
        }
        o.put("isDel", 0);
        o.put("status", store.plantStatus(p));
        return o;
    }

    static String pics(JSONObject p) {
        return p.getJSONObject("pics").toJSONString();
    }

    // ---- real-time values -----------------------------------------------------------------------

    /** Current AC power of an inverter: last recorded value while its logger is online. */
    double power(JSONObject inv) {
        JSONObject l = store.loggers.get(inv.getString("dataloggerSn"));
        if (l == null || !l.getBooleanValue("online")) {
            return 0;
        }
        Series s = store.ser("inv:" + inv.getLongValue("deviceId"));
        double[] row = s.day(LocalDate.now());
        return row == null ? 0 : s.last();
    }

    /** Inverter real-time values by parameter key, computed from the store. */
    JSONObject realtime(JSONObject inv) {
        JSONObject rt = inv.getJSONObject("realtime");
        double p = power(inv);
        double dc = p / 0.97;
        int n = Math.max(1, inv.getIntValue("pvStrings"));
        JSONArray pv = rt.getJSONArray("pvVoltage");
        JSONObject d = new JSONObject(true);
        String[][] pvKeys = {{"1a", "1j", "1s"}, {"1b", "1k", "1t"}};
        for (int i = 0; i < Math.min(n, 2); i++) {
            double v = p > 0 ? pv.getDoubleValue(i) : 0;
            double w = v > 0 ? dc / n : 0;
            d.put(pvKeys[i][0], num(v));
            d.put(pvKeys[i][1], num(v > 0 ? w / v : 0));
            d.put(pvKeys[i][2], num(w));
        }
        d.put("1ab", num(dc));
        JSONArray ac = rt.getJSONArray("acVoltage");
        String[][] acKeys = {{"1ac", "1af", "1ai"}, {"1ad", "1ag", "1aj"}, {"1ae", "1ah", "1ak"}};
        for (int i = 0; i < ac.size() && i < 3; i++) {
            double v = ac.getDoubleValue(i);
            d.put(acKeys[i][0], num(v));
            d.put(acKeys[i][1], num(p / ac.size() / v));
            d.put(acKeys[i][2], rt.getString("acFreq"));
        }
        d.put("1ao", num(p));
        long id = inv.getLongValue("deviceId");
        LocalDate today = LocalDate.now();
        d.put("1bd", num(store.inverterRange(id, today, today)));
        d.put("1be", num(store.inverterRange(id, today.withDayOfMonth(1), today)));
        d.put("1bf", num(store.inverterRange(id, today.withDayOfYear(1), today)));
        double total = store.inverterRange(id, LocalDate.of(2000, 1, 1), today);
        d.put("1bc", num(total));
        d.put("1df", rt.getString("1df"));
        d.put("1ez", rt.getString("1ez"));
        d.put("1eo", num(total / (inv.getDoubleValue("ratedPower") / 1000.0)));
        long plantId = inv.getLongValue("plantId");
        if (rt.containsKey("batteryVoltage") && store.series.containsKey("battery:" + plantId)) {
            double bp = Store.at(store.ser("battery:" + plantId), today, Series.slotOf(LocalDateTime.now().toLocalTime()));
            double bv = rt.getDoubleValue("batteryVoltage");
            d.put("1cv", num(bv));
            d.put("1cw", num(bp / bv));
            d.put("1cy", num(bp));
            d.put("1cx", store.plants.get(plantId).getString("soc"));
            d.put("1ff", bp > 0 ? "1" : bp < 0 ? "2" : "0");
            Series cs = store.ser("consume:" + plantId);
            d.put("1cd", num(Store.at(cs, today, Series.slotOf(LocalDateTime.now().toLocalTime()))));
            d.put("1ce", num(cs.pos(today)));
        }
        return d;
    }

    private static final String[][] NAMES = {
            {"1a", "PV1 voltage", "V"}, {"1j", "PV1 current", "A"}, {"1s", "PV1 power", "W"},
            {"1b", "PV2 voltage", "V"}, {"1k", "PV2 current", "A"}, {"1t", "PV2 power", "W"},
            {"1ab", "DC input power", "W"},
            {"1ac", "AC voltage R", "V"}, {"1af", "AC current R", "A"}, {"1ai", "AC frequency R", "Hz"},
            {"1ad", "AC voltage S", "V"}, {"1ag", "AC current S", "A"}, {"1aj", "AC frequency S", "Hz"},
            {"1ae", "AC voltage T", "V"}, {"1ah", "AC current T", "A"}, {"1ak", "AC frequency T", "Hz"},
            {"1ao", "AC output power", "W"},
            {"1bd", "Energy today", "kWh"}, {"1be", "Energy this month", "kWh"}, {"1bf", "Energy this year", "kWh"}, {"1bc", "Total energy", "kWh"},
            {"1cd", "Load power", "W"}, {"1ce", "Load energy today", "kWh"},
            {"1cv", "Battery voltage", "V"}, {"1cw", "Battery current", "A"}, {"1cy", "Battery power", "W"}, {"1cx", "Battery SOC", "%"}, {"1ff", "Battery status", ""},
            {"1df", "Inverter temperature", "℃"},
            {"1ez", "Inverter status", ""}, {"1eo", "Running time", "h"}};

    private static JSONArray group(JSONObject d, String... keys) {
        JSONArray a = new JSONArray();
        for (String k : keys) {
            if (!d.containsKey(k)) {
                continue;
            }
            for (String[] n : NAMES) {
                if (n[0].equals(k)) {
                    JSONObject e = new JSONObject(true);
                    e.put("key", k);
                    e.put("name", n[1]);
                    e.put("unit", n[2]);
                    e.put("value", d.getString(k));
                    a.add(e);
                }
            }
        }
        return a;
    }

    private static String selectors(String... keys) {
        JSONArray a = new JSONArray();
        for (String k : keys) {
            for (String[] n : NAMES) {
                if (n[0].equals(k)) {
                    JSONObject e = new JSONObject(true);
                    e.put("key", k);
                    e.put("name", n[1]);
                    e.put("unit", n[2]);
                    a.add(e);
                }
            }
        }
        return a.toJSONString();
    }

    String lastDate(JSONObject inv) {
        JSONObject l = store.loggers.get(inv.getString("dataloggerSn"));
        return l == null ? null : l.getString("lastFrame");
    }

    JSONObject inverterRow(JSONObject i) {
        JSONObject o = new JSONObject(true);
        o.put("deviceId", String.valueOf(i.getLongValue("deviceId")));
        o.put("sn", i.get("sn"));
        o.put("deviceName", i.get("name"));
        o.put("dataloggerSn", i.get("dataloggerSn"));
        o.put("companyId", String.valueOf(i.getLongValue("companyId")));
        o.put("status", String.valueOf(store.inverterState(i)));
        o.put("deviceState", String.valueOf(store.inverterState(i)));
        o.put("data", realtime(i).toJSONString());
        o.put("updateDate", lastDate(i));
        o.put("brandEn", i.get("brandEn"));
        o.put("brandCn", i.get("brandCn"));
        o.put("modelName", i.get("modelName"));
        JSONObject p = store.plants.get(i.getLongValue("plantId"));
        o.put("plantId", p == null ? "" : String.valueOf(p.getLongValue("plantId")));
        o.put("plantName", p == null ? "" : p.getString("name"));
        if (p != null) {
            o.put("plant", plantEntity(p));
        }
        return o;
    }

    JSONObject numWapper(String sn) {
        int total = 0;
        int offline = 0;
        int alarm = 0;
        for (JSONObject i : store.invertersOfLogger(sn)) {
            if (i.getBooleanValue("recycled")) {
                continue;
            }
            total++;
            int s = store.inverterState(i);
            if (s == 2) {
                offline++;
            } else if (s == 3) {
                alarm++;
            }
        }
        JSONObject n = new JSONObject(true);
        n.put("totalNum", total);
        n.put("normalNum", total - offline - alarm);
        n.put("offlineNum", offline);
        n.put("alarmNum", alarm);
        return n;
    }

    JSONObject loggerRow(JSONObject l) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"dataloggerType", "productModel", "productType", "firmwareVersion", "hardwareVersion", "signalQuality", "ip", "macAddr",
                "gprsOperator", "readPeriod", "sendPeriod", "heartPeriod", "maxDevice", "powerOnTime"}) {
            o.put(k, l.getString(k));
        }
        o.put("dataloggerSn", l.getString("sn"));
        o.put("dataloggerName", l.getString("name"));
        o.put("dataloggerState", String.valueOf(store.loggerState(l)));
        o.put("state", String.valueOf(store.loggerState(l)));
        o.put("updateDate", l.getString("lastFrame"));
        o.put("companyId", String.valueOf(l.getLongValue("companyId")));
        o.put("isBind", l.getLongValue("plantId") > 0 ? "1" : "0");
        JSONObject c = store.companies.get(l.getLongValue("companyId"));
        o.put("grantCompanyName", c == null ? "" : c.getString("name"));
        JSONObject p = store.plants.get(l.getLongValue("plantId"));
        o.put("plantId", p == null ? "" : String.valueOf(p.getLongValue("plantId")));
        o.put("plantName", p == null ? "" : p.getString("name"));
        o.put("address", p == null ? "" : p.getString("address"));
        o.put("lat", p == null ? "" : p.getString("lat"));
        o.put("lon", p == null ? "" : p.getString("lon"));
        if (p != null) {
            o.put("plant", plantEntity(p));
        }
        o.put("numWapper", numWapper(l.getString("sn")));
        return o;
    }

    /** Loggers in the user's scope: his company's and those of the plants he sees. */
    List<JSONObject> loggersOf(Req r) {
        List<JSONObject> out = new ArrayList<>();
        long companyId = r.l("companyId", 0);
        List<JSONObject> plants = store.plantsOf(r.l("uid", -1), companyId);
        for (JSONObject l : store.loggers.values()) {
            boolean mine = companyId > 0 && l.getLongValue("companyId") == companyId;
            for (JSONObject p : plants) {
                mine |= p.getLongValue("plantId") == l.getLongValue("plantId");
            }
            if (mine && !l.getBooleanValue("recycled")) {
                out.add(l);
            }
        }
        return out;
    }

    List<JSONObject> invertersOf(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : loggersOf(r)) {
            for (JSONObject i : store.invertersOfLogger(l.getString("sn"))) {
                if (!i.getBooleanValue("recycled")) {
                    out.add(i);
                }
            }
        }
        return out;
    }

    // ---- routes ---------------------------------------------------------------------------------

    void routes(Map<String, ApiServer.Handler> routes) {
        routes.put(E + "plantView/doPlantList.json", this::plantList);
        routes.put(E + "plantView/doRunInfo.json", r -> {
            int[] n = new int[5];
            for (JSONObject p : store.plantsOf(r.l("uid", -1), r.l("companyId", 0))) {
                n[store.plantStatus(p)]++;
            }
            JSONObject run = new JSONObject(true);
            run.put("plantNum", n[1] + n[2] + n[3] + n[4]);
            run.put("normalNum", n[1]);
            run.put("offlineNum", n[2]);
            run.put("alarmNum", n[3]);
            run.put("buildNum", n[4]);
            JSONObject o = ok();
            o.put("plantRunNum", run);
            return o;
        });
        routes.put(E + "plantView/delPlant.json", r -> {
            JSONObject p = store.plants.get(r.l("plantId", 0));
            if (p == null) {
                return err(10, "plant not found");
            }
            if (store.role(p, r.l("uid", -1)) != 1) {
                return err(9, "no permission");
            }
            long id = p.getLongValue("plantId");
            store.plants.remove(id);
            for (JSONObject l : store.loggers.values()) {
                if (l.getLongValue("plantId") == id) {
                    l.put("plantId", 0);
                    l.remove("recycled");
                }
            }
            for (JSONObject i : store.inverters.values()) {
                if (i.getLongValue("plantId") == id) {
                    i.put("plantId", 0);
                    i.remove("recycled");
                }
            }
            store.recycle.values().removeIf(g -> g.getLongValue("plantId") == id);
            return ok();
        });
        routes.put(E + "plantCreate/canPlantDeleted.json", r -> {
            JSONObject p = store.plants.get(r.l("plantId", 0));
            if (p == null) {
                return err(10, "plant not found");
            }
            JSONObject o = ok();
            o.put("role", String.valueOf(store.role(p, r.l("uid", -1))));
            return o;
        });
        routes.put(E + "plantDetail/doPlantDetail.json", this::plantDetail);
        routes.put(E + "plantDetail/doPlantData.json", this::plantData);
        routes.put(E + "plantDetail/doPlantPic.json", r -> {
            JSONObject p = store.plants.get(r.l("plantId", 0));
            if (p == null) {
                return err(10, "plant not found");
            }
            JSONObject o = ok();
            o.put("path", server.picPath());
            o.put("pic", pics(p));
            return o;
        });
        routes.put(E + "plantDetail/doPlantHisotry.json", this::plantHistory);
        routes.put(E + "plantDetail/doParamSelectors.json", r -> {
            JSONObject o = ok();
            o.put("list", JSON.parseArray(selectors("1ao", "1bd")));
            return o;
        });
        routes.put(E + "plantCreate/deletePhoto.json", r -> {
            JSONObject p = store.plants.get(r.l("plantId", 0));
            if (p == null) {
                return err(10, "plant not found");
            }
            if (!mayEdit(p, r)) {
                return err(9, "no permission");
            }
            int num = r.i("num", 0);
            List<String> list = picList(p);
            if (num < 1 || num > list.size()) {
                return err(8, "no picture " + num);
            }
            list.remove(num - 1);
            setPics(p, list);
            return ok();
        });
        routes.put(E + "plantCreate/savePhotoPlant.json", r -> {
            JSONObject p = store.plants.get(r.l("plantId", 0));
            if (p == null) {
                return err(10, "plant not found");
            }
            if (!mayEdit(p, r)) {
                return err(9, "no permission");
            }
            byte[] data = r.fileData.isEmpty() ? null : r.fileData.values().iterator().next();
            if (data == null || data.length == 0) {
                return err(8, "file missing");
            }
            List<String> list = picList(p);
            if (list.size() >= 5) {
                return err(8, "at most 5 pictures");
            }
            list.add(server.saveFile("plant/" + p.getLongValue("plantId"), r.s("ext"), data));
            setPics(p, list);
            return ok();
        });
        routes.put(E + "plantCreate/movePhoto4json.json", r -> {
            JSONObject p = store.plants.get(r.l("plantId", 0));
            if (p == null) {
                return err(10, "plant not found");
            }
            if (!mayEdit(p, r)) {
                return err(9, "no permission");
            }
            JSONObject order = JSON.parseObject(r.s("picJson"));
            List<String> old = picList(p);
            List<String> list = new ArrayList<>();
            for (int k = 1; k <= 5; k++) {
                String name = order == null ? null : order.getString("pic_" + k);
                if (name != null && !name.isEmpty()) {
                    if (!old.contains(name)) {
                        return err(8, "unknown picture " + name);
                    }
                    list.add(name);
                }
            }
            setPics(p, list);
            return ok();
        });
        routes.put(E + "plantCreate/create/doSubmitPlant.json", this::submitPlant);
        routes.put(E + "plantCreate/create/doUpdatePlant.json", r -> {
            JSONObject p = store.plants.get(r.l("plantId", 0));
            if (p == null) {
                return err(10, "plant not found");
            }
            if (!mayEdit(p, r)) {
                return err(9, "no permission");
            }
            for (String k : new String[]{"name", "phone", "address"}) {
                if (r.p.containsKey(k) && !"null".equals(r.p.get(k))) {
                    p.put(k, r.s(k));
                }
            }
            for (String k : new String[]{"lat", "lon"}) {
                if (r.has(k)) {
                    p.put(k, r.d(k, 0));
                }
            }
            for (String k : new String[]{"cityId", "stateId", "countryId", "timezoneId"}) {
                if (r.has(k)) {
                    p.put(k, r.i(k, 0));
                }
            }
            if (r.has("rectangle")) {
                p.getJSONObject("detail").put("rectangle", r.s("rectangle"));
            }
            return ok();
        });
        routes.put(E + "plantCreate/create/doChangeEnergyType.json", r -> {
            JSONObject p = store.plants.get(r.l("plantId", 0));
            if (p == null) {
                return err(10, "plant not found");
            }
            if (!mayEdit(p, r)) {
                return err(9, "no permission");
            }
            int t = r.i("energyType", 0);
            if (t != 1 && t != 2) {
                return err(8, "energyType must be 1 or 2");
            }
            p.put("energyType", t);
            return ok();
        });
        routes.put(E + "plantCreate/create/doForecastData.json", this::forecast);
        routes.put(E + "plantCreate/create/doSubsidyData.json", this::subsidy);
        routes.put(E + "plantCreate/bind/doPlantBindUser.json", this::bindUser);
        routes.put(E + "plantDevice/doDataloggerList.json", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject l : page(store.loggersOfPlant(r.l("plantId", 0)), r)) {
                a.add(loggerRow(l));
            }
            JSONObject o = ok();
            o.put("dataloggerCenterWapper", a);
            return o;
        });
        routes.put(E + "plantDevice/doInverterList.json", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject i : page(store.invertersOfPlant(r.l("plantId", 0)), r)) {
                JSONObject row = inverterRow(i);
                row.remove("plant");
                a.add(row);
            }
            JSONObject o = ok();
            o.put("deviceCenterWapper", a);
            return o;
        });
        routes.put(E + "plantDevice/doRecycleList.json", r -> {
            List<JSONObject> groups = new ArrayList<>();
            for (JSONObject g : store.recycle.values()) {
                if (g.getLongValue("plantId") == r.l("plantId", 0)) {
                    groups.add(g);
                }
            }
            JSONArray a = new JSONArray();
            for (JSONObject g : page(groups, r)) {
                JSONObject w = new JSONObject(true);
                JSONObject ge = new JSONObject(true);
                for (String k : new String[]{"id", "entityId", "entitySn", "entityType", "updateTime"}) {
                    ge.put(k, g.get(k));
                }
                w.put("groupEntity", ge);
                JSONArray inv = new JSONArray();
                for (Object id : g.getJSONArray("inverterIds")) {
                    JSONObject i = store.inverters.get(((Number) id).longValue());
                    if (i != null) {
                        JSONObject x = new JSONObject(true);
                        x.put("deviceId", i.getLongValue("deviceId"));
                        x.put("sn", i.getString("sn"));
                        x.put("deviceName", i.getString("name"));
                        inv.add(x);
                    }
                }
                w.put("inverterList", inv);
                a.add(w);
            }
            JSONObject o = ok();
            o.put("groupEntityWrapper", a);
            return o;
        });
        routes.put(E + "plantDevice/delDatalogger.json", r -> {
            JSONObject p = store.plants.get(r.l("plantId", 0));
            JSONObject l = store.loggers.get(r.s("sn"));
            if (p == null || l == null || l.getLongValue("plantId") != p.getLongValue("plantId") || l.getBooleanValue("recycled")) {
                return err(10, "logger not on this plant");
            }
            if (!mayEdit(p, r)) {
                return err(9, "no permission");
            }
            JSONObject g = newGroup(p, LOGGER_TYPE, "", l.getString("sn"));
            l.put("recycled", true);
            for (JSONObject i : store.invertersOfLogger(l.getString("sn"))) {
                if (i.getLongValue("plantId") == p.getLongValue("plantId") && !i.getBooleanValue("recycled")) {
                    i.put("recycled", true);
                    g.getJSONArray("inverterIds").add(i.getLongValue("deviceId"));
                }
            }
            return ok();
        });
        routes.put(E + "plantDevice/delInvter.json", r -> {
            JSONObject p = store.plants.get(r.l("plantId", 0));
            JSONObject i = store.inverters.get(r.l("deviceId", 0));
            if (p == null || i == null || i.getLongValue("plantId") != p.getLongValue("plantId") || i.getBooleanValue("recycled")) {
                return err(10, "inverter not on this plant");
            }
            if (!mayEdit(p, r)) {
                return err(9, "no permission");
            }
            JSONObject g = newGroup(p, INVERTER_TYPE, String.valueOf(i.getLongValue("deviceId")), i.getString("sn"));
            g.getJSONArray("inverterIds").add(i.getLongValue("deviceId"));
            i.put("recycled", true);
            return ok();
        });
        routes.put(E + "plantDevice/recoverDev.json", r -> {
            JSONObject g = store.recycle.get(r.l("groupEntityId", 0));
            if (g == null || g.getLongValue("plantId") != r.l("plantId", 0)) {
                return err(10, "not in the recycle bin");
            }
            if (!mayEdit(store.plants.get(g.getLongValue("plantId")), r)) {
                return err(9, "no permission");
            }
            if (g.getIntValue("entityType") == LOGGER_TYPE) {
                store.loggers.get(g.getString("entitySn")).remove("recycled");
            }
            for (Object id : g.getJSONArray("inverterIds")) {
                JSONObject i = store.inverters.get(((Number) id).longValue());
                if (i != null) {
                    i.remove("recycled");
                }
            }
            store.recycle.remove(g.getLongValue("id"));
            return ok();
        });
        routes.put(E + "plantDevice/delRecycleDev.json", r -> {
            JSONObject g = store.recycle.get(r.l("groupEntityId", 0));
            if (g == null || g.getLongValue("plantId") != r.l("plantId", 0)) {
                return err(10, "not in the recycle bin");
            }
            if (!mayEdit(store.plants.get(g.getLongValue("plantId")), r)) {
                return err(9, "no permission");
            }
            if (g.getIntValue("entityType") == LOGGER_TYPE) {
                JSONObject l = store.loggers.get(g.getString("entitySn"));
                l.remove("recycled");
                l.put("plantId", 0);
            }
            for (Object id : g.getJSONArray("inverterIds")) {
                JSONObject i = store.inverters.get(((Number) id).longValue());
                if (i != null) {
                    i.remove("recycled");
                    i.put("plantId", 0);
                }
            }
            store.recycle.remove(g.getLongValue("id"));
            return ok();
        });
        routes.put(E + "plantDevice/doDataloggerCheck.json", r -> checkLogger(r.s("sn"), r.l("companyId", 0), false));
        routes.put(E + "plantDevice/doDataloggerCheck2.json", r -> checkLogger(r.s("sn"), 0, false));
        routes.put(E + "plantDevice/checkDatalogger.json", r -> checkLogger(r.s("sn"), r.l("companyId", 0), true));
        routes.put(E + "plantDevice/addDevice.json", this::addDevice);
        routes.put(E + "plantAlarm/doAlarmList.json", r -> alarmList(r, a -> a.getLongValue("plantId") == r.l("plantId", 0), "alarm"));

        routes.put(E + "device/inverter/doList.json", r -> {
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject i : invertersOf(r)) {
                if (!r.has("deviceSn") || contains(i.getString("sn"), r.s("deviceSn")) || contains(i.getString("name"), r.s("deviceSn"))) {
                    all.add(i);
                }
            }
            JSONArray a = new JSONArray();
            for (JSONObject i : page(all, r)) {
                a.add(inverterRow(i));
            }
            JSONObject o = ok();
            o.put("deviceCenterWapper", a);
            return o;
        });
        routes.put(E + "device/inverter/doUpdateDevice.json", r -> {
            JSONObject i = store.inverters.get(r.l("deviceId", 0));
            if (i == null) {
                return err(10, "inverter not found");
            }
            if (!invertersOf(r).contains(i)) {
                return err(9, "no permission");
            }
            if (!r.has("deviceName")) {
                return err(8, "name required");
            }
            i.put("name", r.s("deviceName"));
            return ok();
        });
        routes.put(E + "device/inverter/doDetail.json", this::inverterDetail);
        routes.put(E + "device/inverter/doInvGraph.json", this::inverterGraph);
        routes.put(E + "device/collector/doList.json", r -> {
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject l : loggersOf(r)) {
                if (!r.has("sn") || contains(l.getString("sn"), r.s("sn")) || contains(l.getString("name"), r.s("sn"))) {
                    all.add(l);
                }
            }
            JSONArray a = new JSONArray();
            for (JSONObject l : page(all, r)) {
                a.add(loggerRow(l));
            }
            JSONObject o = ok();
            o.put("deviceCenterWapper", a);
            return o;
        });
        routes.put(E + "device/collector/doDetail.json", r -> {
            JSONObject l = store.loggers.get(r.s("dataloggerSn"));
            if (l == null) {
                return err(50, "logger unknown");
            }
            JSONObject w = loggerRow(l);
            w.put("numWapper", w.getJSONObject("numWapper").toJSONString());
            w.remove("plant");
            w.put("version", l.getString("firmwareVersion"));
            w.put("receiveTimestamps", l.getString("lastFrame"));
            // the app reads both as seconds: the time since the logger was powered on
            String up = String.valueOf(java.time.Duration.between(LocalDateTime.parse(l.getString("powerOnTime"), Store.TIME),
                    LocalDateTime.now(java.time.ZoneOffset.UTC)).getSeconds());
            w.put("workTime", up);
            w.put("powerOnTime", up);
            JSONArray open = new JSONArray();
            for (JSONObject a : store.alarms.values()) {
                if (a.getIntValue("status") == 1 && l.getString("sn").equals(a.getString("dataloggerSn"))) {
                    open.add(a.getLongValue("alarmId"));
                }
            }
            w.put("alarmWapper", open.toJSONString());
            JSONObject o = ok();
            o.put("dataloggerWapper", w);
            return o;
        });
        routes.put(E + "device/collector/doDeviceList.json", r -> {
            JSONObject l = store.loggers.get(r.s("dataloggerSn"));
            if (l == null) {
                return err(50, "logger unknown");
            }
            JSONArray a = new JSONArray();
            for (JSONObject i : store.invertersOfLogger(l.getString("sn"))) {
                JSONObject x = new JSONObject(true);
                x.put("deviceId", String.valueOf(i.getLongValue("deviceId")));
                x.put("sn", i.getString("sn"));
                x.put("name", i.getString("name"));
                x.put("state", String.valueOf(store.inverterState(i)));
                x.put("data", realtime(i).toJSONString());
                a.add(x);
            }
            JSONObject o = ok();
            o.put("list", a);
            return o;
        });
        routes.put(E + "device/collector/doLastData.json", r -> {
            JSONObject l = store.loggers.get(r.s("sn"));
            if (l == null) {
                return err(50, "logger unknown");
            }
            JSONObject o = ok();
            o.put("lastDate", l.getString("lastFrame"));
            return o;
        });

        routes.put(E + "alm/alarm/doList.json", r -> {
            List<JSONObject> plants = store.plantsOf(r.l("uid", -1), r.l("companyId", 0));
            return alarmList(r, a -> {
                boolean mine = false;
                for (JSONObject p : plants) {
                    mine |= p.getLongValue("plantId") == a.getLongValue("plantId");
                }
                String key = r.s("code");
                return mine && (key.isEmpty() || contains(a.getString("code"), key) || contains(a.getString("deviceSn"), key)
                        || contains(a.getString("dataloggerSn"), key) || contains(a.getString("description"), key)
                        || contains(store.plants.get(a.getLongValue("plantId")).getString("name"), key));
            }, "alarmWapper");
        });
        routes.put(E + "alm/alarm/doDataloggerAlarmList.json", r -> alarmList(r, a -> r.s("dataloggerSn").equals(a.getString("dataloggerSn")), "alarmWapper"));
        routes.put(E + "alm/alarm/doDeviceAlarmList.json", r -> alarmList(r, a -> r.s("deviceId").equals(String.valueOf(a.getLongValue("deviceId"))), "alarmWapper"));
        routes.put(E + "alm/alarm/doDetail.json", r -> {
            JSONObject a = store.alarms.get(r.l("alarmId", 0));
            if (a == null) {
                return err(10, "alarm not found");
            }
            JSONObject o = ok();
            o.put("alarmWapper", alarmRow(a));
            return o;
        });
        routes.put("/v00005/search/getRecords.json", this::search);
    }

    // ---- plants ---------------------------------------------------------------------------------

    private Object plantList(Req r) {
        int status = r.i("statusType", -1);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject p : store.plantsOf(r.l("uid", -1), r.l("companyId", 0))) {
            if ((status <= 0 || store.plantStatus(p) == status) && (!r.has("plantName") || contains(p.getString("name"), r.s("plantName")))) {
                all.add(p);
            }
        }
        JSONArray a = new JSONArray();
        LocalDate today = LocalDate.now();
        for (JSONObject p : page(all, r)) {
            JSONObject e = new JSONObject(true);
            for (String k : new String[]{"plantId", "name", "address", "lat", "lon", "phone", "power", "type", "gridType"}) {
                e.put(k, p.getString(k));
            }
            double cur = 0;
            for (JSONObject i : store.invertersOfPlant(p.getLongValue("plantId"))) {
                cur += power(i);
            }
            e.put("curPower", num(cur));
            e.put("energyToday", num(store.plantDay(p.getLongValue("plantId"), today)[0]));
            String last = null;
            for (JSONObject l : store.loggersOfPlant(p.getLongValue("plantId"))) {
                String f = l.getString("lastFrame");
                if (f != null && (last == null || f.compareTo(last) > 0)) {
                    last = f;
                }
            }
            // A plant none of whose loggers has sent data yet shows when it was created.
            e.put("updateTime", last != null ? last : Store.utc(LocalDateTime.ofInstant(
                    java.time.Instant.ofEpochMilli(p.getLongValue("createDate")), java.time.ZoneId.systemDefault())));
            e.put("status", store.plantStatus(p));
            e.put("role", String.valueOf(store.role(p, r.l("uid", -1))));
            e.put("pic", pics(p));
            a.add(e);
        }
        JSONObject o = ok();
        o.put("path", server.picPath());
        o.put("plantListWapper", a);
        return o;
    }

    /** The plant's owner; a plant without one belongs to its installer company's main account. */
    private JSONObject owner(JSONObject p) {
        JSONObject owner = store.users.get(p.getLongValue("ownerUid"));
        if (owner == null && !p.containsKey("ownerName")) {
            for (JSONObject u : store.users.values()) {
                if (u.getLongValue("companyId") == p.getLongValue("companyId") && u.getIntValue("role") == 1) {
                    return u;
                }
            }
        }
        return owner;
    }

    private Object plantDetail(Req r) {
        JSONObject p = store.plants.get(r.l("plantId", 0));
        if (p == null) {
            return err(10, "plant not found");
        }
        if (!visible(p, r)) {
            return err(9, "no permission");
        }
        return plantInfo(p, r.l("uid", -1));
    }

    /** The GetPlantInfoRetBean answer (also returned by addDevice). */
    JSONObject plantInfo(JSONObject p, long uid) {
        JSONObject o = ok();
        o.put("plant", plantEntity(p));
        JSONObject d = new JSONObject(true);
        d.putAll(p.getJSONObject("detail"));
        d.put("plantId", p.getLongValue("plantId"));
        d.put("pic", pics(p));
        o.put("plantDetail", d);
        JSONObject ue = new JSONObject(true);
        JSONObject owner = owner(p);
        int relation = p.containsKey("bindRelation") ? p.getIntValue("bindRelation") : store.users.containsKey(p.getLongValue("ownerUid")) ? 1 : 4;
        ue.put("bindRelation", relation);
        ue.put("uid", owner == null ? null : String.valueOf(owner.getLongValue("uid")));
        ue.put("nickName", owner != null ? owner.getString("name") : p.getString("ownerName"));
        o.put("User", ue);
        JSONObject tz = store.timezone(p.getIntValue("timezoneId"));
        o.put("timezone", tz == null ? "" : tz.getString("name"));
        o.put("timezoneDisplayName", tz == null ? "" : tz.getString("displayName"));
        o.put("timezoneDisplayNameEn", tz == null ? "" : tz.getString("displayNameEn"));
        o.put("updateTime", Store.nowUtc());
        o.put("role", String.valueOf(store.role(p, uid)));
        JSONObject c = store.companies.get(p.getLongValue("companyId"));
        o.put("createName", c == null ? "" : c.getString("name"));
        return o;
    }

    private Object plantData(Req r) {
        JSONObject p = store.plants.get(r.l("plantId", 0));
        if (p == null) {
            return err(10, "plant not found");
        }
        long id = p.getLongValue("plantId");
        LocalDate today = LocalDate.now();
        double[] day = store.plantDay(id, today);
        double[] month = store.plantRange(id, today.withDayOfMonth(1), today);
        double[] year = store.plantRange(id, today.withDayOfYear(1), today);
        double[] total = store.plantRange(id, LocalDate.of(2000, 1, 1), today);
        double price = p.getJSONObject("detail").getDoubleValue("price");
        List<Series> inv = new ArrayList<>();
        double cur = 0;
        for (JSONObject i : store.invertersOfPlant(id)) {
            inv.add(store.ser("inv:" + i.getLongValue("deviceId")));
            cur += power(i);
        }
        int slot = Series.slotOf(LocalDateTime.now().toLocalTime());
        Series cs = store.ser("consume:" + id);
        Series bs = store.ser("battery:" + id);
        double load = Store.at(cs, today, slot);
        double batt = Store.at(bs, today, slot);
        double grid = cur - load - batt;
        JSONObject d = new JSONObject(true);
        d.put("power", num(cur));
        d.put("hoursEnergy", num(day[0] / Math.max(0.001, p.getDoubleValue("power"))));
        d.put("energyToday", num(day[0]));
        d.put("energyMonth", num(month[0]));
        d.put("energyYear", num(year[0]));
        d.put("energyTotal", num(total[0] + p.getDoubleValue("initEnergy")));
        d.put("energyTotalReal", num(total[0]));
        d.put("incomeToday", num(day[0] * price));
        d.put("incomeMonth", num(month[0] * price));
        d.put("incomeYear", num(year[0] * price));
        d.put("incomeTotal", num((total[0] + p.getDoubleValue("initEnergy")) * price));
        d.put("incomeTotalReal", num(total[0] * price));
        d.put("powerUseage", num(load));
        d.put("energyUseageToday", num(day[1]));
        d.put("energyUseageMonth", num(month[1]));
        d.put("energyUseageYear", num(year[1]));
        d.put("energyUseageTotal", num(total[1]));
        d.put("powerBattery", num(batt));
        d.put("stateBattery", bs.days.isEmpty() ? 4 : batt > 0 ? 1 : batt < 0 ? 2 : 0);
        d.put("soc", p.getString("soc"));
        d.put("energyBatteryInDay", num(day[2]));
        d.put("energyBatteryInMonth", num(month[2]));
        d.put("energyBatteryInYear", num(year[2]));
        d.put("energyBatteryInTotal", num(total[2]));
        d.put("energyBatteryOutDay", num(day[3]));
        d.put("energyBatteryOutMonth", num(month[3]));
        d.put("energyBatteryOutYear", num(year[3]));
        d.put("energyBatteryOutTotal", num(total[3]));
        d.put("powerGrid", num(grid));
        d.put("energySellDay", num(day[4]));
        d.put("energySellMonth", num(month[4]));
        d.put("energySellYear", num(year[4]));
        d.put("energySellTotal", num(total[4]));
        d.put("energyBuyDay", num(day[5]));
        d.put("energyBuyMonth", num(month[5]));
        d.put("energyBuyYear", num(year[5]));
        d.put("energyBuyTotal", num(total[5]));
        d.put("useselfPercent", cur > 0 ? num(Math.max(0, Math.min(1, (cur - Math.max(grid, 0)) / cur))) : "0");
        d.put("useselfPercentDay", selfUse(day));
        d.put("useselfPercentMonth", selfUse(month));
        d.put("useselfPercentYear", selfUse(year));
        d.put("useselfPercentTotal", selfUse(total));
        String last = null;
        for (JSONObject l : store.loggersOfPlant(id)) {
            String f = l.getString("lastFrame");
            if (f != null && (last == null || f.compareTo(last) > 0)) {
                last = f;
            }
        }
        // as in the plant list: a plant none of whose loggers has sent data yet shows when it was created
        d.put("updateTime", last != null ? last : Store.utc(LocalDateTime.ofInstant(
                java.time.Instant.ofEpochMilli(p.getLongValue("createDate")), java.time.ZoneId.systemDefault())));
        JSONObject o = ok();
        o.put("plantData", d);
        o.put("energyType", String.valueOf(p.getIntValue("energyType")));
        o.put("path", server.picPath());
        o.put("pic", pics(p));
        o.put("role", String.valueOf(store.role(p, r.l("uid", -1))));
        JSONObject owner = owner(p);
        JSONObject user = new JSONObject(true);
        user.put("nickName", owner != null ? owner.getString("name") : p.getString("ownerName"));
        o.put("user", user);
        JSONObject city = store.city(p.getIntValue("cityId"));
        if (city != null) {
            JSONObject w = new JSONObject(true);
            w.put("cityName", city.getString("name"));
            w.put("cityNameEn", city.getString("nameEn"));
            JSONObject weather = new JSONObject(true);
            weather.put("weatherData", city.getJSONObject("weather").toJSONString());
            w.put("weather", weather);
            o.put("plantWeather", w);
        }
        return o;
    }

    private static String selfUse(double[] e) {
        return e[0] > 0 ? num(Math.max(0, Math.min(1, (e[0] - e[4]) / e[0]))) : "0";
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");

    private static JSONObject point(String time, double v) {
        JSONObject o = new JSONObject(true);
        o.put("time", time);
        o.put("data", Math.round(v * 100) / 100.0);
        return o;
    }

    private static LocalDate date(Req r) {
        try {
            return LocalDate.parse(r.s("date").length() > 10 ? r.s("date").substring(0, 10) : r.s("date"));
        } catch (RuntimeException e) {
            return LocalDate.now();
        }
    }

    /** dateType 1 day / 2 month / 3 year / 4 total; item: see Type.PlantChartItem (day codes 6..13, period codes 1..8, 13). */
    private Object plantHistory(Req r) {
        JSONObject p = store.plants.get(r.l("plantId", 0));
        if (p == null) {
            return err(10, "plant not found");
        }
        long id = p.getLongValue("plantId");
        int item = r.i("item", 9);
        int type = r.i("dateType", 1);
        LocalDate d = date(r);
        double price = p.getJSONObject("detail").getDoubleValue("price");
        JSONArray list = new JSONArray();
        if (type == 1) {
            List<Series> inv = new ArrayList<>();
            for (JSONObject i : store.invertersOfPlant(id)) {
                inv.add(store.ser("inv:" + i.getLongValue("deviceId")));
            }
            Series cs = store.ser("consume:" + id);
            Series bs = store.ser("battery:" + id);
            double prodSum = 0;
            double sellSum = 0;
            for (int k = 0; k < Series.SLOTS; k++) {
                boolean has = false;
                double prod = 0;
                for (Series s : inv) {
                    double[] row = s.day(d);
                    if (row != null && !Double.isNaN(row[k])) {
                        has = true;
                        prod += row[k];
                    }
                }
                if (!has) {
                    continue;
                }
                double cons = Store.at(cs, d, k);
                double batt = Store.at(bs, d, k);
                double grid = prod - cons - batt;
                prodSum += prod * 0.25 / 1000;
                sellSum += Math.max(grid, 0) * 0.25 / 1000;
                double v;
                switch (item) {
                    case 12: v = cons; break;
                    case 11: v = Math.max(grid, 0); break;
                    case 10: v = Math.max(-grid, 0); break;
                    case 6: v = Math.max(batt, 0); break;
                    case 7: v = Math.max(-batt, 0); break;
                    case 8: v = prodSum * price; break;
                    case 13: v = prodSum > 0 ? (prodSum - sellSum) / prodSum : 0; break;
                    default: v = prod; break;
                }
                list.add(point(d.format(DAY) + " " + Store.slotTime(k) + ":00", v));
            }
        } else if (type == 2) {
            YearMonth ym = YearMonth.from(d);
            for (int day = 1; day <= ym.lengthOfMonth(); day++) {
                LocalDate x = ym.atDay(day);
                if (x.isAfter(LocalDate.now())) {
                    break;
                }
                list.add(point(x.format(DAY), periodValue(store.plantRange(id, x, x), item, price)));
            }
        } else if (type == 3) {
            for (int m = 1; m <= 12; m++) {
                YearMonth ym = YearMonth.of(d.getYear(), m);
                if (ym.atDay(1).isAfter(LocalDate.now())) {
                    break;
                }
                list.add(point(ym.format(MONTH), periodValue(store.plantRange(id, ym.atDay(1), ym.atEndOfMonth()), item, price)));
            }
        } else {
            for (int y = store.firstDay(id).getYear(); y <= LocalDate.now().getYear(); y++) {
                list.add(point(String.valueOf(y), periodValue(store.plantRange(id, LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31)), item, price)));
            }
        }
        JSONObject o = ok();
        o.put("list", list);
        return o;
    }

    private static double periodValue(double[] e, int item, double price) {
        switch (item) {
            case 5: return e[1];
            case 3: return e[4];
            case 2: return e[5];
            case 6: return e[2];
            case 7: return e[3];
            case 8: return e[0] * price;
            case 13: return e[0] > 0 ? (e[0] - e[4]) / e[0] : 0;
            default: return e[0];
        }
    }

    private List<String> picList(JSONObject p) {
        List<String> list = new ArrayList<>();
        JSONObject pics = p.getJSONObject("pics");
        for (int k = 1; k <= 5; k++) {
            String s = pics.getString("pic_" + k);
            if (s != null && !s.isEmpty()) {
                list.add(s);
            }
        }
        return list;
    }

    private static void setPics(JSONObject p, List<String> list) {
        JSONObject pics = new JSONObject(true);
        for (int k = 0; k < list.size(); k++) {
            pics.put("pic_" + (k + 1), list.get(k));
        }
        p.put("pics", pics);
    }

    private Object submitPlant(Req r) {
        long uid = r.l("uid", -1);
        JSONObject u = store.users.get(uid);
        if (u == null) {
            return err(4, "account unknown");
        }
        JSONObject p;
        if (r.l("plantId", 0) > 0) {
            p = store.plants.get(r.l("plantId", 0));
            if (p == null) {
                return err(10, "plant not found");
            }
            if (!mayEdit(p, r)) {
                return err(9, "no permission");
            }
        } else {
            if (!r.has("name") || !r.has("lat") || !r.has("lon")) {
                return err(8, "name and location required");
            }
            p = new JSONObject(true);
            p.put("plantId", store.newId());
            p.put("companyId", u.getLongValue("companyId"));
            p.put("ownerUid", u.getLongValue("companyId") > 0 ? 0 : uid);
            p.put("createDate", System.currentTimeMillis());
            p.put("runDate", System.currentTimeMillis());
            p.put("energyType", 1);
            p.put("mapType", 2);
            p.put("area", "100");
            p.put("pics", new JSONObject(true));
            p.put("bindUids", new JSONArray());
            p.put("detail", new JSONObject(true));
            p.put("name", "");
            p.put("address", "");
            p.put("phone", "");
            p.put("power", "0");
            store.plants.put(p.getLongValue("plantId"), p);
        }
        for (String k : new String[]{"name", "address", "phone", "power", "area"}) {
            if (r.has(k)) {
                p.put(k, r.s(k));
            }
        }
        for (String k : new String[]{"lat", "lon"}) {
            if (r.has(k)) {
                p.put(k, r.d(k, 0));
            }
        }
        for (String k : new String[]{"type", "gridType", "cityId", "stateId", "countryId", "timezoneId", "angle", "direction"}) {
            if (r.has(k)) {
                p.put(k, r.i(k, 0));
            }
        }
        JSONObject d = p.getJSONObject("detail");
        for (String k : new String[]{"price", "priceNet", "cost", "subsidy", "subsidyBuild", "subsidyCity",
                "subsidyCounty", "subsidyLocal"}) {
            if (r.has(k)) {
                d.put(k, r.d(k, 0));
            }
        }
        // interest and percent arrive in percent and are kept (and shown by the app) as fractions
        for (String k : new String[]{"interest", "percent"}) {
            if (r.has(k)) {
                d.put(k, r.d(k, 0) / 100);
            }
        }
        for (String k : new String[]{"repay", "subsidyCityYears", "subsidyCountyYears", "subsidyLocalYears", "subsidyYears"}) {
            if (r.has(k)) {
                d.put(k, r.i(k, 0));
            }
        }
        if (r.has("year")) {
            d.put("years", r.i("year", 0));
        }
        if (r.has("rectangle")) {
            d.put("rectangle", r.s("rectangle"));
        }
        JSONObject o = ok();
        o.put("id", p.getLongValue("plantId"));
        return o;
    }

    /** Nearest stored city within 300 km gives the forecast defaults; none -> 304. */
    private Object forecast(Req r) {
        double lat = r.d("lat", Double.NaN);
        double lon = r.d("lon", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lon)) {
            return err(8, "lat/lon required");
        }
        JSONObject best = null;
        double bestKm = 300;
        for (JSONObject c : store.cities) {
            double km = distanceKm(lat, lon, c.getDoubleValue("lat"), c.getDoubleValue("lon"));
            if (km < bestKm) {
                bestKm = km;
                best = c;
            }
        }
        if (best == null) {
            return err(304, "no forecast data for this location");
        }
        JSONObject o = ok();
        o.put("cityId", best.getIntValue("cityId"));
        o.put("stateId", best.getIntValue("stateId"));
        o.put("countryId", best.getIntValue("countryId"));
        o.put("timezoneid", String.valueOf(best.getIntValue("timezoneId")));
        JSONObject f = new JSONObject(true);
        f.put("angle", best.getIntValue("angle"));
        f.put("azimuth", best.getIntValue("azimuth"));
        f.put("price", best.getDoubleValue("price"));
        f.put("priceNet", best.getDoubleValue("priceNet"));
        o.put("forecastData", f);
        return o;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Subsidy row of the city (else its country's); build subsidy = per-kW value x capacity. */
    private Object subsidy(Req r) {
        JSONObject city = store.city(r.i("areaId", 0));
        if (city == null) {
            return err(304, "no subsidy data for this area");
        }
        JSONObject row = null;
        for (JSONObject s : store.subsidies) {
            if (s.getIntValue("cityId") == city.getIntValue("cityId")) {
                row = s;
            }
        }
        for (JSONObject s : store.subsidies) {
            if (row == null && s.getIntValue("countryId") == city.getIntValue("countryId") && s.getIntValue("cityId") == 0) {
                row = s;
            }
        }
        JSONObject f = new JSONObject(true);
        f.put("angle", city.getIntValue("angle"));
        f.put("azimuth", city.getIntValue("azimuth"));
        for (String k : new String[]{"countrySubsidy", "stateSubsidy", "citySubsidy", "countySubsidy"}) {
            f.put(k, row == null ? 0 : row.getDoubleValue(k));
            f.put(k + "Year", row == null ? 0 : row.getIntValue(k + "Year"));
        }
        f.put("buildSubsidy", row == null ? 0 : row.getDoubleValue("buildSubsidyPerKw") * r.d("power", 0));
        JSONObject o = ok();
        o.put("forecastData", f);
        return o;
    }

    /** bindType 2: bind the existing user with id cuid; 3: create the owner's account; 4: owner name only. */
    private Object bindUser(Req r) {
        JSONObject p = store.plants.get(r.l("plantId", 0));
        if (p == null) {
            return err(10, "plant not found");
        }
        if (store.role(p, r.l("uid", -1)) != 1) {
            return err(9, "no permission");
        }
        int type = r.i("bindType", 0);
        if (type == 2) {
            JSONObject u = store.users.get(r.l("cuid", -1));
            if (u == null) {
                return err(4, "account unknown");
            }
            p.put("ownerUid", u.getLongValue("uid"));
            p.put("bindRelation", 1);
        } else if (type == 3) {
            if (!r.has("account")) {
                return err(8, "account required");
            }
            if (store.userByAccount(r.s("account")) != null) {
                return err(5, "account already registered");
            }
            JSONObject u = new JSONObject(true);
            u.put("uid", store.newId());
            u.put("account", r.s("account"));
            u.put("mobile", r.s("account").contains("@") ? "" : r.s("account"));
            u.put("email", r.s("account").contains("@") ? r.s("account") : "");
            u.put("password", r.s("password"));
            u.put("name", r.has("nickName") ? r.s("nickName") : r.s("account"));
            u.put("companyId", 0);
            u.put("role", 2);
            u.put("supperAdmin", 0);
            u.put("localeId", 1);
            u.put("isActived", 1);
            u.put("isDel", 0);
            u.put("pic", "");
            u.put("lastLoginTime", "");
            store.users.put(u.getLongValue("uid"), u);
            p.put("ownerUid", u.getLongValue("uid"));
            p.put("bindRelation", 2);
        } else if (type == 4) {
            if (!r.has("nickName")) {
                return err(8, "name required");
            }
            p.put("ownerUid", 0);
            p.put("ownerName", r.s("nickName"));
            p.put("bindRelation", 3);
        } else {
            return err(8, "bindType must be 2, 3 or 4");
        }
        return ok();
    }

    /** Whether the SN is a known logger and free; with forCreate the logger must belong to no other company. */
    private Object checkLogger(String sn, long companyId, boolean forCreate) {
        JSONObject l = store.loggers.get(sn);
        if (l == null) {
            return err(50, "logger unknown");
        }
        if (forCreate && l.getLongValue("plantId") > 0) {
            return err(52, "logger already bound to a plant");
        }
        if (companyId > 0 && l.getLongValue("companyId") > 0 && l.getLongValue("companyId") != companyId) {
            return err(9, "logger belongs to another company");
        }
        JSONObject o = ok();
        o.put("plantId", l.getLongValue("plantId"));
        return o;
    }

    private Object addDevice(Req r) {
        JSONObject p = store.plants.get(r.l("plantId", 0));
        if (p == null) {
            return err(10, "plant not found");
        }
        if (!mayEdit(p, r)) {
            return err(9, "no permission");
        }
        JSONObject l = store.loggers.get(r.s("sn"));
        if (l == null) {
            return err(50, "logger unknown");
        }
        if (l.getLongValue("plantId") > 0 && l.getLongValue("plantId") != p.getLongValue("plantId")) {
            return err(52, "logger already bound to a plant");
        }
        l.put("plantId", p.getLongValue("plantId"));
        l.remove("recycled");
        if (l.getLongValue("companyId") == 0) {
            l.put("companyId", p.getLongValue("companyId"));
        }
        for (JSONObject i : store.invertersOfLogger(l.getString("sn"))) {
            i.put("plantId", p.getLongValue("plantId"));
            i.remove("recycled");
        }
        return plantInfo(p, r.l("uid", -1));
    }

    private JSONObject newGroup(JSONObject p, int type, String entityId, String entitySn) {
        JSONObject g = new JSONObject(true);
        g.put("id", store.newId());
        g.put("plantId", p.getLongValue("plantId"));
        g.put("entityType", type);
        g.put("entityId", entityId);
        g.put("entitySn", entitySn);
        g.put("updateTime", Store.nowUtc());
        g.put("inverterIds", new JSONArray());
        store.recycle.put(g.getLongValue("id"), g);
        return g;
    }

    // ---- inverters ------------------------------------------------------------------------------

    private Object inverterDetail(Req r) {
        JSONObject i = store.inverters.get(r.l("deviceId", 0));
        if (i == null) {
            return err(10, "inverter not found");
        }
        JSONObject d = realtime(i);
        JSONObject w = inverterRow(i);
        w.remove("plant");
        w.put("state", String.valueOf(store.inverterState(i)));
        w.put("pic", "");
        w.put("realTimeDataPower", group(d, "1a", "1j", "1s", "1b", "1k", "1t", "1ac", "1af", "1ai", "1ad", "1ag", "1aj", "1ae", "1ah", "1ak", "1ao", "1ab"));
        w.put("realTimeDataElect", group(d, "1bd", "1be", "1bf", "1bc"));
        w.put("realTimeDataUseElect", group(d, "1cd", "1ce"));
        w.put("realTimeDataBattery", group(d, "1cv", "1cw", "1cy", "1cx", "1ff"));
        w.put("realTimeDataTemp", group(d, "1df"));
        w.put("realTimeDataState", group(d, "1ez", "1eo"));
        w.put("realTimeDataOther", new JSONArray());
        w.put("paramDaySelectors", selectors("1ao", "1ab"));
        w.put("paramMonthSelectors", selectors("1bd"));
        w.put("paramYearSelectors", selectors("1bd"));
        w.put("paramAllSelectors", selectors("1bd"));
        JSONObject o = ok();
        o.put("deviceWapper", w);
        JSONObject l = store.loggers.get(i.getString("dataloggerSn"));
        if (l != null) {
            JSONObject lw = new JSONObject(true);
            lw.put("dataloggerSn", l.getString("sn"));
            lw.put("dataloggerName", l.getString("name"));
            lw.put("state", String.valueOf(store.loggerState(l)));
            o.put("dataloggerWapper", lw);
        }
        return o;
    }

    /** dateType 1 day, 5 week (7 days ending with date), 2 month, 3 year, 4 total; item = selector key. */
    private Object inverterGraph(Req r) {
        JSONObject i = store.inverters.get(r.l("deviceId", 0));
        if (i == null) {
            return err(10, "inverter not found");
        }
        long id = i.getLongValue("deviceId");
        Series s = store.ser("inv:" + id);
        String item = r.s("item");
        double factor = "1ab".equals(item) ? 1 / 0.97 : 1;
        int type = r.i("dateType", 1);
        LocalDate d = date(r);
        JSONArray list = new JSONArray();
        if (type == 1 || type == 5) {
            LocalDate from = type == 1 ? d : d.minusDays(6);
            for (LocalDate x = from; !x.isAfter(d); x = x.plusDays(1)) {
                double[] row = s.day(x);
                for (int k = 0; row != null && k < Series.SLOTS; k++) {
                    if (!Double.isNaN(row[k])) {
                        list.add(point(x.format(DAY) + " " + Store.slotTime(k) + ":00", row[k] * factor));
                    }
                }
            }
        } else if (type == 2) {
            YearMonth ym = YearMonth.from(d);
            for (int day = 1; day <= ym.lengthOfMonth() && !ym.atDay(day).isAfter(LocalDate.now()); day++) {
                list.add(point(ym.atDay(day).format(DAY), store.inverterRange(id, ym.atDay(day), ym.atDay(day))));
            }
        } else if (type == 3) {
            for (int m = 1; m <= 12 && !YearMonth.of(d.getYear(), m).atDay(1).isAfter(LocalDate.now()); m++) {
                YearMonth ym = YearMonth.of(d.getYear(), m);
                list.add(point(ym.format(MONTH), store.inverterRange(id, ym.atDay(1), ym.atEndOfMonth())));
            }
        } else {
            LocalDate first = s.first() == null ? LocalDate.now() : s.first();
            for (int y = first.getYear(); y <= LocalDate.now().getYear(); y++) {
                list.add(point(String.valueOf(y), store.inverterRange(id, LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31))));
            }
        }
        JSONObject o = ok();
        o.put("updateTime", lastDate(i));
        o.put("list", list);
        return o;
    }

    // ---- alarms -------------------------------------------------------------------------------

    interface Filter {
        boolean test(JSONObject a);
    }

    JSONObject alarmRow(JSONObject a) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"code", "description", "dealMethod", "createTime", "updateTime", "dataloggerSn", "deviceSn"}) {
            o.put(k, a.getString(k));
        }
        o.put("alarmId", String.valueOf(a.getLongValue("alarmId")));
        o.put("level", String.valueOf(a.getIntValue("level")));
        o.put("type", String.valueOf(a.getIntValue("type")));
        o.put("deviceType", String.valueOf(a.getIntValue("deviceType")));
        o.put("deviceId", a.getLongValue("deviceId") > 0 ? String.valueOf(a.getLongValue("deviceId")) : "");
        o.put("status", String.valueOf(a.getIntValue("status")));
        o.put("alarmContext", a.getString("description"));
        JSONObject inv = store.inverters.get(a.getLongValue("deviceId"));
        o.put("deviceName", inv == null ? "" : inv.getString("name"));
        JSONObject l = store.loggers.get(a.getString("dataloggerSn"));
        o.put("dataloggerName", l == null ? "" : l.getString("name"));
        o.put("dataloggerType", l == null ? "" : l.getString("dataloggerType"));
        JSONObject p = store.plants.get(a.getLongValue("plantId"));
        o.put("plantId", String.valueOf(a.getLongValue("plantId")));
        o.put("plantName", p == null ? "" : p.getString("name"));
        o.put("plantAddr", p == null ? "" : p.getString("address"));
        return o;
    }

    /** Newest first. */
    private Object alarmList(Req r, Filter f, String key) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject a : store.alarms.values()) {
            if (f.test(a)) {
                all.add(a);
            }
        }
        Collections.sort(all, (x, y) -> y.getString("createTime").compareTo(x.getString("createTime")));
        JSONArray list = new JSONArray();
        for (JSONObject a : page(all, r)) {
            list.add(alarmRow(a));
        }
        JSONObject o = ok();
        o.put(key, list);
        return o;
    }

    // ---- search -------------------------------------------------------------------------------

    /** searchType 1 plants, 2 inverters, 3 loggers; the condition matches names, SNs and addresses. */
    private Object search(Req r) {
        String key = r.s("searchCondition");
        int type = r.i("searchType", 1);
        JSONArray list = new JSONArray();
        if (type == 1) {
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject p : store.plantsOf(r.l("uid", -1), r.l("companyId", 0))) {
                if (key.isEmpty() || contains(p.getString("name"), key) || contains(p.getString("address"), key) || contains(p.getString("plantId"), key)) {
                    all.add(p);
                }
            }
            for (JSONObject p : page(all, r)) {
                JSONObject e = plantEntity(p);
                e.put("id", String.valueOf(p.getLongValue("plantId")));
                e.put("pic", pics(p));
                list.add(e);
            }
        } else if (type == 2) {
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject i : invertersOf(r)) {
                if (key.isEmpty() || contains(i.getString("sn"), key) || contains(i.getString("name"), key)) {
                    all.add(i);
                }
            }
            for (JSONObject i : page(all, r)) {
                JSONObject e = new JSONObject(true);
                JSONObject p = store.plants.get(i.getLongValue("plantId"));
                JSONObject l = store.loggers.get(i.getString("dataloggerSn"));
                e.put("id", String.valueOf(i.getLongValue("deviceId")));
                e.put("deviceId", String.valueOf(i.getLongValue("deviceId")));
                e.put("sn", i.getString("sn"));
                e.put("deviceName", i.getString("name"));
                e.put("status", String.valueOf(store.inverterState(i)));
                e.put("dataLogger", i.getString("dataloggerSn"));
                e.put("dataLoggerStatus", l == null ? "" : String.valueOf(store.loggerState(l)));
                e.put("companyIds", String.valueOf(i.getLongValue("companyId")));
                e.put("isBind", p == null ? "0" : "1");
                e.put("powerStation", p == null ? "" : p.getString("name"));
                e.put("plantAddress", p == null ? "" : p.getString("address"));
                e.put("lat", p == null ? "" : p.getString("lat"));
                e.put("lon", p == null ? "" : p.getString("lon"));
                e.put("cityId", p == null ? "" : p.getString("cityId"));
                e.put("stateId", p == null ? "" : p.getString("stateId"));
                e.put("countryId", p == null ? "" : p.getString("countryId"));
                e.put("updateTime", lastDate(i));
                list.add(e);
            }
        } else {
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject l : loggersOf(r)) {
                if (key.isEmpty() || contains(l.getString("sn"), key) || contains(l.getString("name"), key)) {
                    all.add(l);
                }
            }
            for (JSONObject l : page(all, r)) {
                JSONObject e = loggerRow(l);
                e.remove("plant");
                e.put("id", l.getString("sn"));
                e.put("dataLoggerSn", l.getString("sn"));
                e.put("powerStation", e.getString("plantName"));
                e.put("status", String.valueOf(store.loggerState(l)));
                list.add(e);
            }
        }
        JSONObject o = ok();
        o.put("list", list);
        return o;
    }
}
