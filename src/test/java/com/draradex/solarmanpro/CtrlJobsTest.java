package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.activity.CtrlActivity;
import com.draradex.solarmanpro.activity.CtrlDeviceListActivity;
import com.draradex.solarmanpro.activity.CtrlEditParamActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.trannergypro.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import stubs.logger.DataLogger;

/**
 * J48: local control from the home app "Local control" through the inverter list to the command
 * board, against the data-logger stand-in (its inverter answers on Modbus address 3, so every
 * command also runs the app's address scan from 1).
 */
@RunWith(RobolectricTestRunner.class)
public class CtrlJobsTest {
    /**
     * Static so one logger and its ports serve every test of the class; stopLogger sets it back to
     * null.
     */
    private static DataLogger logger;

    @Before
    public void freshRun() throws Exception {
        // Only the first test of the class sets the properties and starts the logger;
        // DataLogger.fromSystemProperties reads back the values set just above.
        if (logger == null) {
            System.setProperty("logger.ip", "127.0.0.1");
            System.setProperty("logger.tcp.port", "" + freeTcpPort());
            System.setProperty("logger.udp.port", "" + freeUdpPort());
            System.setProperty("logger.broadcast.port", "" + freeUdpPort());
            System.setProperty("logger.modbus.addr", "3");
            // the logger of the inverter that the tests open (Inverter Lakeside)
            System.setProperty("logger.sn", "601234567");
            logger = DataLogger.start(DataLogger.fromSystemProperties());
        }
        // Reset on every test: one test moves the inverter to address 33 and writes 5 to register
        // 0x000B, another writes 525 to register 101.
        logger.modbusAddr = 3;
        // Register 0x000B holds the Modbus address that the app reads back as "Result: 1", and
        // register 101 holds the protection voltage in tenths, 480 being shown as 48.0V.
        logger.registers.put(0x000B, 1);
        logger.registers.put(101, 480);
        // the sandbox keeps the app's singletons between tests: start logged out, with an HTTP
        // client made with this test's application
        if (AppRun.api == null) {
            return;
        }
        UserDao.getInStance().doLogout();
        Constructor<ServiceFactory> c = ServiceFactory.class.getDeclaredConstructor();
        c.setAccessible(true);
        Field f = ServiceFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        // The private constructor is called by reflection so the client is made again with this
        // test's application.
        f.set(null, c.newInstance());
    }

    /** Leaves the app logged out for the next test class. */
    @After
    public void logOut() {
        UserDao.getInStance().doLogout();
    }

    @AfterClass
    public static void stopLogger() {
        DataLogger.stop();
        logger = null;
        for (String p : new String[]{"logger.ip", "logger.tcp.port", "logger.udp.port", "logger.broadcast.port",
                "logger.modbus.addr", "logger.sn"}) {
            // The properties are the JVM's, so another class's run would otherwise still find this
            // logger's ports.
            System.clearProperty(p);
        }
    }

    @Test
    public void readAndSetRuntimeRegister() {
        CtrlActivity ctrl = openCtrl();
        // an inverter beyond the last address the app tries (32) is never found
        logger.modbusAddr = 33;
        send(ctrl, "Read Modbus address", "Result: No reply at any Modbus address");
        logger.modbusAddr = 3;
        send(ctrl, "Read Modbus address", "Result: 1");

        CtrlEditParamActivity edit = pick(ctrl, "Set Modbus address");
        assertTrue(AppRun.shows(edit, "Range: 1 to 32"));
        AppRun.type(edit, R.id.et, "33");
        AppRun.click(edit, edit.getString(R.string.ok));
        assertEquals(edit.getString(R.string.ctrleditparamactivity_3), AppRun.toast());
        // After 33 is refused with ctrleditparamactivity_3, 5 is accepted and handed back, and the
        // set command then writes 5 into register 0x000B.
        confirm(ctrl, edit, "5");
        send(ctrl, "Set Modbus address", "Result: Set successfully");
        assertEquals(5, (int) logger.registers.get(0x000B));

        send(ctrl, "Read Modbus address", "Result: 5");
    }

