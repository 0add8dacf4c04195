package com.draradex.solarmanpro.bean.device;

import java.util.List;

/**
 * One titled section of real-time values (e.g. power, grid, battery), shown as a grid of cells.
 */
public class InverterRealTimeEntity {
    private int type;
    private String title;
    private List<InverterRealTimeGridEntity> gridEntities;

    public InverterRealTimeEntity(int type, String title, List<InverterRealTimeGridEntity> gridEntities) {
        this.type = type;
        this.title = title;
        this.gridEntities = gridEntities;
    }

    public String getTitle() {
        return title;
    }

    public List<InverterRealTimeGridEntity> getGridEntities() {
        return gridEntities;
    }

    /**
     * One cell of the grid: a key identifying the cell, optional string resources for its name and
     * value (0 = none, the texts name and value are shown), the name and value texts, and an icon
     * (iconRes, -1 = none) shown only when showIcon is true.
     */
    public static class InverterRealTimeGridEntity {
        private int key;
        private int nameRes;
        private int valueRes;
        private String name;
        private String value;
        private boolean showIcon;
        private int iconRes;

        public InverterRealTimeGridEntity(int key, int nameRes, int valueRes, String name, String value, boolean showIcon, int iconRes) {
            this.key = key;
            this.nameRes = nameRes;
            this.valueRes = valueRes;
            this.name = name;
            this.value = value;
            this.showIcon = showIcon;
            this.iconRes = iconRes;
        }

        public int getKey() {
            return key;
        }

        public int getNameRes() {
            return nameRes;
        }

        public int getValueRes() {
            return valueRes;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public boolean isShowIcon() {
            return showIcon;
        }

        public int getIconRes() {
            return iconRes;
        }
    }
}
