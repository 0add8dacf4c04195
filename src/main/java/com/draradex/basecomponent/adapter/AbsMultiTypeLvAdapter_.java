/*
 * Same multi-type list adapter, but it accepts lists typed with a subclass of D. Each item's
 * getLvType picks its row type. Subclasses give the type count and one item view per type. The
 * parent's class and layout arguments are null and -1, and the parent's no-argument factory is
 * overridden to return null. getView builds or reuses an AbsLvItemView and binds it through
 * updateUi.
 */
package com.draradex.basecomponent.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.basecomponent.adapterview.AbsLvItemView;

import java.util.List;

public abstract class AbsMultiTypeLvAdapter_<D extends AdapterMultiTypeDataBean, A extends Activity> extends AbsSingleTypeLvAdapter_<D, A> {

    /**
     * Separate from the parent's list; all accessors in this class use it.
     */
    private List<? extends D> mDatas;

    public AbsMultiTypeLvAdapter_(Activity activity) {
        super(activity, null, -1);
    }

    @Override
    public List<? extends D> getDatas() {
        return mDatas;
    }

    @Override
    public void setDatas(List<? extends D> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // No list means zero rows rather than an error.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public D getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are all 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Must return a value from 0 to onGetTypeCount() - 1 for BaseAdapter's recycling to work.
        return mDatas.get(position).getLvType();
    }

    @Override
    public int getViewTypeCount() {
        return onGetTypeCount();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        AbsLvItemView<D, A> itemView;
        if (convertView == null) {
            // A null result from the subclass falls through to the hidden placeholder.
            itemView = onCreateItemView(getItemViewType(pos));
        } else {
            // A recycled view that is not an AbsLvItemView, such as an earlier placeholder, gives
            // null here.
            itemView = convertView instanceof AbsLvItemView ? (AbsLvItemView<D, A>) convertView : null;
        }
        View view;
        if (itemView == null) {
            // Placeholder for types without an item view
            view = new View(parent.getContext(), null);
            view.setVisibility(View.INVISIBLE);
        } else {
            // The item view reads its entry from the full list at pos.
            itemView.updateUi(pos, mDatas);
            view = itemView;
        }
        return view;
    }

    @Override
    public final AbsLvItemView<D, A> onCreateItemView() {
        return null;
    }

    protected abstract AbsLvItemView<D, A> onCreateItemView(int type);

    protected abstract int onGetTypeCount();
}
