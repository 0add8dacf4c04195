/*
 * Base for custom frame layouts that inflate one fixed layout into themselves and bind its views
 * with ButterKnife. A subclass passes its layout id to the constructor. build then creates the
 * subclass through reflection and calls onInflate, so inflation runs only after layoutResId is
 * set.
 */
package com.draradex.solarmanpro.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.draradex.solarmanpro.util.ExceptionUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class AbsFrameLayout<T extends Activity> extends FrameLayout {

    protected T mPActivity;
    protected Context mAppContext;

    private int layoutResId;

    public AbsFrameLayout(Context context, AttributeSet attrs, int layoutResId) {
        super(context, attrs);
        // layoutResId is stored first, so it is kept even if the cast or context lookup below
        // throws. In that case ExceptionUtil gets the exception and mPActivity stays null.
        try {
            this.layoutResId = layoutResId;
            mPActivity = (T) getContext();
            mAppContext = mPActivity.getApplicationContext();
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }

    }

    /**
     * The subclass must declare a constructor taking only a Context; it may be private, since it
     * is made accessible. Any reflection failure is printed and null is returned.
     */
    public static <T extends AbsFrameLayout> T build(final Context context, Class<T> clazz) {

        try {
            Constructor<T> c1 = clazz.getDeclaredConstructor(Context.class);
            c1.setAccessible(true);
            AbsFrameLayout t = c1.newInstance(context);
            t.onInflate();
            return (T) t;

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;

    }


    protected void onInflate() {
        View v = inflate(getContext(), layoutResId, this);
        ButterKnife.bind(this, v);
    }


}
