package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.view.DragView;
import com.draradex.trannergypro.R;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J23-J30: editing, photos, navigation and deletion of a plant, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class PlantEditJobsTest {

    private PlantListActivity list;

    /** Login -> home app "Plants" -> plant list -> tap the plant with that name. */
    private PlantMainActivity openPlant(String name) {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        AppRun.click(main, main.getString(R.string.innerapphelper_1));
        list = AppRun.next(main);
        AppRun.until(() -> AppRun.shows(list, name), "plant list");
        tapRow(name);
        PlantMainActivity plant = AppRun.next(list);
        AppRun.until(() -> AppRun.shows(plant, name), "plant main");
        return plant;
    }

    /** The list row (its swipe view) that shows the plant's name. */
    private DragView row(String name) {
        for (DragView v : views(list.getWindow().getDecorView(), DragView.class)) {
            if (AppRun.texts(list).contains(name) && ((TextView) v.findViewById(R.id.tvName)).getText().toString().equals(name)) {
                return v;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static <T extends View> List<T> views(View v, Class<T> cls) {
        List<T> out = new ArrayList<>();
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
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        AppRun.idle();
    }

    /** A tap on the row, as a finger does it. */
    private void tapRow(String name) {
        DragView r = row(name);
        touch(r, MotionEvent.ACTION_DOWN, r.getWidth() / 2f, r.getHeight() / 2f);
        touch(r, MotionEvent.ACTION_UP, r.getWidth() / 2f, r.getHeight() / 2f);
    }

    private void tab(PlantMainActivity plant, int pos) {
        CommonTabLayout tab = plant.findViewById(R.id.tab);
        tab.getTitleView(pos).performClick();
        AppRun.idle();
    }

    @Test
    public void explore() {
        PlantMainActivity plant = openPlant("Greenhouse Farm");
        tab(plant, 2);
        AppRun.until(() -> AppRun.shows(plant, "77 Farm Lane"), "info");
        System.out.println("TEXTS " + AppRun.texts(plant));
    }
}
