package com.iflytek.readassistant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs each test in a sandbox of its own, so the app starts as on a fresh process: its singletons
 * (controllers, the database session, the buses) are not carried over from an earlier test. As on
 * a device, the host's clock shows today and the replacement server is up before the Application
 * is created.
 */
public class FreshAppRunner extends RobolectricTestRunner {
    private static int sandboxes;

    public FreshAppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // A configuration that differs from every earlier one gets a new class loader.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("fresh.Sandbox" + sandboxes++)
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        long now = System.currentTimeMillis();
        sandbox.bootstrappedClass(SystemClock.class).getMethod("setCurrentTimeMillis", long.class).invoke(null, now);
        sandbox.bootstrappedClass(TestApp.class).getMethod("startServer").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** Lets the main looper and the app's worker threads run until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