    @Test
    public void readAndSetProtectionVoltage() {
        CtrlActivity ctrl = openCtrl();
        openPanel(ctrl);
        // the tab of the protection parameters (a radio button: AppRun.click would walk past it)
        DeviceRun.tap(ctrl, ctrl.getString(R.string.commandboardlayout_protected));
        send(ctrl, "Read protection voltage", "Result: 48.0V");

        CtrlEditParamActivity edit = pick(ctrl, "Set protection voltage");
        AppRun.type(edit, R.id.et, "70");
        AppRun.click(edit, edit.getString(R.string.ok));
        assertEquals(edit.getString(R.string.ctrleditparamactivity_4), AppRun.toast());
        // 70 is refused with ctrleditparamactivity_4; 52.5 is written as 525 tenths, and the read
        // that follows shows 52.5V.
        confirm(ctrl, edit, "52.5");
        send(ctrl, "Set protection voltage", "Result: Set successfully");
        assertEquals(525, (int) logger.registers.get(101));

        send(ctrl, "Read protection voltage", "Result: 52.5V");
    }

    @Test
    public void freeHexCommandAndLastResultKept() {
        CtrlActivity ctrl = openCtrl();
        AppRun.type(ctrl, R.id.et_chat, "03 03 00 65");
        AppRun.click(ctrl, ctrl.getString(R.string.aboutactivity_17));
        AppRun.idle();
        assertEquals(ctrl.getString(R.string.commonboardlayout_2), ShadowToast.getTextOfLatestToast());
        // a space after a comma is refused the same way, and the app runs on
        ShadowToast.reset();
        AppRun.type(ctrl, R.id.et_chat, "03, 03, 00, 65");
        AppRun.click(ctrl, ctrl.getString(R.string.aboutactivity_17));
        AppRun.idle();
        assertEquals(ctrl.getString(R.string.commonboardlayout_2), ShadowToast.getTextOfLatestToast());

        // register 101 (0x65) on address 3: 480 = 0x01E0
        AppRun.type(ctrl, R.id.et_chat, "03,03,00,65,00,01");
        AppRun.click(ctrl, ctrl.getString(R.string.aboutactivity_17));
        // The reply reads address 03, function 03, byte count 02 and the value 01E0, which is 480,
        // the register's value.
        AppRun.until(() -> AppRun.shows(ctrl, "Result: 03030201E0"), "the custom command's reply");
        assertTrue(AppRun.texts(ctrl).toString(), AppRun.shows(ctrl, "Sent: Custom command"));

        // the screen opened again shows the last result
        ctrl.finish();
        // Reuses the list screen kept from openCtrl, so the result must come from state that
        // outlives the closed command board.
        CtrlActivity again = openCtrlFrom(list);
        assertTrue(AppRun.shows(again, "Result: 03030201E0"));
    }

    /**
     * Set by openCtrl so a test can open the command board again from the same inverter list.
     */
    private CtrlDeviceListActivity list;

