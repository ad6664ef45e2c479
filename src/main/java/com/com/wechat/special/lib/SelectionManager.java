package com.com.wechat.special.lib;

import java.util.List;

public class SelectionManager {

    private static SelectionManager instance;

    private List<ListItem> items = null;

    public static SelectionManager getInstance() {
        if (instance == null) {
            instance = new SelectionManager();
        }
        return instance;
    }

    public void select(int index) {
        for (ListItem item : items) {
            item.selected = false;
        }
        ListItem selectedItem = items.get(index);
        selectedItem.selected = true;
    }

    public ListItem getItem(int index) {
        try {
            return items.get(index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<ListItem> getItems() {
        if (items == null) {
            items = loadItems();
        }
        return items;
    }

    public void clear() {
        items = null;
    }

    public List<ListItem> loadItems() {
        return SampleDataProvider.getGalleryItems();
    }
}
