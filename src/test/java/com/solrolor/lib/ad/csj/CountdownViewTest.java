/*
 * Drives a CountdownView on Robolectric's paused main looper to check that losing window focus
 * halts the countdown and regaining it resumes it. Each change, and the end, is reported once to
 * the listener.
 */
package com.solrolor.lib.ad.csj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountdownViewTest {
    @Test
    public void countdownStopsWhileTheWindowLosesFocusAndThenReachesItsListener() {
        CountdownView view = new CountdownView(RuntimeEnvironment.getApplication());
        final List<String> heard = new ArrayList<>();
        view.setCountdownListener(new CountdownView.CountdownListener() {
            @Override
            public void onPause() {
                heard.add("pause");
            }

            @Override
            public void onResume() {
                heard.add("resume");
            }

            @Override
            public void onFinish() {
                heard.add("finish");
            }
        });
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        view.startTimer();
        main.idleFor(Duration.ofMillis(1500));
        view.onWindowFocusChanged(false);
        // Ten seconds pass unfocused and only the pause is heard, so the countdown does not run on
        // while paused.
        main.idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList("pause"), heard);

        view.onWindowFocusChanged(true);
        main.idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("pause", "resume"), heard);
        main.idleFor(Duration.ofSeconds(2));
        // Finish comes after 1.5 s plus more than 3 s but at most 5 s of focused running, so the
        // countdown spans more than 4.5 s and at most 6.5 s of focus.
        assertEquals(Arrays.asList("pause", "resume", "finish"), heard);
    }
}
