/*
 * Runs a Runnable that reposts itself on a main-looper Handler. Each run reports the remaining
 * time and subtracts one second; at zero or below it sets finished and calls onFinish. pause
 * removes the pending run, and resume reposts it one second later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

// A countdown ticking once a second on the main thread, which can be paused and resumed
public class CountdownTimer {
    private static final long TICK_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remainingMillis;
    private TickListener listener;
    private boolean paused = false;
    private boolean finished = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: start(2500) ticks at 2500, 1500 and 500, then finishes on the fourth run.
            // The listener from start must be non-null.
            if (remainingMillis <= 0) {
                finished = true;
                listener.onFinish();
                return;
            }
            listener.onTick(remainingMillis);
            remainingMillis -= TICK_MILLIS;
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public void start(long totalMillis, TickListener listener) {
        this.remainingMillis = totalMillis;
        this.listener = listener;
        this.paused = false;
        this.finished = false;
        // Removing the pending run first keeps a restart from running two chains at once.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        // Does nothing unless the timer is paused and has not finished.
        if (!paused || finished) {
            return;
        }
        paused = false;
        handler.postDelayed(tick, TICK_MILLIS);
    }

    public interface TickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
