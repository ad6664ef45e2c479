package com.com.wechat.special.lib;

import android.view.View;

public interface ItemClickCallback {
    void onItemClick(View v, int position);
}
