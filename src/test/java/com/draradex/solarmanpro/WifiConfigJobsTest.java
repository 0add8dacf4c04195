package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;


import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.draradex.configlib.bean.ConfigParam;
import com.draradex.solarmanpro.activity.ConfigActivity;
import com.draradex.solarmanpro.activity.ConfigInputParamActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import stubs.api.ApiServer;
import stubs.logger.DataLogger;

/**
 * J47: a data logger's Wi-Fi set up from the home app, against the data-logger stand-in (UDP AT
 * commands) and the API stand-in (last-data time).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WifiConfigJobsTest.PhoneWifi.class)
public class WifiConfigJobsTest {
    static final String SN = "625321098";
    static final String ROUTER = "HomeRouter";
    static final String ROUTER_PWD = "sunny2024home";

    @After
    public void stopLogger() {
        DataLogger.stop();
    }

    /** Right password: the A11 logger joins the router, AT+WSLK/AT+WANN say so, the app reports success. */
    @Test
    public void configuresLoggerWiFiFromHomeApp() throws Exception {
        DataLogger logger = startLogger("A11");
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        Activity input = openInputScreen(main);
        pickRouter(input);
        // A harmless mistake: no password for a WPA2 router -> the app warns, the user goes back.
        AppRun.click(input, input.getString(R.string.plantcreateparamactivity_1));
        AppRun.until(() -> dialogShows(input.getString(R.string.configlib_configinputrouterparamactivity_13)),
                "the empty-password tip");
        AppRun.clickInDialog(input.getString(R.string.configlib_config_dialog_47));
        ConfigActivity config = configure(input, ROUTER_PWD);
        waitFor(() -> AppRun.shows(config, config.getString(R.string.configlib_configingactivity_20)), 120, "success", config);
        assertTrue(logger.isJoined());
        // The log screen shows the AT sequence the app sent.
        AppRun.click(config, config.getString(R.string.configing_activity_1));
        Activity log = AppRun.next(config);
        String sent = String.join("\n", AppRun.texts(log));
        assertTrue(sent, sent.contains("AT+FAPSTA=on") && sent.contains("AT+WSSSID=" + ROUTER)
                && sent.contains("AT+WSKEY=WPA2PSK,AES") && sent.contains("AT+WSLK"));
        assertFalse(sent.contains(ROUTER_PWD));
        log.finish();
        // "Done": the phone is still on the logger's network, so the app offers to switch back;
        // "Skip" goes back to the start screen.
        AppRun.click(config, config.getString(R.string.configlib_configingactivity_22));
        AppRun.clickInDialog(config.getString(R.string.configresultactivity_11));
        assertTrue(config.isFinishing());
        assertTrue(input.isFinishing());
        // The logger now uploads: the server's last data is fresh, so a second set-up is told so.
        Activity again = openInputScreen(main);
        AppRun.until(() -> dialogShows(again.getString(R.string.configlib_config_dialog_29)), "the already-configured dialog");
    }

    /** Wrong password: the logger stays off the router, AT+WSLK says "Disconnected" -> failure screen and tip dialog. */
    @Test
    public void wrongRouterPasswordEndsInFailureDialog() throws Exception {
        DataLogger logger = startLogger("A11");
        Activity input = openInputScreen();
        pickRouter(input);
        ConfigActivity config = configure(input, "wrong2024pass");
        waitFor(() -> AppRun.shows(config, config.getString(R.string.configlib_configingactivity_23)), 120, "failure", config);
        assertFalse(logger.isJoined());
        TextView why = config.findViewById(R.id.tvResultTip2);
        ((Spanned) why.getText()).getSpans(0, why.length(), ClickableSpan.class)[0].onClick(why);
        AppRun.idle();
        assertNotNull(config.getSupportFragmentManager().findFragmentByTag("FragmentDialog"));
    }

    /** LPB chip: AT+VER picks the LPB order, and its hotspot going away after AT+Z counts as success. */
    @Test
    public void lpbLoggerHotspotGoneCountsAsSuccess() throws Exception {
        DataLogger logger = startLogger("LPB");
        Activity input = openInputScreen();
        pickRouter(input);
        ConfigActivity config = configure(input, ROUTER_PWD);
        waitFor(() -> AppRun.shows(config, config.getString(R.string.configlib_configingactivity_20)), 60, "success", config);
        assertFalse(logger.isApUp());
        waitFor(logger::isJoined, 10, "the logger on the router");
    }

    /**
     * A router that hides its name is missing from the scan: the app asks for its security type
     * (ChooseRouterAuthActivity) and hands the chosen auth and encryption to the set-up screen.
     */
    @Test
    public void hiddenRouterAsksForItsSecurityType() throws Exception {
        startLogger("A11");
        PhoneWifi.routerHidden = true;
        Activity input = openInputScreen();
        AppRun.type(input, R.id.et_router_password, ROUTER_PWD);
        AppRun.click(input, input.getString(R.string.plantcreateparamactivity_1));
        waitFor(() -> shadowOf(input).peekNextStartedActivity() != null, 20, "the security type screen");
        Activity auth = AppRun.next(input);
        ListView types = auth.findViewById(R.id.lv_router_auth);
        int row = 3;
        assertEquals("WPA2PSK-TKIP", types.getAdapter().getItem(row));
        types.performItemClick(types.getChildAt(row), row, row);
        AppRun.idle();
        assertTrue(auth.isFinishing());
        shadowOf(input).receiveResult(auth.getIntent(), shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        AppRun.idle();
        Intent started = shadowOf(input).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), started.getComponent().getClassName());
        ConfigParam p = started.getParcelableExtra("configParam");
        assertEquals(ROUTER, p.getRouterSSID());
        assertEquals("WPA2PSK", p.getRouterAuth());
        assertEquals("TKIP", p.getRouterEncry());
        assertEquals("AP_" + SN, p.getLoggerSSID());
    }

    private static DataLogger startLogger(String chip) throws Exception {
        System.setProperty("logger.ip", "127.0.0.1");
        System.setProperty("logger.udp.port", "" + CtrlJobsTest.freeUdpPort());
        System.setProperty("logger.broadcast.ip", "127.0.0.1");
        System.setProperty("logger.broadcast.port", "" + CtrlJobsTest.freeUdpPort());
        System.setProperty("logger.tcp.port", "" + CtrlJobsTest.freeTcpPort());
        System.setProperty("logger.sn", SN);
        System.setProperty("logger.mac", "0200AB12CD34");
        System.setProperty("logger.chip", chip);
        System.setProperty("logger.router.ssid", ROUTER);
        System.setProperty("logger.router.password", ROUTER_PWD);
        DataLogger logger = DataLogger.fromSystemProperties();
        logger.onJoined = ApiServer::reportFrame;
        PhoneWifi.logger = DataLogger.start(logger);
        PhoneWifi.target = ROUTER;
        PhoneWifi.routerHidden = false;
        return logger;
    }

    /** Logged in: home app "Logger Wi-Fi setup" -> scan the logger's code -> the router input screen. */
    private static Activity openInputScreen() {
        return openInputScreen(AppRun.login("installer@example.com", "sun12345"));
    }

    private static Activity openInputScreen(MainActivity main) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        AppRun.click(main, main.getString(R.string.innerapphelper_6));
        Activity scan = AppRun.next(main);
        assertTrue(((ZBarView) scan.findViewById(R.id.zbarview)).deliverScannedText(SN));
        Activity input = AppRun.next(scan);
        assertTrue(input instanceof ConfigInputParamActivity);
        AppRun.until(() -> AppRun.shows(input, "SN:" + SN), "the input screen");
        return input;
    }

    /** Opens the Wi-Fi list (the logger's own AP_ hotspot is left out) and picks the router. */
    private static void pickRouter(Activity input) {
        // The phone is on the router, so its name is filled in.
        assertEquals(ROUTER, ((TextView) input.findViewById(R.id.et_routerssid)).getText().toString());
        AppRun.click(input, input.getString(R.string.configlib_input_param_change_router));
        ListView lv = input.findViewById(R.id.lv);
        AppRun.until(() -> lv.getAdapter().getCount() > 0, "the Wi-Fi list");
        assertEquals(1, lv.getAdapter().getCount());
        assertFalse(AppRun.shows(input, "AP_" + SN));
        AppRun.click(input, ROUTER);
        assertEquals(ROUTER, ((TextView) input.findViewById(R.id.et_routerssid)).getText().toString());
    }

    /** Types the router password and taps Next: the set-up screen starts. */
    private static ConfigActivity configure(Activity input, String password) {
        AppRun.type(input, R.id.et_router_password, password);
        AppRun.click(input, input.getString(R.string.plantcreateparamactivity_1));
        AppRun.idle();
        return AppRun.next(input);
    }

    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && String.join("\n", AppRun.texts(d.getWindow().getDecorView())).contains(text);
    }

    private static void waitFor(BooleanSupplier cond, int seconds, String what) throws InterruptedException {
        waitFor(cond, seconds, what, null);
    }

    private static void waitFor(BooleanSupplier cond, int seconds, String what, Activity onScreen)
            throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; last toast: "
                        + ShadowToast.getTextOfLatestToast() + (onScreen == null ? "" : "; on screen: " + AppRun.texts(onScreen)));
            }
            Thread.sleep(50);
            AppRun.idle();
        }
    }

    /**
     * The phone's Wi-Fi, kept in step with the logger stand-in: the scan shows the router and,
     * while the logger's hotspot is up, AP_&lt;sn&gt;; the phone is on the network it was last
     * told to join (at first the router) while that network is there.
     */
    @Implements(WifiManager.class)
    public static class PhoneWifi extends ShadowWifiManager {
        static DataLogger logger;
        static String target;
        static boolean routerHidden;

        private static String apSsid() {
            return "AP_" + logger.sn;
        }

        private static boolean reachable(String ssid) {
            return ROUTER.equals(ssid) || (logger != null && apSsid().equals(ssid) && logger.isApUp());
        }

        @Implementation
        @Override
        protected List<ScanResult> getScanResults() {
            List<ScanResult> list = new ArrayList<>();
            if (!routerHidden) {
                list.add(scanResult(ROUTER, "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]"));
            }
            if (logger != null && logger.isApUp()) {
                list.add(scanResult(apSsid(), "02:00:AB:12:CD:34", "[ESS]"));
            }
            return list;
        }

        private static ScanResult scanResult(String ssid, String bssid, String capabilities) {
            ScanResult r = new ScanResult();
            r.SSID = ssid;
            r.BSSID = bssid;
            r.capabilities = capabilities;
            r.level = -45;
            r.frequency = 2437;
            return r;
        }

        @Implementation
        @Override
        protected WifiInfo getConnectionInfo() {
            if (logger != null && apSsid().equals(target)) {
                // Reading the radio takes a moment: a command the app has just sent to the logger
                // (AT+Z) has landed by then.
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            WifiInfo info = ShadowWifiInfo.newInstance();
            ShadowWifiInfo s = shadowOf(info);
            if (target != null && reachable(target)) {
                s.setSSID(target);
                s.setSupplicantState(SupplicantState.COMPLETED);
                s.setRssi(-45);
                s.setFrequency(2437);
            } else {
                s.setSupplicantState(SupplicantState.DISCONNECTED);
            }
            return info;
        }

        @Implementation
        @Override
        protected boolean enableNetwork(int netId, boolean attemptConnect) {
            boolean ok = super.enableNetwork(netId, attemptConnect);
            WifiConfiguration c = getWifiConfiguration(netId);
            if (attemptConnect && c != null) {
                target = c.SSID.replaceAll("^\"|\"$", "");
                if (reachable(target)) {
                    Intent i = new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                            .putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) SupplicantState.COMPLETED);
                    new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication().sendBroadcast(i));
                }
            }
            return ok;
        }
    }
}
