// Stand-in for support-v4's FileProvider (an AAR, off Maven's class path): the content URI it gives a file,
// under the "root" path name of the provider's authority.
package android.support.v4.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath("root" + Uri.encode(file.getAbsolutePath(), "/")).build();
    }
}
