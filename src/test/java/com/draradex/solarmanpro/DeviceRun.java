package com.draradex.solarmanpro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.db.UserDao;

import java.time.Duration;

/** Helpers for the device and alarm tests. */
final class DeviceRun {
    private DeviceRun() {
    }

    /**
     * Robolectric gives every test a new application but keeps the class loader: the HTTP client
     * and the stored user of the test before would still be there. A test starts as a new install.
     */
    static void fresh() {
        main = null;
    }

    /** Leaves the stored user logged out (as J8 does), for the tests run after this one. */
    static void logout() {
        UserDao.getInStance().doLogout();
    }

    private static MainActivity main;

    /** J1 (once per test), then the home app with that name. */
    static <T extends Activity> T homeApp(String name) {
        if (main == null) {
            main = AppRun.login("installer@example.com", "sun12345");
        }
        AppRun.click(main, name);
        return AppRun.next(main);
    }

    /** Waits for a text, letting the main looper's clock run (list rows are laid out in frames). */
    static void until(Activity act, String text) {
        AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppRun.shows(act, text);
        }, "\"" + text + "\" on " + act.getClass().getSimpleName());
    }

    /** Lets the main looper's clock run a while. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the view showing the text: a list row or else as AppRun.click (a radio button too). */
    static void tap(Activity act, String text) {
        View v = AppRun.find(act.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" on " + AppRun.texts(act), v != null);
        View row = v;
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int pos = list.getPositionForView(row);
            list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
            AppRun.idle();
        } else {
            AppRun.click(act, text);
        }
    }

    static <T extends View> T findType(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = findType(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
