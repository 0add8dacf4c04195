/*
 * Fills a popup list with one text row per entry, reusing rows through a ViewHolder kept in the
 * view's tag. An entry whose type is -1 is drawn as selected; every other row is explicitly
 * unselected, because recycled rows would otherwise keep their old state.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.solarmanpro.bean.ListPopEntity;
import com.draradex.trannergypro.R;

import java.util.List;

public class ListPopAdapter extends BaseAdapter {
    private Context mContext;
    private List<ListPopEntity> lists;
    private int selected;

    public ListPopAdapter(Context context, List<ListPopEntity> lists, int selected) {
        this.mContext = context;
        this.lists = lists;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_pop_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.tvText = (TextView) convertView.findViewById(R.id.tvListText);
            convertView.setTag(holder);
        }
        // The holder comes either from the branch above or from the tag of a recycled row.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tvText.setText(lists.get(position).getText());
        // Type -1 marks the highlighted entry.
        if (lists.get(position).getType() == -1) {
            holder.tvText.setSelected(true);
        } else {
            holder.tvText.setSelected(false);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tvText;
    }
}
