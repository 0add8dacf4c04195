/*
 * App-wide activity base on top of the shared component's AbstractActivity. At creation it applies
 * the language stored in shared preferences, and it reports pause and resume to StatService. It
 * forwards every touch event to one optional listener before normal dispatch. A back press removes
 * the activity from the stack manager; the main screen then asks before closing the app, and other
 * screens just finish.
 */
package com.draradex.solarmanpro.base;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.baidu.mobstat.StatService;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.trannergypro.R;

import java.util.Locale;

public class AbstractActivity extends com.draradex.basecomponent.activity.AbstractActivity {

    /**
     * Only one listener is held: setting another replaces it, and null turns forwarding off.
     */
    private OnActivityTouchDownListener mActivityTouchDownListener = null;

    public interface OnActivityTouchDownListener {
        public void OnActivityTouch(MotionEvent ev);
    }

    public void setOnActivityTouchDownListener(
            OnActivityTouchDownListener listener) {
        this.mActivityTouchDownListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so resources read after this point resolve in the stored
        // language; a missing value falls back to 0, the device language.
        SwitchLanguage(SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(mPActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(mPActivity);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }


    @Override
    public void onBackKey() {
        // The activity leaves the manager's stack before the branch, on the main screen as well as
        // on others.
        ActivityManager mangager = ActivityManager.getStackManager();
        mangager.removeActivity(this);
        // the main screen asks before closing the app
        if (this instanceof MainActivity) {
            alertClose();

        } else {
            AppUtil.finish_(this);
        }
    }

    private void alertClose() {
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.finish_app))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityManager mangager = ActivityManager.getStackManager();
                        // Confirming pops every activity the manager tracks and then finishes this
                        // one, closing the app's screens.
                        mangager.popAllActivitys();
                        AbstractActivity.this.finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    // Cancel runs no action of its own, so the app keeps running.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every event, including moves and ups, not only downs. It cannot
        // consume any of them, because super.dispatchTouchEvent always runs next.
        if (this.mActivityTouchDownListener != null) {
            this.mActivityTouchDownListener.OnActivityTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Maps the stored code to a locale: 0 is the device default, 1 is simplified Chinese and 2 is
     * English. Any other code keeps the current locale but still reapplies the configuration. For
     * example, code 2 on a Chinese device makes later getString calls return English text.
     */
    protected void SwitchLanguage(int lan) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // setLocale exists only from API 17 on; older versions set the public locale field, with
        // the same mapping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (lan == 0) {
                config.setLocale(Locale.getDefault());
            } else if (lan == 1) {
                config.setLocale(Locale.SIMPLIFIED_CHINESE);
            } else if (lan == 2) {
                config.setLocale(Locale.ENGLISH);
            }
        } else {
            if (lan == 0) {
                config.locale = Locale.getDefault();
            } else if (lan == 1) {
                config.locale = Locale.SIMPLIFIED_CHINESE;
            } else if (lan == 2) {
                config.locale = Locale.ENGLISH;
            }
        }
        // The configuration taken from resources is changed in place and only takes effect for
        // resource lookups once pushed back here.
        resources.updateConfiguration(config, dm);
    }
}
