package com.melnelio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import scmserver.ScmServer;

/** The stand-in SCM server, started once per test JVM; tests call reset() for fresh data. */
public final class TestServer {
    private static ScmServer server;

    /** Starts the server if needed and reloads its data; returns it so tests can read its state. */
    public static synchronized ScmServer reset() throws Exception {
        if (server == null) server = ScmServer.start(0);
        else server.reset();
        return server;
    }

    /** Runs the main looper until done holds (replies come on background threads, then on the main looper); fails after ~10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) fail("no answer from the server in 10 s");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
