/*
 * Robolectric tests of the account screens. Each test starts the app through AppRun and walks it
 * screen by screen, typing into fields, clicking texts and asserting on toasts, shown texts,
 * stored user data and the activities that get started; ApiServer supplies verification codes and
 * audit state. Robolectric does not deliver activity results by itself, so returnResult hands each
 * finished child's result to its parent. mine, selfInfo, accountSecurity, openLogin and logOut
 * navigate from the main screen, and started waits for a screen that opens after a server answer.
 * NATIVE graphics mode renders real bitmaps, which picture and the clipping screen need.
 */
package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.draradex.solarmanpro.activity.AccountSecurityActivity;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.RegisterConfirmInfoStepThreeActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.trannergypro.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.api.ApiServer;

/** J2-J8: the account jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
    /**
     * A new phone account is registered, its company is entered over step one, step two and the
     * summary, and the flow ends on the step-three screen; logging in with that account later
     * leads to the same screen.
     */
    @Test
    public void registerAccountAndCompany() throws Exception {
        MainActivity main = AppRun.launch();
        LoginActivity login = openLogin(main);
        AppRun.click(login, login.getString(R.string.account_register));
        Activity reg = AppRun.next(login);
        AppRun.type(reg, R.id.etName, "Ada Newman");
        // The ten-digit number draws the toast checked below and opens no screen; the eleven-digit
        // one then moves on.
        AppRun.type(reg, R.id.etPhone, "1390000012");
        AppRun.type(reg, R.id.etPwd, "pass1234");
        AppRun.click(reg, reg.getString(R.string.vcodeconfirmactivity_1));
        assertEquals(reg.getString(R.string.abshttpresponselistener_7), AppRun.toast());
        AppRun.type(reg, R.id.etPhone, "13900000123");
        AppRun.click(reg, reg.getString(R.string.vcodeconfirmactivity_1));
        Activity vcode = started(reg, "registration code sent");
        // The code is read from ApiServer for that number, since no message reaches the test.
        AppRun.type(vcode, R.id.et_1, ApiServer.lastCode("13900000123"));
        AppRun.click(vcode, vcode.getString(R.string.vcodeconfirmactivity_4));
        Activity one = started(vcode, "code verified");

        AppRun.type(one, R.id.etCompanyName, "Northwind Solar Works");
        AppRun.type(one, R.id.etCompanyAddr, "9 Mill Street, Wuxi");
        AppRun.type(one, R.id.etLicense, "91320200MA1X000777");
        AppRun.click(one, one.getString(R.string.registerconfirminfostepone_1));
        Activity tz = AppRun.next(one);
        ListView zones = tz.findViewById(R.id.lv);
        // The time-zone list fills after a server answer, so the test waits until entry 1 exists;
        // its text is kept to check on later screens.
        AppRun.until(() -> zones.getAdapter() != null && zones.getAdapter().getCount() > 1, "time zones");
        String zone = (String) zones.getAdapter().getItem(1);
        zones.performItemClick(null, 1, 1);
        // The zone screen has finished with its choice; handing its result to step one makes the
        // choice appear there.
        returnResult(one, tz);
        AppRun.click(one, one.getString(R.string.accounthelper_1));
        Activity types = AppRun.next(one);
        ListView typeList = types.findViewById(R.id.lv);
        typeList.performItemClick(null, 1, 1);
        returnResult(one, types);
        // Both choices made on the child screens must now show on step one.
        assertTrue(AppRun.shows(one, zone) && AppRun.shows(one, one.getString(R.string.accounthelper_2)));
        AppRun.click(one, one.getString(R.string.account_next));
        Activity two = started(one, "company checked");

        AppRun.click(two, two.getString(R.string.account_next));
        // Going on without a licence picture is refused with this toast.
        assertEquals(two.getString(R.string.registerconfirminfosteptwoactivity_1), AppRun.toast());
        AppRun.click(two, two.getString(R.string.register_confirm_info_step_two_activity_10));
        // The same pop-up choice that opens the gallery in editPortraitAndName.
        AppRun.click(AccountRun.pop(two), two.getString(R.string.aboutactivity_20));
        Activity crop = AppRun.next(two);
        // The crop screen starts its own picker intent; the test answers it with a generated
        // picture.
        Intent chooser = shadowOf(crop).getNextStartedActivity();
        shadowOf(crop).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture(crop, "licence.jpg")));
        returnResult(two, crop);
        AppRun.click(two, two.getString(R.string.account_next));
        Activity total = AppRun.next(two);
        // The summary gathers data from all earlier steps; the assertion message lists every shown
        // text, to help when it fails.
        assertTrue(AppRun.texts(total).toString(), AppRun.shows(total, "Northwind Solar Works") && AppRun.shows(total, "91320200MA1X000777")
                && AppRun.shows(total, zone));
        AppRun.click(total, total.getString(R.string.vcodeconfirmactivity_5));
        Activity three = started(total, "company added");
        assertTrue(three instanceof RegisterConfirmInfoStepThreeActivity);
        assertTrue(AppRun.shows(three, "13900000123"));

        // Back on the main screen, still a tourist; the new account now waits for the audit:
        // logging in leads to the same screen.
        ((RegisterConfirmInfoStepThreeActivity) three).onBackKey();
        // Lets queued work settle after leaving the step-three screen, before the login screen is
        // opened again.
        AppRun.idle();
        LoginActivity again = openLogin(main);
        AppRun.type(again, R.id.etName, "13900000123");
        AppRun.type(again, R.id.etPsw, "pass1234");
        AppRun.click(again, again.getString(R.string.loginactivity_6));
        // Logging in with the new credentials goes straight to the step-three screen again.
        assertTrue(started(again, "result 34") instanceof RegisterConfirmInfoStepThreeActivity);
    }

    @Test
    public void rejectedCompanyIsCorrectedAndSentBack() {
        MainActivity main = AppRun.launch();
        // The audit state is set before logging in, so the login answer leads straight to step one
        // with the company loaded and flagged.
        ApiServer.auditCompany(102, false, "1");
        LoginActivity login = openLogin(main);
        AppRun.type(login, R.id.etName, "pending@example.com");
        AppRun.type(login, R.id.etPsw, "wait1234");
        AppRun.click(login, login.getString(R.string.loginactivity_6));
        Activity one = started(login, "result 34, rejected");
        String flagged = one.getString(R.string.register_confirm_info_step_one_activity_20);
        AppRun.until(() -> AppRun.shows(one, flagged), "company loaded with the audit's flag");
        assertTrue(AppRun.shows(one, "Brightfield Energy Service") && AppRun.shows(one, "HRB-204411"));

        // The flagged name must change before the data goes back.
        AppRun.click(one, one.getString(R.string.account_next));
        // Without a change to the flagged name, step one shows this message and starts no screen,
        // as the null check below proves.
        assertTrue(AppRun.shows(one, one.getString(R.string.register_confirm_info_step_one_activity_23)));
        assertEquals(null, shadowOf(one).peekNextStartedActivity());
        AppRun.type(one, R.id.etCompanyName, "Brightfield Energy Services GmbH");
        AppRun.click(one, one.getString(R.string.account_next));
        Activity two = started(one, "company checked");
        AppRun.click(two, two.getString(R.string.account_next));
        Activity total = AppRun.next(two);
        assertTrue(AppRun.shows(total, "Brightfield Energy Services GmbH"));
        AppRun.click(total, total.getString(R.string.vcodeconfirmactivity_5));
        assertTrue(started(total, "company edited") instanceof RegisterConfirmInfoStepThreeActivity);
    }

    @Test
    public void resetForgottenPassword() {
        MainActivity main = AppRun.launch();
        LoginActivity login = openLogin(main);
        AppRun.click(login, login.getString(R.string.account_login_problem));
        Activity forget = AppRun.next(login);
        AppRun.type(forget, R.id.et_1, "installer@example");
        AppRun.click(forget, forget.getString(R.string.forgetpasswordactivity_12));
        // The address without a domain ending draws this toast and opens no screen.
        assertEquals(forget.getString(R.string.forgetpasswordactivity_8), AppRun.toast());
        AppRun.type(forget, R.id.et_1, "installer@example.com");
        AppRun.click(forget, forget.getString(R.string.forgetpasswordactivity_12));
        Activity vcode = started(forget, "code sent");
        String code = ApiServer.lastCode("installer@example.com");
        // Picks a code sure to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        AppRun.type(vcode, R.id.et_1, code.equals("000000") ? "111111" : "000000");
        AppRun.click(vcode, vcode.getString(R.string.vcodeconfirmactivity_4));
        AppRun.until(() -> AppRun.toast() != null && AppRun.toast().contains("verification failed"), "wrong code refused");
        AppRun.type(vcode, R.id.et_1, code);
        AppRun.click(vcode, vcode.getString(R.string.vcodeconfirmactivity_4));
        Activity change = started(vcode, "code verified");
        AppRun.type(change, R.id.et_1, "fresh7788");
        AppRun.type(change, R.id.et_2, "fresh7789");
        AppRun.click(change, change.getString(R.string.aboutactivity_16));
        // Differing entries are refused with this toast; matching ones then go through.
        assertEquals(change.getString(R.string.reset_pwd_2), AppRun.toast());
        AppRun.type(change, R.id.et_2, "fresh7788");
        AppRun.click(change, change.getString(R.string.aboutactivity_16));
        MainActivity again = started(change, "logged in with the new password");
        assertFalse(AuthorizationUtil.isTouristModel());
        // The stored user now holds the new password and uid 1001, the same uid that prefixes the
        // portrait path in editPortraitAndName.
        assertEquals("fresh7788", UserDao.getInStance().getUserBean().getPassword());
        assertEquals(1001L, UserDao.getInStance().getUserBean().getUid());
    }

    @Test
    public void changePasswordThenLogInWithIt() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        Activity security = accountSecurity(main);
        AppRun.click(security, security.getString(R.string.account_security_activity_change_pwd));
        Activity change = AppRun.next(security);
        AppRun.type(change, R.id.et_1, "short");
        AppRun.type(change, R.id.et_2, "short");
        AppRun.click(change, change.getString(R.string.aboutactivity_16));
        // Both entries match here, so this refusal comes from the five-letter password itself, not
        // from a mismatch.
        assertEquals(change.getString(R.string.reset_pwd_1), AppRun.toast());
        AppRun.type(change, R.id.et_1, "moon54321");
        AppRun.type(change, R.id.et_2, "moon54321");
        AppRun.click(change, change.getString(R.string.aboutactivity_16));
        // The screen finishes once the server accepts, and only then are the toast and the stored
        // password checked.
        AppRun.until(change::isFinishing, "password changed");
        assertEquals(change.getString(R.string.changepasswordactivity_2), AppRun.toast());
        assertEquals("moon54321", UserDao.getInStance().getUserBean().getPassword());

        // Logged out and in again: the old password is refused, the new one lets the user in.
        ((AccountSecurityActivity) security).onBackKey();
        // logOut needs the main screen back in front, hence the back key on the security screen
        // first.
        LoginActivity login = openLogin(logOut(main));
        AppRun.type(login, R.id.etName, "installer@example.com");
        AppRun.type(login, R.id.etPsw, "sun12345");
        AppRun.click(login, login.getString(R.string.loginactivity_6));
        // The old password now fails with the server's message; the new one is accepted on the
        // next try.
        AppRun.until(() -> AppRun.toast() != null && AppRun.toast().contains("wrong password"), "old password refused");
        AppRun.type(login, R.id.etPsw, "moon54321");
        AppRun.click(login, login.getString(R.string.loginactivity_6));
        started(login, "logged in with the new password");
        assertFalse(AuthorizationUtil.isTouristModel());
    }

    @Test
    public void bindMobileAndChangeEmail() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        Activity security = accountSecurity(main);
        assertTrue(AppRun.shows(security, "13800000001") && AppRun.shows(security, "installer@example.com"));

        // Change the e-mail: password first, then the code sent to the new address.
        AppRun.click(security, "installer@example.com");
        // The screen opened from the e-mail row takes the new address in the first field and the
        // current password in the second.
        Activity forget = AppRun.next(security);
        AppRun.type(forget, R.id.et_1, "lena@sunrise.example.org");
        AppRun.type(forget, R.id.et_2, "sun12345");
        AppRun.click(forget, forget.getString(R.string.forgetpasswordactivity_12));
        Activity vcode = started(forget, "code sent to the new address");
        AppRun.type(vcode, R.id.et_1, ApiServer.lastCode("lena@sunrise.example.org"));
        AppRun.click(vcode, vcode.getString(R.string.vcodeconfirmactivity_4));
        AppRun.until(vcode::isFinishing, "e-mail bound");
        // returnResult asserts that the child is finishing, so the chain is unwound from the
        // innermost screen: the code screen's result closes the e-mail screen, whose result then
        // updates the security screen.
        returnResult(forget, vcode);
        returnResult(security, forget);
        assertTrue(AppRun.texts(security).toString(), AppRun.shows(security, "lena@sunrise.example.org"));

        // Change the mobile number to a number someone else uses: refused; then to a free one.
        AppRun.click(security, "13800000001");
        forget = AppRun.next(security);
        AppRun.type(forget, R.id.et_1, "13800000002");
        AppRun.type(forget, R.id.et_2, "sun12345");
        AppRun.click(forget, forget.getString(R.string.forgetpasswordactivity_12));
        // A number already held by another account is refused with the server's message, and no
        // code screen opens.
        AppRun.until(() -> AppRun.toast() != null && AppRun.toast().contains("already used"), "number taken");
        AppRun.type(forget, R.id.et_1, "13700000099");
        AppRun.click(forget, forget.getString(R.string.forgetpasswordactivity_12));
        vcode = started(forget, "code sent to the new number");
        AppRun.type(vcode, R.id.et_1, ApiServer.lastCode("13700000099"));
        AppRun.click(vcode, vcode.getString(R.string.vcodeconfirmactivity_4));
        AppRun.until(vcode::isFinishing, "mobile bound");
        returnResult(forget, vcode);
        returnResult(security, forget);
        assertTrue(AppRun.shows(security, "13700000099"));

        // The profile, loaded again from the server (the user pulls Me down), shows both.
        ((PullToRefreshScrollView) main.findViewById(R.id.myScrollview)).setRefreshing();
        // After the pull-down the test waits until the profile area shows text again, then opens
        // the profile from the refreshed name.
        AccountRun.untilTimed(() -> AppRun.texts(main.findViewById(R.id.lySelfInfo)).size() > 0, "profile reloaded");
        AppRun.click(main, ((android.widget.TextView) main.findViewById(R.id.tvName)).getText().toString());
        Activity self = AppRun.next(main);
        assertTrue(AppRun.texts(self).toString(), AppRun.shows(self, "lena@sunrise.example.org") && AppRun.shows(self, "13700000099"));
    }

    @Test
    public void viewProfileAndCompany() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        Activity self = selfInfo(main);
        // The profile screen shows name, mobile, e-mail and company; the assertion message lists
        // all shown texts.
        assertTrue(AppRun.texts(self).toString(), AppRun.shows(self, "Lena Installer") && AppRun.shows(self, "13800000001")
                && AppRun.shows(self, "installer@example.com") && AppRun.shows(self, "Sunrise Solar Installations"));
        AppRun.click(main, "Sunrise Solar Installations");
        Activity company = AppRun.next(main);
        // The company screen shows its address and the accounthelper_1 label that names the type
        // picker during registration.
        assertTrue(AppRun.texts(company).toString(), AppRun.shows(company, "12 Harbour Road, Wuxi") && AppRun.shows(company, company.getString(R.string.accounthelper_1)));
    }

    @Test
    public void logOutBackToTouristMode() {
        MainActivity start = logOut(AppRun.login("installer@example.com", "sun12345"));
        assertTrue(AuthorizationUtil.isTouristModel());
        // After logging out no user is set, and the Me tab opens the login screen again.
        assertTrue(openLogin(start) instanceof LoginActivity);
    }

    @Test
    public void editPortraitAndName() throws Exception {
        // Storage and camera permissions are granted up front, so no permission prompt halts the
        // gallery or camera paths.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        Activity self = selfInfo(main);
        AppRun.click(self, self.getString(R.string.toolbar_edit));
        Activity edit = AppRun.next(self);
        assertTrue(AppRun.shows(edit, "Lena Installer"));

        // Portrait: a picture from the gallery, clipped, uploaded.
        AppRun.click(edit, edit.getString(R.string.edit_self_info_activity_portrait));
        AppRun.click(AccountRun.pop(edit), edit.getString(R.string.aboutactivity_20));
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        // The gallery choice sends an ACTION_GET_CONTENT intent, answered with a generated 1200 by
        // 1600 JPEG.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture(edit, "me.jpg")));
        Activity clip = AppRun.next(edit);
        // the frame lies over the picture, between the two buttons
        View frame = clip.findViewById(R.id.clipview), shown = clip.findViewById(R.id.clip_image_container);
        // The clipping frame must have a height and share the top and height of the picture
        // container.
        assertTrue(frame.getHeight() > 0 && frame.getTop() == shown.getTop() && frame.getHeight() == shown.getHeight());
        AppRun.click(clip, clip.getString(R.string.ok));
        returnResult(edit, clip);
        AppRun.until(() -> edit.getString(R.string.editselfinfoactivity_12).equals(AppRun.toast()), "portrait uploaded");

        // And again with the camera: its photo lands in the file the app gave it.
        ShadowToast.reset();
        AppRun.click(edit, edit.getString(R.string.edit_self_info_activity_portrait));
        AppRun.click(AccountRun.pop(edit), edit.getString(R.string.aboutactivity_19));
        Intent camera = shadowOf(edit).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera path expects the photo in this fixed file, so the test moves a generated
        // picture there and answers the camera with RESULT_OK and no data.
        File photo = new File(android.os.Environment.getExternalStorageDirectory(), "xiaomaipro/solarman_portrait.jpg");
        assertTrue(new File(picture(edit, "shot.jpg").getPath()).renameTo(photo));
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        clip = AppRun.next(edit);
        AppRun.click(clip, clip.getString(R.string.ok));
        returnResult(edit, clip);
        // Toasts were reset before this second try, so the wait is not met by the first upload's
        // toast with the same text.
        AppRun.until(() -> edit.getString(R.string.editselfinfoactivity_12).equals(AppRun.toast()), "photo uploaded");

        // Name: an empty one is refused, then the new one is saved.
        AppRun.click(edit, edit.getString(R.string.editselfinfoactivity_11));
        Activity single = AppRun.next(edit);
        AppRun.type(single, R.id.et_1, "");
        AppRun.click(single, single.getString(R.string.aboutactivity_16));
        // An empty name keeps the screen open; only a non-empty one lets it finish.
        assertFalse(single.isFinishing());
        AppRun.type(single, R.id.et_1, "Lena Sunwright");
        AppRun.click(single, single.getString(R.string.aboutactivity_16));
        AppRun.until(single::isFinishing, "name saved");
        returnResult(edit, single);
        assertTrue(AppRun.shows(edit, "Lena Sunwright"));
        ((com.draradex.solarmanpro.activity.EditSelfInfoActivity) edit).onBackKey();
        // Closing the edit screen hands its result to the profile screen, which must show the new
        // name at once.
        returnResult(self, edit);
        assertTrue(AppRun.shows(self, "Lena Sunwright"));

        // Me, loaded again from the server, shows the new name and the uploaded portrait.
        ((PullToRefreshScrollView) main.findViewById(R.id.myScrollview)).setRefreshing();
        AccountRun.untilTimed(() -> AppRun.shows(main, "Lena Sunwright"), "new name on Me");
        self = selfInfo(main);
        String pic = ((com.draradex.solarmanpro.activity.SelfInfoActivity) self).getIntent().getExtras()
                .<com.draradex.solarmanpro.http.api.retBean.GetUserInfoRetBean>getParcelable("userInfo").getBuser().getPic();
        // The portrait path stored by the server starts with the user's uid 1001; the message
        // shows the whole path if it doesn't.
        assertTrue(pic, pic.startsWith("user/1001_"));
    }

    /** Me -> settings -> log out, confirmed: the app starts again from its launcher screen. */
    private static MainActivity logOut(MainActivity main) {
        // Opens the Me tab first so the settings entry is on screen.
        mine(main);
        AppRun.click(main, main.getString(R.string.mine_fragment_set));
        Activity setting = AppRun.next(main);
        AppRun.click(setting, setting.getString(R.string.back));
        // The same back string labels both the settings button and the dialog's confirm button.
        AppRun.clickInDialog(setting.getString(R.string.back));
        assertTrue(setting.isFinishing());
        return AppRun.next(setting);
    }

    /** Main screen, tab "Me", once the profile has loaded. */
    private static void mine(MainActivity main) {
        // The Me tab; logged in, it shows the profile, whose name fills only after the server
        // answers.
        AppRun.click(main, main.getString(R.string.mainactivity_3));
        AccountRun.untilTimed(() -> ((android.widget.TextView) main.findViewById(R.id.tvName)).getText().length() > 0, "profile on Me");
    }

    private static Activity selfInfo(MainActivity main) {
        mine(main);
        // Clicking the shown name opens the profile screen.
        AppRun.click(main, ((android.widget.TextView) main.findViewById(R.id.tvName)).getText().toString());
        return AppRun.next(main);
    }

    private static Activity accountSecurity(MainActivity main) {
        mine(main);
        AppRun.click(main, main.getString(R.string.mine_fragment_set));
        Activity setting = AppRun.next(main);
        AppRun.click(setting, setting.getString(R.string.setting_activity_psw));
        return AppRun.next(setting);
    }

    private static LoginActivity openLogin(MainActivity main) {
        // Same tab as mine; every call here comes after a fresh launch or a log out, when the tab
        // starts the login screen instead.
        AppRun.click(main, main.getString(R.string.mainactivity_3));
        return AppRun.next(main);
    }

    /** Waits for the activity to start the next screen (after an HTTP answer), and builds it. */
    private static <T extends Activity> T started(Activity from, String what) {
        // peek leaves the intent queued, so AppRun.next can still take it and build the screen.
        AppRun.until(() -> shadowOf(from).peekNextStartedActivity() != null, what);
        return AppRun.next(from);
    }

    /** Hands the finished child's result to the parent, as the system does. */
    private static void returnResult(Activity parent, Activity child) {
        // A child that did not finish would mean its screen never closed, and its result would not
        // be real.
        assertTrue(child.isFinishing());
        // The child's own start intent identifies the request the parent made, so the result
        // reaches the right handler.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRun.idle();
    }

    /** A picture file the gallery hands back, larger than the screen as a phone's photo is. */
    private static Uri picture(Activity act, String name) throws Exception {
        // A solid 1200 by 1600 picture, saved as JPEG at quality 90 in the cache directory and
        // returned as a file URI.
        Bitmap b = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(30, 120, 200));
        File f = new File(act.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(f);
    }
}
