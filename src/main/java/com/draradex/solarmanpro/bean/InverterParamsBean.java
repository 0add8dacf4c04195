/*
 * Mutable holder with a no-argument constructor and setters, so it can be filled field by field
 * from the table text. The outer object holds the list; each entry is one parameter.
 */
package com.draradex.solarmanpro.bean;

import java.util.List;

/**
 * The inverter parameter table read from the asset inverterCommonParams.txt:
 * {"parts":[{"key":..,"zh":..,"en":..,"unit":..},...]}.
 */
public class InverterParamsBean {
    /**
     * Null until setParts is called, including when the table has no parts entry.
     */
    private List<PartsBean> parts;

    /**
     * May return null; callers iterating it need to check first.
     */
    public List<PartsBean> getParts() {
        return parts;
    }

    public void setParts(List<PartsBean> parts) {
        this.parts = parts;
    }

    /**
     * One parameter: its key, Chinese and English names and unit.
     */
    public static class PartsBean {
        /**
         * Each field has its own getter and setter pair and stays null when the table leaves it
         * out.
         */
        private String key;
        private String zh;
        private String en;
        private String unit;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getZh() {
            return zh;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }

        public String getEn() {
            return en;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
