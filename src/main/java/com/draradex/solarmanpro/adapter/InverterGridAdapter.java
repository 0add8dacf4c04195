/*
 * Binds a list of real-time cells to recycled grid item views. Each view is inflated once, and its
 * three child views are cached in a ViewHolder stored as the view's tag. The view is then refilled
 * from the cell at the requested position. The list is kept by reference, not copied.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.solarmanpro.bean.device.InverterRealTimeEntity;
import com.draradex.trannergypro.R;

import java.util.List;

/**
 * Grid cells of real-time values: a name above its value. A non-zero nameRes or valueRes is shown
 * instead of the name or value text; with showIcon the icon is shown in place of the value.
 */
public class InverterGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<InverterRealTimeEntity.InverterRealTimeGridEntity> mDatas;

    public InverterGridAdapter(Context context, List<InverterRealTimeEntity.InverterRealTimeGridEntity> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid, so getItem and getView are never asked for a cell.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public InverterRealTimeEntity.InverterRealTimeGridEntity getItem(int position) {
        // No bounds or null check: the grid only asks for positions below getCount().
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new view is inflated; a recycled convertView already carries its holder in the
        // tag.
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the item's layout params come from the
            // grid without adding the view to it twice.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.inverter_grid_item_layout, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvGridName);
            holder.tvValue = (TextView) convertView.findViewById(R.id.tvGridValue);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivGridIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InverterRealTimeEntity.InverterRealTimeGridEntity entity = getItem(position);
        // A resource id of 0 means none, so the plain text is used; any other id wins over the
        // text.
        holder.tvName.setText(entity.getNameRes() != 0 ? mContext.getString(entity.getNameRes()) : entity.getName());
        holder.tvValue.setText(entity.getValueRes() != 0 ? mContext.getString(entity.getValueRes()) : entity.getValue());
        // Both branches set both visibilities, because a recycled view keeps whatever an earlier
        // cell left visible.
        if (entity.isShowIcon()) {
            // the icon stands for the value (e.g. the signal quality "ico-wifi-2")
            holder.ivIcon.setImageResource(entity.getIconRes());
            holder.ivIcon.setVisibility(View.VISIBLE);
            holder.tvValue.setVisibility(View.GONE);
        } else {
            holder.ivIcon.setVisibility(View.GONE);
            holder.tvValue.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Field lookups are done once per inflated view rather than on every bind.
     */
    private static class ViewHolder {
        TextView tvName;
        TextView tvValue;
        ImageView ivIcon;
    }
}
