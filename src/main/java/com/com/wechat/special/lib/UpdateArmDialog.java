package com.com.wechat.special.lib;

import android.content.Context;

import com.virtualapp.lib.FileUtils;
import com.solrolor.lib.SaveErrorClient;
import com.solrolor.lib.bean.GetOtherfileResponse;
import com.solrolor.lib.bean.GetWxOtherfileResponse;

/**
 * UpdateDownloadDialog for the other package of this type (the backend's GetOtherfile, always checked by its MD5),
 * without a result handler: the downloaded and checked package is handed to the system installer.
 */
public class UpdateArmDialog extends UpdateDownloadDialog {
    private Context context;

    public UpdateArmDialog(Context context, String packageName, int updateType) {
        super(context, null, packageName, updateType);
        this.context = context;
    }

    @Override
    protected GetWxOtherfileResponse fetchFileInfo(int updateType) {
        GetOtherfileResponse other = SaveErrorClient.getOtherfile(updateType);
        if (other == null) {
            return null;
        }
        GetWxOtherfileResponse info = new GetWxOtherfileResponse();
        info.setFurl(other.getFurl());
        info.setMd5(other.getMd5());
        info.setState(other.getState());
        return info;
    }

    @Override
    public void postResult(int what, Object object) {
        if (what == 1) {
            FileUtils.installApk(context, object.toString());
        }
    }
}
