package com.draradex.solarmanpro.util;

import com.alibaba.fastjson.parser.deserializer.ExtraProcessor;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;

final class JsonUtil$1 implements ExtraProcessor {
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
