package unnamed;

import java.util.concurrent.ExecutionException;

public interface ThrowingRunnable {
    void run() throws InterruptedException, ExecutionException;
}
