/*
 * Checks that the content of several screens is laid out with a nonzero size, not merely present.
 * It uses native graphics on a 400 by 2000 dp screen. shown is the core check: it finds the view
 * carrying a text under a root and fails with the root's texts, or with the measured size, when
 * either is wrong. plant signs in and taps a plant row with raw touch events, returning the
 * PlantMainActivity that the tests then move through with tab, clicks and AppRun.next. radios is
 * shared by the parameters screen and the create form, since both must show the same eleven
 * choices.
 */
package com.draradex.solarmanpro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.view.DragView;
import com.draradex.trannergypro.R;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens of J8, J21, J25, J27, J29, J31 and J33 keep their content in view: each part has a size
 * (native graphics: texts are measured as drawn).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenContentTest {

    /** The view under root that shows the text, with a size on the screen. */
    private static View shown(View root, String text) {
        View v = AppRun.find(root, text);
        // When the text is missing, the failure message lists every text found under root, which
        // shows what the screen holds instead.
        assertTrue("no \"" + text + "\" in " + AppRun.texts(root), v != null);
        // Width or height 0 means the view exists but was laid out with no room. Native graphics
        // measures texts as they are drawn, which makes this size meaningful.
        assertTrue("\"" + text + "\" is " + v.getWidth() + "x" + v.getHeight() + " px", v.getWidth() > 0 && v.getHeight() > 0);
        return v;
    }

    /** Login -> home app "Plants" -> a finger taps the plant's row. */
    private static PlantMainActivity plant(String name) {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        AppRun.click(main, main.getString(R.string.innerapphelper_1));
        PlantListActivity list = AppRun.next(main);
        AppRun.until(() -> AppRun.shows(list, name), "plant list");
        AppRun.until(() -> {
            // The found view is climbed parent by parent up to the enclosing DragView, the row
            // that takes the touch. If no DragView encloses it, the climb ends in an exception.
            View row = AppRun.find(list.getWindow().getDecorView(), name);
            while (!(row instanceof DragView)) {
                row = (View) row.getParent();
            }
            // DOWN at t, then UP at t + 50 ms, both at (20, 20) in the row's own coordinates, make
            // one tap; both events share downTime t as a single gesture.
            long t = SystemClock.uptimeMillis();
            row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
            AppRun.idle();
            // Until calls this lambda again while no activity has been started, so the whole tap
            // is repeated each round until the list opens the plant.
            return shadowOf(list).peekNextStartedActivity() != null;
        }, "plant opened");
        PlantMainActivity plant = AppRun.next(list);
        AppRun.until(() -> AppRun.shows(plant, name), "plant screen");
        return plant;
    }

    private static void tab(PlantMainActivity plant, int i) {
        // The tab is clicked by the text of its title view at index i. A tab is therefore reached
        // by its position, whatever its label says.
        AppRun.click(plant, ((CommonTabLayout) plant.findViewById(R.id.tab)).getTitleView(i).getText().toString());
    }

    /** J8: the confirm dialog shows its question beside its buttons. */
    @Test
    public void logOutDialogShowsItsQuestion() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        AppRun.click(main, main.getString(R.string.mainactivity_3));
        AppRun.click(main, main.getString(R.string.mine_fragment_set));
        Activity setting = AppRun.next(main);
        // Back in settings asks for confirmation instead of leaving. The question and the cancel
        // button must both have a size, and back inside the dialog must finish settings.
        AppRun.click(setting, setting.getString(R.string.back));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shown(dialog, setting.getString(R.string.settingactivity_2));
        shown(dialog, setting.getString(R.string.cancel));
        AppRun.click(dialog, setting.getString(R.string.back));
        assertTrue(setting.isFinishing());
    }

    /** J27: the energy-mode dialog shows both options. */
    @Test
    public void energyModeDialogShowsBothOptions() {
        PlantMainActivity plant = plant("Lakeside Roof");
        // The help text is searched only under the first child of R.id.ly, so a view elsewhere
        // with the same label cannot be the one clicked.
        AppRun.click(((ViewGroup) plant.findViewById(R.id.ly)).getChildAt(0), plant.getString(R.string.toolbar_help));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shown(dialog, plant.getString(R.string.plant_rt_generate_power_view_9));
        shown(dialog, plant.getString(R.string.plant_rt_generate_power_view_10));
    }

    /** J33: every inverter of the plant has its row, one under the other. */
    @Test
    public void plantDevicesListShowsEveryInverter() {
        PlantMainActivity plant = plant("Greenhouse Farm");
        tab(plant, 3);
        // Both SNs are awaited first, because the devices tab fills its list after it opens.
        AppRun.until(() -> AppRun.shows(plant, "2102280022") && AppRun.shows(plant, "2102280033"), "both inverters");
        View a = shown(plant.getWindow().getDecorView(), "2102280022");
        View b = shown(plant.getWindow().getDecorView(), "2102280033");
        // getLocationOnScreen fills [x, y]. Different y values mean the rows are stacked, and a
        // second-row y below the decor height means that row starts inside the window.
        int[] pa = new int[2];
        int[] pb = new int[2];
        a.getLocationOnScreen(pa);
        b.getLocationOnScreen(pb);
        assertTrue(pa[1] + " / " + pb[1], pa[1] != pb[1] && pb[1] < plant.getWindow().getDecorView().getHeight());
    }

    /** J21: the history chart is drawn at a height that shows it. */
    @Test
    public void plantHistoryChartHasRoom() {
        PlantMainActivity plant = plant("Greenhouse Farm");
        tab(plant, 1);
        ViewGroup pager = plant.findViewById(R.id.view_pager);
        // Pages are added to the pager once the chart loads; idle then lets layout run before the
        // height is read.
        AppRun.until(() -> pager.getChildCount() > 0, "chart");
        AppRun.idle();
        float dp = plant.getResources().getDisplayMetrics().density;
        // The limit is 200 dp converted to pixels by density: at density 2.0 the pager must be
        // taller than 400 px.
        assertTrue(pager.getHeight() + " px", pager.getHeight() > 200 * dp);
    }

    /** J25: every installation type of the parameters screen can be seen and tapped. */
    @Test
    public void plantParametersShowEveryInstallationType() {
        PlantMainActivity plant = plant("Greenhouse Farm");
        tab(plant, 2);
        // The plant's address showing means the details tab has loaded, so the parameters row is
        // ready to click.
        AppRun.until(() -> AppRun.shows(plant, "77 Farm Lane"), "plant details");
        AppRun.click(plant, plant.getString(R.string.plant_info_frag_param));
        Activity param = AppRun.next(plant);
        radios(param);
    }

    /** The installation types, plant types and repayment ways of a parameters form, each with a size. */
    private static void radios(Activity form) {
        // The eleven ids cover the installation types, plant types and repayment ways. Each one is
        // looked up under the whole window and must have a size.
        for (int type : new int[] {R.string.plantinfohelper_9, R.string.plantinfohelper_6, R.string.plantinfohelper_7,
                R.string.plantinfohelper_8, R.string.plantinfohelper_10, R.string.plantinfohelper_1, R.string.plantinfohelper_4,
                R.string.plantinfohelper_2, R.string.plantinfohelper_3, R.string.plantinfohelper_13, R.string.plantinfohelper_12}) {
            shown(form.getWindow().getDecorView(), form.getString(type));
        }
    }

    /** J29: the plant's navigation screen keeps room for its web map. */
    @Test
    public void navigationScreenShowsItsMap() {
        PlantMainActivity plant = plant("Greenhouse Farm");
        tab(plant, 2);
        AppRun.until(() -> AppRun.shows(plant, "77 Farm Lane"), "plant details");
        AppRun.click(plant, plant.getString(R.string.plant_location_activity_1));
        // The location row opens a popup window that is not part of the activity's views, so it is
        // fetched from the application's shadow and its nav item is clicked there.
        AppRun.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), plant.getString(R.string.toolbar_nav));
        Activity nav = AppRun.next(plant);
        shown(nav.getWindow().getDecorView(), nav.getString(R.string.plant_location_activity_12));
        View map = nav.findViewById(R.id.webView);
        // Only the height of webView is checked: a positive height shows the layout left it room,
        // whatever page it loads.
        assertTrue(map.getHeight() + " px", map.getHeight() > 0);
    }

    /** J31: "Where is the SN?" opens a picture with its word; the create form shows all its choices. */
    @Test
    public void snHelpAndCreateFormShowTheirContent() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        // The camera permission is granted before the scanner screen is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppRun.click(main, main.getString(R.string.mainactivity_2));
        // The add menu is a DialogFragment found by its tag "FragmentDialog". Its items live in
        // the dialog's own window, so the click targets that window's decor view.
        DialogFragment add = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentDialog");
        AppRun.click(add.getDialog().getWindow().getDecorView(), main.getString(R.string.add_device_in_plant_create_2));
        Activity scan = AppRun.next(main);
        AppRun.click(scan, scan.getString(R.string.scandataloggeractivity_3));
        Activity input = AppRun.next(scan);
        AppRun.click(input, input.getString(R.string.scandataloggeractivity_4));
        Activity help = AppRun.next(input);
        String where = help.getString(R.string.find_bar_code_activity_1);
        // The view carrying the text must be an ImageView with a size, and the text must also be
        // among the help screen's texts.
        assertTrue(shown(help.getWindow().getDecorView(), where) instanceof ImageView);
        assertTrue(AppRun.texts(help).contains(where));
        // Finishing help leads back to the input screen. There the SN is typed and confirmed, and
        // the create form is awaited as a started activity.
        help.finish();
        AppRun.type(input, R.id.etSn, "625321098");
        AppRun.click(input, input.getString(R.string.ok));
        AppRun.until(() -> shadowOf(input).peekNextStartedActivity() != null, "create form");
        Activity create = AppRun.next(input);
        // The create form must show the same eleven choices as the parameters screen, plus its
        // locate and map options.
        radios(create);
        shown(create.getWindow().getDecorView(), create.getString(R.string.plant_create_param_activity_locate));
        shown(create.getWindow().getDecorView(), create.getString(R.string.plant_create_param_activity_map));
    }
}
