/*
 * Backs a grid of commands: each cell shows its bean's frame description, and a tap calls that
 * bean's own listener with it. Rows reuse recycled views through ViewHolder, which keeps the
 * looked-up TextView in the view's tag.
 */
package com.draradex.solarmanpro.widget.commandboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.trannergypro.R;

import java.util.List;

public class CommandGridAdapter extends BaseAdapter {

    private List<CommandBean> commandModels;
    Context mContext;
    int mSize = 0;

    public CommandGridAdapter(Context mContext, List<CommandBean> mediaModels, int size) {
        this.mContext = mContext;
        this.commandModels = mediaModels;
        mSize = size;
    }

    public void resizeItem(int size) {
        mSize = size;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.gridview_item_layout, parent, false);
            //创建一个ViewHolder
            viewHolder = new ViewHolder(convertView);

            //将viewholder绑定在convertView上
            convertView.setTag(viewHolder);
        } else {
            //直接从viewHolder中获取控件
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvText.setText(getItem(position).getFrame().toFullDesc());
        // Set on every bind, not only on inflation, because a recycled view arrives with the
        // listener for its earlier position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs the bean's listener set beforehand; showMedias does this for each list it
                // receives.
                getItem(position).getListener().onCommandClick(getItem(position));
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        // Counts the list given to the constructor, which is held by reference, not copied.
        return commandModels.size();
    }

    @Override
    public CommandBean getItem(int position) {
        return commandModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as id, so ids are not stable across list changes.
        return position;
    }

    static class ViewHolder {
        public TextView tvText;

        public ViewHolder(View root) {
            tvText = (TextView) root.findViewById(R.id.tvItem);
        }
    }
}
