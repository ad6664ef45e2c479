/*
 * start runs the check on a new thread on each call, because getIsPay and OrderInfoThread.run
 * block, then posts the callback through runOnUiThread.
 */
package unnamed;

import android.app.Activity;

import com.solrolor.lib.OrderInfoThread;
import com.solrolor.lib.SaveErrorClient;
import com.solrolor.lib.bean.GetIsPayResponse;

/**
 * Asks the backend whether the order is paid and, when it is, fetches the order info again; then tells the callback
 * on the main thread.
 */
public class PaymentVerifier {

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    private final Activity activity;
    private final String uid;
    private final String token;
    private final String payParam;
    private final Callback callback;

    private PaymentVerifier(Activity activity, String uid, String token, String payParam, Callback callback) {
        this.activity = activity;
        this.uid = uid;
        this.token = token;
        this.payParam = payParam;
        this.callback = callback;
    }

    public static PaymentVerifier create(Activity activity, String uid, String token, String payParam,
            Callback callback) {
        return new PaymentVerifier(activity, uid, token, payParam, callback);
    }

    public void start() {
        // A second start repeats the whole check and calls back again.
        new Thread(() -> {
            GetIsPayResponse rsp = SaveErrorClient.getIsPay(uid, token, payParam);
            // Paid only for a non-null reply with state 0; a null reply counts as not paid.
            final boolean paid = rsp != null && rsp.getState() == 0;
            if (paid) {
                // run is called directly, so it runs on this worker thread and ends before the
                // callback is posted.
                new OrderInfoThread(activity).run();
            }
            activity.runOnUiThread(() -> {
                if (paid) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            });
        }).start();
    }
}
