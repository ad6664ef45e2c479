/*
 * Asks MdidSdkHelper for the device OAID and gives the callback either a digest of it or an empty
 * string. requestOaid only starts the SDK with this object as listener, and the answer comes later
 * through OnSupport. With a null callback, every answer is dropped.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.virtualapp.lib.DigestUtil;

/**
 * 工具类请求接口获取oaid
 */
public class OaidFetcher implements IIdentifierListener {


    /**
     * Can be null. Each path in OnSupport checks it before calling.
     */
    private OaidCallback callback;

    public OaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    /**
     * 接口回调
     */
    @Override
    public void OnSupport(boolean support, IdSupplier _supplier) {
        if (_supplier == null) {
            if (callback != null) {
                callback.onOaid("");
            }
            return;
        }

        try {
            String result = _supplier.getOAID();
            if (callback != null) {
                // The raw OAID is never passed on: a non-empty value is replaced by DigestUtil's
                // digest, and an empty or null one becomes an empty string.
                String ret = TextUtils.isEmpty(result) ? "" : DigestUtil.stringDigest(result);
                callback.onOaid(ret);
            }
        } catch (Exception exception) {
            if (callback != null) {
                callback.onOaid("");
            }
        }
    }

    public void requestOaid(Context context) {
        // Every code path in this method returns without acting, so results reach the caller only
        // through OnSupport.
        int errCode = initSdk(context);
        if (errCode == 1008612) {
            return;
        }
        if (errCode == 1008613) {
            return;
        }
        if (errCode == 1008611) {
            return;
        }
    }

    public interface OaidCallback {
        void onOaid(@NonNull String oaid);
    }
}
