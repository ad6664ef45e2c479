/*
 * Single-method callback that reports an outcome as an int code.
 */
package unnamed;

public interface ResultCallback {
    void onResult(int code);
}
