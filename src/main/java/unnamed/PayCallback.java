package unnamed;

/**
 * 支付结果回调
 */
public interface PayCallback {

    void onSuccess(String payParam);

    void onFailure();

    /**
     * PayHelper reports its failures here: they end as a failure.
     */
    default void onFinish() {
        onFailure();
    }
}
