/*
 * Shows a panel of three image buttons in an AnimDialog, each of which opens another activity:
 * SetCrashDetailActivity, FixAppActivity, or SelectAppActivity with a boolean extra set. show
 * inflates the layout, loads each button's image through FileUtils and registers this object as
 * their click listener. It then sizes the panel from the screen width and shows the dialog.
 * onClick routes taps by view id after the shared ClickFilter debounce.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.virtualapp.lib.FileUtils;
import com.solrolor.lib.bean.UpgradeResponse;
import com.solrolor.lib.selectapp.SelectAppActivity;

import unnamed.PackageProcessMap;
import unnamed.ResourceIds;

public class OptionsDialog implements View.OnClickListener {
	private LinearLayout optionsLayout;
	private LinearLayout optionsView;
	private Context context;
	private Context activityContext;
	private AnimDialog dialog;
	private int backgroundColor;
	private double cornerRadius = 8.0;
	private double shadowSize = 2.0;
	private boolean cancelable = true;
	private boolean transparent = false;
	private boolean showClose = true;
	/**
	 * Stays null, so the dialog receives null as its close listener.
	 */
	private View.OnClickListener clickListener = null;
	private int paddingDp = 44;
	private float widthRatio = 0.75f;
	private View dialogView;
	private DisplayMetrics metrics = new DisplayMetrics();

	private ImageView crashButton;
	private ImageView stopFrameButton;
	private ImageView switchAppButton;
	private boolean showDivider;

	public OptionsDialog(Context context) {
		this.backgroundColor = Color.parseColor(PackageProcessMap.get(""));
		this.context = context;
		this.activityContext = context;
	}

	public OptionsDialog(Context context, Context activityContext) {
		this.backgroundColor = Color.parseColor(UpgradeResponse.decodeString(""));
		this.context = context;
		this.activityContext = activityContext;
	}

	private void adjustHeight() {
		WindowManager wm = (WindowManager) context.getSystemService(
			PackageProcessMap.get(""));
		wm.getDefaultDisplay().getMetrics(metrics);
		// Uses the same sizing as the other dialogs: the screen width minus 88 dp of padding, with
		// height = width / 0.75; for example, 720 px at density 2 gives 544 px wide and 725 px
		// tall.
		int width = metrics.widthPixels - ScreenUtils.dpToPx(context, paddingDp * 2);
		int height = (int) (width / widthRatio);
		optionsLayout.getLayoutParams().height = height;
	}

	private ImageView topIcon;

	@Override
	public void onClick(View view) {
		// Taps within 500 ms of any earlier ClickFilter call, whether from this dialog or another,
		// are dropped.
		if (!ClickFilter.isFastClick()) {
			if (view.getId() == ResourceIds.ViewIds.back) {
			} else if (view.getId() == ResourceIds.ViewIds.crash) {
				Intent intent = new Intent(context, SetCrashDetailActivity.class);
				// NEW_TASK is set because context may not be an Activity, and Android requires
				// this flag when starting an activity from a non-Activity context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else if (view.getId() == ResourceIds.ViewIds.stop_frame) {
				startFixApp();
			} else if (view.getId() == ResourceIds.ViewIds.switchapp) {
				Intent intent = new Intent(context, SelectAppActivity.class);
				// Passes true under a key taken from the string lookup.
				intent.putExtra(UpgradeResponse.decodeString(""), true);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Opens FixAppActivity directly, also as a new task; the stop_frame button calls it.
	 */
	public void startFixApp() {
		Intent intent = new Intent(context, FixAppActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void show(int animStyle) {
		dialogView = LayoutInflater.from(context).inflate(ResourceIds.Layout.options_dialog_layout, null);
		optionsLayout = dialogView.findViewById(ResourceIds.ViewIds.options_layout);

		optionsView = dialogView.findViewById(ResourceIds.ViewIds.options_view);
		// The inner options view gets its filled rounded background from ButtonDrawables.
		optionsView.setBackground(ButtonDrawables.createFilledRoundDrawable(context));

		crashButton = dialogView.findViewById(ResourceIds.ViewIds.crash);
		crashButton.setImageDrawable(FileUtils.getDrawable(context, UpgradeResponse.decodeString("")));
		crashButton.setOnClickListener(this);

		switchAppButton = dialogView.findViewById(ResourceIds.ViewIds.switchapp);
		switchAppButton.setImageDrawable(FileUtils.getDrawable(context, PackageProcessMap.get("")));
		switchAppButton.setOnClickListener(this);

		stopFrameButton = dialogView.findViewById(ResourceIds.ViewIds.stop_frame);
		stopFrameButton.setOnClickListener(this);
		stopFrameButton.setImageDrawable(FileUtils.getDrawable(context, UpgradeResponse.decodeString("")));

		// The b_close drawable is passed to AnimDialog.create here, unlike in NoticeDialog.
		dialog = AnimDialog.create(activityContext, ResourceIds.Drawables.b_close)
			.setTransparent(transparent)
			.setShowClose(showClose)
			.setBackgroundColor(backgroundColor)
			.setCloseListener(clickListener)
			.setCancelable(cancelable)
			.setContent(dialogView);
		// Must follow the inflation above, because it sets the height on optionsLayout.
		adjustHeight();
		dialog.show(animStyle, cornerRadius, shadowSize);
	}
}
