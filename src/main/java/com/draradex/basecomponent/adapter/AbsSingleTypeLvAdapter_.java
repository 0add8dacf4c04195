/*
 * Base list adapter for a single row kind. Every row is an instance of the given AbsLvItemView
 * subclass, built by reflection with the given layout resource. setDatas stores the list and tells
 * the list view it changed. getView creates a row when none is recycled, or reuses the recycled
 * one, and then binds it to the position.
 */
package com.draradex.basecomponent.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draradex.basecomponent.adapterview.AbsLvItemView;

import java.util.List;

public abstract class AbsSingleTypeLvAdapter_<D, A extends Activity> extends BaseAdapter {

    private Class<? extends AbsLvItemView> clazz;
    private Activity mPActivity;
    private List<? extends D> mDatas;
    private int layoutResid;

    public AbsSingleTypeLvAdapter_(Activity activity, Class<? extends AbsLvItemView> clazz, int layoutResid) {
        this.mPActivity = activity;
        this.clazz = clazz;
        this.layoutResid = layoutResid;
    }

    public Activity getPActivity() {
        return mPActivity;
    }

    public List<? extends D> getDatas() {
        return mDatas;
    }

    public void setDatas(List<? extends D> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public D getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        AbsLvItemView<D, A> itemView;
        if (convertView == null) {
            // Only runs when the list view has no recycled row to offer.
            itemView = onCreateItemView();
        } else {
            // The cast assumes every recycled view came from this adapter's own factory.
            itemView = (AbsLvItemView<D, A>) convertView;
        }
        // Hands over the whole list; the row takes its own item by pos.
        itemView.updateUi(pos, mDatas);
        return itemView;
    }

    /**
     * Overridable hook; the multi-type adapter replaces it with a type-specific one.
     */
    protected AbsLvItemView<D, A> onCreateItemView() {
        return AbsLvItemView.build(mPActivity, clazz, layoutResid);
    }
}
