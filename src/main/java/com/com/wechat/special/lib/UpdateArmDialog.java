package com.com.wechat.special.lib;

import android.content.Context;

import com.virtualapp.lib.FileUtils;

/**
 * UpdateDownloadDialog without a result handler: the downloaded and checked package of the other architecture is
 * handed to the system installer.
 */
public class UpdateArmDialog extends UpdateDownloadDialog {
    private Context context;

    public UpdateArmDialog(Context context, String packageName, int updateType) {
        super(context, null, packageName, updateType);
        this.context = context;
    }

    @Override
    public void postResult(int what, Object object) {
        if (what == 1) {
            FileUtils.installApk(context, object.toString());
        }
    }
}
