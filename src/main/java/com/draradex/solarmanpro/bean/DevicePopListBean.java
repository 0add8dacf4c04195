package com.draradex.solarmanpro.bean;

/**
 * One action slot of DevicePop: the action type reported on click, its title and its icon.
 */
public class DevicePopListBean {
    private int type;
    private String title;
    private int resId;

    public DevicePopListBean(int type, String title, int resId) {
        this.type = type;
        this.title = title;
        this.resId = resId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getResId() {
        return resId;
    }
}
