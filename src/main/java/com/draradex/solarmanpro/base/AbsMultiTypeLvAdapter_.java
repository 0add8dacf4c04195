/*
 * Multi-type ListView adapter that stores its data as List<? extends D>, so a list of a bean
 * subclass can be set directly. Each bean's getLvType picks the row type, and
 * onCreateItemView(int) builds the row for that type. Recycled item views are refreshed through
 * updateUi. A null build becomes an invisible placeholder.
 */
package com.draradex.solarmanpro.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class AbsMultiTypeLvAdapter_<D extends AdapterMultiTypeDataBean, A extends Activity> extends AbsSingleTypeLvAdapter_<D, A> {

    private List<? extends D> mDatas;

    public AbsMultiTypeLvAdapter_(Activity activity) {
        super(activity, null, -1);
    }


    @Override
    public List<D> getDatas() {
        // The unchecked cast turns the wildcard list into List<D>. Elements read from it are still
        // D, but adding elements of another D subtype would break the caller's original list.
        return (List<D>) mDatas;
    }

    @Override
    public void setDatas(List<? extends D> datas) {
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
        // Every row reports id 0, whatever its position.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type must be in the range 0 to onGetTypeCount() minus 1, because ListView keeps one
        // recycle pool per type.
        return mDatas.get(position).getLvType();
    }

    @Override
    public int getViewTypeCount() {
        return onGetTypeCount();
    }

    /**
     * Final and null, which blocks the single-class build path inherited from
     * AbsSingleTypeLvAdapter_.
     */
    @Override
    public final AbsLvItemView<D, A> onCreateItemView() {
        return null;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        AbsLvItemView<D, A> itemView;
        if (!(convertView instanceof AbsLvItemView)) {
            // A recycled item view shares this row's type and is reused as is; a new row or a
            // recycled placeholder gets a new build.
            itemView = onCreateItemView(getItemViewType(pos));
        } else {
            itemView = (AbsLvItemView<D, A>) convertView;
        }
        // A null item view is replaced by a blank invisible View, so getView never returns null to
        // ListView.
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
