/*
 * Shows a notice in an AnimDialog. show inflates the layout and builds the dialog with a close
 * listener that stores this notice's id through BeautyDataCache. It then sizes the panel from the
 * screen width, shows the dialog and fills in the notice text as HTML. The style fields are fixed
 * defaults, and dismiss works only after show has created the dialog.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.lib.BeautyDataCache;
import com.solrolor.lib.bean.GetOtherfileResponse;

import unnamed.AppHolder;
import unnamed.ExtrasStore;
import unnamed.ResourceIds;

public class NoticeDialog {
	private LinearLayout noticeLayout;
	private Context context;
	private Context activityContext;
	private AnimDialog dialog;
	private int backgroundColor;
	private double cornerRadius = 8.0;
	private double shadowSize = 2.0;
	private boolean cancelable = true;
	private boolean transparent = false;
	private boolean showClose = true;
	private View.OnClickListener clickListener = null;
	private int paddingDp = 44;
	private float widthRatio = 0.75f;
	private int noticeId;
	private View contentView;
	private String noticeText = "";
	private DisplayMetrics metrics = new DisplayMetrics();
	
	public NoticeDialog(Context context) {
		// The one-argument form leaves noticeText empty and noticeId at 0, so closing that dialog
		// stores id 0.
		this.backgroundColor = Color.parseColor(ExtrasStore.unscramble(""));
		this.context = context;
		this.activityContext = context;
	}
		
	public NoticeDialog(Context context, Context activityContext, String noticeText, int noticeId) {
		this.backgroundColor = Color.parseColor(GetOtherfileResponse.decryptString(""));
		this.context = context;
		this.activityContext = activityContext;
		this.noticeText = noticeText;
		this.noticeId = noticeId;
	}
	

	private void adjustHeight() {
		WindowManager wm = (WindowManager) context.getSystemService(
			GetOtherfileResponse.decryptString(""));
		wm.getDefaultDisplay().getMetrics(metrics);
		// The panel width is the screen width less 44 dp on each side, and the height is that
		// width / 0.75; for example, 1080 px at density 3 gives 1080 - 264 = 816 px wide and 1088
		// px tall.
		int width  = metrics.widthPixels - ScreenUtils.dpToPx(context, paddingDp*2);
		int height = (int) (width/widthRatio);
		// noticeLayout is set in show, so this must run after inflation.
		noticeLayout.getLayoutParams().height = height;
	}

	public void dismiss() {
		dialog.dismiss(1);
    }

	public void show(int animStyle) {
		contentView = LayoutInflater.from(context).inflate(ResourceIds.Layout.notice_dialog_layout, null);
		noticeLayout = contentView.findViewById(ResourceIds.ViewIds.notice_layout);
		clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs when the close control is used and stores this notice's id as the last
				// notice id.
				BeautyDataCache.saveLastNoticeId(AppHolder.getInstance().getContext(), noticeId);
			}
		};
		dialog = AnimDialog.create(activityContext)
			   .setTransparent(transparent)
			   .setShowClose(showClose)
			   .setBackgroundColor(backgroundColor)
			   .setCloseListener(clickListener)
			   .setCancelable(cancelable)
			   .setContent(contentView);
		adjustHeight();
		dialog.show(animStyle, cornerRadius, shadowSize);
		TextView tvNoticeText = contentView.findViewById(ResourceIds.ViewIds.tvNoticeText);
		// noticeText is parsed as HTML, so any tags in it become formatting.
		tvNoticeText.setText(Html.fromHtml(noticeText));
    }	
}
