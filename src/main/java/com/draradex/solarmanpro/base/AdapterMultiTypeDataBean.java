package com.draradex.solarmanpro.base;

/**
 * Base of the items of a multi-type adapter: getLvType() picks the row layout of each item.
 */
public class AdapterMultiTypeDataBean {

    private int lvType;

    public AdapterMultiTypeDataBean() {
    }

    public AdapterMultiTypeDataBean(int lvType) {
        this.lvType = lvType;
    }

    public int getLvType() {
        return lvType;
    }
}
