package com.com.wechat.special.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.virtualapp.lib.FileUtils;
import com.solrolor.lib.BeautyDataCache;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.RefundActivity;
import com.solrolor.lib.bean.LoginResponse;

import unnamed.ActivityNavigator;
import unnamed.AppHolder;
import unnamed.ApiConfig;
import unnamed.ExtraNames;
import unnamed.NotificationHelper;
import unnamed.PathSeparators;
import unnamed.ResourceIds;

public class AboutDialog {

    /**
     * 主界面
     */
    private View dialogView;

    /**
     * about_layout
     */
    private LinearLayout aboutLayout;

    /**
     * logo
     */
    private ImageView logoView;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 显示dialog的context
     */
    private Context mShowContext;

    /**
     * 弹窗
     */
    private AnimDialog dialog;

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
    private int mBackgroundColor;

    /**
     * 圆角像素
     */
    private double mCornerRadius = 8;

    /**
     * border
     */
    private double mElevation = 2;

    /**
     * 是否可以点外部消失 默认可以
     */
    private boolean mCancelable = true;

    /**
     * 高宽比例
     */
    private int margin = 44;
    private float scale = 0.75f;

    /**
     * 窗口宽
     */
    private DisplayMetrics dm = new DisplayMetrics();

    public AboutDialog(Context mContext) {
        mBackgroundColor = Color.parseColor(NotificationHelper.xorDecode(""));
        this.mContext = mContext;
        this.mShowContext = mContext;
    }

    public AboutDialog(Context mContext, Context showContext) {
        mBackgroundColor = Color.parseColor(PathSeparators.decode(""));
        this.mContext = mContext;
        this.mShowContext = showContext;
    }

    private void adjustHeight() {
        ((WindowManager) mContext.getSystemService(PathSeparators.decode("")))
                .getDefaultDisplay().getMetrics(dm);

        int layoutMargin = ScreenUtils.dpToPx(mContext, margin * 2);

        //中央布局的高
        int aboutLayoutHeight = (int) ((dm.widthPixels - layoutMargin) / scale);

        aboutLayout.getLayoutParams().height = aboutLayoutHeight;
    }

    private void loadLogo() {
        //设置logo
        Drawable drawable = FileUtils.getDrawable(mContext, PathSeparators.decode(""));
        logoView.setImageDrawable(drawable);
    }

    public void dismiss() {
        dialog.dismiss(1);
    }

    public void show(int type) {
        dialogView = LayoutInflater.from(mContext).inflate(ResourceIds.Layout.about_dialog_layout, null);

        //中心布局
        aboutLayout = dialogView.findViewById(ResourceIds.ViewIds.about_layout);
        //logo
        logoView = dialogView.findViewById(ResourceIds.ViewIds.aboutLogo);

        loadLogo();

        //显示动画
        dialog = AnimDialog
                .create(mShowContext)
                .setTransparent(isTransparent)
                .setShowClose(isShowClose)
                .setBackgroundColor(mBackgroundColor)
                .setCloseListener(mCloseListener)
                .setCancelable(mCancelable)
                .setContent(dialogView);
        dialog.show(type, mCornerRadius, mElevation);

        // 设置版本号和应用名
        ((TextView) dialogView.findViewById(ResourceIds.ViewIds.tvCurrentVersion)).setText(NotificationHelper.xorDecode("") + DeviceInfo.appVersionName);
        ((TextView) dialogView.findViewById(ResourceIds.ViewIds.tvAppName)).setText(mContext.getString(ResourceIds.Strings.real_name));

        //客服
        TextView tvKfInfo = dialogView.findViewById(ResourceIds.ViewIds.tvKfInfo);
        ImageView btnKefu = dialogView.findViewById(ResourceIds.ViewIds.btnEnterKefu);
        String kfInfo = BeautyDataCache.getKfInfo(mContext);
        if (!kfInfo.isEmpty()) {
            kfInfo = kfInfo.replace(PathSeparators.decode(""), NotificationHelper.xorDecode(""));
            tvKfInfo.setText(kfInfo);
            tvKfInfo.setVisibility(View.VISIBLE);
            btnKefu.setVisibility(View.GONE);
        } else {
            tvKfInfo.setVisibility(View.GONE);
            btnKefu.setVisibility(View.VISIBLE);
            Drawable drawable = FileUtils.getDrawable(mContext, PathSeparators.decode(""));
            btnKefu.setImageDrawable(drawable);
            btnKefu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AppHolder.getInstance().getContext(), CustomerServiceActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppHolder.getInstance().getContext().startActivity(intent);
                }
            });
        }

        //退款申请的按钮
        ImageView btnRefund = dialogView.findViewById(ResourceIds.ViewIds.btnEnterRefund);
        Drawable dreRefund = FileUtils.getDrawable(mContext, NotificationHelper.xorDecode(""));
        btnRefund.setImageDrawable(dreRefund);
        btnRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppHolder.getInstance().getContext(), RefundActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHolder.getInstance().getContext().startActivity(intent);
            }
        });
        if (!ApiConfig.refundEnabled) {
            btnRefund.setVisibility(View.GONE);
        }

        //隐私政策
        ImageView btnYinsi = dialogView.findViewById(ResourceIds.ViewIds.btnYinsi);
        Drawable dreYinsi = FileUtils.getDrawable(mContext, PathSeparators.decode(""));
        btnYinsi.setImageDrawable(dreYinsi);
        btnYinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppHolder.getInstance().getContext(), AgreementActivity.class);
                intent.putExtra(ActivityNavigator.decode(""), false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHolder.getInstance().getContext().startActivity(intent);
            }
        });

        //退出登录
        ImageView btnLoginout = dialogView.findViewById(ResourceIds.ViewIds.btnLoginout);
        LoginResponse userInfo = BeautyDataCache.getAccount(mContext);
        if (userInfo == null || !userInfo.isAlive()) {
            btnLoginout.setVisibility(View.GONE);
        } else {
            btnLoginout.setVisibility(View.VISIBLE);
            Drawable drawable = FileUtils.getDrawable(mContext, PathSeparators.decode(""));
            btnLoginout.setImageDrawable(drawable);
            btnLoginout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ExtraNames(mContext, mShowContext, new ExtraNames.ConfirmListener() {
                        @Override
                        public void onClick(View v) {
                            //取消登录
                            BeautyDataCache.clearAccount(AppHolder.getInstance().getContext());
                            dismiss();
                        }
                    }, new ExtraNames.CancelListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show(ResultCodes.ERR_13);
                }
            });
        }

        //底部版权信息
        String copyright = mContext.getPackageName().equals(NotificationHelper.xorDecode(""))
                ? PathSeparators.decode("") : NotificationHelper.xorDecode("");
        TextView tv_copyright = dialogView.findViewById(ResourceIds.ViewIds.tv_copyright);
        tv_copyright.setText(copyright);
        tv_copyright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(mContext, ExtraNames.decode(""), "");
            }
        });
    }
}
