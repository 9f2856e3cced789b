/*
 * Maps resource names to integer IDs in the app's own package with Resources.getIdentifier, using
 * the Context returned by z3.a(). Each one-argument helper fixes the resource type, and a separate
 * helper reads attribute arrays from the package's generated R$styleable class by reflection.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;

public class f4 {
    public static int a(String type, String name) {
        // getIdentifier returns 0 when no resource of that type and name exists, so each
        // type-specific wrapper below returns 0 for an unknown name.
        Context context = z3.a();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int b(String attrName) {
        return a("attr", attrName);
    }
    public static int c(String colorName) {
        return a("color", colorName);
    }

    public static int d(String drawableName) {
        return a("drawable", drawableName);
    }

    public static int e(String layoutName) {
        Log.d("ETWHOOK", "e: " + layoutName);
        return a("layout", layoutName);
    }

    public static int f(String viewId) {
        return a("id", viewId);
    }

    public static int g(String stringName) {
        return a("string", stringName);
    }

    public static int h(String styleName) {
        return a("style", styleName);
    }

    public static int a(String animName) {
        return a("anim", animName);
    }

    /**
     * Looks up a public static field of <package>.R$styleable by exact name. A missing class or
     * field, a field that is not an int[], or any other failure while reading it yields an empty
     * array rather than null.
     */
    public static int[] a(Context context, String fieldName) {
        try {
            Field[] fields = Class.forName(context.getPackageName() + ".R$styleable").getFields();
            for (Field f : fields) {
                if (TextUtils.equals(f.getName(), fieldName)) {
                    return (int[]) f.get(null);
                }
            }
        } catch (Throwable ignored) {
        }

        return new int[0];
    }
}
