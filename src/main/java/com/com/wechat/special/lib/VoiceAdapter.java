/*
 * Adapts a list of AppItem entries for an AdapterView, showing each entry's icon and title. A
 * checked entry gets a thick border, and an unchecked one has its background cleared. Rows are
 * recycled through a ViewHolder kept in the view's tag. A tap on a row's icon is passed to the
 * optional ItemClickCallback together with that row's position.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import unnamed.ResourceIds.Layout;
import unnamed.ResourceIds.ViewIds;

public class VoiceAdapter extends BaseAdapter {

    /**
     * Optional; it is read when a tap happens, so setting it later still reaches rows that already
     * exist.
     */
    private ItemClickCallback itemClickListener;
    private LayoutInflater inflater;
    /**
     * Kept by reference; its size drives getCount, and getView reads entries from it directly.
     */
    private List<AppItem> items;

    public VoiceAdapter(Context context, List<AppItem> items2) {
        this.inflater = LayoutInflater.from(context);
        this.items = items2;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so any lookup of an item has to use the list given to
        // the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A fresh row is inflated and its child views cached in a holder only when there is no
        // recycled view; otherwise the holder is taken from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = this.inflater.inflate(Layout.change_voice_item, null);
            holder.icon = (ImageView) view.findViewById(ViewIds.id_index_gallery_item_image);
            holder.title = (TextView) view.findViewById(ViewIds.textView);
            holder.itemView = view;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        AppItem item = this.items.get(position);
        holder.icon.setImageDrawable(item.icon);
        holder.title.setText(item.title);
        // A new listener is attached on every bind so that a recycled row reports its current
        // position, not the one it was first built for.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VoiceAdapter.this.itemClickListener != null) {
                    VoiceAdapter.this.itemClickListener.onItemClick(v, position);
                }
            }
        });
        if (item.checked) {
            holder.itemView.setBackground(ButtonDrawables.createThickBorderDrawable());
        } else {
            // Clearing the background matters because a recycled row may still carry the border
            // from a checked item.
            holder.itemView.setBackgroundResource(0);
        }
        return view;
    }

    public void setItemClickListener(ItemClickCallback listener) {
        itemClickListener = listener;
    }

    /**
     * Caches a row's views so recycled rows skip findViewById; itemView is the row whose
     * background shows the checked state.
     */
    public static class ViewHolder {
        View itemView;
        TextView title;
        ImageView icon;
    }

}
