/*
 * Adapter for lists with one row type. Rows are built from the item view class and layout id given
 * at construction, through AbsLvItemView.build. They are reused when ListView hands back a
 * recycled view and refreshed through updateUi on every getView call. setDatas replaces the whole
 * list and notifies the view to redraw.
 */
package com.draradex.solarmanpro.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class AbsSingleTypeLvAdapter_<D, A extends Activity> extends BaseAdapter {

    private Activity mPActivity;
    private List<? extends D> mDatas;

    private Class<? extends AbsLvItemView> clazz;
    private int layoutResid;

    public Activity getPActivity() {
        return mPActivity;
    }

    public AbsSingleTypeLvAdapter_(Activity activity, Class<? extends AbsLvItemView> clazz, int layoutResid) {
        this.mPActivity = activity;
        this.clazz = clazz;
        this.layoutResid = layoutResid;
    }

    public List<? extends D> getDatas() {
        return mDatas;
    }

    public void setDatas(List<? extends D> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An unset list counts as empty, so no rows show before setDatas is called.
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
    public View getView(int pos, View convertView, ViewGroup parent) {
        AbsLvItemView<D, A> itemView;
        // With a single view type, any non-null convertView is a row this adapter returned
        // earlier, which makes the cast below hold.
        if (convertView == null) {
            itemView = onCreateItemView();
        } else {
            itemView = (AbsLvItemView<D, A>) convertView;
        }
        // Each call rebinds the row to its current position, because a recycled view still shows
        // its previous element.
        itemView.updateUi(pos, mDatas);
        return itemView;
    }

    /**
     * Overridable factory; the multi-type adapters built on this class replace it with a final
     * method returning null.
     */
    protected AbsLvItemView<D, A> onCreateItemView() {
        return AbsLvItemView.build(mPActivity, clazz, layoutResid);
    }
}
