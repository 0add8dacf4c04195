package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.SettingActivity;
import com.draradex.trannergypro.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J9-J15: settings, about/help, feedback, update notices and the home apps, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private static final String USER = "installer@example.com";
    private static final String PWD = "sun12345";

    /** Me tab -> settings row. */
    private static SettingActivity settings(MainActivity main) {
        AppRun.click(main, main.getString(R.string.mainactivity_3));
        main.findViewById(R.id.lySet).performClick();
        AppRun.idle();
        return AppRun.next(main);
    }

    private static <T extends Activity> T open(Activity act, int rowId) {
        act.findViewById(rowId).performClick();
        AppRun.idle();
        return AppRun.next(act);
    }

    /** Taps the list or grid cell that shows the text. */
    private static void tapItem(Activity act, int listId, String text) {
        AbsListView lv = act.findViewById(listId);
        for (int i = 0; i < lv.getChildCount(); i++) {
            View cell = lv.getChildAt(i);
            if (has(cell, text)) {
                int pos = lv.getFirstVisiblePosition() + i;
                lv.performItemClick(cell, pos, lv.getAdapter().getItemId(pos));
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in the list");
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (has(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void languageSwitchRestartsInChinese() {
        MainActivity main = AppRun.login(USER, PWD);
        Activity common = open(settings(main), R.id.lyCommon);
        assertEquals("Follow system", text(common, R.id.tvLanguage));
        Activity lan = open(common, R.id.ly_2);
        tapItem(lan, R.id.lv, "Follow system");
        assertNull(shadowOf(lan).getNextStartedActivity());
        tapItem(lan, R.id.lv, "简体中文");
        MainActivity restarted = AppRun.next(lan);
        assertTrue(AppRun.texts(restarted).toString(), AppRun.shows(restarted, "我的"));
        assertTrue(AppRun.shows(restarted, "电站"));
    }
}
