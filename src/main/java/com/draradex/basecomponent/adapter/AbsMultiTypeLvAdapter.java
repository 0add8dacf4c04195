/*
 * List adapter where each item gives its own row type through getLvType. Subclasses supply the
 * type count and build one item view per type. It keeps its own list and makes the parent's
 * no-argument factory return null, so the parent's class and layout (null and -1) are never used.
 * getView creates a view for the item's type, or reuses a recycled AbsLvItemView, then binds it
 * with updateUi.
 */
package com.draradex.basecomponent.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.basecomponent.adapterview.AbsLvItemView;

import java.util.List;

public abstract class AbsMultiTypeLvAdapter<D extends AdapterMultiTypeDataBean, A extends Activity> extends AbsSingleTypeLvAdapter<D, A> {

    /**
     * Shadows the parent's list; every accessor here reads this field instead.
     */
    private List<D> mDatas;

    public AbsMultiTypeLvAdapter(Activity activity) {
        super(activity, null, -1);
    }

    @Override
    public List<D> getDatas() {
        return mDatas;
    }

    @Override
    public void setDatas(List<D> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public D getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The value must lie between 0 and onGetTypeCount() - 1, as BaseAdapter requires for view
        // types.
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
            // If the subclass returns null for this type, the invisible placeholder below is used.
            itemView = onCreateItemView(getItemViewType(pos));
        } else {
            // A recycled placeholder is a plain View, not an AbsLvItemView, so it becomes a
            // placeholder again.
            itemView = convertView instanceof AbsLvItemView ? (AbsLvItemView<D, A>) convertView : null;
        }
        View view;
        if (itemView == null) {
            // Placeholder for types without an item view
            view = new View(parent.getContext(), null);
            view.setVisibility(View.INVISIBLE);
        } else {
            // Passes the whole list; the item view takes its own entry by pos.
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
