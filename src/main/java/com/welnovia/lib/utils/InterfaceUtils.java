package com.welnovia.lib.utils;

import java.util.ArrayList;
import java.util.List;

// The interfaces a class implements, its superclasses' included (what a proxy standing in for it must implement).
public class InterfaceUtils {

    public static List<Class<?>> getInterfaceList(Class<?> type) {
        List<Class<?>> list = new ArrayList<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (!list.contains(i)) {
                    list.add(i);
                }
            }
        }
        return list;
    }

    public static Class<?>[] getInterfaces(Class<?> type) {
        return getInterfaceList(type).toArray(new Class<?>[0]);
    }
}