    private CtrlActivity openCtrl() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        AppRun.click(main, main.getString(R.string.innerapphelper_7));
        list = AppRun.next(main);
        AppRun.until(() -> AppRun.shows(list, "Inverter Greenhouse A-2102280022"), "the inverter list");
        return openCtrlFrom(list);
    }

    private CtrlActivity openCtrlFrom(CtrlDeviceListActivity list) {
        clickRow(list, "Inverter Lakeside-2102280011");
        CtrlActivity ctrl = AppRun.next(list);
        View board = ctrl.findViewById(R.id.keyboardLayout);
        // A hidden board means the screen asked the phone to join a network, which the shadow
        // Wi-Fi manager then reports as the last network enabled.
        if (board.getVisibility() != View.VISIBLE) {
            // the screen asked to join a network: the phone joins it, and it is the logger's hotspot
            WifiManager wifi = (WifiManager) ctrl.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // first is the network id enabled last; its SSID is then looked up among the
            // configured networks.
            int net = shadowOf(wifi).getLastEnabledNetwork().first;
            String ssid = null;
            for (WifiConfiguration c : wifi.getConfiguredNetworks()) {
                if (c.networkId == net) {
                    ssid = c.SSID;
                }
            }
            // WifiConfiguration stores the SSID in quotes, which is why they are stripped for the
            // WifiInfo below.
            assertEquals("\"AP_601234567\"", ssid);
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID(ssid.replace("\"", ""));
            shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
            shadowOf(wifi).setConnectionInfo(info);
            // The supplicant broadcast with state COMPLETED lets the screen learn that the join
            // finished, and the board then turns visible.
            ctrl.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_NEW_STATE, (Parcelable) SupplicantState.COMPLETED));
            AppRun.until(() -> board.getVisibility() == View.VISIBLE, "the command board");
        }
        return ctrl;
    }

    /** Opens the command panel and taps a preset. */
    private void tap(CtrlActivity ctrl, String command) {
        // Taps are looked up inside the view pager only, so a matching line in the log above
        // cannot be tapped by mistake.
        openPanel(ctrl);
        // in the panel: the log above may show the same text
        AppRun.click(ctrl.findViewById(R.id.lyViewpager), command);
    }

    private void openPanel(CtrlActivity ctrl) {
        if (ctrl.findViewById(R.id.ly_foot_func).getVisibility() != View.VISIBLE) {
            AppRun.click(ctrl, ctrl.getString(R.string.command_keyboardbar_1));
        }
    }

    /** Taps a preset (a set command after its value was given) and sends it. */
    private void send(CtrlActivity ctrl, String command, String result) {
        // A set command was already tapped by pick, which opened its editor; tapping it again
        // would start a second editor instead of sending.
        if (!command.startsWith("Set")) {
            tap(ctrl, command);
        }
        AppRun.click(ctrl, ctrl.getString(R.string.aboutactivity_17));
        // The failure message carries the screen's texts, taken when the message is built.
        AppRun.until(() -> AppRun.shows(ctrl, result), result + " (" + AppRun.texts(ctrl) + ")");
    }

    private CtrlEditParamActivity pick(CtrlActivity ctrl, String command) {
        tap(ctrl, command);
        return AppRun.next(ctrl);
    }

    /** Enters a valid value in the editor and hands its result back to the command board. */
    private void confirm(CtrlActivity ctrl, CtrlEditParamActivity edit, String value) {
        AppRun.type(edit, R.id.et, value);
        AppRun.click(edit, edit.getString(R.string.ok));
        assertTrue(edit.isFinishing());
        // AppRun.next builds each activity on its own, so the editor's result code and intent are
        // handed to the command board by hand before idling.
        shadowOf(ctrl).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppRun.idle();
    }

    private static void clickRow(Activity act, String text) {
        ListView lv = find(act.getWindow().getDecorView());
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            if (shown(row, text) != null) {
                // Child indexes count from the first visible row, so the adapter position adds
                // getFirstVisiblePosition; with the first visible row at 4 and the match at child
                // 2, position 6 is clicked.
                lv.performItemClick(row, lv.getFirstVisiblePosition() + i, 0);
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + AppRun.texts(act));
    }

    /** The visible text view under v whose text contains text. */
    private static View shown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A substring match, because the rows join name and serial, as in "Inverter
        // Lakeside-2102280011".
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first ListView met in a depth-first walk, or null if the window holds none.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView lv = find(((ViewGroup) v).getChildAt(i));
                if (lv != null) {
                    return lv;
                }
            }
        }
        return null;
    }

    static int freeTcpPort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    static int freeUdpPort() throws Exception {
        try (DatagramSocket s = new DatagramSocket(0)) {
            return s.getLocalPort();
        }
    }
}
