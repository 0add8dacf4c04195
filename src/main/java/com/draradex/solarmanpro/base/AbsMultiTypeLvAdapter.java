/*
 * ListView adapter whose rows come in several view types. Each data bean reports its own type
 * through getLvType, and a subclass maps a type to a new item view through onCreateItemView(int).
 * getView reuses recycled item views, builds one per type otherwise, and shows an invisible
 * placeholder when the subclass returns null.
 */
package com.draradex.solarmanpro.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class AbsMultiTypeLvAdapter<D extends AdapterMultiTypeDataBean, A extends Activity> extends AbsSingleTypeLvAdapter<D, A> {

    private List<D> mDatas;

    public AbsMultiTypeLvAdapter(Activity activity) {
        // Passes no item class and a layout id of -1, because rows here are built per type, not
        // from one class.
        super(activity, null, -1);
    }


    @Override
    public List<D> getDatas() {
        return mDatas;
    }

    @Override
    public void setDatas(List<D> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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

    @Override
    public int getItemViewType(int position) {
        // The type must lie between 0 and onGetTypeCount() minus 1, since ListView indexes its
        // recycle pools by it. With a type count of 3, a bean of type 3 is out of range.
        return mDatas.get(position).getLvType();
    }

    @Override
    public int getViewTypeCount() {
        return onGetTypeCount();
    }

    /**
     * It is final and returns null, so the untyped factory cannot be used; rows come only from the
     * int overload.
     */
    @Override
    public final AbsLvItemView<D, A> onCreateItemView() {
        return null;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        AbsLvItemView<D, A> itemView;
        // ListView recycles only views of the same type, so a recycled item view can be reused as is.
        if (!(convertView instanceof AbsLvItemView)) {
            itemView = onCreateItemView(getItemViewType(pos));
        } else {
            itemView = (AbsLvItemView<D, A>) convertView;
        }
        // A null from the subclass yields an empty, invisible View that takes space but shows
        // nothing. When it comes back as convertView it is not an AbsLvItemView, so the row gets a
        // fresh build.
        if (itemView == null) {
            View view = new View(parent.getContext(), null);
            view.setVisibility(View.INVISIBLE);
            return view;
        } else {
            itemView.updateUi(pos, mDatas);
            return itemView;
        }
    }

    protected abstract int onGetTypeCount();

    protected abstract AbsLvItemView<D, A> onCreateItemView(int viewType);
}
