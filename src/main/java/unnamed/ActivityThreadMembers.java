/*
 * Holds reflective handles to methods and fields, each resolved by name once when its holder class
 * is first initialized, so later code can read hidden state and call hidden methods without
 * repeating lookups. The outer handles are resolved against one class and are applied here to the
 * activity thread object from AppHolder. Each nested class resolves its own group of fields
 * against its own class. sendNewIntent is the only method: it delivers an intent to an existing
 * activity by its token, choosing among four call shapes according to BuildChecker.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.app.servertransaction.TransactionExecutor;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.util.ArrayMap;

import com.solrolor.lib.DemoVersionHelper;
import com.solrolor.lib.OrderInfoJsonBuilder;
import com.solrolor.lib.OrderInfoThread;
import com.solrolor.lib.SaveErrorClient;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ActivityThreadMembers {

    /**
     * All outer handles below come from this reflector. Static initializers run top to bottom, so
     * it is set before any of them, and every lookup here runs on the first use of the class.
     */
    static final Reflector REFLECTOR = Reflector.forClass("");
    /**
     * The parameter classes (a binder, a String, two ints and an Intent) select which overload is
     * found.
     */
    public static TypedMethod<Void> handleMethod = REFLECTOR.getTypedMethod(LocalizedText.unscramble((Object) ""), IBinder.class, String.class, Integer.TYPE, Integer.TYPE, Intent.class);
    public static TypedMethod<Binder> binderMethod = REFLECTOR.getTypedMethod(BaseHookHandler.decryptString(""), new Object[0]);
    public static MethodInvoker<Object> activityThreadMethod = REFLECTOR.getMethod(LocalizedText.unscramble((Object) ""), new Object[0]);
    public static TypedMethod<String> processNameMethod = REFLECTOR.getTypedMethod(BaseHookHandler.decryptString(""), new Object[0]);
    public static TypedMethod<Handler> handlerMethod = REFLECTOR.getTypedMethod(LocalizedText.unscramble((Object) ""), new Object[0]);
    public static TypedMethod<Object> currentActivityMethod = REFLECTOR.getTypedMethod(BaseHookHandler.decryptString(""), new Object[0]);
    public static TypedMethod<Void> scheduleNewIntentMethod = REFLECTOR.getTypedMethod(LocalizedText.unscramble((Object) ""), IBinder.class, List.class);
    public static TypedMethod<Void> scheduleNewIntentWithFlagMethod = REFLECTOR.getTypedMethod(BaseHookHandler.decryptString(""), IBinder.class, List.class, Boolean.TYPE);
    public static TypedMethod<Void> newIntentMethod = REFLECTOR.getTypedMethod(LocalizedText.unscramble((Object) ""), IBinder.class, List.class);
    /**
     * Each StringLookupI is typed by the value it yields, so get returns that type without a cast,
     * as sendNewIntent does with mActivityRecordsField.
     */
    public static StringLookupI<Object> mActivitiesField = REFLECTOR.getField(BaseHookHandler.decryptString(""));
    public static StringLookupI<Handler> mHandlerField = REFLECTOR.getField(LocalizedText.unscramble((Object) ""));
    public static StringLookupI<Application> mInitialApplicationField = REFLECTOR.getField(BaseHookHandler.decryptString(""));
    public static StringLookupI<Instrumentation> mInstrumentationField = REFLECTOR.getField(LocalizedText.unscramble((Object) ""));
    public static StringLookupI<Map> mPackagesField = REFLECTOR.getField(BaseHookHandler.decryptString(""));
    public static StringLookupI<IInterface> mProviderField = REFLECTOR.getField(LocalizedText.unscramble((Object) ""));
    public static StringLookupI<TransactionExecutor> mTransactionExecutorField = REFLECTOR.getField(BaseHookHandler.decryptString(""));
    /**
     * Null unless BuildChecker.usesActivityRecord() holds; sendNewIntent calls it only under that
     * same check.
     */
    public static TypedMethod<Void> executeTransactionMethod = BuildChecker.usesActivityRecord() ? REFLECTOR.getTypedMethod(LocalizedText.unscramble((Object) ""), ActivityThread.ActivityClientRecord.class, List.class) : null;
    /**
     * Maps each activity token to its client record; sendNewIntent reads it to turn a token into
     * the record that the transaction method takes.
     */
    public static StringLookupI<ArrayMap<IBinder, ActivityThread.ActivityClientRecord>> mActivityRecordsField = REFLECTOR.getField(BaseHookHandler.decryptString(""));


    /**
     * The branches are tried in order, so the record-based path wins whenever usesActivityRecord
     * holds, even if a later check would also be true. Each path wraps the intent in a one-element
     * immutable list, the shape that all four call signatures take.
     */
    public static void sendNewIntent(IBinder token, Intent intent) {
        Object mainThread = AppHolder.getInstance().getActivityThread();
        if (BuildChecker.usesActivityRecord()) {
            ArrayMap<IBinder, ActivityThread.ActivityClientRecord> activityRecords = mActivityRecordsField.get(mainThread);
            ActivityThread.ActivityClientRecord record = activityRecords.get(token);
            // A token with no record ends the call quietly: nothing is delivered and no error is
            // raised.
            if (record == null) {
                return;
            }
            executeTransactionMethod.invokeOrThrow(mainThread, record, Collections.singletonList(intent));
        } else if (BuildChecker.usesNewIntentListApi()) {
            newIntentMethod.invokeOrThrow(mainThread, token, Collections.singletonList(intent));
        } else if (BuildChecker.usesBooleanNewIntentApi()) {
            // This is the only path that takes the extra boolean; the other three pass a token or
            // a record plus the list.
            scheduleNewIntentWithFlagMethod.invokeOrThrow(mainThread, token, Collections.singletonList(intent), true);
        } else {
            scheduleNewIntentMethod.invokeOrThrow(mainThread, token, Collections.singletonList(intent));
        }
    }


    /**
     * A nested class is initialized only on its first use, so its lookups do not run when the
     * outer class loads. Its fields are typed as an Intent, an ActivityInfo, an IBinder token, an
     * Activity and one untyped value.
     */
    public static class ActivityFields {
        static final Reflector reflector = Reflector.forClass("");
        public static StringLookupI<?> objectField;

        static {
            objectField = reflector.getField(PackageProcessMap.unscramble(""));
        }

        public static StringLookupI<Intent> intentField;

        static {
            intentField = reflector.getField(PackageProcessMap.unscramble(""));
        }


        public static StringLookupI<ActivityInfo> activityInfoField;

        static {
            activityInfoField = reflector.getField(NotificationHelper.xorDecode(""));
        }


        public static StringLookupI<IBinder> tokenField;

        static {
            tokenField = reflector.getField(NotificationHelper.xorDecode(""));
        }


        public static StringLookupI<Activity> activityField;

        static {
            activityField = reflector.getField(PackageProcessMap.unscramble(""));
        }
    }

    /**
     * Two handles on one class: an untyped object field and a field that holds an IInterface.
     */
    public static class ServiceFields {
        static final Reflector reflector;

        static {
            reflector = Reflector.forClass(DemoVersionHelper.unscrambleSuffix(""));
        }

        public static StringLookupI<Object> activityField;

        static {
            activityField = reflector.getField(NotificationHelper.xorDecode(""));
        }


        public static StringLookupI<IInterface> binderField;

        static {
            binderField = reflector.getField(DemoVersionHelper.unscrambleSuffix(""));
        }
    }

    /**
     * Five handles on one class, typed as ApplicationInfo, an untyped object, a String, a
     * ComponentName and a ProviderInfo list.
     */
    public static class ProviderFields {
        static final Reflector reflector;

        static {
            reflector = Reflector.forClass(OrderInfoThread.decode(""));
        }

        public static StringLookupI<ApplicationInfo> applicationInfoField;

        static {
            applicationInfoField = reflector.getField(SaveErrorClient.decode((Object) ""));
        }

        public static StringLookupI<Object> contextField;

        static {
            contextField = reflector.getField(OrderInfoThread.decode(""));
        }

        public static StringLookupI<String> packageNameField;

        static {
            packageNameField = reflector.getField(SaveErrorClient.decode((Object) ""));
        }

        public static StringLookupI<ComponentName> componentField;

        static {
            componentField = reflector.getField(OrderInfoThread.decode(""));
        }

        public static StringLookupI<List<ProviderInfo>> providersField;

        static {
            providersField = reflector.getField(SaveErrorClient.decode((Object) ""));
        }
    }

    /**
     * Three Integer-typed field handles on one class, set up with the same static-block pattern as
     * the other holders.
     */
    public static  class IntFields {
        static final Reflector reflector = Reflector.forClass(OrderInfoJsonBuilder.decode(""));
        public static StringLookupI<Integer> flagsField;

        static {
            flagsField = reflector.getField(PrefsHelper.unscramble(""));
        }


        public static StringLookupI<Integer> userIdField;

        static {
            userIdField = reflector.getField(OrderInfoJsonBuilder.decode(""));
        }


        public static StringLookupI<Integer> modeField;

        static {
            modeField = reflector.getField(PrefsHelper.unscramble(""));
        }
    }
}
