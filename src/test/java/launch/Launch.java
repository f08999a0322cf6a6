package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import wzserver.StubServer;

/**
 * Starts the server stand-in on loopback (the app's host setting wzsdk.host points at it), then the app under
 * Robolectric as Android would: App from the manifest (with its startup initializers), then the launcher activity,
 * and each activity of the app that it starts in turn, saving a PNG of each screen (dialogs on top included) under
 * target/screens/. The app's log goes to standard output. Not a behaviour test: surefire runs it only
 * when asked (the name matches none of its default includes).
 *
 *   mvn -q test -Dtest=Launch [-Dlaunch.activity=.Name|full.class.Name] [-Dlaunch.extra.KEY=VALUE ...]
 *       [-Dlaunch.qualifiers=w411dp-h891dp-xxhdpi] [-Dlaunch.waitMs=2000 (the default)] [-Dlaunch.idleMs=0] [-Dlaunch.out=target/screens]
 *       [-Dlaunch.tap=TEXT]
 *
 * launch.waitMs: real time to keep running the main looper (work on other threads, e.g. HTTP); launch.idleMs: fake
 * clock time to advance (postDelayed, animations); launch.tap: after the first screen is saved, tap the first view
 * whose text (or content description) is TEXT, as a user would, save the screen again (Name-tapped.png), then follow
 * what it starts.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        ShadowLog.stream = System.out;
        server = Stub.INSTANCE.start();
        System.out.println("[launch] server stand-in at " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        String qualifiers = System.getProperty("launch.qualifiers", "");
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[launch] application " + app.getClass().getName() + " created");
        Intent intent = launchIntent(app, System.getProperty("launch.activity", ""));
        if (intent == null) {
            System.out.println("[launch] the manifest has no launcher activity: App alone is started");
            runLooper();
            return;
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("launch.extra.")) intent.putExtra(key.substring(13), System.getProperty(key));
        }
        // the launched activity, then each activity of this app that it starts in turn, as the system would
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("[launch] activity " + cls.getName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            runLooper();
            File png = new File(System.getProperty("launch.out", "target/screens"), cls.getSimpleName() + ".png");
            save(controller.get(), png);
            System.out.println("[launch] saved " + png);
            String tap = System.getProperty("launch.tap", "");
            System.clearProperty("launch.tap");
            if (!tap.isEmpty()) {
                View target = findByText(controller.get().getWindow().getDecorView(), tap);
                System.out.println("[launch] tap \"" + tap + "\": " + (target == null ? "no such view" : "tapped"));
                if (target != null && target.performClick()) runLooper();
                // the same screen after the tap (a tab, a dialog), in case the tap starts no activity
                if (target != null) save(controller.get(), new File(png.getParentFile(), cls.getSimpleName() + "-tapped.png"));
            }
            intent = shadowOf(controller.get()).getNextStartedActivity();
            if (intent != null && (intent.getComponent() == null
                || !app.getPackageName().equals(intent.getComponent().getPackageName()))) {
                System.out.println("[launch] leaves the app: " + intent);
                intent = null;
            }
        }
    }

    static void runLooper() throws InterruptedException {
        long waitUntil = System.currentTimeMillis() + Long.getLong("launch.waitMs", 2000L);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        } while (System.currentTimeMillis() < waitUntil);
        long idleMs = Long.getLong("launch.idleMs", 0L);
        if (idleMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleMs));
    }

    static View findByText(View view, String text) {
        if (view.isShown() && (text.equals(String.valueOf(view.getContentDescription()))
            || view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Intent launchIntent(Application app, String name) {
        if (!name.isEmpty()) {
            if (name.startsWith(".")) name = app.getPackageName() + name;
            return new Intent(Intent.ACTION_MAIN).setClassName(app, name);
        }
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Draws the activity's window and the windows above it (dialogs, with their dim) into a PNG: each root view at
     * its window's gravity, as the window manager places it (software canvas, native graphics).
     */
    static void save(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root == decor || root.getWidth() == 0 || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                continue;
            }
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if (lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) continue; // another activity's window
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = new Rect();
            Gravity.apply(lp.gravity == 0 ? Gravity.CENTER : lp.gravity, root.getWidth(), root.getHeight(),
                new Rect(0, 0, width, height), lp.x, lp.y, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
            canvas.restore();
        }
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(png)) {
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, os)) throw new IllegalStateException("compress failed");
        }
    }
}
