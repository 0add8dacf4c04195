/*
 * Carries an image request from the superclass, plus an ad target string and a drawable resource
 * id.
 */
package com.draradex.solarmanpro.bean;

public class AdImageRequestBean extends ImageRequestBean {
    private String adUrl = "";
    /**
     * Each constructor sets only some fields; the ones it skips keep these defaults of an empty
     * string or -1.
     */
    private int picResId = -1;

    public AdImageRequestBean(String picUrl, String adUrl) {
        super(picUrl);
        this.adUrl = adUrl;
    }

    public AdImageRequestBean(String picUrl, int picResId) {
        super(picUrl);
        this.picResId = picResId;
    }

    public AdImageRequestBean(String picUrl, String adUrl, int picResId) {
        super(picUrl);
        this.adUrl = adUrl;
        this.picResId = picResId;
    }


    public String getAdUrl() {
        return adUrl;
    }

    public int getPicResId() {
        return picResId;
    }
}
