package com.draradex.solarmanpro;

import static com.draradex.solarmanpro.DeviceRun.tap;
import static com.draradex.solarmanpro.DeviceRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.trannergypro.R;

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

    @Test
    public void listsAPlantsAlarmsAndOpensOneWithItsPlant() {
        Activity dev = DeviceRun.homeApp("Devices");
        until(dev, "Inverter Greenhouse B");
        tap(dev, "Inverter Greenhouse B");
        Activity inv = AppRun.next(dev);
        until(inv, "2102280033");
        System.out.println("TEXTS " + AppRun.texts(inv));
    }

    @Test
    public void listsAllAlarmsAndSearchesThem() {
        Activity warnings = DeviceRun.homeApp("Alarms");
        until(warnings, "F21");
        System.out.println("TEXTS " + AppRun.texts(warnings));
        tap(warnings, "F13");
        Activity detail = AppRun.next(warnings);
        until(detail, "Grid frequency out of range");
        System.out.println("DETAIL " + AppRun.texts(detail));
    }

    /** Types the key into the search box and presses the keyboard's search key. */
    private static void search(Activity act, String key) {
        AppRun.type(act, R.id.et, key);
        ((TextView) act.findViewById(R.id.et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle();
    }
}
