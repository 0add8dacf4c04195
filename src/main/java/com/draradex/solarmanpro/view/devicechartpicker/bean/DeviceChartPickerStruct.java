/*
 * Plain data model for a device chart picker: the top-level struct pairs a list of parameter
 * groups (PDescriptor) with a list of date kinds (DDescriptor). Each PDescriptor bundles the
 * TypeParams that share one color index, unit key, unit text and PlantChartDate. Each TypeParam in
 * turn carries a list of DateAction chart settings. Every class only stores what its constructor
 * or setters receive, and lists and maps are kept by reference, so later changes to a caller's
 * collection show through the getters. The only behavior is TypeParam.toString, which turns the
 * showName map into display text through DeviceChartUtil and the application context.
 */
package com.draradex.solarmanpro.view.devicechartpicker.bean;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.util.DeviceChartUtil;

import java.util.List;
import java.util.Map;

/**
 * Root of the picker model; both lists are taken as given with no copy and no null check, so
 * readers must cope with whatever the builder passed, including null or empty lists.
 */
public class DeviceChartPickerStruct {

    /**
     * type param descriptors 具体设备类型对应的所参数描述器
     * dateParamdescriptors 时间种类描述
     */
    private List<PDescriptor> typeParamDescriptors;
    private List<DDescriptor> dateParamdescriptors;

    public List<PDescriptor> getTypeParamDescriptors() {
        return typeParamDescriptors;
    }

    public void setTypeParamDescriptors(List<PDescriptor> typeParamDescriptors) {
        this.typeParamDescriptors = typeParamDescriptors;
    }

    public List<DDescriptor> getDateParamdescriptors() {
        return dateParamdescriptors;
    }

    public void setDateParamdescriptors(List<DDescriptor> dateParamdescriptors) {
        this.dateParamdescriptors = dateParamdescriptors;
    }

    /**
     * Sets both lists directly, so the picker shares the same list objects the caller built rather
     * than a snapshot of them.
     */
    public DeviceChartPickerStruct(List<PDescriptor> typeParamDescriptors, List<DDescriptor> dateParamdescriptors) {
        this.typeParamDescriptors = typeParamDescriptors;
        this.dateParamdescriptors = dateParamdescriptors;
    }

    /**
     * One group of chart parameters drawn with the same color index and unit and tied to a single
     * PlantChartDate; the dates a picker offers overall are listed separately in DDescriptor.
     */
    public static class PDescriptor {

        /**
         * type params 该组为同一种检测因子
         * drawableColorResIndex 因子图像颜色取值
         * unitKey 单位取值
         * unit 单位描述
         */
        private List<TypeParam> typeParams;
        private int drawableColorResIndex;
        private int unitKey;
        private String unit;
        /**
         * 一组因子可支持的时间种类
         */
        private Type.PlantChartDate dateParam;

        public List<TypeParam> getTypeParams() {
            return typeParams;
        }

        public void setTypeParams(List<TypeParam> typeParams) {
            this.typeParams = typeParams;
        }

        public int getDrawableColorResIndex() {
            return drawableColorResIndex;
        }

        public void setDrawableColorResIndex(int drawableColorResIndex) {
            this.drawableColorResIndex = drawableColorResIndex;
        }

        public int getUnitKey() {
            return unitKey;
        }

