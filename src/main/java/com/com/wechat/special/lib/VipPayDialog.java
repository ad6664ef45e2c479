package com.com.wechat.special.lib;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.lib.PayStateManager;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.pay.PayActivity;

import java.util.List;

import unnamed.AppHolder;
import unnamed.StringLookupI;

/**
 * The VIP purchase: lists the prices of the cached order and opens the pay screen for the chosen one.
 */
public class VipPayDialog {
    private Context context;
    private Context showContext;
    private AnimDialog dialog;

    public VipPayDialog(Context context, Context showContext) {
        this.context = context;
        this.showContext = showContext;
    }

    public void show(int type) {
        final VipManager vipManager = new VipManager(context);
        if (vipManager.getVipLevel() == -1) {
            // no order info cached: nothing to sell yet
            return;
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        List<OrderInfoResponse.PayinfoBean> payInfoList = vipManager.getPayInfoList();
        if (payInfoList != null) {
            for (final OrderInfoResponse.PayinfoBean payInfo : payInfoList) {
                TextView item = new TextView(context);
                item.setText(payInfo.getTitle() + "  " + payInfo.getPrice());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss(1);
                        startPay(vipManager.getPayType(), payInfo);
                    }
                });
                content.addView(item);
            }
        }
        dialog = AnimDialog.create(showContext).setContent(content);
        dialog.show(type, 8, 2);
    }

    // the extras under the keys PayActivity.loadPayInfo reads them by
    private void startPay(int payType, OrderInfoResponse.PayinfoBean payInfo) {
        Intent intent = new Intent(AppHolder.getInstance().getContext(), PayActivity.class);
        intent.putExtra(StringLookupI.decode(""), payType);
        intent.putExtra("", payInfo.getId());
        intent.putExtra(PayStateManager.decode(""), payInfo.getPrice());
        intent.putExtra("", payInfo.getTitle());
        intent.putExtra(StringLookupI.decode(""), payInfo.isDiscount());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppHolder.getInstance().getContext().startActivity(intent);
    }
}
