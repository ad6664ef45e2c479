/*
 * Helpers around notification permission: a character-level string decoder, a launcher for the
 * system notification settings screen chosen by API level, and a check of whether notifications
 * are enabled for this app. The check uses NotificationManagerCompat where available and otherwise
 * queries AppOpsManager through reflection.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationHelper {

    /**
     * Walks from the last character to the first, XORing them alternately with 71 and 63, starting
     * with 71 on the last; for length 3, index 2 gets 71, index 1 gets 63 and index 0 gets 71.
     */
    public static String xorDecode(Object object) {
        String o = (String) object;
        int i = o.length();
        char[] charArray = new char[i];
        int i2 = i - 1;
        while (i2 >= 0) {
            int i3 = i2 - 1;
            charArray[i2] =(char)((int) o.charAt(i2) ^ 71);
            if (i3 >= 0) {
                i2 = i3 - 1;
                charArray[i3] =(char)((int) o.charAt(i3) ^ 63);
            } else {
                return new String(charArray);
            }
        }
        return new String(charArray);
    }

    public static void openNotificationSettings(Activity context) {
        Intent intent = new Intent();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(ActionNames.decode(""));
            intent.putExtra(ExtraNames.decode(""), context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(ActionNames.decode(""));
            intent.putExtra(ExtraNames.decode(""), context.getPackageName());
            intent.putExtra(ActionNames.decode(""), context.getApplicationInfo().uid);
        } else {
            intent.setAction(ExtraNames.decode(""));
            intent.setData(Uri.fromParts(""/*scheme*/, context.getPackageName(), null));
        }

        // The outcome comes back to this activity's onActivityResult under request code 1111.
        context.startActivityForResult(intent, 1111);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else {
            final String METHOD_NAME = ExtraNames.decode("");
            final String FIELD_NAME = ActionNames.decode("");

            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(ExtraNames.decode(""));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass;
            int value = 1;

            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method opMethod = appOpsClass.getMethod(METHOD_NAME, Integer.TYPE, Integer.TYPE, String.class);
                Field opField = appOpsClass.getDeclaredField(FIELD_NAME);

                // If the field is static, the object passed to get is ignored and the int is read
                // from the class.
                int op = (int) opField.get(Integer.class);
                value = (int) opMethod.invoke(mAppOps, op, uid, pkg);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A result of 0 counts as enabled; any other result, or a reflection failure that
            // leaves the default 1, counts as disabled.
            return value == 0;
        }
    }
}
