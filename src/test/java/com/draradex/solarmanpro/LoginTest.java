/*
 * Logs in through the app's login screen in three cases: the seeded account reaches the home tab
 * and its plant list, bad names and passwords get the app's messages, and accounts without a
 * company or under audit are sent to registration steps. Results are read from toasts, started
 * activities, the stored user and AuthorizationUtil.isTouristModel, which the tests expect false
 * after a good login and true after failed ones.
 */
package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.RegisterConfirmInfoStepOneActivity;
import com.draradex.solarmanpro.activity.RegisterConfirmInfoStepThreeActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.trannergypro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: a seeded account logs in through LoginActivity against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void seededAccountLogsIn() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        // Tourist mode off and the stored account confirm that the login was saved, not only that
        // the screen changed.
        assertFalse(AuthorizationUtil.isTouristModel());
        assertEquals("installer@example.com", UserDao.getInStance().getUserBean().getAccount());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0").isVisible());

        AppRun.click(main, main.getString(R.string.innerapphelper_1));
        PlantListActivity list = AppRun.next(main);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv)).getRefreshableView();
        // The adapter's count includes the pull-to-refresh list's header and footer views, which
        // the loop below skips.
        AppRun.until(() -> lv.getAdapter().getCount() > 2, "plant list");
        List<String> rows = new ArrayList<>();
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            // getView with no view to reuse builds each row afresh, so rows can be read whether or
            // not they are laid out.
            rows.add(AppRun.texts(lv.getAdapter().getView(i, null, lv)).toString());
        }
        System.out.println("Plant rows: " + rows);
        assertEquals(4, rows.size());
        // Rows come in the server's order: index 0 is Lakeside Roof with 6.50kWp, 2 is Harbour
        // Storage House and 3 is Empty Test Site.
        assertTrue(rows.toString(), rows.get(3).contains("Empty Test Site") && rows.get(0).contains("Lakeside Roof") && rows.get(0).contains("6.50kWp") && rows.get(2).contains("Harbour Storage House"));
        // The header count must agree with the four rows.
        assertEquals("4", ((TextView) list.findViewById(R.id.tvItem1)).getText().toString());
    }

    @Test
    public void wrongPasswordAndBadAccountShowTheAppsMessages() {
        LoginActivity login = openLogin();
        AppRun.type(login, R.id.etName, "installer");
        AppRun.type(login, R.id.etPsw, "sun12345");
        AppRun.click(login, login.getString(R.string.loginactivity_6));
        // The toast is read at once, with no wait, so the app refuses this name itself before any
        // request.
        assertEquals(login.getString(R.string.loginactivity_4), AppRun.toast());

        // a mobile number of the 19x range is a valid account name: the server answers it
        AppRun.type(login, R.id.etName, "19912345678");
        AppRun.click(login, login.getString(R.string.loginactivity_6));
        // The server's message follows a newline after the app's text, so only the end is
        // compared.
        AppRun.until(() -> AppRun.toast().endsWith("\naccount unknown"), "the server's answer");

        AppRun.type(login, R.id.etName, "13800000001");
        AppRun.type(login, R.id.etPsw, "sun99999");
        AppRun.click(login, login.getString(R.string.loginactivity_6));
        // The whole message is the app's commonsubscriber_7 text, a newline, then the server's
        // reason.
        AppRun.until(() -> (login.getString(R.string.commonsubscriber_7) + "\nwrong password").equals(AppRun.toast()), "wrong password message");
        // A failed login leaves the login screen open, so the same screen takes the next attempt.
        assertFalse(login.isFinishing());
        assertTrue(AuthorizationUtil.isTouristModel());
    }

    @Test
    public void companyMissingOrUnderAuditLeadsToRegistrationSteps() {
        LoginActivity login = openLogin();
        AppRun.type(login, R.id.etName, "13800000004");
        AppRun.type(login, R.id.etPsw, "new12345");
        AppRun.click(login, login.getString(R.string.loginactivity_6));
        // The redirect comes only after the server answers, so the wait polls for a started
        // activity.
        AppRun.until(() -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null, "result 32");
        Activity stepOne = AppRun.next(login);
        assertTrue(stepOne instanceof RegisterConfirmInfoStepOneActivity);

        // The login screen stays open after the redirect, so the second account is typed into the
        // same fields.
        AppRun.type(login, R.id.etName, "pending@example.com");
        AppRun.type(login, R.id.etPsw, "wait1234");
        AppRun.click(login, login.getString(R.string.loginactivity_6));
        AppRun.until(() -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null, "result 34");
        Activity stepThree = AppRun.next(login);
        assertTrue(stepThree instanceof RegisterConfirmInfoStepThreeActivity);
        // Neither redirect signs the user in.
        assertTrue(AuthorizationUtil.isTouristModel());
    }

    private static LoginActivity openLogin() {
        MainActivity main = AppRun.launch();
        // Goes from the main screen to the login screen without logging in.
        AppRun.click(main, main.getString(R.string.mainactivity_3));
        return AppRun.next(main);
    }
}
