package com.draradex.solarmanpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.bean.BuildinAppBean;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.AppInfoDao;
import com.draradex.solarmanpro.db.OrmLiteHelper;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.UpdateServiceFactory;
import com.draradex.trannergypro.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.api.ApiServer;

/**
 * Runs the app from its start under Robolectric: the stand-ins of stubs/ on this machine, the
 * settings pointed at them, the launcher, and the screens that each step starts.
 */
public final class AppRun {
    public static ApiServer api;
    /** What ended the main thread, if anything did. */
    private static volatile Throwable crash;

    private AppRun() {
    }

    /** Starts the API stand-in once per class loader and points the app's settings at it. */
    public static void stands() {
        // The stand-in's plants produce from 06:15 to 18:45 of the JVM's day: the run takes the whole
        // hour offset that puts now near noon, so that what the tests read holds at any hour.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        if (api == null) {
            api = ApiServer.start(0);
        } else {
            api.reset();
        }
        // The settings are the JVM's: another class loader's run may have pointed them at its own server.
        String base = api.baseUrl().replaceAll("/$", "");
        System.setProperty("api.url", base + "/");
        System.setProperty("api.update.url", base);
        System.setProperty("api.web.url", base);
        System.setProperty("acra.url", base + "/acra");
        fresh();
        // This host has no device-id service: binding to it fails, as on a device without it.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.uodis.opendevice.OPENIDS_SERVICE");
        // ACRA (started by MyApplication) ends the JVM on any uncaught exception: keep the run alive,
        // and let the test fail when one ends the main thread, as it ends the app on a device.
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            e.printStackTrace();
            if (t == Looper.getMainLooper().getThread()) {
                crash = e;
            }
        });
    }

    /**
     * Robolectric gives every test a new application but keeps the class loader: the database, the
     * stores and the HTTP clients made in an earlier test would still hold its login, its home apps
     * and its preferences. Each test starts as a new install would.
     */
    private static void fresh() {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(OrmLiteHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(UserDao.class, "mInstance", ReflectionHelpers.callConstructor(UserDao.class,
                ClassParameter.from(Context.class, app), ClassParameter.from(Class.class, UserBean.class)));
        ReflectionHelpers.setStaticField(AppInfoDao.class, "mInstance", new AppInfoDao(app, BuildinAppBean.class));
        ReflectionHelpers.setStaticField(ServiceFactory.class, "instance", ReflectionHelpers.callConstructor(ServiceFactory.class));
        ReflectionHelpers.setStaticField(UpdateServiceFactory.class, "instance",
                ReflectionHelpers.callConstructor(UpdateServiceFactory.class));
        // the activity stack of a new process is empty
        ((Stack<?>) ReflectionHelpers.getField(ActivityManager.getStackManager(), "activityStack")).clear();
        // the image loader ignores a second init: MyApplication's runs again for this application
        ImageLoader.getInstance().destroy();
        ReflectionHelpers.callInstanceMethod(app, "initImageLoader", ClassParameter.from(Context.class, app));
    }

    /** The launcher, as the system starts it. */
    public static MainActivity launch() {
        stands();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        idle();
        return main;
    }

    /** Creates the activity that {@code from} started last, with its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("nothing started from " + from);
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T act = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return act;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        if (crash != null) {
            throw new AssertionError("the app ended", crash);
        }
    }

    /** Idles the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void until(BooleanSupplier cond, String what) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; last toast: "
                        + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible TextViews under the activity's window. */
    public static List<String> texts(Activity act) {
        return texts(act.getWindow().getDecorView());
    }

    /** The texts of the visible TextViews under the view (a window, a dialog's or a pop's view). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Taps the view that shows the text (or its nearest clickable parent). */
    public static void click(Activity act, String text) {
        click(act.getWindow().getDecorView(), text);
    }

    /**
     * Taps the view under root (a window, a dialog's or a pop's view) that shows the text, or its
     * nearest clickable parent (a radio or check box checks itself), as a person would: both must
     * have a size on the screen.
     */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + texts(root));
        }
        View tapped = v;
        while (!tapped.hasOnClickListeners() && !(tapped instanceof CompoundButton) && tapped.getParent() instanceof View) {
            tapped = (View) tapped.getParent();
        }
        for (View shown : new View[] {v, tapped}) {
            if (shown.getWidth() == 0 || shown.getHeight() == 0) {
                throw new AssertionError("\"" + text + "\" is " + shown.getWidth() + "x" + shown.getHeight() + " px");
            }
        }
        tapped.performClick();
        idle();
    }

    /** Taps the view showing the text in the dialog shown last. */
    public static void clickInDialog(String text) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The visible TextView under v that shows exactly the text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // an image button: its image and its word (content description)
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && text.equals(v.getContentDescription())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the app's latest toast (ToastUtil shows its own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView tv = t.getView().findViewById(com.draradex.commonutil.R.id.textView1);
        return tv == null ? ShadowToast.getTextOfLatestToast() : tv.getText().toString();
    }

    /** Types into the text field with that id. */
    public static void type(Activity act, int id, String text) {
        ((TextView) act.findViewById(id)).setText(text);
        idle();
    }

    /** J1 from the start: the tourist taps "Me", logs in, and lands on MainActivity logged in. */
    public static MainActivity login(String account, String password) {
        MainActivity main = launch();
        click(main, main.getString(R.string.mainactivity_3));
        Activity login = next(main);
        type(login, R.id.etName, account);
        type(login, R.id.etPsw, password);
        click(login, login.getString(R.string.loginactivity_6));
        until(login::isFinishing, "login");
        return next(login);
    }

    public static boolean shows(Activity act, String text) {
        for (String t : texts(act)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Draws the window into a PNG (Robolectric's native graphics). */
    public static void screenshot(Activity act, File file) throws Exception {
        View root = act.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
