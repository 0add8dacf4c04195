/*
 * Drives the app's device screens under Robolectric, walking from the home apps through inverter
 * and data logger lists, detail screens, search, rename and removal, and checking texts, toasts
 * and started activities. Each test logs in at most once through DeviceRun.homeApp, because
 * DeviceRun.fresh clears the cached main screen before the test. Each test ends with
 * DeviceRun.logout, so the stored user is signed out for whatever runs next. Screens follow each
 * other through AppRun.next, which returns the activity the previous one started. The private
 * helpers at the end chain these steps: inverter opens a detail screen from the list, more opens
 * the toolbar pop-up, and plantDevices follows that pop-up to the plant's devices tab.
 */
package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.draradex.solarmanpro.DeviceRun.findType;
import static com.draradex.solarmanpro.DeviceRun.tap;
import static com.draradex.solarmanpro.DeviceRun.until;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.draradex.solarmanpro.activity.CtrlActivity;
import com.draradex.solarmanpro.activity.DeviceActivity;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.view.chart.DeviceChartView;
import com.draradex.trannergypro.R;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J34-J41: the account's devices, from the home app "Devices". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class DeviceJobsTest {

    @Before
    public void fresh() {
        // Drops the main screen kept from an earlier test, whose application Robolectric has
        // already replaced, so homeApp logs in again.
        DeviceRun.fresh();
    }

    @After
    public void logout() {
        // The user store is static and outlives the application, so without this a later test
        // would start signed in.
        DeviceRun.logout();
    }

    private static DeviceActivity devices() {
        // In a test, the first call logs in and later calls reuse the same main screen, tapping
        // another home app and returning the screen it starts.
        return DeviceRun.homeApp("Devices");
    }

    @Test
    public void browsesInvertersAndLoggersOfTheAccount() {
        DeviceActivity dev = devices();
        for (String name : new String[]{"Inverter Lakeside", "Inverter Greenhouse A", "Inverter Greenhouse B", "Hybrid Harbour"}) {
            // The list fills after the server answers, so each name is waited for rather than
            // checked at once.
            until(dev, name);
        }
        assertTrue(AppRun.shows(dev, "Harbour Storage House"));
        tap(dev, "Data logger");
        until(dev, "601234567");
        assertTrue(AppRun.shows(dev, "602345678") && AppRun.shows(dev, "603456789") && AppRun.shows(dev, "625321098"));
        assertFalse(AppRun.shows(dev, "609876543"));
        tap(dev, "602345678");
        // The logger screen loads its details after it opens, so the IP address is awaited before
        // its name is checked.
        Activity logger = AppRun.next(dev);
        until(logger, "192.168.10.7");
        assertTrue(AppRun.shows(logger, "Logger Greenhouse"));
    }

    @Test
    public void showsInverterRealTimeDataByTab() {
        Activity inv = inverter("Hybrid Harbour");
        // PV1 showing marks the real-time tab as loaded; containsAll then checks labels and values
        // in any order.
        until(inv, "PV1");
        // PV strings and the three AC phases, named by the asset's keys
        assertTrue(AppRun.texts(inv).containsAll(Arrays.asList("PV2", "349.20V", "R", "230.50V", "S", "231.00V", "T", "229.70V", "49.99Hz")));
        // the names come from the asset inverterCommonParams.txt, by the keys the server sends
        assertEquals("AC voltage R", ((InverterDetailNewActivity) inv).getInverterParamsMaps().get("1ac").getName());
        // The map is keyed by short codes; an absent key would make get return null and fail here
        // with a NullPointerException rather than an assertion.
        assertEquals("Battery SOC", ((InverterDetailNewActivity) inv).getInverterParamsMaps().get("1cx").getName());
        // Grid and Battery are tabs: each tap switches the content, and until waits for a label
        // that only the new tab shows.
        tap(inv, "Grid");
        until(inv, "Energy this month");
        tap(inv, "Battery");
        until(inv, "Battery SOC");
        assertTrue(AppRun.shows(inv, "51.60V"));
    }

    @Test
    public void drawsInverterHistoryPerPeriodAndParameter() {
        Activity inv = inverter("Hybrid Harbour");
        until(inv, "History");
        // the tabs' 300 ms refresh would build a new chart under the test's feet
        long refreshed = System.currentTimeMillis() + 500;
        // Only wall-clock time is waited for: the lambda turns true 500 ms from now, after the 300
        // ms refresh has fired.
        AppRun.until(() -> System.currentTimeMillis() > refreshed, "the tabs' refresh");
        tap(inv, "History");
        // findType searches the decor view depth first for the first DeviceChartView; this one
        // reference is polled for the rest of the test, so a chart rebuilt later would leave it
        // stale.
        DeviceChartView chart = findType(inv.getWindow().getDecorView(), DeviceChartView.class);
        AppRun.until(() -> chart.getCurrentPageData() != null, "day chart");
        // getCurrentPageData stays null until the first history request answers; the default page
        // is the day chart of item 1ao.
        assertEquals("1ao", chart.getCurrentPageData().getReqParam().getChartParam().getItem());
        assertFalse(chart.getCurrentPageData().getPointerDatas().isEmpty());

        tap(inv, "DC input power");
        // The same chart object reloads in place, so the wait polls its request item until it
        // reads 1ab.
        AppRun.until(() -> "1ab".equals(chart.getCurrentPageData().getReqParam().getChartParam().getItem()), "DC power chart");

        tap(inv, "Year");
        AppRun.until(() -> chart.getCurrentPageData().getReqParam().getChartParam().getDateKey() == Type.PlantChartDate.YEAR, "year chart");
        // A year chart holds one point per month up to now: in June it has 6 points.
        assertEquals(LocalDate.now().getMonthValue(), chart.getCurrentPageData().getPointerDatas().size());

        tap(inv, "Total");
        AppRun.until(() -> chart.getCurrentPageData().getReqParam().getChartParam().getDateKey() == Type.PlantChartDate.TOTAL, "total chart");
        float sum = 0;
        // The total chart's points are summed.
        for (ChartModelImpl p : chart.getCurrentPageData().getPointerDatas()) {
            sum += p.getYValue();
        }
        // the years add up to the inverter's total energy in the header (5.12MWh); the header's
        // value is read earlier and rounded its own way, so the last digit may differ by one
        String header = ((TextView) inv.findViewById(R.id.tvTotalEnergy)).getText().toString();
        assertTrue(header, header.endsWith("MWh"));
        // The points are in kWh, hence the division by 1000: a sum of 5118 gives 5.118, within
        // 0.0101 of a header reading 5.12.
        assertEquals(Float.parseFloat(header.replace("MWh", "")), sum / 1000, 0.0101);
    }

    @Test
    public void searchesInvertersAndLoggersBySnKeepingHistory() {
        DeviceActivity dev = devices();
        AppRun.click(dev, dev.getString(R.string.toolbar_search));
        Activity search = AppRun.next(dev);
        // An empty key is refused on the screen with a toast.
        search(search, "");
        assertEquals("Please enter the inverter SN", AppRun.toast());
        search(search, "2102280033");
        until(search, "Inverter Greenhouse B");
        // Only the row whose SN matches the key is listed, not every inverter.
        assertFalse(AppRun.shows(search, "Inverter Lakeside"));
        tap(search, "Inverter Greenhouse B");
        // Only the started intent's class is checked; the detail screen itself is never created.
        assertEquals(InverterDetailNewActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // Finishing returns to the device list, so the next toolbar tap opens a new search screen.
        search.finish();

        // the key is kept: a new search screen lists it, and a tap on it searches again
        AppRun.click(dev, dev.getString(R.string.toolbar_search));
        Activity again = AppRun.next(dev);
        // The stored keys are listed in frames, so the looper clock runs 500 ms before the key is
        // looked for.
        DeviceRun.settle();
        until(again, "2102280033");
        // Tapping a stored key searches again without typing.
        tap(again, "2102280033");
        until(again, "Inverter Greenhouse B");
        again.finish();

        tap(dev, "Data logger");
        AppRun.click(dev, dev.getString(R.string.toolbar_search));
        Activity loggers = AppRun.next(dev);
        // On the logger tab the search screen does not list the inverter key, so each device kind
        // keeps its own history.
        assertFalse(AppRun.shows(loggers, "2102280033"));
        // The key 6034 is the start of 603456789, and the result list holds that logger alone.
        search(loggers, "6034");
        until(loggers, "603456789");
        assertFalse(AppRun.shows(loggers, "601234567"));
    }

    @Test
    public void searchesInvertersForLocalControl() {
        // The local control home app opens a list whose search leads to CtrlActivity instead of
        // the inverter detail.
        Activity ctrl = DeviceRun.homeApp("Local control");
        AppRun.click(ctrl, ctrl.getString(R.string.toolbar_search));
        Activity search = AppRun.next(ctrl);
        search(search, "2102280011");
        until(search, "Inverter Lakeside");
        tap(search, "Inverter Lakeside");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(CtrlActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void renamesAnInverter() {
        Activity inv = inverter("Inverter Greenhouse A");
        more(inv, "Edit");
        Activity edit = AppRun.next(inv);
        assertTrue(AppRun.shows(edit, "Inverter Greenhouse A"));
        tap(edit, "Device name");
        Activity name = AppRun.next(edit);
        // A name of only spaces is refused like an empty one.
        AppRun.type(name, R.id.et_1, "  ");
        AppRun.click(name, name.getString(R.string.aboutactivity_16));
        assertEquals("Please enter a value", AppRun.toast());
        // This name has 34 characters and is refused with the length tip; the shorter name below
        // is accepted.
        AppRun.type(name, R.id.et_1, "Greenhouse West string inverter 01");
        AppRun.click(name, name.getString(R.string.aboutactivity_16));
        assertEquals(name.getString(R.string.edit_inverter_name_tips), AppRun.toast());
        AppRun.type(name, R.id.et_1, "Greenhouse West");
        AppRun.click(name, name.getString(R.string.aboutactivity_16));
        // Saving waits for the server: the name screen finishes only then, and the "Saved" toast
        // comes with it.
        AppRun.until(name::isFinishing, "rename");
        assertEquals("Saved", AppRun.toast());
        // Robolectric does not hand results back by itself, so the name screen's result intent is
        // delivered to the edit screen by hand, matched to the intent the edit screen started for
        // a result.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        assertTrue(edit.isFinishing());
        // The edit screen's own result is passed on to the inverter screen in the same way, which
        // makes it show the new name.
        shadowOf(inv).receiveResult(shadowOf(inv).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        until(inv, "Greenhouse West");
        inv.finish();

        // A new device list loads from the server, so the new name showing there means it was
        // saved there.
        DeviceActivity dev = devices();
        until(dev, "Greenhouse West");
        assertFalse(AppRun.shows(dev, "Inverter Greenhouse A"));
    }

    @Test
    public void removesAnInverterFromItsPlant() {
        // The route runs from the inverter, through its plant, to the plant's devices tab.
        Activity plant = plantDevices(inverter("Inverter Greenhouse B"));
        until(plant, "Inverter Greenhouse B");
        tap(plant, "Inverter Greenhouse B");
        // The inverter is opened again from the plant's list, so the plant screen lies under it
        // when it finishes.
        Activity inv = AppRun.next(plant);
        until(inv, "2102280033");
        more(inv, "Delete");
        AppRun.clickInDialog("Delete");
        AppRun.until(inv::isFinishing, "inverter removed");
        // back on the plant's device list, paused under the inverter's screen: it reloads without the inverter
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(plant);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(plant);
        AppRun.until(() -> !AppRun.shows(plant, "Inverter Greenhouse B"), "the list without the removed inverter");
        assertTrue(AppRun.shows(plant, "Inverter Greenhouse A"));

        plant.finish();
        // A new plant screen, reached through the remaining inverter, also lacks the removed one,
        // so the removal reached the server.
        Activity again = plantDevices(inverter("Inverter Greenhouse A"));
        until(again, "Inverter Greenhouse A");
        assertFalse(AppRun.shows(again, "Inverter Greenhouse B"));
    }

    @Test
    public void showsADataLoggerAndItsInverters() {
        DeviceActivity dev = devices();
        tap(dev, "Data logger");
        until(dev, "602345678");
        tap(dev, "602345678");
        Activity logger = AppRun.next(dev);
        // The hardware address showing marks the logger's details as loaded.
        until(logger, "98:D8:63:00:23:45");
        assertTrue(AppRun.shows(logger, "Logger Greenhouse"));
        // both times in seconds: the logger was powered on 495 days ago
        List<String> shown = AppRun.texts(logger);
        for (String time : new String[]{"Running time", "Power-on time"}) {
            String value = shown.get(shown.indexOf(time) + 1);
            // 495 days are 495 × 86400 = 42,768,000 seconds; the "s" is stripped before parsing,
            // and 600 seconds of drift is allowed.
            assertEquals(time + " " + value, 495 * 86400, Double.parseDouble(value.replace("s", "")), 600);
        }
        tap(logger, "Devices");
        // a pull on the devices tab loads the logger's inverters
        ((PullToRefreshBase<?>) logger.findViewById(R.id.scrollView)).setRefreshing();
        until(logger, "Inverter Greenhouse B");
        assertTrue(AppRun.shows(logger, "Inverter Greenhouse A"));
    }

    @Test
    public void removesADataLoggerFromItsPlant() {
        DeviceActivity dev = devices();
        tap(dev, "Data logger");
        until(dev, "601234567");
        tap(dev, "601234567");
        // This first logger screen only leads to the plant through its pop-up; the screen deleted
        // below is a second one, opened from the plant's own logger list.
        Activity first = AppRun.next(dev);
        until(first, "98:D8:63:00:12:34");
        Activity plant = plantDevices(first);
        tap(plant, "Data logger");
        until(plant, "601234567");
        tap(plant, "601234567");
        Activity logger = AppRun.next(plant);
        until(logger, "98:D8:63:00:12:34");
        more(logger, "Delete");
        AppRun.clickInDialog("Delete");
        // The delete finishes only the second logger screen; the first stays open and is not
        // checked again.
        AppRun.until(logger::isFinishing, "logger removed");

        DeviceActivity after = devices();
        tap(after, "Data logger");
        until(after, "602345678");
        // The reloaded account list still has 602345678 but no longer the removed logger.
        assertFalse(AppRun.shows(after, "601234567"));
    }

    /** Types the key into the search box and presses the keyboard's search key. */
    private static void search(Activity act, String key) {
        AppRun.type(act, R.id.et, key);
        ((TextView) act.findViewById(R.id.et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle();
    }

    /** The screen's "more" button, then the entry of its pop-up. */
    private static void more(Activity act, String entry) {
        AppRun.click(act, act.getString(R.string.toolbar_more));
        // The pop-up is a PopupWindow outside the activity's views, so its entry is looked up in
        // the application's latest pop-up window.
        AppRun.click(shadowOf(act.getApplication()).getLatestPopupWindow().getContentView(), entry);
    }

    /** A device's screen -> its pop-up "Plant" -> the plant's devices tab. */
    private static Activity plantDevices(Activity device) {
        more(device, "Plant");
        Activity plant = AppRun.next(device);
        // The plant screen and then its devices tab load with delays, so the looper clock runs
        // after each step.
        DeviceRun.settle();
        tap(plant, "Devices");
        DeviceRun.settle();
        return plant;
    }

    /** From the device list, the inverter's detail screen. */
    private static Activity inverter(String name) {
        DeviceActivity dev = devices();
        until(dev, name);
        tap(dev, name);
        Activity inv = AppRun.next(dev);
        // 21022800 begins the SN of each inverter these tests open, so its showing marks any
        // inverter's screen as loaded.
        until(inv, "21022800");
        return inv;
    }
}
