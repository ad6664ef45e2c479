/*
 * Shows a settings menu of four text buttons in a non-cancelable AnimDialog, and each button opens
 * another dialog. show inflates the layout and wires up the buttons. refreshItems then styles them
 * and hides or relabels entries based on cached order info and ApiConfig flags. Finally the panel
 * is sized from the screen width and shown. The contact entry's label and its target dialog both
 * depend on ApiConfig.accountLoginEnabled.
 */
package com.com.wechat.special.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.lib.BeautyDataCache;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.selectapp.AppInfo;

import unnamed.ApiConfig;
import unnamed.FileNames;
import unnamed.ResourceIds;

public class SettingDialog implements View.OnClickListener {
	private Context context;
	private Context activityContext;
	private AnimDialog dialog;
	private int backgroundColor;
	private double cornerRadius = 8.0;
	private double shadowSize = 2.0;
	/**
	 * Passed to setCancelable as false, unlike in NoticeDialog and OptionsDialog.
	 */
	private boolean cancelable = false;
	private View contentView;
	private LinearLayout settingLayout;
	private LinearLayout subSettingLayout;

	private TextView vipView;
	private TextView helpView;
	private TextView contactView;
	private TextView shareView;
	private boolean transparent = false;
	private boolean showClose = true;
	private View.OnClickListener clickListener = null;
	private int paddingDp = 44;
	private float widthRatio = 0.75f;
	private DisplayMetrics metrics = new DisplayMetrics();

	public SettingDialog(Context context) {
		this.backgroundColor = Color.parseColor(FileNames.get(""));
		this.context = context;
		this.activityContext = context;
	}
		
	public SettingDialog(Context context, Context activityContext) {
		// Both constructors parse a looked-up string as the background colour; Color.parseColor
		// throws IllegalArgumentException if the string is not a colour.
		this.backgroundColor = Color.parseColor(AppInfo.xorDecode((Object) ""));
		this.context = context;
		this.activityContext = activityContext;
	}
	

	private void adjustHeight() {
		WindowManager wm = (WindowManager) context.getSystemService(
			AppInfo.xorDecode((Object) ""));
		wm.getDefaultDisplay().getMetrics(metrics);
		int width  = metrics.widthPixels - ScreenUtils.dpToPx(context, paddingDp*2);
		// The panel height is width / 0.75 after 88 dp of padding is removed; for example, 1440 px
		// at density 4 gives 1088 px wide and 1450 px tall.
		int height = (int) (width/widthRatio);
		settingLayout.getLayoutParams().height = height;
	}

	/**
	 * NewApi is suppressed for View.setBackground, which needs API 16.
	 */
	@SuppressLint("NewApi")
	private void refreshItems() {
		vipView.setBackground(ButtonDrawables.createThickStrokeDrawable());
		helpView.setBackground(ButtonDrawables.createThickStrokeDrawable());
		contactView.setBackground(ButtonDrawables.createThickStrokeDrawable());
		shareView.setBackground(ButtonDrawables.createThickStrokeDrawable());
		subSettingLayout.setBackground(ButtonDrawables.createSmallCornerDrawable());

		// When there is no cached order info, every entry stays visible.
		OrderInfoResponse orderInfo = BeautyDataCache.getOrderInfo(context);
		if(orderInfo != null) {
			// Vip, help and share are hidden only when the cached order reports isFree 0 and
			// hideVipWhenFree is on; the contact entry always stays.
			if(orderInfo.getIsFree() == 0 && ApiConfig.hideVipWhenFree) {
				vipView.setVisibility(View.GONE);
				helpView.setVisibility(View.GONE);
				shareView.setVisibility(View.GONE);
			}
		}

		// The label follows the same flag that onClick uses to choose between AccountDialog and
		// AboutDialog.
		if(ApiConfig.accountLoginEnabled) {
		    contactView.setText(AppInfo.xorDecode((Object) ""));
        } else {
			contactView.setText(FileNames.get(""));
        }
	}
	
	@Override
	public void onClick(View view) {
		// Taps within 500 ms of the last ClickFilter call are ignored.
		if(ClickFilter.isFastClick()) {
			return;
		}

		if(view.getId() == ResourceIds.ViewIds.vip) {
			// Every sub-dialog is opened with animation style -13, and this dialog is not
			// dismissed here.
			new VipPayDialog(context, activityContext).show(-13);
		} else if(view.getId() == ResourceIds.ViewIds.help) {
            new AdDialog(context, activityContext).show(-13);
		} else if(view.getId() == ResourceIds.ViewIds.contact) {
            if(!ApiConfig.accountLoginEnabled) {
                new AboutDialog(context, activityContext).show(-13);
            } else {
                new AccountDialog(context, activityContext).show(-13);
            }
		} else if(view.getId() == ResourceIds.ViewIds.setshare) {
            // The setshare entry opens OptionsDialog.
            new OptionsDialog(context, activityContext).show(-13);
		}
	}

	public void dismiss() {
		// Requires show to have run first, because dialog is null until then.
		dialog.dismiss(1);
    }

	public void show(int animStyle) {		
		contentView = LayoutInflater.from(context).inflate(ResourceIds.Layout.setting_dialog_layout, null);
		settingLayout = contentView.findViewById(ResourceIds.ViewIds.setting_layout);
		subSettingLayout = contentView.findViewById(ResourceIds.ViewIds.sub_setting_layout);
		vipView = (TextView)contentView.findViewById(ResourceIds.ViewIds.vip);
		vipView.setOnClickListener(this);
		helpView = (TextView)contentView.findViewById(ResourceIds.ViewIds.help);
		helpView.setOnClickListener(this);
		contactView = (TextView)contentView.findViewById(ResourceIds.ViewIds.contact);
		contactView.setOnClickListener(this);
		shareView = (TextView)contentView.findViewById(ResourceIds.ViewIds.setshare);
		shareView.setOnClickListener(this);

		// Runs after the views are looked up, since it styles and hides them.
		refreshItems();

		dialog = AnimDialog.create(activityContext, ResourceIds.Drawables.b_close)
			   .setTransparent(transparent)
			   .setShowClose(showClose)
			   .setBackgroundColor(backgroundColor)
			   .setCloseListener(clickListener)
			   .setCancelable(cancelable)
			   .setContent(contentView);
		// settingLayout must already be found, since its height is set here.
		adjustHeight();
		dialog.show(animStyle, cornerRadius, shadowSize);
    }	
}
