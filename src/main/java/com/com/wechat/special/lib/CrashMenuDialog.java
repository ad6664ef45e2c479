/*
 * Shows a dialog with one button that closes the dialog and opens SetCrashDetailActivity. show()
 * inflates the layout, styles the button and title backgrounds, and fills the title, memo and
 * button text when hasCrashInfo is true. It then builds an AnimDialog with the b_close icon, sizes
 * the options layout from the screen width and shows it. onClick handles only the button and
 * ignores rapid repeat taps.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beauty.common.Tracker;
import com.welnovia.lib.utils.StringUtils;
import com.virtualapp.lib.FileUtils;

import unnamed.AppHolder;
import unnamed.ResourceIds.Icons;
import unnamed.ResourceIds.Layout;
import unnamed.ResourceIds.ViewIds;
import unnamed.StringLookupC;

public class CrashMenuDialog implements View.OnClickListener {
    private Button noCrashButton;
    private boolean transparent = false;
    private boolean showClose = true;
    private AnimDialog dialog;
    private View contentView;
    private Context context;
    private View.OnClickListener closeListener = null;
    private int backgroundColor;
    private double radius = 8.0d;
    private double elevation = 2.0d;
    private boolean cancelable = true;
    private LinearLayout optionsLayout;
    private LinearLayout optionsBtnLayout;
    private TextView optionsTitle;
    /**
     * Left unset by the one-argument constructor, which still passes it to AnimDialog.create in
     * show().
     */
    private Context dialogContext;
    private int marginDp = 44;
    private float aspectRatio = 0.75f;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private TextView crashTitle;
    private TextView crashMemo;
    /**
     * Only the three-argument constructor sets this; when it is true, show() replaces the default
     * texts of the title, the memo and the button.
     */
    private boolean hasCrashInfo = false;

    public CrashMenuDialog(Context context2) {
        this.backgroundColor = Color.parseColor(StringLookupC.lookup(""));
        this.context = context2;
    }

    public CrashMenuDialog(Context context2, Context dialogContext2) {
        this.backgroundColor = Color.parseColor(StringUtils.decode(""));
        this.context = context2;
        this.dialogContext = dialogContext2;
    }

    public CrashMenuDialog(Context context2, Context dialogContext2, boolean hasCrashInfo2) {
        this.backgroundColor = Color.parseColor(StringLookupC.lookup(""));
        this.context = context2;
        this.dialogContext = dialogContext2;
        this.hasCrashInfo = hasCrashInfo2;
    }

    // Height follows the screen width minus both side margins, scaled by the aspect ratio
    private void adjustHeight() {
        ((WindowManager) this.context.getSystemService(StringUtils.decode(""))).getDefaultDisplay().getMetrics(this.displayMetrics);
        // Example: on a 1080 px wide screen where dpToPx turns 88 dp into 264 px, the options
        // layout gets (1080 - 264) / 0.75 = 1088 px of height.
        this.optionsLayout.getLayoutParams().height = (int) ((this.displayMetrics.widthPixels - ScreenUtils.dpToPx(this.context, this.marginDp * 2)) / this.aspectRatio);
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that ClickFilter counts as too fast and any view other than the no-crash
        // button.
        if (ClickFilter.isFastClick() || v.getId() != ViewIds.setting_no_crash) {
            return;
        }
        Tracker.onDialogShown(AppHolder.getInstance().getContext());
        // The dialog is removed before the activity starts, so it does not stay on screen over it.
        this.dialog.dismiss(2);
        Intent intent = new Intent(this.context, SetCrashDetailActivity.class);
        // Needed because this.context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    public void show(int animStyle) {
        this.contentView = LayoutInflater.from(this.context).inflate(Layout.crash_meun_dialog_layout, null);
        this.optionsLayout = (LinearLayout) this.contentView.findViewById(ViewIds.options_layout);
        this.optionsBtnLayout = (LinearLayout) this.contentView.findViewById(ViewIds.optionsBtnlayout);
        this.optionsBtnLayout.setBackground(ButtonDrawables.createCornerDrawable(this.context));
        this.noCrashButton = (Button) this.contentView.findViewById(ViewIds.setting_no_crash);
        this.noCrashButton.setOnClickListener(this);
        this.noCrashButton.setBackground(ButtonDrawables.createOutlinedRoundedDrawable(this.context));
        this.optionsTitle = (TextView) this.contentView.findViewById(ViewIds.options_title);
        this.optionsTitle.setBackground(FileUtils.getDrawable(this.context, StringUtils.decode("")));
        this.crashTitle = (TextView) this.contentView.findViewById(ViewIds.tvCrashTitle);
        this.crashMemo = (TextView) this.contentView.findViewById(ViewIds.tvCrashMemo);
        if (this.hasCrashInfo) {
            this.crashTitle.setText(StringLookupC.lookup(""));
            this.crashMemo.setText(StringUtils.decode(""));
            this.noCrashButton.setText(StringLookupC.lookup(""));
        }
        // Replaced on every show(); it only reports to Tracker, and dismissing is left to the
        // dialog's own close handling.
        this.closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onDialogShown(AppHolder.getInstance().getContext());
            }
        };
        // Passes Icons.b_close, which decides the close drawable the dialog shows.
        this.dialog = AnimDialog.create(this.dialogContext, Icons.b_close).setTransparent(this.transparent).setShowClose(this.showClose).setBackgroundColor(this.backgroundColor).setCloseListener(this.closeListener).setCancelable(this.cancelable).setContent(this.contentView);
        // Sets the height after setContent and before show, so the first layout already uses it.
        adjustHeight();
        this.dialog.show(animStyle, this.radius, this.elevation);
    }
}
