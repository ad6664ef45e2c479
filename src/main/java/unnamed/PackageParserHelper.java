/*
 * Parses an APK with the platform's hidden PackageParser, flags 0, using the host's package
 * manager as callback; failures throw PackageParserException.
 */
package unnamed;

import android.content.pm.PackageParser;

import java.io.File;

public class PackageParserHelper {

    public static PackageParser.Package parsePackage(File apkFile) throws PackageParser.PackageParserException {
        PackageParser parser = new PackageParser();
        parser.setCallback(new PackageParser.CallbackImpl(AppHolder.getInstance().getPackageManager()));
        return parser.parsePackage(apkFile, 0);
    }
}
