/*
 * Wraps a single value of any type and returns it through typed accessors. Each accessor returns
 * null for a null value and returns the value only when its runtime class matches. Otherwise it
 * throws ClassCastException and does no numeric conversion.
 */
package com.draradex.solarmanpro.bean;

import com.draradex.solarmanpro.util.NumStrParseUtil;

public class Variant {

    private Object value;

    public Variant(Object value) {
        this.value = value;
    }

    public static Variant build(Object value) {
        return new Variant(value);
    }

    public String toStringValue() {
        if (null == value) {
            return null;
        }
        if (value instanceof String) {
            return (String) value;
        }
        throw new ClassCastException("Variant value is not String");
    }

    public Integer toIntegerValue() {
        if (null == value) {
            return null;
        }
        if (value instanceof Integer) {
            return (Integer) value;
        }
        throw new ClassCastException("Variant value is not int");
    }

    public Double toDoubleValue() {
        if (null == value) {
            return null;
        }
        if (value instanceof Double) {
            return (Double) value;
        }
        throw new ClassCastException("Variant value is not double");
    }

    public Float toFloatleValue() {
        if (null == value) {
            return null;
        }
        if (value instanceof Float) {
            return (Float) value;
        }
        throw new ClassCastException("Variant value is not float");
    }

    /**
     * FloatV is matched by class like the others, so a Float value is not converted to it.
     */
    public NumStrParseUtil.FloatV toFloatV() {
        if (null == value) {
            return null;
        }
        if (value instanceof NumStrParseUtil.FloatV) {
            return (NumStrParseUtil.FloatV) value;
        }
        throw new ClassCastException("Variant value is not float");
    }


}
