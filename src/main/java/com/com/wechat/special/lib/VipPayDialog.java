package com.com.wechat.special.lib;

import android.content.Context;
import android.content.Intent;

import com.solrolor.lib.pay.PayActivity;

import unnamed.AppHolder;
import unnamed.StringLookupI;

/**
 * The VIP purchase: opens the pay screen with the pay type of the cached order.
 */
public class VipPayDialog {
    private Context context;
    private Context showContext;

    public VipPayDialog(Context context, Context showContext) {
        this.context = context;
        this.showContext = showContext;
    }

    public void show(int type) {
        VipManager vipManager = new VipManager(context);
        if (vipManager.getVipLevel() == -1) {
            // no order info cached: nothing to sell yet
            return;
        }
        Intent intent = new Intent(AppHolder.getInstance().getContext(), PayActivity.class);
        intent.putExtra(StringLookupI.decode(""), vipManager.getPayType());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppHolder.getInstance().getContext().startActivity(intent);
    }
}
