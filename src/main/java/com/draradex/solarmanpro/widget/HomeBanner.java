/*
 * Holds a ViewPager that fills the frame. start() turns each image in mImages into an ImageView
 * through the loader, gives it a click listener with its index, and installs a new PagerAdapter
 * over that fixed page list. The setters only store values, so later changes show only after the
 * next start(); without a loader the adapter has no pages.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable picture banner of the plant screen. start() builds one page per image through the
 * ImageLoader; a click on a page goes to the OnBannerListener with its position. With no images
 * the banner is empty and a click reaches the view's own OnClickListener.
 */
public class HomeBanner extends FrameLayout {

    /**
     * The only child, added in the constructor.
     */
    private final ViewPager mViewPager;
    private ImageLoader mImageLoader;
    /**
     * Never null, because setImages swaps null for an empty list.
     */
    private List<?> mImages = new ArrayList<>();
    private OnBannerListener mOnBannerListener;

    public HomeBanner(Context context) {
        this(context, null);
    }

    public HomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        // Kept by reference and read only when start() runs.
        mImages = images == null ? new ArrayList<>() : images;
    }

    public void setOnBannerListener(OnBannerListener onBannerListener) {
        mOnBannerListener = onBannerListener;
    }

    /**
     * Call after the loader and images are set.
     */
    public void start() {
        // Fixed for this call; each start() builds new pages and a new adapter, dropping the old
        // ones.
        final List<ImageView> pages = new ArrayList<>();
        if (mImageLoader != null) {
            for (int i = 0; i < mImages.size(); i++) {
                ImageView imageView = mImageLoader.createImageView(getContext());
                mImageLoader.displayImage(getContext(), mImages.get(i), imageView);
                // A final copy of the loop index for the anonymous listener.
                final int position = i;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so one set after start() still
                        // receives clicks.
                        if (mOnBannerListener != null) {
                            mOnBannerListener.OnBannerClick(position);
                        }
                    }
                });
                pages.add(imageView);
            }
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Counts built pages, not images, so it is 0 when no loader was set.
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is its own key object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                // A page is added when the pager instantiates it and removed in destroyItem, and
                // the same ImageView is reused if its position comes back.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
