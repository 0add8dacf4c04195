/*
 * Shows a grid of plant photo thumbnails in a RecyclerView, where an item whose URL is "00000"
 * stands for the add-picture tile. A null list, given in the constructor or in setDatas, becomes a
 * list holding just that tile. Binding sizes each tile as a square, hides positions from five on,
 * and loads the other pictures by disk-cache key and URL.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.draradex.solarmanpro.bean.PhotoWallItemBean;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;

public class PlantPictureAdapter extends RecyclerView.Adapter<PlantPictureAdapter.ViewHolder> {
    private List<PhotoWallItemBean> datas;

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;

    public PlantPictureAdapter(Context context, List<PhotoWallItemBean> datas) {
        this.datas = datas;
        if (datas == null) {
            // fall back to a list holding only the "add picture" placeholder
            List<PhotoWallItemBean> datas1 = new ArrayList<>();
            datas1.add(new PhotoWallItemBean("00000"));
            this.datas = datas1;
        }
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }
    /**
     * Uses the same placeholder fallback as the constructor. The given list is stored as is and
     * the grid is redrawn.
     */
    public void setDatas(List<PhotoWallItemBean> datas) {
        this.datas = datas;
        if (datas == null) {
            List<PhotoWallItemBean> d = new ArrayList<>();
            d.add(new PhotoWallItemBean("00000"));
            this.datas = d;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.plant_picture_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tile side is a third of the screen width after 90dp. For example, a 1080 px screen
        // at density 3 loses 270 px, giving (1080 - 270) / 3 = 270 px; integer division drops any
        // remainder.
        int width = (MeasureUtil.getScreenWidth(mContext) - MeasureUtil.dip2px(mContext, 90)) / 3;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
        holder.imageView.setLayoutParams(layoutParams);
        // Only positions 0 to 4 are shown; later items stay in the list but are GONE.
        if (position >= 5) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
        }
        if (datas != null && position < datas.size()) {
            PhotoWallItemBean bean = datas.get(position);
            // equals is called on the constant, so a null URL goes to the thumbnail branch.
            if ("00000".equals(bean.getUrl())) {
                holder.imageView.setImageResource(R.drawable.ic_add_station_pic);
            } else {
                LoadImageUtil.loadStationPicThumb(bean.getDiskcachekey(), bean.getUrl(), holder.imageView);
            }

        } else {
            // A position past the end of the list shows the add-picture icon.
            holder.imageView.setImageResource(R.drawable.ic_add_station_pic);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.ivPic);
        }
    }

    public List<PhotoWallItemBean> getDatas() {
        return datas;
    }
}
