/*
 * Backs a ListView that has a single row type. getCount and getItem read the list given to
 * setDatas, and getView either reuses a recycled row or builds a new one through onCreateItemView,
 * then passes it the position and the whole list so the row can fill itself. Setting a new list
 * calls notifyDataSetChanged, so the view asks for the count again.
 */
package com.draradex.basecomponent.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draradex.basecomponent.adapterview.AbsLvItemView;

import java.util.List;

/**
 * Same rows as AbsSingleTypeLvAdapter_ (one AbsLvItemView class and layout), but the list is typed
 * List<D>, so callers can read getDatas() back as their own list type and append to it.
 */
public abstract class AbsSingleTypeLvAdapter<D, A extends Activity> extends BaseAdapter {

    private Activity mPActivity;
    private List<D> mDatas;

    private Class<? extends AbsLvItemView> clazz;
    private int layoutResid;

    public AbsSingleTypeLvAdapter(Activity activity, Class<? extends AbsLvItemView> clazz, int layoutResid) {
        this.mPActivity = activity;
        this.clazz = clazz;
        this.layoutResid = layoutResid;
    }

    public Activity getPActivity() {
        return mPActivity;
    }

    public List<D> getDatas() {
        return mDatas;
    }

    public void setDatas(List<D> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows until setDatas is called.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public D getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        AbsLvItemView<D, A> itemView;
        if (convertView == null) {
            itemView = onCreateItemView();
        } else {
            // The cast holds because this adapter has one row type, so every recycled view is a
            // row it built.
            itemView = (AbsLvItemView<D, A>) convertView;
        }
        itemView.updateUi(pos, mDatas);
        return itemView;
    }

    /**
     * Builds a row from the class and layout given to the constructor; subclasses may override it
     * to build rows another way.
     */
    protected AbsLvItemView<D, A> onCreateItemView() {
        return AbsLvItemView.build(mPActivity, clazz, layoutResid);
    }
}
