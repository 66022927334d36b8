package com.melriza.cloudshop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cloudshop.server.ReplacementServer;

import java.util.function.BooleanSupplier;

/**
 * The replacement server, started in-process once; the app reaches it through the JVM's proxy
 * setting, whatever host its URLs name. Each test starts from the seed data.
 */
public final class Backend {
    private static ReplacementServer server;

    private Backend() {
    }

    public static synchronized ReplacementServer start() {
        if (server == null) {
            server = ReplacementServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 1500) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
