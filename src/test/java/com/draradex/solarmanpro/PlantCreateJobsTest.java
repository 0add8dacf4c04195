/*
 * Creates plants and manages their loggers through the app's screens: a plant made from a scanned
 * or typed logger SN, loggers scanned into existing plants, and a plant's logger list with its
 * recycle bin. A scan is imitated by handing text to the ZBarView, a location is set by turning
 * the lat/lon picker dialog's NumberPickers, and pop-up entries are found among all window roots
 * read from WindowManagerGlobal by reflection. When AppRun.api is set, each test first signs the
 * stored user out and puts a new ServiceFactory in its static field. Many waits let the main
 * looper's clock run, because lists and timers post delayed work.
 */
package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J31-J33: a plant made from a logger SN, loggers added to plants, a plant's devices and recycle bin. */
@RunWith(RobolectricTestRunner.class)
public class PlantCreateJobsTest {

    @Before
    public void grant() {
        // Granting these up front means the scanner and location screens find their permissions
        // already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The signed-in user and the HTTP client (made with the first test's application) are statics
     * of the app: each test starts signed out, as a new install.
     */
    @Before
    public void fresh() throws ReflectiveOperationException {
        // Nothing is reset while AppRun.api is still null.
        if (AppRun.api == null) {
            return;
        }
        UserDao.getInStance().doLogout();
        // The private no-argument constructor and the static field "instance" are reached by
        // reflection; the new factory stored there replaces the one built under an earlier test's
        // application.
        java.lang.reflect.Constructor<ServiceFactory> c = ServiceFactory.class.getDeclaredConstructor();
        c.setAccessible(true);
        java.lang.reflect.Field f = ServiceFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, c.newInstance());
    }

    @Test
    public void createPlantFromScannedLogger() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        Activity scan = homeAdd(main, R.string.add_device_in_plant_create_2);
        assertTrue(AppRun.shows(scan, "Create plant"));
        // scan hands over the SN as if the camera had read it; the create form starts once the
        // server has checked the logger.
        scan(scan, "625321098");
        AppRun.until(() -> shadowOf(scan).peekNextStartedActivity() != null, "create form");
        Activity create = AppRun.next(scan);

