package scanhook;

/**
 * Stand-in for the scan-hook library (package scanhook, not served; nothing in the app shows what it hooks).
 * install() is called once by App.onCreate in the main process and does nothing here.
 */
public final class ScanHook {

    private ScanHook() {
    }

    public static void install() {
    }
}
