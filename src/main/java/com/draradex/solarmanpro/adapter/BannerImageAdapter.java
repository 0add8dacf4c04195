/*
 * Shows banner images from local drawable resources: each banner item is read as an
 * AdImageRequestBean, and an item with no positive resource id shows the default picture.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draradex.solarmanpro.bean.AdImageRequestBean;
import com.draradex.trannergypro.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageAdapter extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast throws if the banner is given items of any other type; a resource id of 0 or
        // below counts as "no picture".
        if (((AdImageRequestBean) path).getPicResId() > 0) {
            imageView.setImageResource(((AdImageRequestBean) path).getPicResId());
        } else {
            imageView.setImageResource(R.drawable.ic_solarman_default_h);
        }
    }


    @Override
    public ImageView createImageView(Context context) {
        // Each banner page fills the width, takes its height from the content, and is
        // centre-cropped.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

}
