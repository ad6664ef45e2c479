package unnamed;

import io.reactivex.functions.Action;

import java.util.concurrent.ExecutionException;

public interface ThrowingRunnable extends Action {
    void run() throws InterruptedException, ExecutionException;
}
