package com.draradex.solarmanpro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers for the account tests. */
final class AccountRun {
    private AccountRun() {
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
}
