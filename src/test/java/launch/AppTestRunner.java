package launch;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as the app's host, with the parts of the host that Robolectric leaves off:
 * - each test class runs in a process of its own (a sandbox of its own: the app's singletons, such as the host it
 *   talks to or a LiveData whose queued value Robolectric dropped when it reset the looper, start anew, as they do
 *   when Android starts the app again);
 * - like Android, it creates the manifest's content providers (androidx.startup's InitializationProvider) before
 *   Application.onCreate, each start anew as a new process would (androidx.startup keeps the components it ran in a
 *   static AppInitializer, which Robolectric keeps from one test to the next);
 * - the app has no native library directory here (Robolectric leaves ApplicationInfo.nativeLibraryDir null), so
 *   SoLoader is put in its own test mode, where it loads through the JVM instead of scanning that directory;
 * - like Android, it never drops a message posted to the main thread: what a test leaves queued there, or what work
 *   still in flight posts in the moments after (a LiveData's postValue from a request that just finished, whose dropped
 *   runnable would keep that LiveData from ever posting again), runs at the test's end, before Robolectric resets the
 *   main looper for the next test.
 */
public class AppTestRunner extends RobolectricTestRunner {

    /** How long the main looper keeps running after a test, for work still in flight (loopback requests take ms). */
    private static final long FLUSH_MS = 300;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The sandboxes are shared by equal configurations: a name of this class's own makes the configuration its own.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass(getTestClass().getName() + "$process")
            .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        Field appInitializer = Class.forName("androidx.startup.AppInitializer", true, sandbox.getRobolectricClassLoader())
            .getDeclaredField("sInstance");
        appInitializer.setAccessible(true);
        appInitializer.set(null, null);
        Class.forName("com.facebook.soloader.SoLoader", true, sandbox.getRobolectricClassLoader())
            .getMethod("setInTestMode").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        long until = System.currentTimeMillis() + FLUSH_MS;
        do {
            try {
                Class.forName("org.robolectric.shadows.ShadowLooper", true, Thread.currentThread().getContextClassLoader())
                    .getMethod("idleMainLooper").invoke(null);
                Thread.sleep(5);
            } catch (Throwable ignored) {
                // a queued message that fails belongs to the test that has ended
            }
        } while (System.currentTimeMillis() < until);
        super.afterTest(method, bootstrappedMethod);
    }
}
