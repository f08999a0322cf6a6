/*
 * A thin wrapper that returns the package name reported by the given Context.
 */
package logging;

import android.content.Context;

/**
 * 本应用的信息。
 */
public final class LauncherQuery {

    private LauncherQuery() {
    }

    /** 本应用的包名 */
    public static String getAppPackage(Context context) {
        return context.getPackageName();
    }
}
