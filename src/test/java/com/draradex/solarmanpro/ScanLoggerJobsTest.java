/*
 * Drives the data-logger jobs through the app's screens under Robolectric. Each test signs in with
 * AppRun.login or starts as a guest with AppRun.launch, opens the scanner, feeds it an SN through
 * PlantCreateJobsTest.scan, and follows the screens that result. Each screen is taken with
 * AppRun.next after the one before it has started it. Loads that finish later are awaited with
 * AppRun.until or PlantCreateJobsTest.waitFor, so the steps only work in the order shown. The
 * @Before method resets the app-wide login and the ServiceFactory singleton before a test runs.
 */
package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.trannergypro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J45-J46: a logger checked by its SN (signed in or not), located, or attached to a plant. */
@RunWith(RobolectricTestRunner.class)
public class ScanLoggerJobsTest {

    @Before
    public void fresh() throws ReflectiveOperationException {
        // Permissions are granted before the early return below, so every test has them whether or
        // not the reset runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // With AppRun.api null, the method stops here and the stored login and the client are left
        // as they are.
        if (AppRun.api == null) {
            return;
        }
        // the signed-in user and the HTTP client are statics of the app: start as a new install
        UserDao.getInStance().doLogout();
        // The no-argument constructor and the static field "instance" are made accessible, and a
        // freshly built ServiceFactory replaces the old one, so client state from an earlier test
        // is dropped. If either member is renamed, getDeclaredConstructor or getDeclaredField
        // throws and setup fails for every test.
        java.lang.reflect.Constructor<ServiceFactory> c = ServiceFactory.class.getDeclaredConstructor();
        c.setAccessible(true);
        java.lang.reflect.Field f = ServiceFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, c.newInstance());
    }

    @Test
    public void checkLoggerBySn() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        Activity detail = scanFromHome(main, "602345678");
        // The detail fills in after it opens, so waitFor polls until the plant name appears before
        // the other texts are asserted.
        PlantCreateJobsTest.waitFor(() -> AppRun.shows(detail, "Greenhouse Farm"), "logger detail");
        assertTrue(AppRun.shows(detail, "Last data: "));
        assertTrue(AppRun.shows(detail, "Grid status: Feeding into grid"));
        // more than one inverter: their list opens by itself
        Activity devices = AppRun.next(detail);
        // Both inverter SNs must be listed; waitFor keeps polling until the list has loaded the
        // two rows.
        PlantCreateJobsTest.waitFor(() -> AppRun.shows(devices, "SN: 2102280022")
                && AppRun.shows(devices, "SN: 2102280033"), "the logger's inverters");
    }

    @Test
    public void touristChecksLogger() {
        MainActivity main = AppRun.launch();
        // A guest reaches the same home app, through innerapphelper_16, that scanFromHome uses
        // after login.
        AppRun.click(main, main.getString(R.string.innerapphelper_16));
        Activity scan = AppRun.next(main);
        // an unknown SN is refused and the scanner goes on spotting
        PlantCreateJobsTest.scan(scan, "600000001");
        // Only after the refusal is seen is a second SN fed to the same scan activity, which shows
        // the scanner stayed open.
        AppRun.until(() -> PlantCreateJobsTest.shown("The data logger does not exist"), "unknown SN refused");
        PlantCreateJobsTest.scan(scan, "601234567");
        // peekNextStartedActivity looks without removing, so AppRun.next can still take the
        // started detail.
        AppRun.until(() -> shadowOf(scan).peekNextStartedActivity() != null, "logger checked");
        Activity detail = AppRun.next(scan);
        PlantCreateJobsTest.waitFor(() -> AppRun.shows(detail, "Lakeside Roof"), "logger detail");
        assertTrue(AppRun.shows(detail, "SN: 2102280011"));
    }

    @Test
    public void locateLoggerOfPlant() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        Activity detail = scanFromHome(main, "603456789");
        PlantCreateJobsTest.waitFor(() -> AppRun.shows(detail, "Harbour Storage House"), "logger detail");
        // Takes the inverter screen that the detail started by itself off the detail's queue of
        // started activities, before the location screen is started.
        shadowOf(detail).getNextStartedActivity(); // its one inverter opened by itself
        AppRun.click(detail, detail.getString(R.string.scan_datalogger_detail_activity_2));
        Activity loc = AppRun.next(detail);

        // a point without a forecast city is not saved
        PlantCreateJobsTest.pickLocation(loc, R.id.tvLat, 0, 10, 0);
        AppRun.click(loc, loc.getString(R.string.scandatalogger_loc_activity_5));
        // The question shows only after the save click is handled, so until polls for the latest
        // dialog to be a CustomAlertDialog.
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog, "no-city question");
        AppRun.clickInDialog(loc.getString(R.string.plant_create_no_city_cancel));
        assertTrue(PlantCreateJobsTest.shown("Location not saved"));

        // near Berlin: saved, and the detail shows the plant's new place
        PlantCreateJobsTest.pickLocation(loc, R.id.tvLat, 0, 52, 30);
        // The expected detail text below lists longitude first, then latitude, each as degrees,
        // minutes and seconds: 13 and 30 become 13°30'0".
        PlantCreateJobsTest.pickLocation(loc, R.id.tvLon, 0, 13, 30);
        AppRun.click(loc, loc.getString(R.string.scandatalogger_loc_activity_5));
        // The screen finishing itself is the sign that the save succeeded.
        AppRun.until(loc::isFinishing, "location saved");
        // Robolectric does not hand a finished activity's result to its caller, so loc's recorded
        // result code and intent are passed to detail directly.
        shadowOf(detail).receiveResult(loc.getIntent(),
                shadowOf(loc).getResultCode(), shadowOf(loc).getResultIntent());
        PlantCreateJobsTest.waitFor(() -> AppRun.shows(detail, "13°30'0\", 52°30'0\""), "new location");
    }

    @Test
    public void attachLoggerWithoutPlant() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        Activity detail = scanFromHome(main, "609876543");
        PlantCreateJobsTest.waitFor(() -> AppRun.shows(detail, "Not in a plant"), "logger detail");
        AppRun.click(detail, detail.getString(R.string.scan_datalogger_detail_activity_2));
        Activity locCon = AppRun.next(detail);
        PlantCreateJobsTest.pickLocation(locCon, R.id.tvLat, 0, 31, 30);
        PlantCreateJobsTest.pickLocation(locCon, R.id.tvLon, 0, 120, 30);
        AppRun.click(locCon, "Next");
        // idle lets the Next step finish before the search field is typed into.
        AppRun.idle();

        // search the plant, pick it, confirm
        AppRun.type(locCon, R.id.et, "Empty");
        ((TextView) locCon.findViewById(R.id.et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Typing alone does not search; the IME_ACTION_SEARCH editor action starts it, and waitFor
        // polls until the matching plant row appears.
        PlantCreateJobsTest.waitFor(() -> AppRun.shows(locCon, "Empty Test Site"), "plants found");
        PlantCreateJobsTest.tapRow(locCon, "Empty Test Site");
        AppRun.clickInDialog(locCon.getString(R.string.scandataloggerconfragment_2));
        // peek leaves the started intent queued, so the assertion below can still take it with
        // getNextStartedActivity.
        AppRun.until(() -> shadowOf(locCon).peekNextStartedActivity() != null, "back to the logger");
        assertTrue(PlantCreateJobsTest.shown("Added to the plant"));

        // the detail (single in its task) comes back to the front and reloads
        assertEquals(detail.getComponentName(), shadowOf(locCon).getNextStartedActivity().getComponent());
        // Finishing locCon does not resume detail here, so onResume is called by reflection to
        // make detail reload. The wait then needs both the chosen plant and the 120°30', 31°30'
        // point picked above.
        locCon.finish();
        ReflectionHelpers.callInstanceMethod(detail, "onResume");
        PlantCreateJobsTest.waitFor(() -> AppRun.shows(detail, "Plant: Empty Test Site")
                && AppRun.shows(detail, "120°30'0\", 31°30'0\""), "logger in its plant, placed");
    }

    @Test
    public void createPlantForLoggerWithoutPlant() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        Activity detail = scanFromHome(main, "609876543");
        PlantCreateJobsTest.waitFor(() -> AppRun.shows(detail, "Not in a plant"), "logger detail");
        AppRun.click(detail, detail.getString(R.string.scan_datalogger_detail_activity_2));
        Activity locCon = AppRun.next(detail);
        PlantCreateJobsTest.pickLocation(locCon, R.id.tvLat, 0, 31, 30);
        PlantCreateJobsTest.pickLocation(locCon, R.id.tvLon, 0, 120, 30);
        AppRun.click(locCon, "Next");
        AppRun.click(locCon, "Create plant");

        // the form opens at the logger's place, with its forecast
        Activity create = AppRun.next(locCon);
        // The form fills its price from the forecast of the picked place; until polls etPrice
        // until it reads exactly "0.4200".
        AppRun.until(() -> "0.4200".equals(PlantCreateJobsTest.text(create, R.id.etPrice)), "forecast of Wuxi");
        AppRun.type(create, R.id.et_1, "9 Lake Street");
        AppRun.click(create, "Next");
        AppRun.until(() -> shadowOf(create).peekNextStartedActivity() != null, "plant intro");
        Activity intro = AppRun.next(create);
        AppRun.type(intro, R.id.et_1, "Lake Shed");
        AppRun.click(intro, "Done");
        // Done closes the intro once the plant is created, and the plant screen it started is
        // taken next.
        AppRun.until(intro::isFinishing, "plant created");
        Activity plant = AppRun.next(intro);
        AppRun.until(() -> AppRun.shows(plant, "Lake Shed"), "new plant shown");
        // Devices, then Data logger, opens the new plant's logger list, which must contain the SN
        // scanned at the start.
        AppRun.click(plant, "Devices");
        AppRun.click(plant, "Data logger");
        PlantCreateJobsTest.waitFor(() -> AppRun.shows(plant, "609876543"), "logger under the new plant");
    }

    /** Home app "Scan data logger", a scan, and the detail screen it opens. */
    private static Activity scanFromHome(MainActivity main, String sn) {
        AppRun.click(main, main.getString(R.string.innerapphelper_16));
        Activity scan = AppRun.next(main);
        PlantCreateJobsTest.scan(scan, sn);
        // The scan screen starts the detail only after the SN check answers, so until waits for a
        // started activity before it is taken.
        AppRun.until(() -> shadowOf(scan).peekNextStartedActivity() != null, "logger checked");
        return AppRun.next(scan);
    }
}
