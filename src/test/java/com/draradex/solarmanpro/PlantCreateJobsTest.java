package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.draradex.solarmanpro.activity.MainActivity;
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
import org.robolectric.shadows.ShadowToast;

/** J31-J33: a plant made from a logger SN, loggers added to plants, a plant's devices and recycle bin. */
@RunWith(RobolectricTestRunner.class)
public class PlantCreateJobsTest {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void createPlantFromScannedLogger() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        Activity scan = homeAdd(main, R.id.ibtn1);
        assertTrue(AppRun.shows(scan, "Create plant"));
        scan(scan, "625321098");
        Activity create = AppRun.next(scan);

        // Typed latitude alone (longitude still 0) has no forecast city: the app asks; keep the point.
        pickLocation(create, R.id.tvLat, 0, 31, 29);
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog, "no-city question");
        tap(ShadowDialog.getLatestDialog(), create.getString(R.string.plant_create_no_city_cancel));
        pickLocation(create, R.id.tvLon, 0, 120, 18);
        AppRun.until(() -> "0.4200".equals(text(create, R.id.etPrice)), "forecast of Wuxi");
        assertEquals("0.1000", text(create, R.id.etSubsidyCity));
        AppRun.click(create, "Commercial");
        AppRun.type(create, R.id.etCapacity, "12.5");
        AppRun.type(create, R.id.et_1, "8 Canal Road");
        AppRun.click(create, "Next");
        AppRun.until(() -> shadowOf(create).peekNextStartedActivity() != null, "plant intro");
        Activity intro = AppRun.next(create);

        AppRun.type(intro, R.id.et_1, "Canal Roof");
        AppRun.type(intro, R.id.et_2, "0510-8888");
        AppRun.click(intro, "Done");
        AppRun.until(intro::isFinishing, "plant created");
        Activity plant = AppRun.next(intro);
        AppRun.until(() -> AppRun.shows(plant, "Canal Roof"), "new plant shown");

        assertTrue(AppRun.shows(plant, "Wuxi"));
        // the logger of the scan is now under the new plant
        AppRun.click(plant, "Devices");
        AppRun.click(plant, "Data logger");
        AppRun.until(() -> AppRun.shows(plant, "625321098"), "logger under the new plant");
    }

    // ---- helpers ----

    /** Opens the "+" tab's dialog and taps one of its buttons; returns the screen it starts. */
    static Activity homeAdd(MainActivity main, int button) {
        AppRun.click(main, main.getString(R.string.mainactivity_2));
        DialogFragment d = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentDialog");
        d.getDialog().findViewById(button).performClick();
        AppRun.idle();
        return AppRun.next(main);
    }

    /** Hands the scanner the text of a scanned code. */
    static void scan(Activity scan, String code) {
        ZBarView z = scan.findViewById(R.id.zbarview);
        assertTrue("scanner not spotting", z.deliverScannedText(code));
        AppRun.until(() -> shadowOf(scan).peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != null, "answer to the scan");
    }

    /** Taps a lat/lon field and turns the picker to degrees/minutes (hemisphere 0 = N/E). */
    static void pickLocation(Activity act, int field, int hemisphere, int degree, int minute) {
        act.findViewById(field).performClick();
        AppRun.idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        pickers(d.getWindow().getDecorView(), pickers);
        pickers.get(0).setValue(hemisphere);
        pickers.get(1).setValue(degree);
        pickers.get(2).setValue(minute);
        pickers.get(3).setValue(0);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> !d.isShowing(), "picker closed");
        // the forecast request is sent after a 300 ms timer
        AppRun.until(() -> AppRun.api != null && sleep(400), "forecast timer");
    }

    private static boolean sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        AppRun.idle();
        return true;
    }

    private static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pickers(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the view of a dialog that shows the text (or its nearest clickable parent). */
    static void tap(Dialog d, String text) {
        View v = find(d.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" in the dialog", v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppRun.idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
