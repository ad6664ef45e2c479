/*
 * Feeds a list of AppInfo into a ListView, one row per app with its icon, label and a start
 * button. The adapter keeps the caller's list rather than a copy, so getCount and getView see any
 * change the caller makes. A click on a row's start button is reported, with the row's position,
 * through the callback set by setClickListener.
 */
package com.solrolor.lib.selectapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.wechat.special.lib.ItemClickCallback;

import java.util.List;

import unnamed.ResourceIds;

public class AppListAdapter extends BaseAdapter {

	private List<AppInfo> apps;
	private Context context;
	private ItemClickCallback clickListener;
	
	public AppListAdapter(Context context, List<AppInfo> apps) {
		this.apps = apps;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row, not the app, if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final AppInfo appInfo = apps.get(position);
		
		// Rows are recycled. Only a new view is inflated and has its child views looked up, and
		// the holder stored as its tag spares later findViewById calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(ResourceIds.Layout.selectapp_item, null);
			
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(ResourceIds.ViewIds.app_img);
			holder.title = (TextView) convertView.findViewById(ResourceIds.ViewIds.app_title);
			holder.startButton = (TextView) convertView.findViewById(ResourceIds.ViewIds.app_start);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if (appInfo != null) {
			if (appInfo.getIcon() != null) {
				holder.icon.setImageBitmap(appInfo.getIcon());
			} else {
				// Clearing the image stops a recycled row from keeping the previous app's icon.
				holder.icon.setImageDrawable(null);
			}

			holder.title.setText(appInfo.getLabel());
			// A new listener is set on every bind so that a recycled button reports this row's
			// position. clickListener is read at click time, so a callback set after binding still
			// applies.
			holder.startButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.onItemClick(v, position);
					}
				}
			});
		}
		
		return convertView;
	}
	
	final class ViewHolder {
		ImageView icon;
		TextView title;
		TextView startButton;
	}
	
	public void setClickListener(ItemClickCallback callback) {
		this.clickListener = callback;
	}
}
