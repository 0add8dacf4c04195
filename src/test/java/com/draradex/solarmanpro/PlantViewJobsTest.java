package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.trannergypro.R;
import com.flyco.tablayout.CommonTabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16-J22: plant list, map, searches and the plant screen's tabs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PlantViewJobsTest {

    /**
     * Robolectric keeps the class loader between tests: the user DAO and the HTTP client made in
     * an earlier test would still hold its login. Each test starts logged out, as a new install.
     */
    @Before
    public void loggedOut() throws Exception {
        if (AppRun.api == null) {
            return;
        }
        UserDao.getInStance().doLogout();
        Constructor<ServiceFactory> c = ServiceFactory.class.getDeclaredConstructor();
        c.setAccessible(true);
        Field f = ServiceFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, c.newInstance());
    }

    /** Logs in and opens the home app "Plants". */
    private PlantListActivity plantList() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        AppRun.click(main, main.getString(R.string.innerapphelper_1));
        PlantListActivity list = AppRun.next(main);
        AppRun.until(() -> AppRun.shows(list, "Lakeside Roof"), "plant list");
        return list;
    }

    private static ListView rows(PlantListActivity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.lv)).getRefreshableView();
    }

    /** A finger taps the row (its DragView) of the list. */
    private static void tapRow(ListView lv, int row) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View v = lv.getChildAt(lv.getHeaderViewsCount() + row - lv.getFirstVisiblePosition());
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        AppRun.idle();
    }

    private PlantMainActivity plantMain() {
        PlantListActivity list = plantList();
        tapRow(rows(list), 0);
        PlantMainActivity plant = AppRun.next(list);
        AppRun.until(() -> AppRun.shows(plant, "Lakeside Roof"), "plant screen");
        return plant;
    }

    /** The charts of the history tab's pager (the chart stand-in holds their values). */
    private static java.util.List<com.github.mikephil.charting.charts.Chart<?>> charts(PlantMainActivity plant) {
        java.util.List<com.github.mikephil.charting.charts.Chart<?>> out = new java.util.ArrayList<>();
        android.support.v4.view.ViewPager vp = ((com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager)
                plant.findViewById(R.id.view_pager)).getRefreshableView();
        for (int i = 0; i < vp.getChildCount(); i++) {
            out.add((com.github.mikephil.charting.charts.Chart<?>) vp.getChildAt(i));
        }
        return out;
    }

    @Test
    public void explore() {
        PlantListActivity list = plantList();
        AppRun.click(list, list.getString(R.string.plant_status_normal));
        AppRun.until(() -> !AppRun.shows(list, "Greenhouse Farm"), "normal filter");
        System.out.println("NORMAL " + AppRun.texts(list));
        tapRow(rows(list), 1);
        PlantMainActivity plant = AppRun.next(list);
        AppRun.until(() -> AppRun.shows(plant, "Harbour"), "plant screen");
        try { Thread.sleep(1500); } catch (Exception e) {}
        AppRun.idle();
        System.out.println("TAB0 " + AppRun.texts(plant));
        CommonTabLayout tab = plant.findViewById(R.id.tab);
        AppRun.click(plant, tab.getTitleView(1).getText().toString());
        AppRun.until(() -> !charts(plant).isEmpty() && charts(plant).get(0).getData() != null, "chart");
        System.out.println("TAB1 " + AppRun.texts(plant));
        for (com.github.mikephil.charting.charts.Chart<?> c : charts(plant)) {
            System.out.println("CHART " + c.getClass() + " " + c.getData().getDataSetCount() + " " + c.getData().getDataSetByIndex(0).getYVals());
        }
        AppRun.click(plant, "Month");
        try { Thread.sleep(1500); } catch (Exception e) {}
        AppRun.idle();
        System.out.println("TAB1M " + AppRun.texts(plant));
        for (com.github.mikephil.charting.charts.Chart<?> c : charts(plant)) {
            System.out.println("CHART " + c.getClass() + " " + c.getData().getDataSetCount() + " " + c.getData().getDataSetByIndex(0).getYVals());
        }
    }
}
