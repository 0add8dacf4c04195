/*
 * Parses JSON into objects with fastjson and provides debug helpers that log mismatches between a
 * JSON text and a class's fields. findUnserialField tests each field name against the raw text,
 * and UnknownKeyLogger reports keys that the target class lacks. A parse failure is reported
 * through ExceptionUtil and gives null.
 */
package com.draradex.solarmanpro.util;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.deserializer.ExtraProcessor;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.List;

public class JsonUtil {
    /**
     * 从对象中找到json中没有序列化的属性
     *
     * @param jsonStr
     * @param unknownBean
     */
    public static void findUnserialField(String jsonStr, Object unknownBean) {
        // Only fields declared on the object's own class are checked, not inherited ones. Presence
        // is a plain substring test, so a field named "id" counts as found if the text contains
        // "userId". Fields marked with deserialize = false are skipped.
        Field[] fileds = unknownBean.getClass().getDeclaredFields();
        for (Field field : fileds) {
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null && !jsonField.deserialize()) {
                continue;
            }
            Class<?> fieldType = field.getType();
            // Only fields declared exactly as List recurse. The recursion checks only the first
            // element and matches it against the whole text, not just the nested array.
            if (fieldType == List.class) {
                if (!jsonStr.contains(field.getName())) {
                    Logger.d("unused field class: " + unknownBean.getClass().getCanonicalName() + "   key: " + field.getName());
                } else {
                    try {
                        field.setAccessible(true);
                        Object fieldValue = field.get(unknownBean);
                        if (fieldValue instanceof List) {
                            if (((List) fieldValue).size() > 0) {
                                Object firstElement = ((List) fieldValue).get(0);
                                findUnserialField(jsonStr, firstElement);
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        ExceptionUtil.handleException(e);
                    } catch (IllegalAccessException e) {
                        ExceptionUtil.handleException(e);
                    }
                }
            } else if (!jsonStr.contains(field.getName())) {
                Logger.d("unused field class: " + unknownBean.getClass().getCanonicalName() + "   key: " + field.getName());
            }
        }
    }

    /**
     * Any exception from fastjson is reported and turned into a null result.
     */
    public final static <T> T parseObject(String jsonStr, Class<T> clazz, boolean checkUnused, boolean checkUndeserial) {
        T response = null;
        try {
            response = JSONObject.parseObject(jsonStr, clazz);
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }

        return response;
    }

    /** Logs each key of the json that the object has no field for, unless a deprecated field holds it. */
    private static final class UnknownKeyLogger implements ExtraProcessor {
        /**
         * Only fields declared on the object's own class are searched, and the key must equal the
         * field name exactly.
         */
        @Override
        public void processExtra(Object object, String key, Object value) {
            if (object == null)
                return;
            Field[] fileds = object.getClass().getDeclaredFields();
            for (Field field : fileds) {
                Deprecated depracated = field.getAnnotation(Deprecated.class);
                if (depracated != null)
                    if (field.getName().equals(key))
                        return;
            }
            Logger.d("!!!class:" + object.getClass().getCanonicalName() + "   key: "
                    + key + "  value: " + value.toString());
        }
    }
}
