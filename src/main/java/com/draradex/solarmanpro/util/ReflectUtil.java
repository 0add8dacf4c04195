package com.draradex.solarmanpro.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns request beans into form field maps (invokeMethod comes from the commonutil ReflectUtil).
 */
public class ReflectUtil extends com.draradex.commonutil.javautil.ReflectUtil {

    /**
     * Form fields of a request bean for a retrofit @FieldMap: one entry per instance field declared
     * by the bean's class, keyed by the field name, valued with String.valueOf. Fields left null
     * are not sent.
     */
    public static Map<String, String> toMap(Object bean) {
        Map<String, String> map = new HashMap<>();
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(bean);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return map;
    }
}
