/*
 * Builds and shows a full-screen dialog layer. setContent inflates the frame, places the caller's
 * view in its content container and picks the close icon. show() applies the background and the
 * close button, then attaches the layer to the Activity's decor view or, for any other context,
 * adds it as a WindowManager overlay. dismiss() removes it through the same branch. The order
 * setContent, show, dismiss is required, because the later two use the views, the window manager
 * and the decor view that setContent stores.
 */
package com.com.wechat.special.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.virtualapp.lib.FileUtils;

import unnamed.AppHolder;
import unnamed.PackageManagerHooks;
import unnamed.PrefsHelper;
import unnamed.ResourceIds.Icons;
import unnamed.ResourceIds.Layout;
import unnamed.ResourceIds.ViewIds;

public class AnimDialog2 {
    /**
     * Default tag, copied onto the dialog view in setContent.
     */
    public static final String EMPTY = "";
    private boolean cancelable;
    private RelativeLayout backgroundLayout, animContainer;
    private FrameLayout contentContainer;
    private View dialogView;
    private int backgroundColor;
    private boolean transparent = false;
    private boolean showing = false;
    private boolean closeable = true;
    /**
     * -1 means no icon id was given; setContent uses this to choose the close drawable.
     */
    private int closeIconResId = -1;
    private Context context;
    private ImageView closeButton;
    /**
     * Filled in setContent for every context, but used only when the context is not an Activity.
     */
    private WindowManager windowManager = null;
    /**
     * Set in setContent only for Activity contexts; show and dismiss use it only on that same
     * branch.
     */
    private ViewGroup decorView;
    private View.OnClickListener closeListener = null;
    /**
     * Copied onto the dialog view inside setContent, so setTag only reaches the view if it is
     * called before setContent.
     */
    public String tag = EMPTY;

    /**
     * Reached only through create(Context); it leaves closeIconResId at -1.
     */
    private AnimDialog2(Context context3) {
        backgroundColor = Color.parseColor(PrefsHelper.decode(EMPTY));
        cancelable = true;
        this.context = context3;
    }

    public AnimDialog2(Context context3, int closeIconResId) {
        backgroundColor = Color.parseColor(PackageManagerHooks.decodeString(EMPTY));
        cancelable = true;
        this.closeIconResId = closeIconResId;
        this.context = context3;
    }

    public static AnimDialog2 create(Context context2) {
        return new AnimDialog2(context2);
    }

    public static AnimDialog2 create(Context context2, int closeIconResId) {
        return new AnimDialog2(context2, closeIconResId);
    }

    public RelativeLayout getAnimContainer() {
        return this.animContainer;
    }

    public AnimDialog2 setBackgroundColor(int backgroundColor2) {
        this.backgroundColor = backgroundColor2;
        return this;
    }

    public AnimDialog2 setCloseListener(View.OnClickListener closeListener2) {
        this.closeListener = closeListener2;
        return this;
    }

    public AnimDialog2 setContent(View contentView) {
        this.windowManager = (WindowManager) this.context.getSystemService(PrefsHelper.decode(EMPTY));
        if (this.context instanceof Activity) {
            this.decorView = (ViewGroup) ((Activity) this.context).getWindow().getDecorView();
        }
        // Inflates with the application context from AppHolder rather than this.context; the close
        // drawables are loaded the same way.
        this.dialogView = LayoutInflater.from(AppHolder.getInstance().getContext()).inflate(Layout.anim_dialog_ex_layout, null);
        this.dialogView.setTag(tag);
        this.backgroundLayout = (RelativeLayout) this.dialogView.findViewById(ViewIds.anim_back_view);
        this.animContainer = (RelativeLayout) this.dialogView.findViewById(ViewIds.anim_container);
        this.animContainer.setVisibility(View.VISIBLE);
        this.contentContainer = (FrameLayout) this.dialogView.findViewById(ViewIds.fl_content_container);
        // The content fills the container's width and wraps its own height.
        this.contentContainer.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.closeButton = (ImageView) this.dialogView.findViewById(ViewIds.iv_close);
        // The close icon drawable depends on the icon resource chosen at construction
        if (this.closeIconResId != -1) {
            // Icon id -1 and Icons.b_close use the same drawable lookup call; any other id uses
            // the PrefsHelper lookup instead.
            if (this.closeIconResId == Icons.b_close) {
                this.closeButton.setImageDrawable(FileUtils.getDrawable(AppHolder.getInstance().getContext(), PackageManagerHooks.decodeString(EMPTY)));
            } else {
                this.closeButton.setImageDrawable(FileUtils.getDrawable(AppHolder.getInstance().getContext(), PrefsHelper.decode(EMPTY)));
            }
        } else {
            this.closeButton.setImageDrawable(FileUtils.getDrawable(AppHolder.getInstance().getContext(), PackageManagerHooks.decodeString(EMPTY)));
        }
        return this;
    }

    public AnimDialog2 setTag(String tag2) {
        this.tag = tag2;
        return this;
    }

    public void show(int animStyle, double radius, double elevation) {
        // Transparency overwrites the stored color, so after one transparent show the color set by
        // setBackgroundColor is gone for later shows.
        if (this.transparent) {
            this.backgroundColor = Color.TRANSPARENT;
        }
        this.backgroundLayout.setBackgroundColor(this.backgroundColor);
        if (this.closeable) {
            this.closeButton.setVisibility(View.VISIBLE);
            // The caller's listener, if any, runs first, and then the dialog always dismisses
            // itself.
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AnimDialog2.this.closeListener != null) {
                        AnimDialog2.this.closeListener.onClick(v);
                    }
                    AnimDialog2.this.dismiss(2);
                }
            });
        } else {
            this.closeButton.setVisibility(View.GONE);
        }
        // Must take the same branch as dismiss; the layer is removed through whichever parent
        // added it.
        if (this.context instanceof Activity) {
            this.decorView.addView(this.dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Outside an activity the dialog is added as an overlay window
            WindowManager.LayoutParams layoutParam = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
            layoutParam.gravity = Gravity.CENTER;
            this.windowManager.addView(this.dialogView, layoutParam);
        }
        // dismiss does not reset this flag; setShowing is the only way to clear it.
        this.showing = true;
    }

    public void setShowing(boolean showing2) {
        this.showing = showing2;
    }

    public ViewGroup getDecorView() {
        return this.decorView;
    }

    public AnimDialog2 setCloseable(boolean closeable2) {
        this.closeable = closeable2;
        return this;
    }

    public void dismiss(int animStyle) {
        if (this.context instanceof Activity) {
            this.decorView.removeView(this.dialogView);
        } else {
            // removeViewImmediate detaches the overlay synchronously, before this method returns.
            this.windowManager.removeViewImmediate(this.dialogView);
        }
    }

    public AnimDialog2 setCancelable(boolean cancelable2) {
        this.cancelable = cancelable2;
        return this;
    }

    public AnimDialog2 setTransparent(boolean transparent2) {
        this.transparent = transparent2;
        return this;
    }

    public boolean isShowing() {
        return this.showing;
    }

    public View getDialogView() {
        return this.dialogView;
    }
}
