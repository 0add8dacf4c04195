/*
 * Base view for list rows. build constructs a subclass through reflection and inflates the given
 * layout into it, and an adapter later calls updateUi to point the row at one element of its data.
 * The context must be the hosting activity, since it is cast to A.
 */
package com.draradex.solarmanpro.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public abstract class AbsLvItemView<D, A extends Activity> extends LinearLayout {
    protected int pos;
    protected D entity;

    protected final A mPActivity;
    protected final Context mAppContext;

    private int layoutResId;

    public AbsLvItemView(Context context, int layoutResId) {
        super(context);
        this.mPActivity = (A) context;
        this.mAppContext = context.getApplicationContext();
        this.layoutResId = layoutResId;
    }

    /**
     * The subclass must declare a constructor with exactly (Context, int). A failure to find or
     * call it is printed and null is returned.
     */
    public static <T extends AbsLvItemView> T build(final Context context, Class<T> clazz, int layoutResId) {

        try {
            Constructor<T> c1 = clazz.getDeclaredConstructor(Context.class, int.class);
            c1.setAccessible(true);
            AbsLvItemView t = c1.newInstance(context, layoutResId);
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

    /**
     * Stores the row index and its element, so data must be non-null and pos must be in range. For
     * example, pos 2 of a five-element list takes the third element, while pos 5 throws
     * IndexOutOfBoundsException.
     */
    public void updateUi(int pos, List<? extends D> data) {
        this.pos = pos;
        this.entity = data.get(pos);
    }

    protected void onInflate() {
        View v = inflate(getContext(), layoutResId, this);
        ButterKnife.bind(this, v);
    }

}
