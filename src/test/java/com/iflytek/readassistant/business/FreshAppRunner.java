package com.iflytek.readassistant.business;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test in a sandbox of its own, so the app starts as on a fresh process: its singletons
 * (controllers, the database session, the buses) are not carried over from an earlier test.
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
}
