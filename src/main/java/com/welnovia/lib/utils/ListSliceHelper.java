package com.welnovia.lib.utils;

import android.content.pm.ParceledListSlice;

import java.lang.reflect.Method;
import java.util.List;

// The package service answers lists as ParceledListSlice: which methods do, and wrapping a list as one.
public class ListSliceHelper {

    public static boolean isListSlice(Method method) {
        return method.getReturnType() == ParceledListSlice.class;
    }

    public static Object wrap(List list) {
        return new ParceledListSlice(list);
    }
}