        public void setUnitKey(int unitKey) {
            this.unitKey = unitKey;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public Type.PlantChartDate getDateParam() {
            return dateParam;
        }

        public void setDateParam(Type.PlantChartDate dateParam) {
            this.dateParam = dateParam;
        }

        /**
         * Stores all five values unchecked; a null typeParams list or unit string passes straight
         * through to whoever reads the getters.
         */
        public PDescriptor(List<TypeParam> typeParams, int drawableColorResIndex, int unitKey, String unit, Type.PlantChartDate dateParam) {
            this.typeParams = typeParams;
            this.drawableColorResIndex = drawableColorResIndex;
            this.unitKey = unitKey;
            this.unit = unit;
            this.dateParam = dateParam;
        }

        /**
         * One requestable parameter: param is the value sent in the request, showName feeds the
         * label, dateActions hold chart settings and enableUnitConvert is a stored flag;
         * keyValueProtocolName only matters when the response is key-value shaped.
         */
        public static class TypeParam {
            /**
             * 名字分类
             */
            private Map<String, String> showName;
            /**
             * 请求的实际参数取值 API要求的
             */
            private String param;
            private List<DateAction> dateActions;
            /**
             * Stored as given and exposed through isEnableUnitConvert; nothing in this class reads
             * it.
             */
            private boolean enableUnitConvert;
            /**
             * 部分请求结果为键值对，此名称表示解析键值对的key
             */
            private String keyValueProtocolName;

            public String getKeyValueProtocolName() {
                return keyValueProtocolName;
            }

            public void setKeyValueProtocolName(String keyValueProtocolName) {
                this.keyValueProtocolName = keyValueProtocolName;
            }

            public List<DateAction> getDateActions() {
                return dateActions;
            }

            public void setDateActions(List<DateAction> dateActions) {
                this.dateActions = dateActions;
            }

            public Map<String, String> getShowName() {
                return showName;
            }

            public void setShowName(Map<String, String> showName) {
                this.showName = showName;
            }

            public String getParam() {
                return param;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public void setEnableUnitConvert(boolean enableUnitConvert) {
                this.enableUnitConvert = enableUnitConvert;
            }

            public boolean isEnableUnitConvert() {
                return enableUnitConvert;
            }

            @Override
            public String toString() {
                // The label comes only from showName via DeviceChartUtil.parseShowNameWithLanEnv
                // with the global application context, so toString needs MyApplication to hold a
                // context and ignores param entirely.
                return DeviceChartUtil.parseShowNameWithLanEnv(MyApplication.getAppContext(), showName);
            }

            /**
             * All five values are stored as passed, so a null showName here reaches
             * parseShowNameWithLanEnv when toString is called.
             */
            public TypeParam(Map<String, String> showName, String param, List<DateAction> dateActions, boolean enableUnitConvert, String keyValueProtocolName) {
                this.showName = showName;
                this.param = param;
                this.dateActions = dateActions;
                this.enableUnitConvert = enableUnitConvert;
                this.keyValueProtocolName = keyValueProtocolName;
            }

            /**
             * Chart drawing options for one entry of a TypeParam; the three ints are opaque codes
             * and nothing in this class checks their range.
             */
            public static class DateAction {
                private int chartType;
                private boolean enableFilled;
                private boolean enableCircle;
                private int offlineJudged;
                private int xAxisType;

                public int getxAxisType() {
                    return xAxisType;
                }

                public void setxAxisType(int xAxisType) {
                    this.xAxisType = xAxisType;
                }

                public int getChartType() {
                    return chartType;
                }

                public void setChartType(int chartType) {
                    this.chartType = chartType;
                }

                public boolean isEnableFilled() {
                    return enableFilled;
                }

                public void setEnableFilled(boolean enableFilled) {
                    this.enableFilled = enableFilled;
                }

                public boolean isEnableCircle() {
                    return enableCircle;
                }

                public void setEnableCircle(boolean enableCircle) {
                    this.enableCircle = enableCircle;
                }

                public int getOfflineJudged() {
                    return offlineJudged;
                }

                public void setOfflineJudged(int offlineJudged) {
                    this.offlineJudged = offlineJudged;
                }

                public DateAction(int chartType, boolean enableFilled, boolean enableCircle, int offlineJudged, int xAxisType) {
                    this.chartType = chartType;
                    this.enableFilled = enableFilled;
                    this.enableCircle = enableCircle;
                    this.offlineJudged = offlineJudged;
                    this.xAxisType = xAxisType;
                }
            }
        }
    }

    /**
     * A selectable date kind: showName is its label map and dateParam the PlantChartDate it stands
     * for, both stored by reference.
     */
    public static class DDescriptor {
        private Map<String, String> showName;
        private Type.PlantChartDate dateParam;

        public Map<String, String> getShowName() {
            return showName;
        }

        public void setShowName(Map<String, String> showName) {
            this.showName = showName;
        }

        public Type.PlantChartDate getDateParam() {
            return dateParam;
        }

        public void setDateParam(Type.PlantChartDate dateParam) {
            this.dateParam = dateParam;
        }

        public DDescriptor(Map<String, String> showName, Type.PlantChartDate dateParam) {
            this.showName = showName;
            this.dateParam = dateParam;
        }
    }

}
