package com.dravomex.ipet;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend replacement on a free loopback port and points the app at it; waits on the main looper. */
public final class TestSupport {
    private static BackendServer server;

    private TestSupport() {
    }

    public static BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("ipet.server", server.root());
        return server;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (the replacement answers on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
