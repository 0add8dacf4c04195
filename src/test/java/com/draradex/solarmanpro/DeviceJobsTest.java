package com.draradex.solarmanpro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.draradex.solarmanpro.activity.DeviceActivity;
import com.draradex.solarmanpro.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J34-J41: the account's devices, from the home app "Devices". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class DeviceJobsTest {

    private static DeviceActivity devices() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        AppRun.click(main, "Devices");
        return AppRun.next(main);
    }

    @Test
    public void browsesInvertersAndLoggers() {
        DeviceActivity dev = devices();
        until(dev, "Hybrid Harbour");
        System.out.println("TEXTS " + AppRun.texts(dev));
        tapRow(dev, "Hybrid Harbour");
        Activity inv = AppRun.next(dev);
        until(inv, "2102280044");
        until(inv, "PV1");
        System.out.println("TEXTS " + AppRun.texts(inv));
        for (String t : new String[]{"Grid", "Consumption", "Battery", "History"}) {
            AppRun.click(inv, t);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("TAB " + t + " " + AppRun.texts(inv));
        }
    }

    /** Waits for a text, letting the main looper's clock run (list rows are laid out in frames). */
    static void until(Activity act, String text) {
        AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppRun.shows(act, text);
        }, "\"" + text + "\" on " + act.getClass().getSimpleName() + " " + AppRun.texts(act));
    }

    /** Taps the list row that shows the text. */
    static void tapRow(Activity act, String text) {
        View v = find(act.getWindow().getDecorView(), text);
        assertTrue("no row \"" + text + "\" on " + AppRun.texts(act), v != null);
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        AppRun.idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
