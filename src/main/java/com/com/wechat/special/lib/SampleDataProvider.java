package com.com.wechat.special.lib;

import android.content.Context;

import com.virtualapp.lib.FileUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHolder;

/**
 * The built-in pages of the help pager and the items of the gallery (texts and image names hidden).
 */
public class SampleDataProvider {
    private static final int STEP_COUNT = 3;
    private static final int GALLERY_COUNT = 4;

    public static List<MenuItem> getSteps() {
        Context context = AppHolder.getInstance().getContext();
        List<MenuItem> steps = new ArrayList<>();
        for (int i = 0; i < STEP_COUNT; i++) {
            MenuItem step = new MenuItem();
            step.setLevel(i);
            step.setSubtitle(ResultCodes.xorDecode(""));
            step.setDescription(ResultCodes.xorDecode(""));
            step.setIcon(FileUtils.getDrawable(context, ResultCodes.xorDecode("")));
            steps.add(step);
        }
        return steps;
    }

    public static List<ListItem> getGalleryItems() {
        Context context = AppHolder.getInstance().getContext();
        List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < GALLERY_COUNT; i++) {
            ListItem item = new ListItem();
            item.index = i;
            item.icon = FileUtils.getDrawable(context, ResultCodes.xorDecode(""));
            item.selected = i == 0;
            item.enabled = true;
            item.checkable = true;
            items.add(item);
        }
        return items;
    }
}
