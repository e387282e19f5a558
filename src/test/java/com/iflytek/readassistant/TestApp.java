package com.iflytek.readassistant;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iflytek.readassistant.server.BackendServer;

import java.time.Duration;

/** Test helpers: the replacement server, shared by all tests of a run, and looper idling. */
public final class TestApp {
    private static BackendServer server;

    private TestApp() {
    }

    public static synchronized BackendServer startServer() {
        if (server == null) {
            server = new BackendServer();
            try {
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Lets posted work and replies from the server reach the main thread. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
