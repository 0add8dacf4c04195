/*
 * Robolectric tests that drive the app from login through a plant's screens to edit its details,
 * location, owner, energy mode and photos, to navigate to it and to delete it. Each test starts at
 * openPlant or openInfo, which log in, open the plant list, tap a row and keep the list's
 * controller and activity in fields for later steps that return to the list. A screen started from
 * another is taken with AppRun.next, and its result is handed back by back(), because Robolectric
 * only records started activities and results. The helpers walk view trees with views, send
 * synthetic touch events and poll with AppRun.until or settle, which also advances the main
 * looper's clock.
 */
package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.adapter.PlantPictureAdapter;
import com.draradex.solarmanpro.bean.PhotoWallItemBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.view.DragView;
import com.draradex.trannergypro.R;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J23-J30: editing, photos, navigation and deletion of a plant, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class PlantEditJobsTest {

    /**
     * The app's user table and its HTTP client are static and outlive a test (the client reads the
     * API token through the first test's application): start each test logged out, with a client
     * made for this test's application.
     */
    private ActivityController<PlantListActivity> listCtl;
    /**
     * Set only by openPlant, together with listCtl; row, tapRow and the steps that resume the list
     * or tap another row read them, so openPlant must have run earlier in the same test.
     */
    private PlantListActivity list;

    /** Login -> home app "Plants" -> plant list -> tap the plant with that name. */
    private PlantMainActivity openPlant(String name) {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        AppRun.click(main, main.getString(R.string.innerapphelper_1));
        // The home screen's intent is only recorded by Robolectric, so the list is built from that
        // intent, and setup takes it through create, start and resume as a started screen.
        listCtl = Robolectric.buildActivity(PlantListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        list = listCtl.get();
        // The list fills only after its data arrives, so the name is polled for.
        AppRun.until(() -> AppRun.shows(list, name), "plant list");
        // the rows are laid out again while their pictures load: tap until the row answers
        AppRun.until(() -> {
            tapRow(name);
            // peekNextStartedActivity leaves the intent queued for AppRun.next below; a tap that
            // missed the row leaves the queue empty and the loop taps again.
            return shadowOf(list).peekNextStartedActivity() != null;
        }, "plant opened");
        PlantMainActivity plant = AppRun.next(list);
        AppRun.until(() -> AppRun.shows(plant, name), "plant main");
        return plant;
    }

    /** The list row (its swipe view) that shows the plant's name. */
    private DragView row(String name) {
        // Every DragView in the list's window is checked, and its tvName text must match exactly;
        // the first match in the depth-first walk is returned.
        for (DragView v : views(list.getWindow().getDecorView(), DragView.class)) {
            if (((TextView) v.findViewById(R.id.tvName)).getText().toString().equals(name)) {
                return v;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Pre-order walk: the view itself first, then each child's matches in child order, which pick
     * and the WebView lookup rely on when they take results by index.
     */
    private static <T extends View> List<T> views(View v, Class<T> cls) {
        List<T> out = new ArrayList<>();
        // isInstance also matches subclasses, so a search for TextView also returns buttons and
        // edit fields.
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) v).getChildAt(i), cls));
            }
        }
        return out;
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are both now, and the coordinates are local to the view,
        // because the event goes straight to its dispatchTouchEvent rather than through the
        // window.
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        // Runs what the view posted to the main looper, such as the click that a view posts on
        // touch up.
        AppRun.idle();
    }

    /** A tap on the row, as a finger does it. */
    private void tapRow(String name) {
        DragView r = row(name);
        // Down and up at the same centre point with no move between them, so the swipe view sees a
        // tap and not a drag.
        touch(r, MotionEvent.ACTION_DOWN, r.getWidth() / 2f, r.getHeight() / 2f);
        touch(r, MotionEvent.ACTION_UP, r.getWidth() / 2f, r.getHeight() / 2f);
    }

    private void tab(PlantMainActivity plant, int pos) {
        // The tab is chosen by clicking its title text; the tests use positions 0 and 2.
        CommonTabLayout tab = plant.findViewById(R.id.tab);
        AppRun.click(plant, tab.getTitleView(pos).getText().toString());
    }

    /** The plant's info tab (PlantInfoFrag), loaded. */
    private PlantMainActivity openInfo(String name, String address) {
        PlantMainActivity plant = openPlant(name);
        // Position 2 is the info tab; waiting for the address tells that its details have loaded.
        tab(plant, 2);
        AppRun.until(() -> AppRun.shows(plant, address), "plant details");
        return plant;
    }

    /** Taps the row of an AdapterView that shows the text. */
    private static void clickItem(Activity act, String text) {
        clickItem(act.getWindow().getDecorView(), text);
    }

    /**
     * Finds the first TextView whose text equals the given text, climbs to the row directly under
     * its AdapterView ancestor, and performs an item click with that row's position and id, as a
     * tap on the row would.
     */
    private static void clickItem(View root, String text) {
        for (TextView t : views(root, TextView.class)) {
            // contentEquals compares the characters only, so styled text still matches.
            if (text.contentEquals(t.getText())) {
                View v = t;
                while (!(v.getParent() instanceof AdapterView)) {
                    v = (View) v.getParent();
                }
                AdapterView<?> lv = (AdapterView<?>) v.getParent();
                int pos = lv.getPositionForView(v);
                lv.performItemClick(v, pos, lv.getItemIdAtPosition(pos));
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no item \"" + text + "\"");
    }

    /** Taps the entry with that word in the popup window shown last. */
    private static void popClick(String word) {
        // The shadow application remembers the last popup shown; the assertion stops the test
        // before it clicks in a menu that is already dismissed.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        AppRun.click(pop.getContentView(), word);
    }

    /** Hands the result of the finished child back to the screen that started it. */
    private static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // The parent receives the child's own starting intent with its result code and data, as
        // the system would deliver them to onActivityResult; idle then runs what that handler
        // posted.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRun.idle();
    }

    /** Types into the single edit screen and saves it. */
    private static void save(Activity edit, String value) {
        AppRun.type(edit, R.id.et_1, value);
        AppRun.click(edit, edit.getString(R.string.aboutactivity_16));
    }

    @Test
    public void editNamePhoneAndTimeZone() {
        PlantMainActivity plant = openInfo("Greenhouse Farm", "77 Farm Lane");
        AppRun.click(plant, plant.getString(R.string.plantinfofrag_10));
        Activity edit = AppRun.next(plant);
        // Blank input is refused with a toast and the screen stays open, so the same activity
        // takes the valid value next.
        save(edit, "   ");
        assertEquals(edit.getString(R.string.singleedittextactivity_2), AppRun.toast());
        save(edit, "Greenhouse Farm North");
        // The screen finishes only after the save completes, so finishing is polled rather than
        // checked once.
        AppRun.until(edit::isFinishing, "name saved");
        back(plant, edit);

        AppRun.click(plant, plant.getString(R.string.plantinfofrag_11));
        // The phone row opens a popup, and its modify entry starts the same kind of single edit
        // screen.
        popClick(plant.getString(R.string.popupwindow_plant_phone_modify));
        edit = AppRun.next(plant);
        save(edit, "13911112222");
        AppRun.until(edit::isFinishing, "phone saved");
        back(plant, edit);

        AppRun.click(plant, plant.getString(R.string.timezoneactivity_1));
        Activity zones = AppRun.next(plant);
        AppRun.until(() -> AppRun.shows(zones, "Berlin"), "time zones");
        // The zone rows are AdapterView items; choosing one saves it and closes the screen.
        clickItem(zones, "(UTC+01:00) Berlin, Amsterdam, Rome");
        AppRun.until(zones::isFinishing, "time zone saved");
        back(plant, zones);

        // the details come again from the server
        tab(plant, 0);
        tab(plant, 2);
        // The phone is waited for, then the name and zone are checked in the same snapshot of all
        // texts, which is also the failure message.
        AppRun.until(() -> AppRun.shows(plant, "13911112222"), "phone shown");
        List<String> texts = AppRun.texts(plant);
        assertTrue(texts.toString(), texts.contains("Greenhouse Farm North"));
        assertTrue(texts.toString(), texts.contains("(UTC+01:00) Berlin, Amsterdam, Rome"));
    }

    /** Sets hemisphere, degrees, minutes and seconds in the coordinate picker and confirms. */
    private static void pick(int hemisphere, int d, int m, int sec) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = views(dialog.getWindow().getDecorView(), NumberPicker.class);
        // The pickers in pre-order are hemisphere, degrees, minutes and seconds, so the layout
        // order decides which value goes where; pick(0, 52, 31, 12) later reads back as 52°31'12".
        int[] values = {hemisphere, d, m, sec};
        for (int i = 0; i < 4; i++) {
            pickers.get(i).setValue(values[i]);
        }
        // The positive button applies the values; idle runs the work its listener posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
    }

    @Test
    public void editLocationByTypedCoordinates() {
        PlantMainActivity plant = openInfo("Greenhouse Farm", "77 Farm Lane");
        AppRun.click(plant, plant.getString(R.string.plant_location_activity_1));
        popClick(plant.getString(R.string.popupwindow_plant_location_edit));
        Activity edit = AppRun.next(plant);
        // The stored latitude is shown as degrees, minutes and seconds; this same text is clicked
        // below to open its picker.
        assertEquals("31°36'1\"", ((TextView) edit.findViewById(R.id.tvLat)).getText().toString());

        // An empty address is refused on save with the toast checked next.
        AppRun.type(edit, R.id.etAddr, "");
        AppRun.click(edit, edit.getString(R.string.plantlocationactivity_10));
        assertEquals(edit.getString(R.string.plantparamactivity_14), AppRun.toast());

        AppRun.type(edit, R.id.etAddr, "9 Spree Ufer, Berlin");
        AppRun.click(edit, "31°36'1\"");
        pick(0, 52, 31, 12);
        // The longitude's current text is read at click time and clicked to open its picker.
        AppRun.click(edit, ((TextView) edit.findViewById(R.id.tvLon)).getText().toString());
        pick(0, 13, 24, 18);
        AppRun.click(edit, edit.getString(R.string.plantlocationactivity_10));
        AppRun.until(edit::isFinishing, "location saved");
        // The success toast is checked only after the screen finishes, since it follows the save.
        assertEquals(edit.getString(R.string.plantlocationactivity_16), AppRun.toast());
        back(plant, edit);
        AppRun.until(() -> AppRun.shows(plant, "9 Spree Ufer, Berlin"), "new address");

        // opened again, the editor shows the coordinates the server now holds
        AppRun.click(plant, plant.getString(R.string.plant_location_activity_1));
        popClick(plant.getString(R.string.popupwindow_plant_location_edit));
        Activity again = AppRun.next(plant);
        // Both typed coordinates come back in the same format: 52, 31, 12 and 13, 24, 18, each
        // with hemisphere 0.
        assertEquals("52°31'12\"", ((TextView) again.findViewById(R.id.tvLat)).getText().toString());
        assertEquals("13°24'18\"", ((TextView) again.findViewById(R.id.tvLon)).getText().toString());
    }

    /** A point less than a degree west of Greenwich (or south of the equator) keeps its sign, shown and read back. */
    @Test
    public void coordinatesWithinADegreeOfZeroKeepTheirSign() {
        // -0.5 has zero whole degrees, so the sign cannot ride on the degree number and has to
        // stand before the 0; half a degree is 30 minutes.
        assertEquals("-0°30'0\"", PlantGeoUtil.convertToSexagesimal(-0.5));
        // Parsing the string back gives -0.5 within 1e-9, so the round trip keeps the sign.
        assertEquals(-0.5, PlantGeoUtil.convertToDecimalByString("-0°30'0\""), 1e-9);
    }

    /**
     * J24: "my location" asks for the permission first; refused, the editor closes with its toast and
     * the app runs on; granted, the fix in the south shows as such.
     */
    @Test
    public void editLocationByMyLocationAfterGrantingThePermission() {
        PlantMainActivity plant = openInfo("Greenhouse Farm", "77 Farm Lane");
        // First pass refuses; the editor's finishing and the refusal toast come after the result
        // is handled, so both are polled together.
        Activity refused = myLocation(plant, false);
        AppRun.until(() -> refused.isFinishing()
                && refused.getString(R.string.plantlocationactivity_13).equals(AppRun.toast()), "the refusal's toast");
        // Second pass opens a new editor from the same plant and grants the permission.
        Activity edit = myLocation(plant, true);
        TextView lat = edit.findViewById(R.id.tvLat);
        // A fix in the south and east is reported until the latitude no longer shows the stored
        // 31° value, that is, until the fix has been applied.
        hostAt(-33.8598, 151.21, () -> !lat.getText().toString().startsWith("31°"));
        // 0.8598 degrees is 51.588 minutes, and 0.588 minutes is 35.28 seconds, shown as 35; the
        // minus marks the south.
        assertEquals("-33°51'35\"", lat.getText().toString());
    }

    /** Details -> Plant location -> Edit location -> Use my location, and the system's permission screen answered. */
    private Activity myLocation(PlantMainActivity plant, boolean grant) {
        AppRun.click(plant, plant.getString(R.string.plant_location_activity_1));
        popClick(plant.getString(R.string.popupwindow_plant_location_edit));
        Activity edit = AppRun.next(plant);
        AppRun.click(edit, edit.getString(R.string.plant_location_edit_activity_loc));
        // the system's permission screen, started for the stand-in's fragment (after the editor itself)
        Intent[] asked = new Intent[1];
        // Started-for-result intents are taken off the queue until one carries the permission
        // names; the intents taken before it are dropped.
        AppRun.until(() -> {
            ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
            asked[0] = next == null ? null : next.intent;
            return asked[0] != null && asked[0].hasExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        }, "the permission request");
        String[] names = asked[0].getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // A new int array is all zeros, which is PERMISSION_GRANTED; a refusal overwrites it with
        // PERMISSION_DENIED, while a grant also records the permissions on the shadow application
        // so later permission checks pass.
        int[] results = new int[names.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // RESULT_OK with the names and their results per name, in the form the system's permission
        // screen answers.
        shadowOf(edit).receiveResult(asked[0], Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        return edit;
    }

    /** Like AppRun.until, letting time pass for animations (the pull-to-refresh header runs one). */
    private static void settle(BooleanSupplier cond, String what) {
        AppRun.until(() -> {
            // Each poll first advances the main looper's clock by 100 ms, so delayed posts and
            // animations move on even when nothing else is queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        }, what);
    }

    @Test
    public void deletePlantFromItsScreenAndBySwipe() {
        PlantMainActivity plant = openPlant("Greenhouse Farm");
        AppRun.click(plant, plant.getString(R.string.toolbar_more));
        AppRun.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, "more menu");
        popClick(plant.getString(R.string.popupwindow_plant_more_del));
        // Cancel in the confirmation dialog must leave the plant screen open.
        AppRun.clickInDialog(plant.getString(R.string.delete_plant_dialog_cancel));
        assertFalse(plant.isFinishing());
        AppRun.click(plant, plant.getString(R.string.toolbar_more));
        // The popup exists since the first opening, so the wait is on it showing again rather than
        // on it being non-null.
        AppRun.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), "more menu");
        popClick(plant.getString(R.string.popupwindow_plant_more_del));
        AppRun.clickInDialog(plant.getString(R.string.delete_plant_dialog_delete));
        AppRun.until(plant::isFinishing, "plant deleted");
        // Pausing and resuming the list makes it go through resume again, after which it must drop
        // the deleted plant.
        listCtl.pause().resume();
        settle(() -> !AppRun.shows(list, "Greenhouse Farm"), "list without the plant");

        // swipe the row to the left and tap the delete button it uncovers
        DragView row = row("Harbour Storage House");
        float y = row.getHeight() / 2f;
        // Down 10 px inside the right edge, moves leftwards in 30 px steps while x stays above
        // zero, up at x=5; for a row 400 px wide the moves run 360, 330 and so on down to 30.
        touch(row, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y);
        for (int x = row.getWidth() - 40; x > 0; x -= 30) {
            touch(row, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(row, MotionEvent.ACTION_UP, 5, y);
        // The row's second child moved left of the row's origin shows that the swipe uncovered the
        // buttons behind it.
        assertTrue(row.getChildAt(1).getLeft() < 0);
        // The delete text is looked up inside this row only, so the button of no other row is
        // clicked.
        AppRun.click(row, list.getString(R.string.toolbar_delete));
        AppRun.clickInDialog(list.getString(R.string.delete_plant_dialog_delete));
        settle(() -> !AppRun.shows(list, "Harbour Storage House"), "list without the swiped plant");
        // The remaining plants stay on the list.
        assertTrue(AppRun.shows(list, "Lakeside Roof"));
        assertTrue(AppRun.shows(list, "Empty Test Site"));
    }

    /** The generation card's energy-mode dialog: which option it has checked. */
    private static boolean dialogChecked(String option) {
        // The first radio button in the latest dialog whose text matches; its checked state is the
        // dialog's current choice.
        for (RadioButton b : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RadioButton.class)) {
            if (option.contentEquals(b.getText())) {
                return b.isChecked();
            }
        }
        throw new AssertionError("no option " + option);
    }

    @Test
    public void setEnergyModeFromCardAndSettings() {
        PlantMainActivity plant = openPlant("Lakeside Roof");
        String inverter = plant.getString(R.string.plant_rt_generate_power_view_9);
        String meter = plant.getString(R.string.plant_rt_generate_power_view_10);
        // The first child of R.id.ly is the card clicked by its help text to open the mode dialog.
        View card = ((ViewGroup) plant.findViewById(R.id.ly)).getChildAt(0);
        AppRun.click(card, plant.getString(R.string.toolbar_help));
        // The inverter option starts checked; meter is chosen, confirmed, and a toast tells that
        // the change went through.
        assertTrue(dialogChecked(inverter));
        AppRun.clickInDialog(meter);
        AppRun.clickInDialog(plant.getString(R.string.plant_rt_generate_power_view_12));
        AppRun.until(() -> plant.getString(R.string.plantmainactivity_9).equals(AppRun.toast()), "mode changed");

        // more -> settings -> energy mode: the screen shows the mode the server now holds
        AppRun.click(plant, plant.getString(R.string.toolbar_more));
        AppRun.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, "more menu");
        popClick(plant.getString(R.string.popupwindow_plant_more_set));
        Activity set = AppRun.next(plant);
        AppRun.click(set, set.getString(R.string.plantsetenergymodeactivity_1));
        Activity modes = AppRun.next(set);
        ListView lv = modes.findViewById(R.id.lvMode);
        // After the card's switch to meter, the settings list is expected to have position 1
        // checked.
        assertEquals(1, lv.getCheckedItemPosition());
        clickItem(modes, inverter);
        AppRun.click(modes, modes.getString(R.string.plantsetenergymodeactivity_2));
        AppRun.until(modes::isFinishing, "mode saved");
        // Results pass back in the reverse order of opening: the mode screen to settings, then
        // settings to the plant.
        back(set, modes);
        back(plant, set);
        // The card's dialog is opened again and must show inverter once more.
        AppRun.click(((ViewGroup) plant.findViewById(R.id.ly)).getChildAt(0), plant.getString(R.string.toolbar_help));
        assertTrue(dialogChecked(inverter));
    }

    @Test
    public void editPlantParameters() {
        PlantMainActivity plant = openInfo("Greenhouse Farm", "77 Farm Lane");
        AppRun.click(plant, plant.getString(R.string.plant_info_frag_param));
        Activity param = AppRun.next(plant);
        // The stored capacity is shown with two decimals.
        assertEquals("12.00", ((TextView) param.findViewById(R.id.etCapacity)).getText().toString());
        String save = param.getString(R.string.plantparamactivity_12);

        // A zero capacity is refused with a toast, and the screen stays open for the next values.
        AppRun.type(param, R.id.etCapacity, "0");
        AppRun.click(param, save);
        AppRun.until(() -> param.getString(R.string.plantparamactivity_26).equals(AppRun.toast()), "capacity refused");

        // Two options are chosen by their labels; both must show on the info tab afterwards.
        AppRun.click(param, param.getString(R.string.plantinfohelper_4));
        AppRun.click(param, param.getString(R.string.plantinfohelper_10));
        AppRun.type(param, R.id.etCapacity, "15.5");
        AppRun.type(param, R.id.etPrice, "0.6");
        AppRun.click(param, save);
        AppRun.until(param::isFinishing, "parameters saved");
        back(plant, param);
        // 15.5 typed shows as 15.50kWp with two decimals and 0.6 as 0.6000CNY/kWh with four.
        AppRun.until(() -> AppRun.shows(plant, "15.50kWp"), "new capacity");
        List<String> texts = AppRun.texts(plant);
        assertTrue(texts.toString(), texts.contains(plant.getString(R.string.plantinfohelper_4)));
        assertTrue(texts.toString(), texts.contains(plant.getString(R.string.plantinfohelper_10)));
        assertTrue(texts.toString(), texts.contains("0.6000CNY/kWh"));
        assertTrue(texts.toString(), texts.contains("4.9% 0 years"));
    }

    /** Each local subsidy shows its own years: Lakeside Roof has a city subsidy for 5 years, no county one. */
    @Test
    public void subsidyRowsShowTheirOwnYears() {
        PlantMainActivity plant = openInfo("Lakeside Roof", "5 Lakeside Road, Wuxi");
        // City and county subsidies are separate rows: the city one shows 0.1 with four decimals
        // and 5 years, and the county one formats zero the same way with 0 years.
        assertEquals("0.1000CNY/kWh 5 years", ((TextView) plant.findViewById(R.id.tvCitySubsidy)).getText().toString());
        assertEquals("0.0000CNY/kWh 0 years", ((TextView) plant.findViewById(R.id.tvCountySubsidy)).getText().toString());
    }

    /** Info tab -> owner row -> the way to set the owner with that label. */
    private Activity ownerScreen(PlantMainActivity plant, int way) {
        // The owner row opens the relationship screen; way is the string resource whose label is
        // the list item clicked there.
        AppRun.click(plant, plant.getString(R.string.plantownerrelationshipactivity_1));
        Activity rel = AppRun.next(plant);
        clickItem(rel, rel.getString(way));
        return rel;
    }

    /** The owner screen saved: its answer goes back through the relationship screen to the plant. */
    private static void ownerSaved(PlantMainActivity plant, Activity rel, Activity edit) {
        // The owner screen's answer goes to the relationship screen first, then that screen's
        // answer to the plant.
        AppRun.until(edit::isFinishing, "owner saved");
        back(rel, edit);
        back(plant, rel);
    }

    @Test
    public void bindPlantOwner() {
        PlantMainActivity plant = openInfo("Greenhouse Farm", "77 Farm Lane");
        Activity rel = ownerScreen(plant, R.string.plantownerrelationshipactivity_3);
        Activity bind = AppRun.next(rel);
        // The first code is refused with a toast and the screen stays open; the second is
        // accepted.
        AppRun.type(bind, R.id.etXiaomaiCode, "tom");
        AppRun.click(bind, bind.getString(R.string.ok));
        assertEquals(bind.getString(R.string.plantbindowneractivity_2), AppRun.toast());
        AppRun.type(bind, R.id.etXiaomaiCode, "1002");
        AppRun.click(bind, bind.getString(R.string.ok));
        ownerSaved(plant, rel, bind);
        AppRun.until(() -> AppRun.shows(plant, "Tom Owner"), "bound owner shown");

        // another plant: create the owner's account
        AppRun.click(plant, plant.getString(R.string.toolbar_back));
        tapRow("Harbour Storage House");
        PlantMainActivity other = AppRun.next(list);
        tab(other, 2);
        AppRun.until(() -> AppRun.shows(other, "3 Spree Ufer"), "second plant details");
        // The second plant's owner is set twice, first by creating an account and then by naming
        // only, and each result must show.
        rel = ownerScreen(other, R.string.plantownerrelationshipactivity_4);
        Activity create = AppRun.next(rel);
        AppRun.type(create, R.id.etName, "Ada Owner");
        AppRun.type(create, R.id.etAccount, "ada@example.com");
        AppRun.click(create, create.getString(R.string.ok));
        ownerSaved(other, rel, create);
        AppRun.until(() -> AppRun.shows(other, "Ada Owner"), "created owner shown");

        // and then only name the owner
        rel = ownerScreen(other, R.string.plantownerrelationshipactivity_5);
        Activity name = AppRun.next(rel);
        AppRun.type(name, R.id.etName, "Ada Lovelace");
        AppRun.click(name, name.getString(R.string.ok));
        ownerSaved(other, rel, name);
        AppRun.until(() -> AppRun.shows(other, "Ada Lovelace"), "named owner shown");
    }

    /** The device reports this position (GPS) until the condition holds. */
    private static void hostAt(double lat, double lon, BooleanSupplier until) {
        // Location is turned on in the shadow LocationManager and the same GPS fix is fed on each
        // poll with the current time, so each fix is a new reading; settle advances 100 ms between
        // polls.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        settle(() -> {
            here.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(here);
            return until.getAsBoolean();
        }, "location fix");
    }

    private static void install(String pkg) {
        // A PackageInfo with only its name is enough for the shadow package manager to list the
        // package as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void navigateToPlant() {
        // The location permissions are granted up front, so the navigation screen asks for
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        PlantMainActivity plant = openInfo("Greenhouse Farm", "77 Farm Lane");
        AppRun.click(plant, plant.getString(R.string.plant_location_activity_1));
        popClick(plant.getString(R.string.toolbar_nav));
        Activity nav = AppRun.next(plant);
        WebView web = views(nav.getWindow().getDecorView(), WebView.class).get(0);
        // The page loads only once a position is known, so the fix is fed until a URL has been
        // loaded.
        hostAt(31.49, 120.31, () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/common-geolocation-iframe-app.html?type=navi"));

        AppRun.click(nav, nav.getString(R.string.plant_location_activity_12));
        // With no map app installed, the navigate button only shows a toast.
        assertEquals(nav.getString(R.string.plant_location_activity_4), AppRun.toast());

        install("com.autonavi.minimap");
        install("com.google.android.apps.maps");
        AppRun.click(nav, nav.getString(R.string.plant_location_activity_12));
        // With two apps installed, a popup lists them; clickItem searches its content view.
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickItem(list, nav.getString(R.string.plant_location_activity_7));
        Intent go = shadowOf(nav).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", go.getPackage());
        // The destination is the plant's stored position, not the device's fix: 31.6003 is
        // 31°36'1", the latitude the editor shows.
        assertEquals("google.navigation:q=31.6003,120.4012&mode=d", go.getDataString());

        // the choice is remembered: the next tap goes straight to that app
        AppRun.click(nav, nav.getString(R.string.plant_location_activity_12));
        // No popup this time; the remembered app is started at once.
        assertEquals("com.google.android.apps.maps", shadowOf(nav).getNextStartedActivity().getPackage());
    }

    /** A finger tap on the view, given to its RecyclerView at the view's centre. */
    private static void tapIn(RecyclerView rv, View child) {
        // The child's left and top are relative to the RecyclerView, so the centre is in the
        // coordinates that touch needs.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, x, y);
        touch(rv, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void addPlantPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlantMainActivity plant = openPlant("Lakeside Roof");
        plant.findViewById(R.id.banner).performClick();
        AppRun.idle();
        Activity pics = AppRun.next(plant);
        RecyclerView rv = pics.findViewById(R.id.rcvImage);
        // Two photos plus the add entry make three items.
        settle(() -> rv.getAdapter().getItemCount() == 3, "two photos and the add entry");
        // Child 2 is the last item, the add entry, whose popup offers the gallery choice.
        tapIn(rv, rv.getChildAt(2));
        popClick(pics.getString(R.string.aboutactivity_20));
        Intent pick = shadowOf(pics).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "roof.png");
        // A 1200 by 1600 blue PNG is written to the cache and returned as a file URI, as the
        // picker's result.
        Bitmap bmp = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(pics).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppRun.idle();
        // The picked picture starts the clip screen, whose result goes back to the photo screen.
        Activity clip = AppRun.next(pics);
        AppRun.click(clip, clip.getString(R.string.ok));
        AppRun.until(clip::isFinishing, "picture clipped");
        back(pics, clip);
        // After the upload, the grid holds three photos plus the add entry, the new one at index 2
        // with a URL holding the path the test expects.
        settle(() -> rv.getAdapter().getItemCount() == 4 && String.valueOf(((PlantPictureAdapter) rv.getAdapter()).getDatas().get(2).getUrl()).contains("plant/2001"),
                "three photos from the server");
    }

    /** The urls the photo grid shows, in order (without the add entry). */
    private static List<String> urls(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            String url = ((PlantPictureAdapter) rv.getAdapter()).getDatas().get(i).getUrl();
            // An entry with this url is skipped; every other url is kept in adapter order.
            if (!"00000".equals(url)) {
                out.add(url);
            }
        }
        return out;
    }

    private static void touchAt(RecyclerView rv, long down, int action, float x, float y) {
        // Every event of one gesture carries the same down time with the event time now, and each
        // is followed by 20 ms of main-looper time.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        rv.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * A finger held on the photo until the long press fires (the gesture detector posts it for the
     * long-press timeout), moved to (x, y) with the grid drawn at each step (the drag helper checks
     * the delete area while drawing), and lifted.
     */
    private static void drag(RecyclerView rv, View photo, float x, float y) {
        // the helper scrolls the grid on every frame while the photo is past its edge: frames
        // must wait for the clock, or they would follow each other without end
        ShadowChoreographer.setPaused(true);
        float x0 = photo.getLeft() + photo.getWidth() / 2f;
        float y0 = photo.getTop() + photo.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touchAt(rv, down, MotionEvent.ACTION_DOWN, x0, y0);
        // The clock moves past the long-press timeout by 100 ms, so the posted long press runs and
        // the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // A canvas the size of the grid, drawn into after each move and after the drop.
        Canvas canvas = new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps from the centre to the target; step i lies i/10 of the way, so step
            // 5 is midway.
            touchAt(rv, down, MotionEvent.ACTION_MOVE, x0 + (x - x0) * i / 10, y0 + (y - y0) * i / 10);
            rv.draw(canvas);
        }
        touchAt(rv, down, MotionEvent.ACTION_UP, x, y);
        // the helper forgets the finished drop animation only when the grid is drawn again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        rv.draw(canvas);
    }

    /**
     * The photo grid of the screen the banner opens, once it holds the list from the server: the
     * screen sets that 800 ms after the answer, in place of the banner's, and a drag then would end.
     */
    private static RecyclerView photoGrid(PlantMainActivity plant) {
        // Opens the photo screen from the banner and takes its grid.
        plant.findViewById(R.id.banner).performClick();
        AppRun.idle();
        RecyclerView rv = AppRun.next(plant).findViewById(R.id.rcvImage);
        // The list the grid first holds comes from the banner; the wait is for a different list
        // object, compared by identity rather than content.
        List<PhotoWallItemBean> fromBanner = ((PlantPictureAdapter) rv.getAdapter()).getDatas();
        settle(() -> ((PlantPictureAdapter) rv.getAdapter()).getDatas() != fromBanner, "the photos from the server");
        return rv;
    }

    @Test
    public void deleteAndReorderPlantPhotos() {
        PlantMainActivity plant = openPlant("Lakeside Roof");
        RecyclerView rv = photoGrid(plant);
        // The grid's context is the photo screen, used for its strings and toasts.
        Activity pics = (Activity) rv.getContext();
        List<String> before = urls(rv);
        assertEquals(2, before.size());

        View second = rv.getChildAt(1);
        // past the second photo's centre, so that the dragged one covers it
        drag(rv, rv.getChildAt(0), second.getRight(), second.getTop() + second.getHeight() / 2f);
        settle(() -> pics.getString(R.string.plant_picture_activity_4).equals(AppRun.toast()), "order saved");
        // The two photos swapped.
        List<String> reordered = Arrays.asList(before.get(1), before.get(0));
        settle(() -> urls(rv).equals(reordered), "the new order");

        // back on the plant, the banner shows the new order (a tap hands its list on)
        pics.finish();
        // onResume is protected, so it is called through ReflectionHelpers to run the plant
        // screen's resume logic after the photo screen closes.
        ReflectionHelpers.callInstanceMethod(plant, "onResume");
        // Each poll taps the banner and reads the URLs from the picList extra of the intent it
        // starts; the wait ends when they follow the new order.
        settle(() -> {
            plant.findViewById(R.id.banner).performClick();
            List<String> shown = new ArrayList<>();
            for (Parcelable p : shadowOf(plant).getNextStartedActivity().getParcelableArrayListExtra("picList")) {
                shown.add(((PhotoWallItemBean) p).getUrl());
            }
            return shown.equals(reordered);
        }, "the banner in the new order");
        RecyclerView grid = photoGrid(plant);
        Activity again = (Activity) grid.getContext();
        assertEquals(reordered, urls(grid));

        // dragged to the bottom of the window: into the delete area
        int[] at = new int[2];
        // The grid's position in the window gives its top offset; bottom is the window's last
        // pixel row in the grid's coordinates, so a grid at 100 in a 2000 px window gives 1899.
        grid.getLocationInWindow(at);
        float bottom = grid.getRootView().getHeight() - at[1] - 1;
        View first = grid.getChildAt(0);
        drag(grid, first, first.getLeft() + first.getWidth() / 2f, bottom);
        settle(() -> again.getString(R.string.plant_picture_activity_3).equals(AppRun.toast()), "photo deleted");
        // The first photo after the swap was before.get(1), so deleting it leaves only
        // before.get(0).
        settle(() -> urls(grid).equals(Collections.singletonList(before.get(0))), "one photo left");
    }
}
