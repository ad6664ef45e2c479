/*
 * Starts VerifyCodeTask and records each message it posts to a main-looper handler in messages, as
 * its what or as what:obj. idleUntil idles the main looper until the expected last message
 * arrives, and the test then compares the whole sequence. A code request gives 0, 4, 3:60 and,
 * once cancelled, 2. A login gives 0 then 2 and saves the account, while a refused request or a
 * wrong code gives 0 then 1:1.
 */
package com.solrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.backend.BackendServer;
import com.solrolor.lib.bean.LoginResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SMS-code login through VerifyCodeTask against the backend stand-in, and log-out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String NAME = "13800000000";

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A message with what 3 and obj 60 is recorded as 3:60; one with no obj is recorded as
            // just its what.
            messages.add(msg.what + (msg.obj == null ? "" : ":" + msg.obj));
        }
    };
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (the app's worker threads post to it). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 400 rounds of 25 ms, about ten seconds, which is below the
        // 30-second test timeouts. The assertion after the loop fails the test if the condition
        // never held.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void run(boolean getCode, String code, String last) throws InterruptedException {
        // Cleared first, so the wait below and the caller's comparison see only this task's
        // messages.
        messages.clear();
        new VerifyCodeTask(context, handler, getCode, NAME, code).start();
        idleUntil(() -> messages.contains(last));
    }

    @Test(timeout = 30000)
    public void codeLoginSavesTheServersAccountAndLogOutClearsIt() throws Exception {
        messages.clear();
        VerifyCodeTask getCode = new VerifyCodeTask(context, handler, true, NAME, "");
        getCode.start();
        idleUntil(() -> messages.contains("3:60"));
        // Setting cancelled ends the code task, which is then expected to post 2 after 0, 4 and
        // 3:60.
        getCode.cancelled = true;
        idleUntil(() -> messages.contains("2"));
        assertEquals(Arrays.asList("0", "4", "3:60"), messages.subList(0, 3));
        String code = backend.codeSentTo(NAME);
        assertNotNull(code);

        run(false, code, "2");
        assertEquals(Arrays.asList("0", "2"), messages);
        LoginResponse account = BeautyDataCache.getAccount(context);
        assertTrue(account.isAlive());
        assertEquals(NAME, account.getUsername());
        // the server knows the saved uid and token
        assertNotNull(SaveErrorClient.getOrderInfoAppUser(account.getUid(), account.getToken()));

        BeautyDataCache.clearAccount(context);
        // After clearAccount, an account object is still returned but is not alive, unlike the
        // null returned when nothing was ever saved.
        assertFalse(BeautyDataCache.getAccount(context).isAlive());
    }

    @Test(timeout = 30000)
    public void aRefusedCodeRequestOrAWrongCodeEndsInAnError() throws Exception {
        messages.clear();
        new VerifyCodeTask(context, handler, true, "", "").start();
        idleUntil(() -> messages.contains("1:1"));
        assertEquals(Arrays.asList("0", "1:1"), messages);

        // A code is requested first, so the login below fails on the wrong code rather than on a
        // missing one, with the same 1:1 as the refused request.
        SaveErrorClient.getVerificationCode(NAME);
        run(false, "wrong", "1:1");
        assertEquals(Arrays.asList("0", "1:1"), messages);
        assertNull(BeautyDataCache.getAccount(context));
    }
}
