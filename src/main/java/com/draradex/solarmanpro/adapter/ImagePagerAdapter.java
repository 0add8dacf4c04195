/*
 * Shows a pager of images loaded from URLs, one ImageView per page, and reports taps to an
 * optional listener. In loop mode a non-empty list reports Integer.MAX_VALUE pages, and each
 * position maps to an image by modulo, so the pager can keep scrolling through the same images.
 * updateImageContent swaps the list, and since every page reports POSITION_NONE, all pages are
 * then rebuilt.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.draradex.solarmanpro.bean.ImageRequestBean;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.trannergypro.R;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    Context mContext;
    private List<? extends ImageRequestBean> imageRequestBeans;
    private ViewPagerItemClickedListener mListener;
    private boolean isLoop = false;


    public ImagePagerAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    public void setOnViewPagerItemClickedListener(ViewPagerItemClickedListener listener) {
        this.mListener = listener;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public void updateImageContent(List<? extends ImageRequestBean> images) {
        this.imageRequestBeans = images;
        notifyDataSetChanged();
    }

    public List<? extends ImageRequestBean> getDatas() {
        return imageRequestBeans;
    }

    @Override
    public int getCount() {
        // For example, with 3 images the count is 3 with loop off and Integer.MAX_VALUE with loop
        // on; a null or empty list gives 0 in both modes.
        return isLoop && imageRequestBeans != null && imageRequestBeans.size() > 0 ?
                Integer.MAX_VALUE : (imageRequestBeans != null && imageRequestBeans.size() > 0) ? imageRequestBeans.size() : 0;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView v = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.view_pager_item_iv, null);
        // The listener gets the raw pager position, not the image index, so in loop mode the
        // receiver has to map it back itself.
        v.setOnClickListener(new IvOnClickListener(position));
        // For example, with 3 images, position 7 shows image 1.
        int pos = position % imageRequestBeans.size();
        if (imageRequestBeans.size() != 0) {
            ImageRequestBean imageRequestBean = imageRequestBeans.get(pos);
            // The bean keeps a reference to the view its picture is loaded into.
            imageRequestBean.setmIvContainer(v);
            LoadImageUtil.loadStationViewpagerPic(imageRequestBean.getUrl(), v);
        }
        // A view that already has a parent has to be detached first, because addView throws for
        // it.
        ViewParent vp = v.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(v);
        }
        container.addView(v);
        return v;
    }

    /**
     * Captures the page position when the page is created, so the position it reports stays fixed
     * for that view.
     */
    class IvOnClickListener implements View.OnClickListener {
        private int pos;

        public IvOnClickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClicked(pos);
            }
        }
    }

    public interface ViewPagerItemClickedListener {
        void onItemClicked(int posotion);
    }
}
