/*
 * Base FrameLayout whose constructor records a layout resource and caches the hosting activity and
 * the application context. build creates a subclass through its one-argument (Context)
 * constructor, then inflates the layout into the view and binds ButterKnife fields. Inflation
 * happens only in build.
 */
package com.draradex.basecomponent.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class AbsFrameLayout<T extends Activity> extends FrameLayout {
    private int layoutResId;
    protected T mPActivity;
    protected Context mAppContext;

    public AbsFrameLayout(Context context, AttributeSet attrs, int layoutResId) {
        super(context, attrs);
        try {
            this.layoutResId = layoutResId;
            // A context that is not an Activity throws here; the catch prints it and leaves both
            // fields null.
            mPActivity = (T) getContext();
            mAppContext = mPActivity.getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T extends AbsFrameLayout> T build(Context context, Class<T> clazz) {
        try {
            // Subclasses need a (Context) constructor that passes its own layout id to the
            // three-argument constructor above.
            Constructor<T> constructor = clazz.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            T itemView = constructor.newInstance(context);
            itemView.onInflate();
            return itemView;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Any reflective failure is printed and gives null.
        return null;

    }

    protected void onInflate() {
        // Uses the layout id from the constructor, with this view as root.
        View v = inflate(getContext(), layoutResId, this);
        ButterKnife.bind(this, v);
    }
}
