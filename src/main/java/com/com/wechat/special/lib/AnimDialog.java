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

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHolder;
import unnamed.BaseHookHandler;
import unnamed.ResourceIds;

import com.virtualapp.lib.FileUtils;

public class AnimDialog {

    /**
     * vipdialog   弹窗
     */
    public static final String VIP_TAG = "vipDialogTag";

    /**
     * 专题弹窗
     */
    public static final String SPECIAL_TAG = "specialDiaglogTag";

    /**
     * 其他弹窗
     */
    public static final String OTHER_TAG = "otherDiaglogTag";

    public String tag = OTHER_TAG;

    /**
     * 内容视图
     */
    private View rootView;

    /**
     * 背景透明视图
     */
    private RelativeLayout backView;
    /**
     * 动画视图
     */
    private RelativeLayout animContainer;
    /**
     * 内容
     */
    private FrameLayout contentContainer;

    /**
     * 关闭按钮
     */
    private ImageView closeView;

    /**
     * 是否显示中
     */
    private boolean isShown = false;

    /**
     * 是否透明背景
     */
    private boolean isTransparent = false;

    /**
     * 是否显示关闭按钮
     */
    private boolean isShowClose = true;

    /**
     * 关闭按钮的点击事件
     */
    private View.OnClickListener mCloseListener = null;

    /**
     * 弹窗背景色
     */
    private int mBackgroundColor = Color.parseColor(BaseHookHandler.decryptString(""));

    /**
     * 是否可点击外侧退出
     */
    private boolean mCancelable = true;

    /**
     * 关闭按钮样式
     */
    private int type = -1;

    /**
     * 顶级容器
     */
    private ViewGroup mDecorView;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * windowManager
     */
    private WindowManager mWindowManager = null;

    public ViewGroup getDecorView() {
        return mDecorView;
    }

    private AnimDialog(Context context) {
        mContext = context;
    }

    public AnimDialog(Context context, int type) {
        this.type = type;
        mContext = context;
    }

    public static AnimDialog create(Context context) {
        return new AnimDialog(context);
    }

    public static AnimDialog create(Context context, int type) {
        return new AnimDialog(context, type);
    }

    public AnimDialog setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public AnimDialog setCloseListener(View.OnClickListener closeListener) {
        mCloseListener = closeListener;
        return this;
    }

    public AnimDialog setContent(View content) {

        mWindowManager = (WindowManager) mContext.getSystemService(BaseHookHandler.decryptString(""));

        if (mContext instanceof Activity) {
            mDecorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        }

        rootView = LayoutInflater.from(AppHolder.getInstance().getContext()).inflate(ResourceIds.Layout.anim_dialog_layout, null);

        //标签
        rootView.setTag(tag);
        //背景
        backView = (RelativeLayout) rootView.findViewById(ResourceIds.ViewIds.anim_back_view);
        //动画区域
        animContainer = (RelativeLayout) rootView.findViewById(ResourceIds.ViewIds.anim_container);
        animContainer.setVisibility(View.VISIBLE);

        contentContainer = (FrameLayout) rootView.findViewById(ResourceIds.ViewIds.fl_content_container);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        contentContainer.addView(content,layoutParams);

        closeView = (ImageView) rootView.findViewById(ResourceIds.ViewIds.iv_close);

        if (type != -1 && ResourceIds.Drawables.b_close == type) {
            closeView.setImageDrawable(FileUtils.getDrawable(AppHolder.getInstance().getContext(), BaseHookHandler.decryptString("")));
        } else {
            closeView.setImageDrawable(FileUtils.getDrawable(AppHolder.getInstance().getContext(), BaseHookHandler.decryptString("")));
        }


        return this;
    }

    public AnimDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public AnimDialog setTransparent(boolean transparent) {
        isTransparent = transparent;
        return this;
    }

    public AnimDialog setShowClose(boolean isShow) {
        isShowClose = isShow;
        return this;
    }

    public AnimDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public void show(int animStyle, double cornerRadius, double border) {

        // 背景色
        if (isTransparent) {
            mBackgroundColor = Color.TRANSPARENT;
        }
        backView.setBackgroundColor(mBackgroundColor);

        //弹窗关闭处理
        if (isShowClose) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mCloseListener != null)
                        mCloseListener.onClick(v);
                    dismiss(2);
                }
            });
        } else {
            closeView.setVisibility(View.GONE);
        }

        //位置居中
        if (mContext instanceof Activity) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mDecorView.addView(rootView, lp);
        } else {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
            lp.gravity = Gravity.CENTER;
            mWindowManager.addView(rootView, lp);
        }

        // 设置Dialog是状态
        isShown = true;
    }


    public RelativeLayout getAnimContainer() {
        return animContainer;
    }

    public void removeViewsByTag(String removeTag) {
        List<View> removeViews = new ArrayList<>();
        try {
            for (int i = 0; i < mDecorView.getChildCount(); i++) {
                View v = mDecorView.getChildAt(i);
                Object tag = v.getTag();
                if (tag != null && tag.toString().equals(removeTag)) {
                    removeViews.add(v);
                }
            }

            for (int i = 0; i < removeViews.size(); i++) {
                View view = removeViews.get(i);
                if (mContext instanceof Activity) {
                    mDecorView.removeView(view);
                } else {
                    mWindowManager.removeViewImmediate(view);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public void setShown(boolean shown) {
        isShown = shown;
    }

    public boolean isShown() {
        return isShown;
    }

    public void dismiss(int animStyle) {
        if (mContext instanceof Activity) {
            mDecorView.removeView(rootView);
        } else {
            mWindowManager.removeViewImmediate(rootView);
        }
    }

    public View getRootView() {
        return rootView;
    }

}
