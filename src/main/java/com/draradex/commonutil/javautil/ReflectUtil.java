package com.draradex.commonutil.javautil;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls methods by name.
 */
public class ReflectUtil {

    /**
     * Calls the public no-argument method methodName on context (inherited ones included), e.g. a
     * toolbar click handler named in a layout attribute. An exception thrown by the method is
     * rethrown unchecked.
     */
    public static void invokeMethod(Context context, String methodName) throws NoSuchMethodException {
        Method method = context.getClass().getMethod(methodName);
        try {
            method.invoke(context);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
