/*
 * Shows a fixed-size text badge that counts down five seconds, refreshing its text on each tick
 * and telling a CountdownListener when the countdown ends. Window focus drives the timer: losing
 * focus pauses it and reports onPause, regaining focus resumes it and reports onResume, and
 * detaching from the window pauses it. startTimer must be called to create the timer; until then
 * the pause and resume calls do nothing.
 */
package com.solrolor.lib.ad.csj;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.solrolor.lib.pay.SignUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CountdownTimer;
import unnamed.ResourceIds;

public class CountdownView extends TextView {
    private CountdownTimer timer;
    /**
     * Starts true so a timer started before any focus event runs; each focus change overwrites it,
     * and startTimer and setCountdownListener read it to catch up on a pause that already
     * happened.
     */
    private AtomicBoolean windowFocused = new AtomicBoolean(true);
    private CountdownListener listener;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupView(context);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        windowFocused.set(hasWindowFocus);
        if (windowFocused.get() == false) {
            pauseTimer();
            if (listener != null) {
                listener.onPause();
            }
        } else {
            resumeTimer();
            if (listener != null) {
                listener.onResume();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only pauses; the timer object is kept, so resumeTimer can continue it later.
        pauseTimer();
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
        // A listener set while the window is already unfocused gets an immediate onPause, because
        // the focus change that paused the timer came before it was registered.
        if (windowFocused.get() == false) {
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    public void setupView(Context context) {
        // Sizes are converted from dp, so at density 2.0 the view is 100 by 48 pixels.
        setWidth(DisplayUtils.dp2px(context, 50));
        setHeight(DisplayUtils.dp2px(context, 24));
        setBackground(context.getDrawable(ResourceIds.drawable.shap_skip_bg));
        setTextColor(context.getResources().getColor(android.R.color.white));
        setTextSize(12);
        setGravity(Gravity.CENTER);
    }

    public void startTimer() {
        // Each call creates a new timer, and the field then refers only to it, so pause and resume
        // act on the latest one.
        timer = new CountdownTimer();
        timer.start(5 * 1000, new CountdownTimer.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is rounded to whole seconds before formatting, so 4400 ms shows
                // as 4 and 4600 ms as 5.
                setText(String.format(SignUtils.unscrambleString(""), Math.round(millisUntilFinished / 1000f)));
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        // If focus was already lost, the new timer is paused right after starting so it does not
        // run while the view is unfocused.
        if (windowFocused.get() == false) {
            pauseTimer();
        }
    }

    /**
     * Any Throwable from the timer is swallowed, so callers never see a failure here; with no
     * timer yet it does nothing.
     */
    public void pauseTimer() {
        try {
            if (timer != null) {
                timer.pause();
            }
        } catch (Throwable t) {
        }
    }

    public void resumeTimer() {
        try {
            if (timer != null) {
                timer.resume();
            }
        } catch (Throwable t) {
        }
    }

    public interface CountdownListener {
        void onPause();

        void onResume();

        void onFinish();
    }
}
