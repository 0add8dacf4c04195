package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.activity.PlantsInMapActivity;
import com.draradex.solarmanpro.activity.SearchPlantActivity;
import com.draradex.solarmanpro.activity.TogetherSearchActivity;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceChartUtil;
import com.draradex.trannergypro.R;
import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J16-J22: plant list, map, searches and the plant screen's tabs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PlantViewJobsTest {

    /** J16: the plants with their values and counts, the status filter, paging, a tap opens the plant. */
    @Test
    public void plantListFiltersPagesAndOpensAPlant() {
        PlantListActivity list = plantList();
        assertEquals("4", text(list, R.id.tvItem1));
        assertEquals("2", text(list, R.id.tvItem2));
        assertEquals("1", text(list, R.id.tvItem3));
        assertEquals("0", text(list, R.id.tvItem4));
        assertEquals("1", text(list, R.id.tvItem5));
        assertTrue(AppRun.shows(list, "5 Lakeside Road, Wuxi"));
        assertTrue(AppRun.shows(list, "6.50kWp"));
        assertEquals(4, rows(list).getAdapter().getCount() - 2);

        AppRun.click(list, list.getString(R.string.plant_status_alarm));
        AppRun.until(() -> rows(list).getAdapter().getCount() - 2 == 1, "alarm filter");
        assertTrue(AppRun.shows(list, "Greenhouse Farm"));
        assertFalse(AppRun.shows(list, "Lakeside Roof"));

        // scrolling on at the end asks for page 2, which is empty: the rows stay as they were
        pull(list.findViewById(R.id.lv), PullToRefreshBase.Mode.PULL_FROM_END);
        assertEquals(1, rows(list).getAdapter().getCount() - 2);

        tapRow(rows(list), 0);
        PlantMainActivity plant = AppRun.next(list);
        assertEquals(2002L, plant.plantId);
        AppRun.until(() -> AppRun.shows(plant, "Greenhouse Farm"), "plant screen");
    }

    /** J16: pulling down reloads page 1 and the counts from the server. */
    @Test
    public void pullDownReloadsTheList() {
        PlantListActivity list = plantList();
        stubs.api.ApiServer.reportFrame("601234567");
        String before = String.join("|", AppRun.texts(list));
        pull(list.findViewById(R.id.lv), PullToRefreshBase.Mode.PULL_FROM_START);
        AppRun.until(() -> !String.join("|", AppRun.texts(list)).equals(before), "reload");
        assertEquals("4", text(list, R.id.tvItem1));
    }

    /** J17: the map page of the stand-in host lists the plants; the page's call opens one. */
    @Test
    public void mapPageOpensThePlantItCalls() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PlantListActivity list = plantList();
        AppRun.click(list, list.getString(R.string.toolbar_map));
        PlantsInMapActivity map = AppRun.next(list);
        WebView web = find(map.getWindow().getDecorView(), WebView.class);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, "map page");
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("mapInfo=plant"));

        List<String[]> calls = mapCalls(url);
        String[] greenhouse = null;
        for (String[] c : calls) {
            if (c[0].equals("Greenhouse Farm")) {
                greenhouse = c;
            }
        }
        assertEquals(4, calls.size());
        assertNotNull(greenhouse);
        assertEquals(3, greenhouse.length);

        Object js = shadowOf(web).getJavascriptInterface("control");
        js.getClass().getMethod("shareDeviceInfo", String.class, String.class, String.class)
                .invoke(js, (Object[]) greenhouse);
        AppRun.idle();
        PlantMainActivity plant = AppRun.next(map);
        assertEquals(2002L, plant.plantId);
        AppRun.until(() -> AppRun.shows(plant, "Greenhouse Farm"), "plant screen");
    }

    /** J17: from the device list, the map of inverters, then of loggers; the page's call opens the device. */
    @Test
    public void deviceMapsOpenTheDeviceTheyCall() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        AppRun.click(main, main.getString(R.string.innerapphelper_2));
        Activity devices = AppRun.next(main);
        AppRun.click(devices, devices.getString(R.string.toolbar_map));
        PlantsInMapActivity map = AppRun.next(devices);
        WebView web = find(map.getWindow().getDecorView(), WebView.class);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, "inverter map");
        List<String[]> calls = mapCalls(shadowOf(web).getLastLoadedUrl());
        assertEquals(4, calls.size());
        assertEquals("Hybrid Harbour", calls.get(3)[0]);
        Object js = shadowOf(web).getJavascriptInterface("control");
        js.getClass().getMethod("shareDeviceInfo", String.class, String.class).invoke(js, (Object[]) calls.get(3));
        AppRun.idle();
        android.content.Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(InverterDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3004", String.valueOf(detail.getExtras().get("deviceId")));

        AppRun.click(devices, devices.getString(R.string.device_logger));
        AppRun.click(devices, devices.getString(R.string.toolbar_map));
        PlantsInMapActivity loggers = AppRun.next(devices);
        WebView web2 = find(loggers.getWindow().getDecorView(), WebView.class);
        waitFor(() -> shadowOf(web2).getLastLoadedUrl() != null, "logger map");
        assertTrue(shadowOf(web2).getLastLoadedUrl().contains("mapInfo=collector"));
        List<String[]> loggerCalls = mapCalls(shadowOf(web2).getLastLoadedUrl());
        assertEquals("601234567", loggerCalls.get(0)[1]);
        Object js2 = shadowOf(web2).getJavascriptInterface("control");
        js2.getClass().getMethod("shareDeviceInfo", String.class, String.class).invoke(js2, (Object[]) loggerCalls.get(0));
        AppRun.idle();
        android.content.Intent logger = shadowOf(loggers).getNextStartedActivity();
        assertEquals(com.draradex.solarmanpro.activity.CollectorDetailActivity.class.getName(), logger.getComponent().getClassName());
    }

    /** J18: search by name (an empty key is refused), the key kept in the history, a result opens the plant. */
    @Test
    public void searchPlantsKeepsHistory() {
        PlantListActivity list = plantList();
        AppRun.click(list, list.getString(R.string.toolbar_search));
        SearchPlantActivity search = AppRun.next(list);
        search(search);
        assertEquals(search.getString(R.string.search_plant_activity_1), AppRun.toast());

        AppRun.type(search, R.id.et, "farm");
        search(search);
        waitFor(() -> AppRun.shows(search, "Greenhouse Farm"), "search result");
        assertFalse(AppRun.shows(search, "Lakeside Roof"));
        sleep(1100); // the history keeps times to the second
        AppRun.type(search, R.id.et, "harbour");
        search(search);
        waitFor(() -> AppRun.shows(search, "Harbour Storage House") && !AppRun.shows(search, "Greenhouse Farm"), "second search");
        search.finish();

        // the history offers the keys again, the newest first
        AppRun.click(list, list.getString(R.string.toolbar_search));
        SearchPlantActivity again = AppRun.next(list);
        List<String> texts = AppRun.texts(again);
        assertTrue(texts.toString(), texts.indexOf("harbour") >= 0 && texts.indexOf("harbour") < texts.indexOf("farm"));
        PullToRefreshListView lv2 = again.findViewById(R.id.lv);
        itemClick(lv2.getRefreshableView(), 0);
        waitFor(() -> AppRun.shows(again, "Harbour Storage House"), "search from history");
        itemClick(lv2.getRefreshableView(), 0);
        PlantMainActivity plant = AppRun.next(again);
        assertEquals(2003L, plant.plantId);
    }

    /** J19: the home search box finds plants, inverters and loggers; a result opens its screen; history kept. */
    @Test
    public void globalSearchFindsPlantsInvertersAndLoggers() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        AppRun.click(main, main.getString(R.string.homefragment_1));
        TogetherSearchActivity search = AppRun.next(main);
        search(search);
        assertEquals(search.getString(R.string.togethersearchactivity_1), AppRun.toast());

        AppRun.type(search, R.id.et, "Greenhouse");
        search(search);
        waitFor(() -> AppRun.shows(search, "Greenhouse Farm"), "plant results");
        assertFalse(AppRun.shows(search, "Lakeside Roof"));

        press(search, search.getString(R.string.together_search_inverters));
        waitFor(() -> AppRun.shows(search, "Inverter Greenhouse B"), "inverter results");
        assertTrue(AppRun.shows(search, "Inverter Greenhouse A"));
        press(search, search.getString(R.string.together_search_loggers));
        waitFor(() -> AppRun.shows(search, "602345678"), "logger results");

        press(search, search.getString(R.string.together_search_inverters));
        View page = null;
        for (android.support.v4.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.draradex.solarmanpro.fragment.TInverterSearchFragment) {
                page = f.getView();
            }
        }
        ListView inverters = find(page, PullToRefreshListView.class).getRefreshableView();
        itemClick(inverters, 0);
        // the inverter screen itself is the devices' job (J36): here, that it is started for this inverter
        android.content.Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(InverterDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3002", String.valueOf(detail.getExtras().get("deviceId")));
        search.finish();

        AppRun.click(main, main.getString(R.string.homefragment_1));
        TogetherSearchActivity again = AppRun.next(main);
        assertTrue(AppRun.shows(again, "Greenhouse"));
    }

    /** J20: the real-time tab of a storage plant: header, weather, photo banner and all its cards. */
    @Test
    public void plantRealTimeDataShowsCardsWeatherAndPhotos() {
        PlantMainActivity plant = harbour();
        assertTrue(AppRun.shows(plant, "Berlin"));
        assertTrue(AppRun.shows(plant, "19℃"));
        assertTrue(AppRun.shows(plant, "21:28"));
        assertTrue(AppRun.shows(plant, plant.getString(R.string.stringutil_5)));
        assertTrue(AppRun.shows(plant, "Plant ID: 2003"));
        assertTrue(AppRun.shows(plant, "Lena Installer"));
        ViewGroup cards = plant.findViewById(R.id.ly);
        assertEquals(6, cards.getChildCount());
        assertTrue(AppRun.shows(plant, "CNY"));
        assertTrue(AppRun.shows(plant, "%"));
        ViewPager banner = find(plant.findViewById(R.id.banner), ViewPager.class);
        assertEquals(1, banner.getAdapter().getCount());
    }

    /** J20: a plant none of whose loggers has reported yet (it has none) still shows its cards. */
    @Test
    public void plantWithoutDataYetShowsItsCards() {
        PlantListActivity list = plantList();
        AppRun.click(list, list.getString(R.string.plant_status_no_device));
        AppRun.until(() -> rows(list).getAdapter().getCount() - 2 == 1, "no-device filter");
        tapRow(rows(list), 0);
        PlantMainActivity plant = AppRun.next(list);
        assertEquals(2004L, plant.plantId);
        AppRun.until(() -> ((ViewGroup) plant.findViewById(R.id.ly)).getChildCount() > 0, "the plant's cards");
    }

    /** J21: the history tab's chart holds the day's power and the month's daily energy of the stand-in. */
    @Test
    public void plantHistoryChartHoldsDayAndMonthValues() {
        PlantMainActivity plant = harbour();
        String power = firstWith(plant, "W");
        String month = text(plant.findViewById(R.id.ly), R.id.tvMonthEnergy);
        tab(plant, 1);
        AppRun.until(() -> chart(plant) != null && chart(plant).getData() != null, "day chart");
        List<? extends Entry> day = chart(plant).getData().getDataSetByIndex(0).getYVals();
        assertEquals(number(power), day.get(day.size() - 1).getVal(), 0.01);

        press(plant, plant.getString(R.string.station_chart_param_picker_5));
        AppRun.until(() -> chart(plant) != null && chart(plant).getData() != null
                && chart(plant).getData().getDataSetByIndex(0).getEntryCount() != day.size(), "month chart");
        float sum = 0;
        for (Entry e : chart(plant).getData().getDataSetByIndex(0).getYVals()) {
            sum += e.getVal();
        }
        assertEquals(number(month), sum, 0.1);

        // this month is the newest: a drag for the next one says so
        pull(plant.findViewById(R.id.view_pager), PullToRefreshBase.Mode.PULL_FROM_END);
        assertEquals(plant.getString(R.string.plantchartview_2), AppRun.toast());
    }

    /** The chart's periods run on across the year's end, and the newest is today's, on any date. */
    @Test
    public void chartPeriodsCrossTheYearEnd() {
        Date december = DateTimeUtil.getDateFromTimeStr("2025-12-15", "yyyy-MM-dd");
        assertEquals("2026-01-15", DateTimeUtil.getStringFromDate(DeviceChartUtil.rollNextDate(december, Type.PlantChartDate.MONTH), "yyyy-MM-dd"));
        Date newYear = DateTimeUtil.getDateFromTimeStr("2026-01-01", "yyyy-MM-dd");
        assertEquals("2025-12-31", DateTimeUtil.getStringFromDate(DeviceChartUtil.rollPrevDate(newYear, Type.PlantChartDate.DAY), "yyyy-MM-dd"));
        Date today = DateTimeUtil.getCurrentDate();
        Date yearAgo = DeviceChartUtil.rollPrevDate(today, Type.PlantChartDate.YEAR);
        for (Type.PlantChartDate period : new Type.PlantChartDate[] {Type.PlantChartDate.DAY, Type.PlantChartDate.WEEK, Type.PlantChartDate.MONTH, Type.PlantChartDate.YEAR}) {
            assertFalse(period.name(), DeviceChartUtil.hasNextDate(today, period));
            assertTrue(period.name(), DeviceChartUtil.hasNextDate(yearAgo, period));
            // the period before this one has this one as its next, on any weekday
            assertTrue(period.name(), DeviceChartUtil.hasNextDate(DeviceChartUtil.rollPrevDate(today, period), period));
        }
    }

    /** J22: the details tab shows the plant's type, capacity, owner, time zone, address and phone. */
    @Test
    public void plantDetailsShowTheStoredPlant() {
        PlantMainActivity plant = harbour();
        tab(plant, 2);
        AppRun.until(() -> AppRun.shows(plant, "491700000033"), "details");
        assertTrue(AppRun.shows(plant, "3 Spree Ufer, Berlin"));
        assertTrue(AppRun.shows(plant, "8.00kWp"));
        assertTrue(AppRun.shows(plant, "Residential"));
        assertTrue(AppRun.shows(plant, "Energy storage"));
        assertTrue(AppRun.shows(plant, "(UTC+01:00) Berlin, Amsterdam, Rome"));
        // no owner bound: the plant belongs to the installer company's main account
        assertTrue(AppRun.shows(plant, "Lena Installer · account ID: 1001"));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The number of a shown value ("1.13kW" -> 1.13): the chart uses the unit the card shows. */
    private static float number(String shown) {
        return Float.parseFloat(shown.replaceAll("[^0-9.]", ""));
    }

    /** Presses the button that shows the text (a radio button checks itself, with no listener). */
    private static void press(Activity act, String text) {
        AppRun.click(act, text);
    }

    /** Logs in and opens the home app "Plants". */
    private PlantListActivity plantList() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        AppRun.click(main, main.getString(R.string.innerapphelper_1));
        PlantListActivity list = AppRun.next(main);
        AppRun.until(() -> AppRun.shows(list, "Lakeside Roof"), "plant list");
        return list;
    }

    /** The plant list filtered to "Normal", then the second row: the storage plant 2003. */
    private PlantMainActivity harbour() {
        PlantListActivity list = plantList();
        AppRun.click(list, list.getString(R.string.plant_status_normal));
        AppRun.until(() -> AppRun.shows(list, "Harbour Storage House"), "normal filter");
        tapRow(rows(list), 1);
        PlantMainActivity plant = AppRun.next(list);
        AppRun.until(() -> AppRun.shows(plant, "Berlin") && ((ViewGroup) plant.findViewById(R.id.ly)).getChildCount() > 0, "plant screen");
        return plant;
    }

    private static void tab(PlantMainActivity plant, int i) {
        CommonTabLayout tab = plant.findViewById(R.id.tab);
        AppRun.click(plant, tab.getTitleView(i).getText().toString());
    }

    private static Chart<?> chart(PlantMainActivity plant) {
        ViewPager vp = ((PullToRefreshViewPager) plant.findViewById(R.id.view_pager)).getRefreshableView();
        // one page per request: the day or month asked for last
        return vp.getChildCount() == 1 ? (Chart<?>) vp.getChildAt(0) : null;
    }

    private static ListView rows(PlantListActivity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.lv)).getRefreshableView();
    }

    /** A finger taps the row (its DragView) of the list. */
    private static void tapRow(ListView lv, int row) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View v = lv.getChildAt(lv.getHeaderViewsCount() + row - lv.getFirstVisiblePosition());
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        AppRun.idle();
    }

    private static void itemClick(ListView lv, int row) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int pos = lv.getHeaderViewsCount() + row;
        lv.performItemClick(lv.getChildAt(pos - lv.getFirstVisiblePosition()), pos, lv.getAdapter().getItemId(pos));
        AppRun.idle();
    }

    /**
     * A finger pulls the list down from its top (start) or up from its end, or the pager right from
     * its start or left from its end, and lets go.
     */
    private static void pull(PullToRefreshBase<?> lv, PullToRefreshBase.Mode mode) {
        float[] at = {50, 50};
        int axis = lv.getPullToRefreshScrollDirection() == PullToRefreshBase.Orientation.HORIZONTAL ? 0 : 1;
        float from = mode == PullToRefreshBase.Mode.PULL_FROM_START ? 10 : (axis == 0 ? lv.getWidth() : lv.getHeight()) - 10;
        float step = mode == PullToRefreshBase.Mode.PULL_FROM_START ? 10 : -10;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 31; i++) {
            at[axis] = from + Math.min(i, 30) * step;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 31 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t + (i == 31 ? 700 : i * 20), action, at[0], at[1], 0));
        }
        // a list refreshes until its answer; the chart's pager, without a next period, answers at once
        assertTrue(axis == 0 || lv.isRefreshing());
        waitFor(() -> !lv.isRefreshing(), "refresh");
    }

    /**
     * Like AppRun.until, but lets the main looper's clock run: the pull-to-refresh lists start
     * their refresh at the end of the header's scroll animation.
     */
    private static void waitFor(java.util.function.BooleanSupplier cond, String what) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; last toast: " + AppRun.toast());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The keyboard's search key in the search box. */
    private static void search(Activity act) {
        ((TextView) act.findViewById(R.id.et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle();
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String firstWith(PlantMainActivity plant, String unit) {
        View card = ((ViewGroup) plant.findViewById(R.id.ly)).getChildAt(0);
        return ((TextView) card.findViewById(R.id.tvCurrentPower)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The calls to the app ("control.shareDeviceInfo(...)") that the map page's items make when tapped. */
    private static List<String[]> mapCalls(String url) throws Exception {
        String page = fetch(url).replace("&#39;", "'").replace("&quot;", "\"").replace("&amp;", "&");
        Matcher m = Pattern.compile("control\\.shareDeviceInfo\\(([^)]*)\\)").matcher(page);
        List<String[]> calls = new ArrayList<>();
        while (m.find()) {
            String[] args = m.group(1).split(",");
            for (int i = 0; i < args.length; i++) {
                args[i] = args[i].replaceAll("^'|'$", "");
            }
            calls.add(args);
        }
        return calls;
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
