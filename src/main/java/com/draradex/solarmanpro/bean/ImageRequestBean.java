package com.draradex.solarmanpro.bean;

import android.widget.ImageView;

/**
 * A picture to load from a url, with the view that currently shows it.
 */
public class ImageRequestBean {
    private String url;
    private ImageView mIvContainer;

    public ImageRequestBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setmIvContainer(ImageView mIvContainer) {
        this.mIvContainer = mIvContainer;
    }
}