        // Typed latitude alone (longitude still 0) has no forecast city: the app asks; keep the point.
        pickLocation(create, R.id.tvLat, 0, 31, 29);
        // The question is a CustomAlertDialog; its cancel button keeps the latitude picked.
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog, "no-city question");
        AppRun.clickInDialog(create.getString(R.string.plant_create_no_city_cancel));
        // With 120°18' E also set, the point has a forecast city, and the form fills the price
        // 0.4200 and the subsidy 0.1000 from it.
        pickLocation(create, R.id.tvLon, 0, 120, 18);
        AppRun.until(() -> "0.4200".equals(text(create, R.id.etPrice)), "forecast of Wuxi");
        assertEquals("0.1000", text(create, R.id.etSubsidyCity));
        AppRun.click(create, create.getString(R.string.plantinfohelper_2));
        AppRun.type(create, R.id.etCapacity, "12.5");
        AppRun.type(create, R.id.et_1, "8 Canal Road");
        AppRun.click(create, "Next");
        AppRun.until(() -> shadowOf(create).peekNextStartedActivity() != null, "plant intro");
        Activity intro = AppRun.next(create);

        AppRun.type(intro, R.id.et_1, "Canal Roof");
        AppRun.type(intro, R.id.et_2, "0510-8888");
        AppRun.click(intro, "Done");
        // Done finishes the intro screen once the plant is made and starts the plant's screen,
        // which AppRun.next returns.
        AppRun.until(intro::isFinishing, "plant created");
        Activity plant = AppRun.next(intro);
        AppRun.until(() -> AppRun.shows(plant, "Canal Roof"), "new plant shown");

        assertTrue(AppRun.shows(plant, "Wuxi"));
        AppRun.click(plant, "Details");
        // The details fill after posted delayed work, so waitFor runs the looper clock while
        // polling.
        waitFor(() -> AppRun.shows(plant, "Commercial") && AppRun.shows(plant, "12.50kWp") && AppRun.shows(plant, "8 Canal Road"), "type and address in the details");
        // the logger of the scan is now under the new plant
        AppRun.click(plant, "Devices");
        AppRun.click(plant, "Data logger");
        AppRun.until(() -> AppRun.shows(plant, "625321098"), "logger under the new plant");
    }

    @Test
    public void addLoggersToPlant() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        Activity choose = homeAdd(main, R.string.add_device_in_plant_create_7);
        waitFor(() -> AppRun.shows(choose, "Empty Test Site"), "plants to choose from");
        // tapRow taps the plant's row on the choose screen, which opens a scanner that adds
        // loggers to that plant.
        tapRow(choose, "Empty Test Site");
        Activity scan = AppRun.next(choose);
        assertTrue(AppRun.shows(scan, "Add data logger"));
        scan(scan, "609876543");
        // A successful add finishes the scanner and shows the success toast.
        AppRun.until(scan::isFinishing, "logger added");
        assertEquals("Added successfully", AppRun.toast());
        // a logger of another plant is refused, and the scanner stays open
        tapRow(choose, "Harbour Storage House");
        // The choose screen is still open under the finished scanner, so a second plant can be
        // picked from it.
        Activity scan2 = AppRun.next(choose);
        scan(scan2, "601234567");
        AppRun.until(() -> shown("The data logger has been added to another plant"), "refusal");
        assertTrue(!scan2.isFinishing());
        // The refused scanner does not close itself, so it is finished by hand.
        scan2.finish();

        // the scanned logger now reports its plant
        AppRun.click(main, "Scan data logger");
        Activity check = AppRun.next(main);
        scan(check, "609876543");
        AppRun.until(() -> shadowOf(check).peekNextStartedActivity() != null, "logger detail");
        Activity detail = AppRun.next(check);
        waitFor(() -> AppRun.shows(detail, "Empty Test Site"), "plant of the logger");
    }

    @Test
    public void plantDevicesAndRecycleBin() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        // The helper makes a new plant with 625321098 as its only logger, so its inverter tab
        // starts empty.
        Activity plant = createPlantFromTypedSn(main, "625321098", "Mill Roof");
        AppRun.click(plant, "Devices");
        AppRun.click(plant, "Inverter");
        waitFor(() -> AppRun.shows(plant, "No devices yet"), "no inverters yet");

        // a second logger, typed on the plant's own add screen (More, Add data logger)
        AppRun.click(plant, plant.getString(R.string.toolbar_more));
        // the Devices tab showed its tip in a pop: the menu opens when the server has answered
        AppRun.until(() -> AppRun.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                "Add data logger") != null, "more menu");
        // The same latest pop-up window that the wait found the entry in is clicked.
        AppRun.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Add data logger");
        Activity scan = AppRun.next(plant);
        // "Enter the SN" opens a text form instead of the camera scan.
        AppRun.click(scan, "Enter the SN");
        Activity input = AppRun.next(scan);
        AppRun.type(input, R.id.etSn, "609876543");
        AppRun.click(input, "OK");
        AppRun.until(input::isFinishing, "logger added");
        // The scanner stays open after the form finishes, so it is closed by hand to uncover the
        // plant screen.
        scan.finish();
        // plantdevicesfrag_7 reopens the logger list, which then reloads with both loggers.
        AppRun.click(plant, plant.getString(R.string.plantdevicesfrag_7));
        waitFor(() -> AppRun.shows(plant, "625321098") && AppRun.shows(plant, "609876543"), "both loggers");

        // a deleted logger waits in the recycle bin; Recover brings it back
        deleteLogger(plant, "609876543");
        AppRun.click(plant, plant.getString(R.string.plantdevicesfrag_9));
        // In the recycle bin the SN shows but the name Logger Unbound does not, which tells the
        // bin apart from the logger list where both showed.
        waitFor(() -> AppRun.shows(plant, "609876543") && !AppRun.shows(plant, "Logger Unbound"), "logger in the recycle bin");
        AppRun.click(plant, "609876543");
        // Tapping a bin row opens a pop-up, so its Recover entry is found with tapWindow among all
        // windows.
        tapWindow("Recover");
        waitFor(() -> AppRun.shows(plant, "No devices yet"), "recycle bin emptied");
        AppRun.click(plant, plant.getString(R.string.plantdevicesfrag_7));
        waitFor(() -> AppRun.shows(plant, "Logger Unbound"), "logger recovered");

        // deleted for good, it leaves the bin and the plant
        deleteLogger(plant, "609876543");
        AppRun.click(plant, plant.getString(R.string.plantdevicesfrag_9));
        waitFor(() -> AppRun.shows(plant, "609876543") && !AppRun.shows(plant, "Logger Unbound"), "logger in the recycle bin again");
        AppRun.click(plant, "609876543");
        // Delete for good empties the bin, and afterwards the logger list holds 625321098 alone.
        tapWindow("Delete for good");
        waitFor(() -> AppRun.shows(plant, "No devices yet"), "recycle bin emptied");
        AppRun.click(plant, plant.getString(R.string.plantdevicesfrag_7));
        waitFor(() -> AppRun.shows(plant, "625321098") && !AppRun.shows(plant, "609876543"), "one logger left");
    }

    /** J41 from the plant's logger list: the logger's screen, More, Delete, confirm. */
    private static void deleteLogger(Activity plant, String sn) {
        AppRun.click(plant, plant.getString(R.string.plantdevicesfrag_7));
        waitFor(() -> AppRun.shows(plant, sn), "logger listed");
        AppRun.click(plant, sn);
        Activity logger = AppRun.next(plant);
        waitFor(() -> AppRun.shows(logger, sn), "logger detail");
        AppRun.click(logger, logger.getString(R.string.toolbar_more));
        // popupwindow_invert_edit_2 is the pop-up entry that leads to the delete dialog, and the
        // next line confirms it.
        tapWindow(logger.getString(R.string.popupwindow_invert_edit_2));
        AppRun.clickInDialog(logger.getString(R.string.delete_collector_dialog_delete));
        // The logger screen finishes once the deletion is done, leaving the plant screen on top
        // for the caller.
        AppRun.until(logger::isFinishing, "logger deleted");
    }

    /** Taps the text in the topmost window that shows it (a popup). */
    static void tapWindow(String text) {
        List<View> w = windows();
        // Windows are kept in the order they were added, so scanning from the end finds the newest
        // window, a pop-up over the screen, before the screen itself.
        for (int i = w.size() - 1; i >= 0; i--) {
            if (AppRun.find(w.get(i), text) != null) {
                AppRun.click(w.get(i), text);
                return;
            }
        }
        throw new AssertionError("no window shows " + text);
    }

    /** J31 with the SN typed: a wrong SN first, then the logger; returns the new plant's screen. */
    static Activity createPlantFromTypedSn(MainActivity main, String sn, String name) {
        Activity scan = homeAdd(main, R.string.add_device_in_plant_create_2);
        AppRun.click(scan, "Enter the SN");
        Activity input = AppRun.next(scan);
        // 600000001 is an SN the server does not know; its refusal is checked before the real SN
        // is typed into the same form.
        AppRun.type(input, R.id.etSn, "600000001");
        AppRun.click(input, "OK");
        AppRun.until(() -> shown("The data logger does not exist"), "unknown SN refused");
        AppRun.type(input, R.id.etSn, sn);
        AppRun.click(input, "OK");
        AppRun.until(() -> shadowOf(input).peekNextStartedActivity() != null, "create form");
        Activity create = AppRun.next(input);
        pickLocation(create, R.id.tvLat, 0, 31, 29);
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog, "no-city question");
        AppRun.clickInDialog(create.getString(R.string.plant_create_no_city_cancel));
        pickLocation(create, R.id.tvLon, 0, 120, 18);
        AppRun.until(() -> "0.4200".equals(text(create, R.id.etPrice)), "forecast of Wuxi");
        // the address is required
        AppRun.click(create, "Next");
        // Next without an address shows the plantparamactivity_14 toast and starts no screen.
        AppRun.until(() -> shown(create.getString(R.string.plantparamactivity_14)), "address required");
        AppRun.type(create, R.id.et_1, "2 Mill Street");
        AppRun.click(create, "Next");
        AppRun.until(() -> shadowOf(create).peekNextStartedActivity() != null, "plant intro");
        Activity intro = AppRun.next(create);
        AppRun.type(intro, R.id.et_1, name);
        AppRun.click(intro, "Done");
        AppRun.until(intro::isFinishing, "plant created");
        Activity plant = AppRun.next(intro);
        AppRun.until(() -> AppRun.shows(plant, name), "new plant shown");
        return plant;
    }

    /** The root views of every window the app shows (popups included). */
    @SuppressWarnings("unchecked")
    static List<View> windows() {
        try {
            // WindowManagerGlobal is a hidden platform class whose private mViews holds the root
            // view of each window, dialogs and pop-ups included.
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object inst = g.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            // Copying into a new list keeps windows opened or closed later from changing the list
            // while callers walk it.
            return new ArrayList<>((List<View>) f.get(inst));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ---- helpers ----

    /** Like AppRun.until, but lets the main looper's clock run (pull-to-refresh lists load after their animation). */
    static void waitFor(java.util.function.BooleanSupplier cond, String what) {
        AppRun.until(() -> {
            // Each poll first moves the main looper's clock 100 ms, so work posted with a delay
            // runs between checks.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return cond.getAsBoolean();
        }, what);
    }

    /** Whether the latest toast starts with the text. */
    static boolean shown(String text) {
        String t = AppRun.toast();
        // No toast yet counts as not shown; startsWith lets the message carry more text after the
        // expected start.
        return t != null && t.startsWith(text);
    }

    /** Taps the row of the screen's list that shows the text. */
    static void tapRow(Activity act, String text) {
        android.widget.ListView lv = listView(act.getWindow().getDecorView());
        // Only laid-out rows are searched, so the row must be on screen.
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            if (AppRun.find(row, text) != null) {
                // The child index is offset by the first visible position to get the adapter
                // position: child 2 after scrolling past 4 rows is position 6.
                int pos = lv.getFirstVisiblePosition() + i;
                lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" on " + act.getClass().getSimpleName());
    }

    private static android.widget.ListView listView(View v) {
        // Depth first, the first ListView found is returned; the result is null when the tree
        // holds none.
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView f = listView(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Opens the "+" tab's dialog and taps the button with that word; returns the screen it starts. */
    static Activity homeAdd(MainActivity main, int word) {
        AppRun.click(main, main.getString(R.string.mainactivity_2));
        // The "+" dialog is a DialogFragment tagged FragmentDialog; its buttons sit in the
        // dialog's own window, not among the activity's views.
        DialogFragment d = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentDialog");
        AppRun.click(d.getDialog().getWindow().getDecorView(), main.getString(word));
        return AppRun.next(main);
    }

    /** Hands the scanner the text of a scanned code. */
    static void scan(Activity scan, String code) {
        ZBarView z = scan.findViewById(R.id.zbarview);
        // The boolean that deliverScannedText returns must be true for the scan to count.
        assertTrue("scanner not spotting", z.deliverScannedText(code));
    }

    /** Taps a lat/lon field and turns the picker to degrees/minutes (hemisphere 0 = N/E). */
    static void pickLocation(Activity act, int field, int hemisphere, int degree, int minute) {
        act.findViewById(field).performClick();
        AppRun.idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        pickers(d.getWindow().getDecorView(), pickers);
        // The pickers come in layout order: hemisphere, degrees, minutes and a fourth always set
        // to 0; (0, 31, 29) gives 31°29' N.
        pickers.get(0).setValue(hemisphere);
        pickers.get(1).setValue(degree);
        pickers.get(2).setValue(minute);
        pickers.get(3).setValue(0);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button applies the value; the wait lasts until the dialog has closed.
        AppRun.until(() -> !d.isShowing(), "picker closed");
        // a screen sends its forecast request after a 300 ms timer
        try {
            // The 300 ms timer runs in real time rather than on the looper's clock, so the thread
            // sleeps 400 ms and AppRun.idle then runs what it posted.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        AppRun.idle();
    }

    private static void pickers(View v, List<NumberPicker> out) {
        // Pickers are collected depth first in child order, which fixes the index of each one that
        // pickLocation relies on.
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pickers(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static String text(Activity act, int id) {
        // The view is cast to TextView, so an EditText's id works here too.
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
