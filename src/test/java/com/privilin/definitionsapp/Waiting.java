package com.privilin.definitionsapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * What the tests share: the stand-in server in this JVM, and a bounded wait on the main looper
 * for Volley's answers and the background saves.
 */
final class Waiting {
    private Waiting() {
    }

    static void startServer() throws Exception {
        StandInServer.start();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out waiting on the main looper");
    }
}
