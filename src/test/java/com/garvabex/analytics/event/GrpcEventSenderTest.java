/*
 * Sends an event with an empty name, which the server refuses, and then a valid one. It checks
 * that the refused event left no record in the store that the crash reporter provides for pending
 * sends.
 */
package com.garvabex.analytics.event;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garvabex.analytics.Tracker;
import com.garvabex.crashreporter.storage.CrashStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import protocol.LocalEventd;

@RunWith(RobolectricTestRunner.class)
public class GrpcEventSenderTest {

    /** Resending an event the server refused as invalid would fail again, so it isn't stored. */
    @Test
    public void eventRejectedAsInvalidIsNotKeptForRetry() throws Exception {
        LocalEventd server = LocalServer.start();
        try {
            Tracker.getInstance().sendEvent("");
            Tracker.getInstance().sendEvent("after_invalid");
            assertNotNull(LocalServer.awaitEvent(server, "after_invalid"));
            // Receiving the second event doesn't prove that the first one's failure has been
            // handled, so the half-second pause gives that path time to write before the store is
            // read.
            Thread.sleep(500);
            assertTrue(CrashStoreProvider.getInstance(RuntimeEnvironment.getApplication()).getStore()
                    .loadAll().stream().noneMatch(r -> r.name.isEmpty()));
        } finally {
            server.stop();
        }
    }
}
