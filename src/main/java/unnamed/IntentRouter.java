/*
 * Inspects an outgoing Intent and decides whether to rewrite it and which of three result codes to
 * return, by comparing its action, type, scheme and component against decoded constants.
 * routeIntent tests its cases in a fixed order and returns at the first match, so earlier cases
 * shadow later ones. Two helpers ask AppManager and ComponentResolver whether an app installed in
 * the container can take the intent. Two others rewrite file or clip-data URIs so the receiver
 * gets a path served through NativeManager's redirect or FileProvider.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.welnovia.lib.component.NativeManager;
import com.welnovia.lib.component.stub.ChooserActionActivity;
import com.solrolor.lib.OrderInfoThread;

import java.io.File;

public class IntentRouter {

    private static final String SCHEME = "";
    public static final int RESULT_UNHANDLED = 1;
    public static final int RESULT_REDIRECTED = 2;
    public static final int RESULT_HANDLED = 3;

    private static final String PROVIDER_SUFFIX = "";

    public static int routeIntent(Intent intent, Context context, String callingPackage, int callingUid, Bundle options, String token, int userId) {
        String packageName = context.getPackageName();

        // && binds tighter than ||, so this reads as the first action, or the second action
        // together with the matching type; a call from the host's own package gets
        // RESULT_UNHANDLED, otherwise the result depends on whether the data names an installed
        // app.
        if (StringUtil.decode("").equals(intent.getAction())
                || OrderInfoThread.decode("").equals(intent.getAction())
                && StringUtil.decode("").equals(intent.getType())) {

            if (packageName.equals(callingPackage)) {
                return RESULT_UNHANDLED;
            }

            if (isSchemeHandled(intent, context)) {
                return RESULT_REDIRECTED;
            }
            return RESULT_HANDLED;
        }

        // Same three-way split as above but inverted: the host's own package gets RESULT_HANDLED,
        // a resolvable activity gives RESULT_REDIRECTED, anything else RESULT_UNHANDLED.
        if ((OrderInfoThread.decode("").equals(intent.getAction()) || StringUtil.decode("").equals(intent.getAction()))
                && "".equals(intent.getScheme())) {
            if (packageName.equals(callingPackage)) {
                return RESULT_HANDLED;
            }

            if (isActionHandled(intent, context)) {
                return RESULT_REDIRECTED;
            }
            return RESULT_UNHANDLED;
        }

        if (OrderInfoThread.decode("").equals(intent.getAction()) || StringUtil.decode("").equals(intent.getAction()) || OrderInfoThread.decode("").equals(intent.getAction())) {
            // From API 24 the clip data is replaced with a content URI; older levels rewrite a
            // file URI extra to its redirected path, and either way the intent counts as handled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareClipDataAsUri(intent, context);
            } else {
                fixFileUri(intent);
            }
            return RESULT_HANDLED;
        }

        if (StringUtil.decode("").equals(intent.getAction()) || OrderInfoThread.decode("").equals(intent.getAction())) {
            try {
                intent.putExtra(StringUtil.decode(""),  packageName);
                return RESULT_HANDLED;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return RESULT_UNHANDLED;
        }

        // Every path inside this block returns, so the component check below runs only when
        // BuildChecker.isDebugBuild() returns true.
        if (!BuildChecker.isDebugBuild()) {
            if (ChooserActionActivity.isChooserAction(intent)) {
                // Retargets the chooser to ChooserActionActivity and carries the caller's uid,
                // options, token and user id as extras for that activity to use.
                intent.setComponent(new ComponentName(context, ChooserActionActivity.class));
                intent.putExtra("", callingUid);
                intent.putExtra("", options);
                intent.putExtra("", token);
                intent.putExtra("", userId);
                return RESULT_HANDLED;
            }

            if (intent.getScheme() != null && intent.getScheme().equals("")) {
                if (intent.getData() != null && intent.getAction() != null && intent.getAction().startsWith(StringUtil.decode(""))) {
                    intent.setData(Uri.parse(OrderInfoThread.decode("") +  packageName));
                    return RESULT_HANDLED;
                }
                return RESULT_UNHANDLED;
            }
            return RESULT_UNHANDLED;
        }
       try {
           // An intent with no component throws here, and the catch turns that into
           // RESULT_UNHANDLED.
           if (OrderInfoThread.decode("").equals(intent.getComponent().getClassName())) {
               intent.putExtra(StringUtil.decode(""), AppHolder.getInstance().getToken());
               intent.putExtra(OrderInfoThread.decode(""), packageName);
               return RESULT_HANDLED;
           }
       } catch (Exception e) {
           e.printStackTrace();
       }
       return RESULT_UNHANDLED;
    }

    // The intent's data names an app installed in the container.
    private static boolean isSchemeHandled(Intent intent, Context context) {
        Uri data = intent.getData();
        return data != null && AppManager.getInstance().isAppInstalled(data.getSchemeSpecificPart());
    }

    // An app installed in the container answers the intent.
    private static boolean isActionHandled(Intent intent, Context context) {
        return ComponentResolver.getInstance().resolveActivity(intent, UserIdHelper.myUserId()) != null;
    }

    private static void fixFileUri(Intent intent) {
        Uri uri = intent.getParcelableExtra(StringUtil.decode(""));
      // Only a URI with the expected scheme is rewritten; when NativeManager has no redirect for
      // the path, the extra is left as it was.
      if (uri == null || !"".equals(uri.getScheme())) {
          return;
      }
      String path = uri.getPath();
      if ((path = NativeManager.getRedirectedPath(path)) == null) {
          return;
      }
      uri = Uri.fromFile(new File(path));
      intent.putExtra(OrderInfoThread.decode(""), uri);
    }

    private static void shareClipDataAsUri(Intent intent, Context context) {
        try {
            if (StringUtil.decode("").equals(intent.getAction())) {
                ClipData oldClipData = intent.getClipData();
                ClipData.Item oldItem = oldClipData.getItemAt(0);
                Uri uri = oldItem.getUri();
                String path = uri.getPath();
                // The search starts at index 1, so a marker at the very start of the path is
                // skipped, and the tail from the found index on is appended to the external
                // storage root; if the marker is absent, indexOf gives -1 and substring throws,
                // which the catch absorbs before the intent is changed.
                String oldPackageName = path.substring(path.indexOf(OrderInfoThread.decode(""), 1));
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + oldPackageName;
                Uri contentUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentUri = FileProvider.getUriForFile(context, context.getPackageName() + StringUtil.decode(""), new File(filePath));
                } else {
                    contentUri = Uri.fromFile(new File(filePath));
                }
                ClipData.Item item = new ClipData.Item(contentUri);
                // The new clip keeps the old description but holds only this one item, and the
                // same URI is also set as an extra; the write-grant flag lets the receiver write
                // through it.
                ClipData clipData = new ClipData(oldClipData.getDescription(), item);
                intent.setClipData(clipData);
                intent.putExtra(OrderInfoThread.decode(""), contentUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
