/*
 * Base row view for list adapters. build finds a subclass's (Context, int) constructor, creates
 * the view, inflates its layout into itself and binds ButterKnife fields. updateUi records the
 * position and that item from the list, for subclasses to render.
 */
package com.draradex.basecomponent.adapterview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public abstract class AbsLvItemView<D, A extends Activity> extends LinearLayout {
    private int layoutResId;
    protected final Context mAppContext;
    protected final A mPActivity;
    protected D entity;
    protected int pos;

    public AbsLvItemView(Context context, int layoutResId) {
        super(context);
        // The context must be the hosting activity of type A, as the adapters pass it.
        this.mPActivity = (A) context;
        this.mAppContext = context.getApplicationContext();
        this.layoutResId = layoutResId;
    }

    public static <T extends AbsLvItemView> T build(Context context, Class<T> clazz, int layoutResid) {
        try {
            // Subclasses need a constructor taking exactly (Context, int); setAccessible lets a
            // private one be used.
            Constructor<T> constructor = clazz.getDeclaredConstructor(Context.class, int.class);
            constructor.setAccessible(true);
            T itemView = constructor.newInstance(context, layoutResid);
            // Inflation only happens here, so a row created with new directly has no content and
            // no bound fields.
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

    /**
     * 更新UI,记录当前位置和对应的数据.
     *
     * @param pos  当前View的位置.
     * @param data 全部数据.
     */
    public void updateUi(int pos, List<? extends D> data) {
        // pos must be a valid index into data.
        this.pos = pos;
        entity = data.get(pos);
    }

    protected void onInflate() {
        // Inflates with this view as root, so the layout's children attach to this LinearLayout.
        View v = inflate(getContext(), layoutResId, this);
        ButterKnife.bind(this, v);
    }
}
