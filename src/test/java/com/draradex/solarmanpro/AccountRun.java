package com.draradex.solarmanpro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

/** Helpers for the account tests. */
final class AccountRun {
    private AccountRun() {
    }

    /** The texts of the visible TextViews under the view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Like AppRun.until, but lets the main looper's clock run too (animations such as the
     * pull-to-refresh scroll that starts a refresh).
     */
    static void untilTimed(BooleanSupplier cond, String what) {
        AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        }, what);
    }

    /** The content of the image pop (AddImagePop, the field mPop) the activity shows. */
    static View pop(android.app.Activity act) {
        try {
            Field f = act.getClass().getDeclaredField("mPop");
            f.setAccessible(true);
            Object pop = f.get(act);
            Field w = com.draradex.solarmanpro.pop.AbsPop.class.getDeclaredField("mPopWindow");
            w.setAccessible(true);
            android.widget.PopupWindow window = (android.widget.PopupWindow) w.get(pop);
            if (!window.isShowing()) {
                throw new AssertionError("the image pop is not showing");
            }
            return window.getContentView();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view showing the text in the dialog on top. */
    static void clickInDialog(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog: " + texts(d.getWindow().getDecorView()));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppRun.idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The text of the app's latest toast (ToastUtil shows its own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView tv = t.getView().findViewById(com.draradex.commonutil.R.id.textView1);
        return tv.getText().toString();
    }
}
