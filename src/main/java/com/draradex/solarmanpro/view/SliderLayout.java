/*
 * Frame layout that inflates slider_layout and shows an image pager with an "n/total" position
 * label. It reports clicks to one OnSliderClickedListener: -1 for a click on the surrounding ly
 * container, or the page's item position for a click on a page. update hands a new image list to
 * the ImagePagerAdapter. The label changes only while the pager scrolls.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draradex.solarmanpro.adapter.ImagePagerAdapter;
import com.draradex.solarmanpro.bean.ImageRequestBean;
import com.draradex.trannergypro.R;

import java.util.List;

public class SliderLayout extends FrameLayout {

    /**
     * Found by id in the constructor after the layout has been inflated, and never reassigned.
     */
    ViewPager mViewPager;

    TextView tvViewPagerIndex;


    FrameLayout ly;

    private ImagePagerAdapter mImagePagerAdapter;

    /**
     * itemPos is an adapter item position, or -1 when the click hit the container rather than a
     * page.
     */
    public interface OnSliderClickedListener {
        void OnSliderClicked(int itemPos);
    }

    private OnSliderClickedListener onSliderClickedListener;

    /**
     * Only one listener is kept; setting another replaces it, and null silences clicks.
     */
    public void setOnSliderClickedListener(OnSliderClickedListener onSliderClickedListener) {
        this.onSliderClickedListener = onSliderClickedListener;
    }

    public SliderLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before the lookups below, because findById searches only the children this call
        // inflates.
        inflate(getContext(), R.layout.slider_layout, this);
        mViewPager = (ViewPager) ButterKnife.findById(this, R.id.viewpager);
        tvViewPagerIndex = (TextView) ButterKnife.findById(this, R.id.tvViewPagerIndex);
        ly = (FrameLayout) ButterKnife.findById(this, R.id.ly);
        // A click on the container is reported with -1 to set it apart from clicks on an image.
        ly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              if (onSliderClickedListener != null) {
                onSliderClickedListener.OnSliderClicked(-1);
              }
            }
        });

        // Comes last because it uses mViewPager and tvViewPagerIndex, both found just above.
        initViewPager();
    }

    private void initViewPager() {
        mImagePagerAdapter = new ImagePagerAdapter(getContext());
        mViewPager.setAdapter(mImagePagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                if (mImagePagerAdapter.getCount() != 0) {
                    tvViewPagerIndex.setText(position % mImagePagerAdapter.getCount() + 1 + "/" + mImagePagerAdapter.getCount());
                }
            }
        });

        // Clicks on a page are forwarded with the adapter's item position, only if a listener is
        // set.
        mImagePagerAdapter.setOnViewPagerItemClickedListener(new ImagePagerAdapter.ViewPagerItemClickedListener() {
            @Override
            public void onItemClicked(int itemPos) {
                if (onSliderClickedListener != null) {
                    onSliderClickedListener.OnSliderClicked(itemPos);
                }
            }
        });


    }

    /**
     * The label is not refreshed here; it shows the new count only after the pager next scrolls.
     */
    public void update(List<? extends ImageRequestBean> imageRequestBeans) {
      mImagePagerAdapter.updateImageContent(imageRequestBeans);
    }

    /**
     * Returns the live adapter, so callers share its state with this slider.
     */
    public ImagePagerAdapter getAdapter() {
        return mImagePagerAdapter;
    }

}
