package com.com.wechat.special.lib;

import android.view.View;

public interface DialogCallback {
    void onItemClick(View v, int position);
}
