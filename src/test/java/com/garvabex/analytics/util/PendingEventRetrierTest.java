/*
 * Makes the event server unreachable by starting a local server, which points the SDK at its port,
 * and stopping it at once, so the next sends fail and are stored as records. Each test waits for
 * its record, then starts a server on a new port and runs PendingEventRetrier. It expects the
 * record to arrive under its stored timestamp and to leave the store. One test covers an app
 * event, the other an uncaught exception on a worker thread.
 */
package com.garvabex.analytics.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.garvabex.analytics.event.LocalServer;
import com.garvabex.crashreporter.storage.CrashRecord;
import com.garvabex.crashreporter.storage.CrashStore;
import com.garvabex.crashreporter.storage.CrashStoreProvider;

import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import protocol.ErrCodeOuterClass.EventRequest;
import protocol.LocalEventd;

/** Sends while the event server is down are stored; a retry once it is up delivers and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class PendingEventRetrierTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eventSentWhileServerIsDownIsDeliveredLaterWithItsTimeAndParams() throws Exception {
        LocalServer.start().stop();
        FirebaseEventSender.sendClearPage(FirebaseEventSender.cleanQuickClean);
        CrashRecord stored = awaitStored(r -> r.name.equals("CLEAR"));
        assertEquals("{\"page\":\"clean_quick_clean\"}", stored.value);

        EventRequest got = retryWithServerUp(stored);
        assertEquals("{\"page\":\"clean_quick_clean\"}", got.getEvent().getParam());
    }

    @Test
    public void crashWhileServerIsDownIsDeliveredLater() throws Exception {
        LocalServer.start().stop();
        Thread worker = new Thread(() -> {
            // The exception is left uncaught so the process-wide uncaught-exception handling
            // records it, not the test; join waits for the thread to die before the store is
            // polled.
            throw new IllegalStateException("worker crashed");
        });
        worker.start();
        worker.join();
        CrashRecord stored = awaitStored(r -> r.name.equals("fatal_crash") && r.value.contains("worker crashed"));

        EventRequest got = retryWithServerUp(stored);
        assertEquals(stored.value, got.getEvent().getValue());
    }

    /**
     * Polls every 50 ms up to 200 times (about 10 s), then throws instead of returning null, so
     * the test fails at the missing record.
     */
    private CrashRecord awaitStored(Predicate<CrashRecord> match) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (CrashRecord record : store().loadAll()) {
                if (match.test(record)) {
                    return record;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing stored");
    }

    /** Runs the retrier with the server up; the stored record arrives with its own timestamp and is deleted. */
    private EventRequest retryWithServerUp(CrashRecord stored) throws Exception {
        LocalEventd server = LocalServer.start();
        try {
            PendingEventRetrier.retryPendingReports(app);
            EventRequest got = LocalServer.awaitEvent(server,
                    r -> r.getEvent().getName().equals(stored.name) && r.getTimestamp() == stored.timestamp);
            assertNotNull(got);
            // Records are keyed by their timestamp as text, so this checks that the delivered
            // record was deleted.
            assertFalse(store().exists(String.valueOf(stored.timestamp)));
            return got;
        } finally {
            server.stop();
        }
    }

    private CrashStore store() {
        return CrashStoreProvider.getInstance(app).getStore();
    }
}
