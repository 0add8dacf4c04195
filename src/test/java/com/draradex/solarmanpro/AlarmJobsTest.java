package com.draradex.solarmanpro;

import static com.draradex.solarmanpro.DeviceRun.tap;
import static com.draradex.solarmanpro.DeviceRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.trannergypro.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J42-J44: alarms of a plant, of a device, and of the whole account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class AlarmJobsTest {

    @Before
    public void fresh() {
        DeviceRun.fresh();
    }

    @After
    public void logout() {
        DeviceRun.logout();
    }

    @Test
    public void listsAPlantsAlarmsAndOpensOneWithItsPlant() {
        // The plant's list must hold that plant's alarm F21 and leave out F13, which the
        // account-wide test shows under Lakeside Roof.
        Activity plant = plantOf("Inverter Greenhouse B");
        AppRun.click(plant, plant.getString(R.string.toolbar_alarms));
        Activity alerts = AppRun.next(plant);
        until(alerts, "F21");
        assertFalse(AppRun.shows(alerts, "F13"));
        tap(alerts, "F21");
        Activity detail = AppRun.next(alerts);
        until(detail, "Check the PV2 string wiring and its fuse.");
        tap(detail, "Greenhouse Farm");
        // The intent must name PlantMainActivity and carry plantId 2002, the plant that the detail
        // page shows as Greenhouse Farm.
        assertPlantOpened(detail, 2002);
    }

    @Test
    public void listsTheAlarmsOfAnInverterAndOfALogger() {
        Activity dev = DeviceRun.homeApp("Devices");
        until(dev, "Inverter Greenhouse B");
        tap(dev, "Inverter Greenhouse B");
        Activity inv = AppRun.next(dev);
        until(inv, "2102280033");
        AppRun.click(inv, inv.getString(R.string.toolbar_alarms));
        Activity alerts = AppRun.next(inv);
        until(alerts, "F21");
        // C02 belongs to the logger, so its absence shows that the list is limited to this
        // inverter.
        assertFalse(AppRun.shows(alerts, "C02"));
        tap(alerts, "F21");
        Activity detail = AppRun.next(alerts);
        until(detail, "PV2 string input voltage is zero");
        // The inverter's screen is closed before the device list is used again for the "Data
        // logger" tab.
        inv.finish();

        tap(dev, "Data logger");
        until(dev, "603456789");
        tap(dev, "603456789");
        Activity logger = AppRun.next(dev);
        until(logger, "Logger Harbour");
        AppRun.click(logger, logger.getString(R.string.toolbar_alarms));
        Activity loggerAlerts = AppRun.next(logger);
        until(loggerAlerts, "C02");
        assertFalse(AppRun.shows(loggerAlerts, "F21"));
        tap(loggerAlerts, "C02");
        Activity loggerAlarm = AppRun.next(loggerAlerts);
        until(loggerAlarm, "Check the router and the logger's Wi-Fi settings.");
    }

    @Test
    public void listsAllAlarmsAndSearchesThem() {
        Activity warnings = DeviceRun.homeApp("Alarms");
        until(warnings, "F21");
        // The whole account's list mixes logger and inverter alarms, and each row names its plant
        // and device.
        assertTrue(AppRun.texts(warnings).containsAll(Arrays.asList("C02", "F13", "Lakeside Roof · Inverter 2102280011")));
        tap(warnings, "F13");
        Activity detail = AppRun.next(warnings);
        until(detail, "Wait for the grid to recover; the inverter restarts by itself.");
        tap(detail, "Lakeside Roof");
        assertPlantOpened(detail, 2001);
        detail.finish();

        tap(warnings, "Search");
        Activity search = AppRun.next(warnings);
        // A blank key is refused with the toast searchwarningactivity_1 rather than listing every
        // alarm.
        search(search, " ");
        assertEquals(search.getString(R.string.searchwarningactivity_1), AppRun.toast());
        search(search, "C0");
        until(search, "C02");
        // "C0" matches only C02 and neither inverter fault.
        assertFalse(AppRun.shows(search, "F21") || AppRun.shows(search, "F13"));
        tap(search, "C02");
        Activity found = AppRun.next(search);
        until(found, "Data logger lost its router connection");
        search.finish();

        // the key is kept for the next search
        tap(warnings, "Search");
        Activity again = AppRun.next(warnings);
        // The new search screen shows the kept key "C0", and tapping it runs the search again.
        until(again, "C0");
        tap(again, "C0");
        until(again, "C02");
    }

    /** Devices -> the inverter -> its pop-up "Plant": the plant's screen. */
    private static Activity plantOf(String inverter) {
        Activity dev = DeviceRun.homeApp("Devices");
        until(dev, inverter);
        tap(dev, inverter);
        Activity inv = AppRun.next(dev);
        until(inv, "21022800");
        AppRun.click(inv, inv.getString(R.string.toolbar_more));
        // The "more" menu is a PopupWindow and not part of the activity's window, so its view is
        // taken from the application's latest pop.
        AppRun.click(shadowOf(inv.getApplication()).getLatestPopupWindow().getContentView(), "Plant");
        Activity plant = AppRun.next(inv);
        DeviceRun.settle();
        return plant;
    }

    private static void assertPlantOpened(Activity from, long plantId) {
        // getNextStartedActivity takes the intent without building the screen, so the plant page
        // is never opened here.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(PlantMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(plantId, next.getExtras().getLong("plantId"));
    }

    /** Types the key into the search box and presses the keyboard's search key. */
    private static void search(Activity act, String key) {
        // Setting the text alone starts no search: the editor action stands in for the keyboard's
        // search key, and idle lets the list load.
        AppRun.type(act, R.id.et, key);
        ((TextView) act.findViewById(R.id.et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle();
    }
}
