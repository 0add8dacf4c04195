// Stand-in for the vendor's cloud API server: the in-memory store (accounts, companies, plants,
// devices, alarms, lookup tables and measurement series), loaded from the seed data file.
package stubs.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Map<Long, JSONObject> users = new LinkedHashMap<>();
    final Map<Long, JSONObject> companies = new LinkedHashMap<>();
    final Map<Long, JSONObject> plants = new LinkedHashMap<>();
    final Map<String, JSONObject> loggers = new LinkedHashMap<>();
    final Map<Long, JSONObject> inverters = new LinkedHashMap<>();
    final Map<Long, JSONObject> alarms = new LinkedHashMap<>();
    /** Recycle bin groups, by group id. */
    final Map<Long, JSONObject> recycle = new LinkedHashMap<>();
    final List<JSONObject> timezones = new ArrayList<>();
    final List<JSONObject> cities = new ArrayList<>();
    final List<JSONObject> subsidies = new ArrayList<>();
    final List<JSONObject> notices = new ArrayList<>();
    /** "inv:<deviceId>", "consume:<plantId>", "battery:<plantId>". */
    final Map<String, Series> series = new LinkedHashMap<>();
    /** Uploaded files by their relative name under /img/. */
    final Map<String, byte[]> files = new LinkedHashMap<>();

    private long nextId = 10000;

    synchronized long newId() {
        return ++nextId;
    }

    Store(String seedText) {
        load(seedText);
    }

    /** Empties the store and loads the seed again (a run's fresh start). */
    synchronized void load(String seedText) {
        for (Map<?, ?> m : Arrays.asList(users, companies, plants, loggers, inverters, alarms, recycle, series, files)) {
            m.clear();
        }
        for (List<?> l : Arrays.asList(timezones, cities, subsidies, notices)) {
            l.clear();
        }
        nextId = 10000;
        JSONObject seed = JSON.parseObject(seedText);
        LocalDateTime now = LocalDateTime.now();
        LocalDate today = now.toLocalDate();
        for (JSONObject o : list(seed, "companies")) {
            companies.put(o.getLongValue("companyId"), o);
        }
        for (JSONObject o : list(seed, "users")) {
            o.put("lastLoginTime", "");
            users.put(o.getLongValue("uid"), o);
        }
        for (JSONObject o : list(seed, "plants")) {
            o.put("createDate", toMillis(now.minusDays(o.getIntValue("createDaysAgo"))));
            o.put("runDate", toMillis(now.minusDays(o.getIntValue("runDaysAgo"))));
            o.put("bindUids", new JSONArray());
            plants.put(o.getLongValue("plantId"), o);
        }
        for (JSONObject o : list(seed, "loggers")) {
            int ago = o.getIntValue("lastFrameMinutesAgo");
            o.put("lastFrame", ago < 0 ? null : utc(now.minusMinutes(ago)));
            o.put("powerOnTime", utc(now.minusDays(o.getIntValue("powerOnDaysAgo"))));
            loggers.put(o.getString("sn"), o);
        }
        for (JSONObject o : list(seed, "inverters")) {
            inverters.put(o.getLongValue("deviceId"), o);
        }
        for (JSONObject o : list(seed, "alarms")) {
            o.put("createTime", utc(now.minusMinutes(o.getIntValue("createMinutesAgo"))));
            o.put("updateTime", utc(now.minusMinutes(o.getIntValue("updateMinutesAgo"))));
            alarms.put(o.getLongValue("alarmId"), o);
        }
        timezones.addAll(list(seed, "timezones"));
        cities.addAll(list(seed, "cities"));
        subsidies.addAll(list(seed, "subsidies"));
        for (JSONObject o : list(seed, "notices")) {
            LocalDateTime start = now.plusHours(o.getIntValue("startInHours"));
            o.put("updateStartTime", toMillis(start));
            o.put("updateEndTime", toMillis(start.plusHours(o.getIntValue("durationHours"))));
            notices.add(o);
        }
        int nowSlot = Series.slotOf(now.toLocalTime());
        JSONObject ser = seed.getJSONObject("series");
        for (String key : ser.keySet()) {
            JSONObject s = ser.getJSONObject(key);
            Series se = new Series();
            JSONArray days = s.getJSONArray("days");
            for (int d = 0; days != null && d < days.size(); d++) {
                JSONArray row = days.getJSONArray(d);
                for (int i = 0; i < row.size() && (d > 0 || i <= nowSlot); i++) {
                    se.put(today.minusDays(d), i, row.getDoubleValue(i));
                }
            }
            fillDaily(se.dailyPos, s.getJSONArray("dailyKwh"), today, se);
            fillDaily(se.dailyPos, s.getJSONArray("dailyIn"), today, se);
            fillDaily(se.dailyNeg, s.getJSONArray("dailyOut"), today, se);
            series.put(key, se);
            if (s.containsKey("soc")) {
                plants.get(Long.parseLong(key.substring(key.indexOf(':') + 1))).put("soc", s.getString("soc"));
            }
        }
        for (JSONObject p : plants.values()) {
            nextId = Math.max(nextId, p.getLongValue("plantId"));
        }
        for (JSONObject u : users.values()) {
            nextId = Math.max(nextId, u.getLongValue("uid"));
        }
    }

    private static void fillDaily(Map<LocalDate, Double> map, JSONArray arr, LocalDate today, Series se) {
        for (int d = 0; arr != null && d < arr.size(); d++) {
            LocalDate day = today.minusDays(d);
            if (!se.days.containsKey(day)) {
                map.put(day, arr.getDoubleValue(d));
            }
        }
    }

    private static List<JSONObject> list(JSONObject seed, String key) {
        List<JSONObject> r = new ArrayList<>();
        JSONArray a = seed.getJSONArray(key);
        for (int i = 0; a != null && i < a.size(); i++) {
            r.add(a.getJSONObject(i));
        }
        return r;
    }

    static long toMillis(LocalDateTime t) {
        return t.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The app reads device times as GMT "yyyy-MM-dd HH:mm:ss". */
    static String utc(LocalDateTime local) {
        return local.atZone(java.time.ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).format(TIME);
    }

    static String nowUtc() {
        return utc(LocalDateTime.now());
    }

    // ---- look-ups -------------------------------------------------------------------------

    JSONObject userByAccount(String account) {
        if (account == null) {
            return null;
        }
        for (JSONObject u : users.values()) {
            if (account.equalsIgnoreCase(u.getString("account")) || account.equals(u.getString("mobile"))
                    || account.equalsIgnoreCase(u.getString("email"))) {
                return u;
            }
        }
        return null;
    }

    JSONObject inverterBySn(String sn) {
        for (JSONObject i : inverters.values()) {
            if (i.getString("sn").equals(sn)) {
                return i;
            }
        }
        return null;
    }

    JSONObject timezone(int id) {
        for (JSONObject t : timezones) {
            if (t.getIntValue("id") == id) {
                return t;
            }
        }
        return null;
    }

    JSONObject city(int id) {
        for (JSONObject c : cities) {
            if (c.getIntValue("cityId") == id) {
                return c;
            }
        }
        return null;
    }

    /** Plants the user sees: his company's plants, plants he owns and plants shared with him. */
    List<JSONObject> plantsOf(long uid, long companyId) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject p : plants.values()) {
            if ((companyId > 0 && p.getLongValue("companyId") == companyId)
                    || (uid > 0 && (p.getLongValue("ownerUid") == uid || p.getJSONArray("bindUids").contains(uid)))) {
                r.add(p);
            }
        }
        return r;
    }

    /** 1 = may delete/edit (installer of the plant's company), 2 = owner, 3 = shared viewer. */
    int role(JSONObject plant, long uid) {
        JSONObject u = users.get(uid);
        if (u != null && u.getLongValue("companyId") > 0 && u.getLongValue("companyId") == plant.getLongValue("companyId")) {
            return 1;
        }
        if (plant.getLongValue("ownerUid") == uid) {
            return 2;
        }
        return 3;
    }

    List<JSONObject> invertersOfPlant(long plantId) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject i : inverters.values()) {
            if (i.getLongValue("plantId") == plantId && !i.getBooleanValue("recycled")) {
                r.add(i);
            }
        }
        return r;
    }

    List<JSONObject> invertersOfLogger(String sn) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject i : inverters.values()) {
            if (sn.equals(i.getString("dataloggerSn"))) {
                r.add(i);
            }
        }
        return r;
    }

    List<JSONObject> loggersOfPlant(long plantId) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject l : loggers.values()) {
            if (l.getLongValue("plantId") == plantId && !l.getBooleanValue("recycled")) {
                r.add(l);
            }
        }
        return r;
    }

    List<JSONObject> openAlarms(long plantId) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject a : alarms.values()) {
            if (a.getLongValue("plantId") == plantId && a.getIntValue("status") == 1) {
                r.add(a);
            }
        }
        return r;
    }

    /** Picture names the seed refers to (served as generated placeholders until replaced). */
    boolean isSeedPicture(String name) {
        for (JSONObject p : plants.values()) {
            if (p.getJSONObject("pics").containsValue(name)) {
                return true;
            }
        }
        for (JSONObject c : companies.values()) {
            if (name.equals(c.getString("license")) || name.equals(c.getString("logo"))) {
                return true;
            }
        }
        return false;
    }

    // ---- states ---------------------------------------------------------------------------

    /** Logger state: 1 online, 2 offline, 3 alarm (an open alarm on it or its inverters). */
    int loggerState(JSONObject l) {
        if (!l.getBooleanValue("online")) {
            return 2;
        }
        for (JSONObject a : alarms.values()) {
            if (a.getIntValue("status") == 1 && l.getString("sn").equals(a.getString("dataloggerSn"))) {
                return 3;
            }
        }
        return 1;
    }

    /** Inverter state: offline with its logger, 3 with an open alarm, else 1. */
    int inverterState(JSONObject i) {
        JSONObject l = loggers.get(i.getString("dataloggerSn"));
        if (l == null || !l.getBooleanValue("online")) {
            return 2;
        }
        for (JSONObject a : alarms.values()) {
            if (a.getIntValue("status") == 1 && a.getLongValue("deviceId") == i.getLongValue("deviceId")) {
                return 3;
            }
        }
        return 1;
    }

    /** Plant status: 4 no device, 3 alarm, 2 all loggers offline, 1 normal. */
    int plantStatus(JSONObject p) {
        List<JSONObject> ls = loggersOfPlant(p.getLongValue("plantId"));
        if (ls.isEmpty()) {
            return 4;
        }
        if (!openAlarms(p.getLongValue("plantId")).isEmpty()) {
            return 3;
        }
        for (JSONObject l : ls) {
            if (l.getBooleanValue("online")) {
                return 1;
            }
        }
        return 2;
    }

    /** A data frame from the logger now: marks it online and records its inverters' power. */
    synchronized void reportFrame(String sn) {
        JSONObject l = loggers.get(sn);
        if (l == null) {
            return;
        }
        LocalDateTime now = LocalDateTime.now();
        l.put("online", true);
        l.put("lastFrame", utc(now));
        for (JSONObject i : invertersOfLogger(sn)) {
            Series s = series.computeIfAbsent("inv:" + i.getLongValue("deviceId"), k -> new Series());
            s.put(now.toLocalDate(), Series.slotOf(now.toLocalTime()), s.last());
        }
    }

    // ---- energies ---------------------------------------------------------------------------

    Series ser(String key) {
        Series s = series.get(key);
        return s == null ? new Series() : s;
    }

    /** Day energies of a plant: [production, consumption, charge, discharge, sell, buy] in kWh. */
    double[] plantDay(long plantId, LocalDate d) {
        double prod = 0;
        List<Series> inv = new ArrayList<>();
        for (JSONObject i : invertersOfPlant(plantId)) {
            Series s = ser("inv:" + i.getLongValue("deviceId"));
            inv.add(s);
            prod += s.pos(d);
        }
        Series cs = ser("consume:" + plantId);
        Series bs = ser("battery:" + plantId);
        double cons = cs.pos(d);
        double chg = bs.pos(d);
        double dis = bs.neg(d);
        double sell = 0;
        double buy = 0;
        boolean slots = false;
        for (Series s : inv) {
            slots |= s.day(d) != null;
        }
        if (slots) {
            for (int k = 0; k < Series.SLOTS; k++) {
                double g = gridAt(inv, cs, bs, d, k);
                if (g > 0) {
                    sell += g;
                } else {
                    buy -= g;
                }
            }
            sell = sell * 0.25 / 1000.0;
            buy = buy * 0.25 / 1000.0;
        } else {
            double net = prod - cons - chg + dis;
            sell = Math.max(net, 0);
            buy = Math.max(-net, 0);
        }
        return new double[]{prod, cons, chg, dis, sell, buy};
    }

    static double at(Series s, LocalDate d, int k) {
        double[] row = s.day(d);
        return row == null || Double.isNaN(row[k]) ? 0 : row[k];
    }

    /** Grid power of a slot: production - consumption - battery charging (+ = fed in). */
    static double gridAt(List<Series> inv, Series cs, Series bs, LocalDate d, int k) {
        double p = 0;
        for (Series s : inv) {
            p += at(s, d, k);
        }
        return p - at(cs, d, k) - at(bs, d, k);
    }

    LocalDate firstDay(long plantId) {
        LocalDate f = LocalDate.now();
        for (JSONObject i : invertersOfPlant(plantId)) {
            LocalDate x = ser("inv:" + i.getLongValue("deviceId")).first();
            if (x != null && x.isBefore(f)) {
                f = x;
            }
        }
        return f;
    }

    /** Sums plantDay over [from, to]. */
    double[] plantRange(long plantId, LocalDate from, LocalDate to) {
        double[] r = new double[6];
        LocalDate today = LocalDate.now();
        LocalDate first = firstDay(plantId);
        for (LocalDate d = from.isBefore(first) ? first : from; !d.isAfter(to) && !d.isAfter(today); d = d.plusDays(1)) {
            double[] x = plantDay(plantId, d);
            for (int k = 0; k < 6; k++) {
                r[k] += x[k];
            }
        }
        return r;
    }

    /** Energy of one inverter over [from, to] in kWh. */
    double inverterRange(long deviceId, LocalDate from, LocalDate to) {
        Series s = ser("inv:" + deviceId);
        LocalDate first = s.first();
        if (first == null) {
            return 0;
        }
        double r = 0;
        LocalDate today = LocalDate.now();
        for (LocalDate d = from.isBefore(first) ? first : from; !d.isAfter(to) && !d.isAfter(today); d = d.plusDays(1)) {
            r += s.pos(d);
        }
        return r;
    }

    static LocalTime slotTime(int k) {
        return Series.timeOf(k);
    }
}
