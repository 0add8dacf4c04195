package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ListView;

import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.RegisterConfirmInfoStepThreeActivity;
import com.draradex.trannergypro.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.api.ApiServer;

/** J2-J8: the account jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
    @Before
    public void fresh() {
        AccountRun.freshHttpClient();
    }

    @Test
    public void registerAccountAndCompany() throws Exception {
        MainActivity main = AppRun.launch();
        LoginActivity login = openLogin(main);
        AppRun.click(login, login.getString(R.string.account_register));
        Activity reg = AppRun.next(login);
        AppRun.type(reg, R.id.etName, "Ada Newman");
        AppRun.type(reg, R.id.etPhone, "1390000012");
        AppRun.type(reg, R.id.etPwd, "pass1234");
        reg.findViewById(R.id.btn_1).performClick();
        AppRun.idle();
        assertEquals(reg.getString(R.string.abshttpresponselistener_7), AccountRun.toast());
        AppRun.type(reg, R.id.etPhone, "13900000123");
        reg.findViewById(R.id.btn_1).performClick();
        Activity vcode = started(reg, "registration code sent");
        AppRun.type(vcode, R.id.et_1, ApiServer.lastCode("13900000123"));
        vcode.findViewById(R.id.btn_1).performClick();
        Activity one = started(vcode, "code verified");

        AppRun.type(one, R.id.etCompanyName, "Northwind Solar Works");
        AppRun.type(one, R.id.etCompanyAddr, "9 Mill Street, Wuxi");
        AppRun.type(one, R.id.etLicense, "91320200MA1X000777");
        AppRun.click(one, one.getString(R.string.registerconfirminfostepone_1));
        Activity tz = AppRun.next(one);
        ListView zones = tz.findViewById(R.id.lv);
        AppRun.until(() -> zones.getAdapter() != null && zones.getAdapter().getCount() > 1, "time zones");
        String zone = (String) zones.getAdapter().getItem(1);
        zones.performItemClick(null, 1, 1);
        returnResult(one, tz);
        AppRun.click(one, one.getString(R.string.accounthelper_1));
        Activity types = AppRun.next(one);
        ListView typeList = types.findViewById(R.id.lv);
        typeList.performItemClick(null, 1, 1);
        returnResult(one, types);
        assertTrue(AppRun.shows(one, zone) && AppRun.shows(one, one.getString(R.string.accounthelper_2)));
        AppRun.click(one, one.getString(R.string.account_next));
        Activity two = started(one, "company checked");

        AppRun.click(two, two.getString(R.string.account_next));
        assertEquals(two.getString(R.string.registerconfirminfosteptwoactivity_1), AccountRun.toast());
        AppRun.click(two, two.getString(R.string.register_confirm_info_step_two_activity_10));
        android.view.View pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tvPick).performClick();
        AppRun.idle();
        Activity crop = AppRun.next(two);
        Intent chooser = shadowOf(crop).getNextStartedActivity();
        shadowOf(crop).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture(crop, "licence.jpg")));
        returnResult(two, crop);
        AppRun.click(two, two.getString(R.string.account_next));
        Activity total = AppRun.next(two);
        assertTrue(AppRun.texts(total).toString(), AppRun.shows(total, "Northwind Solar Works") && AppRun.shows(total, "91320200MA1X000777")
                && AppRun.shows(total, zone));
        AppRun.click(total, "Confirm");
        Activity three = started(total, "company added");
        assertTrue(three instanceof RegisterConfirmInfoStepThreeActivity);
        assertTrue(AppRun.shows(three, "13900000123"));

        // Back on the main screen, still a tourist; the new account now waits for the audit:
        // logging in leads to the same screen.
        ((RegisterConfirmInfoStepThreeActivity) three).onBackKey();
        AppRun.idle();
        LoginActivity again = openLogin(main);
        AppRun.type(again, R.id.etName, "13900000123");
        AppRun.type(again, R.id.etPsw, "pass1234");
        again.findViewById(R.id.btnLogin).performClick();
        assertTrue(started(again, "result 34") instanceof RegisterConfirmInfoStepThreeActivity);
    }

    private static LoginActivity openLogin(MainActivity main) {
        AppRun.click(main, main.getString(R.string.mainactivity_3));
        return AppRun.next(main);
    }

    /** Waits for the activity to start the next screen (after an HTTP answer), and builds it. */
    private static <T extends Activity> T started(Activity from, String what) {
        AppRun.until(() -> shadowOf(from).peekNextStartedActivity() != null, what);
        return AppRun.next(from);
    }

    /** Hands the finished child's result to the parent, as the system does. */
    private static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRun.idle();
    }

    /** A picture file the gallery hands back. */
    private static Uri picture(Activity act, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(30, 120, 200));
        File f = new File(act.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(f);
    }
}
