package com.com.wechat.special.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.solrolor.lib.bean.SaveExceptionRequest;

import unnamed.AppHolder;
import unnamed.ExtraNames;

public class ButtonDrawables {
    public static GradientDrawable createOutlinedDrawable() {
        int borderColor = Color.parseColor(SaveExceptionRequest.xorChars(""));

        int backgroundColor = Color.parseColor(ExtraNames.decode(""));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(1, borderColor);
        drawable.setCornerRadius(10);
        drawable.setColor(backgroundColor);
        return drawable;
    }

    public static GradientDrawable createOutlinedRoundedDrawable(Context context) {
        int fillColor = Color.parseColor(ExtraNames.decode(""));

        int cornerRadius = ScreenUtils.dpToPx(context, 5);

        int strokeColor = Color.parseColor(SaveExceptionRequest.xorChars(""));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(fillColor);
        drawable.setStroke(1, strokeColor);
        return drawable;
    }

    public static GradientDrawable createThickBorderDrawable() {
        int borderColor = Color.parseColor(ExtraNames.decode(""));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(3, borderColor);
        return drawable;
    }

    public static GradientDrawable createRoundedDrawable(Context context) {
        int color = Color.parseColor(SaveExceptionRequest.xorChars(""));

        int radius = ScreenUtils.dpToPx(context, 10);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static GradientDrawable createStrokeDrawable() {
        int strokeColor = Color.parseColor(SaveExceptionRequest.xorChars(""));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(1, strokeColor);
        return drawable;
    }

    public static GradientDrawable createRoundedStrokeDrawable(Context context) {
        int fillColor = Color.parseColor(SaveExceptionRequest.xorChars(""));
        int radius = ScreenUtils.dpToPx(context, 5);

        int strokeColor = Color.parseColor(ExtraNames.decode(""));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(1, strokeColor);
        return drawable;
    }

    public static GradientDrawable createThickStrokeDrawable() {
        int strokeColor = Color.parseColor(SaveExceptionRequest.xorChars(""));
        int fillColor = Color.parseColor(ExtraNames.decode(""));


        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(2, strokeColor);
        drawable.setCornerRadius(10);
        drawable.setColor(fillColor);
        return drawable;
    }

    public static GradientDrawable createRoundedBorderDrawable(Context context) {
        int fillColor = Color.parseColor(SaveExceptionRequest.xorChars(""));
        int radius = ScreenUtils.dpToPx(context, 5);

        int strokeColor = Color.parseColor(ExtraNames.decode(""));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(1, strokeColor);
        return drawable;
    }

    public static GradientDrawable createStrokedCornerDrawable() {

        int strokeColor = Color.parseColor(ExtraNames.decode(""));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(1, strokeColor);
        drawable.setCornerRadius(10);

        return drawable;
    }


    public static GradientDrawable createCornerDrawable(Context context) {
        int radius = ScreenUtils.dpToPx(context, 5);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static GradientDrawable createSmallCornerDrawable() {
        int radius = ScreenUtils.dpToPx(AppHolder.getInstance().getContext(), 3.0f);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static GradientDrawable createRoundRectButtonDrawable() {
        int radius = ScreenUtils.dpToPx(AppHolder.getInstance().getContext(), 3.0f);
        int strokeColor = Color.parseColor(SaveExceptionRequest.xorChars(""));
        int fillColor = Color.parseColor(ExtraNames.decode(""));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        return drawable;
    }

    public static GradientDrawable createBorderedDrawable(Context context) {
        int fillColor = Color.parseColor(SaveExceptionRequest.xorChars(""));
        int radius = ScreenUtils.dpToPx(context, 5);

        int strokeColor = Color.parseColor(ExtraNames.decode(""));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(1, strokeColor);
        return drawable;
    }

    public static GradientDrawable createFilledDrawable() {
        int cornerRadius = ScreenUtils.dpToPx(AppHolder.getInstance().getContext(), 7.0f);
        int backgroundColor = Color.parseColor(ExtraNames.decode(""));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(backgroundColor);
        return drawable;
    }
    public static GradientDrawable createFilledRoundDrawable(Context context) {
        int fillColor = Color.parseColor(SaveExceptionRequest.xorChars(""));
        int radius = ScreenUtils.dpToPx(context, 3);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        return drawable;
    }
}
