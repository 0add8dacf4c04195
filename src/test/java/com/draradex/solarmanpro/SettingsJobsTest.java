/*
 * Runs the settings, about, feedback, update-notice and home-app jobs through the app's screens.
 * Every test signs in with USER and PWD except the notice test, which starts signed out and logs
 * in through the form. Helpers reach screens the way a finger does: settings and common follow
 * rows, tapItem taps cells of plain or pull-to-refresh lists, cells reads a grid's labels, and
 * drag moves one grid cell onto another. Where Robolectric does not drive a lifecycle or a result,
 * the tests call onResume or receiveResult themselves. userInfo advances the main looper's clock
 * until the Me tab's data appears.
 */
package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.SettingActivity;
import com.draradex.solarmanpro.db.AppInfoDao;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.UpdateNoticeDialog;
import com.draradex.trannergypro.R;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

/** J9-J15: settings, about/help, feedback, update notices and the home apps, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private static final String USER = "installer@example.com";
    private static final String PWD = "sun12345";

    /** Leaves no login and no chosen home apps to the tests that run after these. */
    @After
    public void uninstall() {
        UserDao.getInStance().doLogout();
        AppInfoDao.getInStance().deleteAll();
    }

    /** Me tab -> settings row. */
    private static SettingActivity settings(MainActivity main) {
        // The Me tab is selected first, because the settings row belongs to that tab.
        AppRun.click(main, main.getString(R.string.mainactivity_3));
        AppRun.click(main, main.getString(R.string.mine_fragment_set));
        return AppRun.next(main);
    }

    /** Settings -> General. */
    private static Activity common(SettingActivity set) {
        AppRun.click(set, set.getString(R.string.setting_activity_common));
        return AppRun.next(set);
    }

    /** Taps the list or grid cell that shows the text. */
    private static void tapItem(Activity act, int listId, String text) {
        // A PullToRefreshAdapterViewBase wraps the list that holds the cells, so that inner view
        // is unwrapped. Any other id must already be an AbsListView, or the cast fails.
        View found = act.findViewById(listId);
        AbsListView lv = found instanceof PullToRefreshAdapterViewBase
                ? (AbsListView) ((PullToRefreshAdapterViewBase<?>) found).getRefreshableView() : (AbsListView) found;
        // Only the children currently laid out are searched, so an item scrolled out of view is
        // reported as missing.
        for (int i = 0; i < lv.getChildCount(); i++) {
            View cell = lv.getChildAt(i);
            if (has(cell, text)) {
                // The child is turned into its adapter position and item id, which
                // performItemClick hands to the list's item listener as a tap would. idle then
                // runs whatever the click posted.
                int pos = lv.getPositionForView(cell);
                lv.performItemClick(cell, pos, lv.getAdapter().getItemId(pos));
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in the list");
    }

    private static boolean has(View v, String text) {
        return AppRun.find(v, text) != null;
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void languageSwitchRestartsInChinese() {
        MainActivity main = AppRun.login(USER, PWD);
        Activity common = common(settings(main));
        assertEquals("Follow system", text(common, R.id.tvLanguage));
        AppRun.click(common, "Language");
        Activity lan = AppRun.next(common);
        // the language in use: nothing happens
        tapItem(lan, R.id.lv, "Follow system");
        // A null here shows that tapping the current language started no restart.
        assertNull(shadowOf(lan).getNextStartedActivity());
        tapItem(lan, R.id.lv, "简体中文");
        // Choosing another language restarts at MainActivity, whose labels must then be in that
        // language. Settings opened again must show it as the chosen one.
        MainActivity restarted = AppRun.next(lan);
        assertTrue(AppRun.texts(restarted).toString(), AppRun.shows(restarted, "我的"));
        assertTrue(AppRun.shows(restarted, "电站"));
        Activity common2 = common(settings(restarted));
        assertEquals("简体中文", text(common2, R.id.tvLanguage));
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void fahrenheitShowsOnPlantWeather() {
        MainActivity main = AppRun.login(USER, PWD);
        Activity common = common(settings(main));
        assertEquals("℃", text(common, R.id.tvTempUnit));
        AppRun.click(common, "Temperature unit");
        Activity unit = AppRun.next(common);
        tapItem(unit, R.id.lv, "℉");
        // Picking a unit finishes the unit screen straight away.
        assertTrue(unit.isFinishing());
        // Nothing brings common back to resumed here, so onResume is called by reflection to make
        // it read the unit again.
        ReflectionHelpers.callInstanceMethod(common, "onResume");
        assertEquals("℉", text(common, R.id.tvTempUnit));

        AppRun.click(main, main.getString(R.string.mainactivity_1));
        // The Plants app on the home tab opens the plant list, and the weather is read on the
        // plant screen.
        AppRun.click(main, "Plants");
        Activity list = AppRun.next(main);
        AppRun.until(() -> AppRun.shows(list, "Lakeside Roof"), "plant list " + AppRun.texts(list));
        tapItem(list, R.id.lv, "Lakeside Roof");
        Activity plant = AppRun.next(list);
        // the plant's city has 26 ℃ = 78.8 ℉, shown in whole degrees
        AppRun.until(() -> text(plant, R.id.tvTemp).contains("℉"), "weather in ℉");
        // 26 × 9 / 5 + 32 = 78.8, and the expected "78℉" means the fraction is dropped rather than
        // rounded to 79.
        assertEquals("78℉", text(plant, R.id.tvTemp));
    }

    @Test
    public void clearCacheEmptiesImageCache() {
        MainActivity main = AppRun.login(USER, PWD);
        AppRun.click(main, main.getString(R.string.mainactivity_3));
        // userInfo waits for the Me tab's user data before the company row is used.
        userInfo(main);
        // the company page loads the company logo through the image cache
        AppRun.click(main, main.getString(R.string.mine_fragment_company));
        Activity company = AppRun.next(main);
        // The directory comes from ImageLoader's disk cache, so the test checks the same files the
        // app writes. The wait below ignores the journal and unfinished .tmp files.
        File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
        // a download is written to a .tmp file first: the logo counts once it is committed
        AppRun.until(() -> Arrays.stream(dir.listFiles()).anyMatch(f -> !f.getName().startsWith("journal") && !f.getName().endsWith(".tmp")),
                "logo cached beside the journal");
        company.finish();
        SettingActivity set = settings(main);
        // The size read before clearing must be in KB, which shows the cached logo was counted.
        String before = text(set, R.id.tvClearCache);
        assertTrue(before.endsWith("KB"));
        AppRun.click(set, set.getString(R.string.setting_activity_clear_cache));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("Clear the image cache?"));
        AppRun.click(dialog.getWindow().getDecorView(), "OK");
        // only the cache's journal is left
        assertEquals("0.03KB", text(set, R.id.tvClearCache));
        assertFalse(before.equals("0.03KB"));
        for (File f : dir.listFiles()) {
            assertTrue(f.getName(), f.getName().startsWith("journal"));
        }
    }

    @Test
    public void aboutPagesComeFromTheWebSite() throws Exception {
        MainActivity main = AppRun.login(USER, PWD);
        AppRun.click(main, main.getString(R.string.mainactivity_3));
        AppRun.click(main, main.getString(R.string.mine_fragment_about));
        Activity about = AppRun.next(main);
        // Each pair is a row label on the about screen and the <h2> heading that the page served
        // for it must contain.
        String[][] pages = {{"Features", "Product profile"}, {"FAQ", "Frequently asked questions"},
                {"Privacy policy", "Privacy statement"}, {"Official website", "Solar monitoring service"}};
        for (String[] p : pages) {
            AppRun.click(about, p[0]);
            Activity page = AppRun.next(about);
            assertEquals(p[0], text(page, R.id.tvTitle));
            String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
            // replaceAll("/$", "") drops one trailing slash from the base URL, so the prefix still
            // matches page URLs that continue with a path.
            assertTrue(url, url.startsWith(AppRun.api.baseUrl().replaceAll("/$", "")));
            // The shadow WebView only records the URL, so fetch downloads that URL directly. The
            // heading check proves the right page was served.
            assertTrue(fetch(url).contains("<h2>" + p[1] + "</h2>"));
        }
        AppRun.click(about, "Official account");
        assertTrue(AppRun.shows(AppRun.next(about), "Our official chat account"));
        // no app store on this device: the app says so
        AppRun.click(about, "Rate this app");
        // Only the recorded intent is checked: its data must be the market details link for the
        // app's package.
        assertEquals("market://details?id=com.draradex.trannergypro", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackOpensWithAppKeyAndUserPortrait() {
        MainActivity main = AppRun.login(USER, PWD);
        AppRun.click(main, main.getString(R.string.mainactivity_3));
        userInfo(main);
        AppRun.click(main, main.getString(R.string.mine_fragment_about));
        Activity about = AppRun.next(main);
        // Counting opens before and after the click shows that one tap opens feedback exactly
        // once.
        int opened = FeedbackAPI.getOpenCount();
        AppRun.click(about, "Feedback");
        assertEquals(opened + 1, FeedbackAPI.getOpenCount());
        assertEquals("FEEDBACK_APP_KEY", FeedbackAPI.getAppKey());
        // the user's portrait (this user has no picture: the picture folder)
        assertEquals(AppRun.api.baseUrl() + "img/", FeedbackAPI.getUICustomInfo().get("avatar"));
        assertEquals("Feedback", FeedbackAPI.getUICustomInfo().get("pageTitle"));
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void updateNoticeShowsOnceFromLoginScreen() {
        MainActivity main = AppRun.launch();
        AppRun.click(main, main.getString(R.string.mainactivity_3));
        Activity login = AppRun.next(main);
        // The notice appears after the login screen opens, so until polls for the first dialog.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null, "notice");
        Dialog notice = ShadowDialog.getLatestDialog();
        List<String> shown = AppRun.texts(notice.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Server maintenance"));
        assertTrue(shown.contains("The monitoring service is upgraded; data is kept and uploaded after the upgrade."));
        // the cancelled notice is not shown
        assertFalse(shown.toString().contains("Cancelled"));
        AppRun.click(notice.getWindow().getDecorView(), "OK");
        // OK must dismiss the notice.
        assertFalse(notice.isShowing());

        // logged in, the plant list asks again: the notice was seen, no dialog
        AppRun.type(login, R.id.etName, USER);
        AppRun.type(login, R.id.etPsw, PWD);
        AppRun.click(login, login.getString(R.string.loginactivity_6));
        AppRun.until(login::isFinishing, "login");
        MainActivity home = AppRun.next(login);
        AppRun.click(home, "Plants");
        Activity list = AppRun.next(home);
        AppRun.until(() -> AppRun.shows(list, "Lakeside Roof"), "plant list");
        int notices = 0;
        // getShownDialogs also holds dialogs already dismissed, so a second notice would be
        // counted even if it had closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            notices += d instanceof UpdateNoticeDialog ? 1 : 0;
        }
        assertEquals(1, notices);
    }

    @Test
    public void homeAppsAreChosenInAllApps() {
        MainActivity main = AppRun.login(USER, PWD);
        AppRun.click(main, "All apps");
        Activity apps = AppRun.next(main);
        // The grid starts with the six default apps in this order.
        assertEquals("[Plants, Devices, Alarms, Logger Wi-Fi setup, Local control, Scan data logger]", cells(apps, R.id.grid).toString());
        AppRun.click(apps, "Edit");
        tapItem(apps, R.id.grid, "Alarms");                  // remove
        tapItem(apps, R.id.gridAll, "Leads");                // add
        tapItem(apps, R.id.gridAll, "Bluetooth");            // add: 7 apps now
        tapItem(apps, R.id.gridAll, "Top-up");               // an eighth: refused
        // One toast covers both a full list and a duplicate; Devices is tried next to reach the
        // duplicate case.
        assertTrue(AppRun.toast().contains("This app is already added, or the list is full (7 apps at most)"));
        tapItem(apps, R.id.gridAll, "Devices");              // already there: refused
        drag(apps, "Local control", "Plants");
        // Removing Alarms and adding Leads and Bluetooth gives Plants, Devices, Logger Wi-Fi
        // setup, Local control, Scan data logger, Leads, Bluetooth. Dragging Local control onto
        // Plants moves it to the front and shifts Plants, Devices and Logger Wi-Fi setup back one
        // place.
        assertEquals("[Local control, Plants, Devices, Logger Wi-Fi setup, Scan data logger, Leads, Bluetooth]", cells(apps, R.id.grid).toString());
        AppRun.click(apps, "Done");
        // Back, sent with a null KeyEvent, must finish the apps screen.
        apps.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(apps.isFinishing());
        // main started the apps screen for a result. The recorded request intent, result code and
        // data are handed back to main, because Robolectric does not deliver them.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(apps).getResultCode(), shadowOf(apps).getResultIntent());
        AppRun.idle();
        List<String> home = AppRun.texts(main);
        // The slice from "Local control" through "All apps" must match the chosen order, with All
        // apps last.
        assertEquals(home.toString(), Arrays.asList("Local control", "Plants", "Devices", "Logger Wi-Fi setup",
                "Scan data logger", "Leads", "Bluetooth", "All apps"), home.subList(home.indexOf("Local control"), home.indexOf("All apps") + 1));
        // kept in the database: a new start shows the same apps
        MainActivity again = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // A new MainActivity, built from a launcher intent and set up, must rebuild the same order
        // from storage.
        AppRun.idle();
        assertTrue(AppRun.texts(again).toString(), AppRun.texts(again).toString().contains("Local control, Plants, Devices"));
        // an app without a screen says so; one with a screen opens it
        AppRun.click(again, "Leads");
        assertTrue(AppRun.toast().contains("Coming soon"));
        AppRun.click(again, "Devices");
        // Devices has a screen, so the next started activity is checked by its simple class name.
        assertEquals("DeviceActivity", AppRun.next(again).getClass().getSimpleName());
    }

    /**
     * Reads R.id.tv_item of each laid-out cell in child order; this matches grid order while every
     * cell is on screen.
     */
    private static List<String> cells(Activity act, int gridId) {
        AbsListView grid = act.findViewById(gridId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_item)).getText().toString());
        }
        return out;
    }

    /** Holds the cell down and moves it onto the other cell, then lets go. */
    private static void drag(Activity act, String from, String to) {
        AbsListView grid = act.findViewById(R.id.grid);
        View a = null;
        View b = null;
        // Every cell is checked, and the last one showing each text wins. A missing text leaves a
        // or b null, and the first getLeft below then throws.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View c = grid.getChildAt(i);
            a = has(c, from) ? c : a;
            b = has(c, to) ? c : b;
        }
        long t = android.os.SystemClock.uptimeMillis();
        // Coordinates lie 5 px inside each cell's top-left corner, in the grid's frame, since
        // getLeft and getTop are relative to the grid.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a.getLeft() + 5, a.getTop() + 5, 0));
        // The long-click listener is called directly between DOWN and MOVE instead of waiting out
        // a press timeout. MOVE at t + 100 and UP at t + 200 then drop the cell on the target.
        grid.getOnItemLongClickListener().onItemLongClick(grid, a, grid.getPositionForView(a), 0);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, b.getLeft() + 5, b.getTop() + 5, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, b.getLeft() + 5, b.getTop() + 5, 0));
        AppRun.idle();
    }

    /**
     * The Me tab loads the user's info when its pull-to-refresh has scrolled into the refreshing
     * state: that runs on animation frames, so the clock has to move.
     */
    private static void userInfo(MainActivity main) {
        // The deadline is 15 s of wall-clock time. Each round advances the main looper by 50 ms so
        // that animation callbacks run, and the failure lists the Me tab's texts.
        long end = System.currentTimeMillis() + 15000;
        while (!AppRun.shows(main, "Lena Installer")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no user info: " + AppRun.texts(main));
            }
        }
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner sc = new Scanner(in, "UTF-8")) {
            // The delimiter \A matches only at the start of input, so next() returns the whole
            // stream as one token. An empty response makes next() throw NoSuchElementException.
            return sc.useDelimiter("\\A").next();
        }
    }
}
