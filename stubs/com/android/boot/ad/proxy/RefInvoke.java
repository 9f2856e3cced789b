// Small working replacement for the channel framework's reflection helper: plain java.lang.reflect.
package com.android.boot.ad.proxy;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RefInvoke {
    /** Calls the first method of that name and argument count, primitive parameters included. */
    public static Object invokeMethod(Object target, String methodName, Object... args) {
        try {
            for (Class<?> clazz = target.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
                for (Method method : clazz.getDeclaredMethods()) {
                    if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
                        method.setAccessible(true);
                        return method.invoke(target, args);
                    }
                }
            }
            Log.e("RefInvoke", "no method " + methodName + " with " + args.length + " arguments");
        } catch (Exception e) {
            Log.e("RefInvoke", "invokeMethod " + methodName, e);
        }
        return null;
    }

    public static Object getStaticFieldObj(String className, String fieldName) {
        try {
            return getFieldObj(Class.forName(className), null, fieldName);
        } catch (ClassNotFoundException e) {
            Log.e("RefInvoke", "getStaticFieldObj " + className, e);
            return null;
        }
    }

    public static Object getFieldObj(Object target, String fieldName) {
        return getFieldObj(target.getClass(), target, fieldName);
    }

    private static Object getFieldObj(Class<?> clazz, Object target, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            Log.e("RefInvoke", "getFieldObj " + fieldName, e);
            return null;
        }
    }
}
