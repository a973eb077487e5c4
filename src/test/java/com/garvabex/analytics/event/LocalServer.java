package com.garvabex.analytics.event;

import android.content.res.Resources;

import com.garvabex.analytics.Analyticer;

import java.util.function.Predicate;
import org.robolectric.RuntimeEnvironment;
import phone.clean.android.optimize.R;
import protocol.ErrCodeOuterClass.EventRequest;
import protocol.LocalEventd;

/**
 * Test helper: a local event server on a free port (runs of several checkouts share the machine),
 * with the app's token and the certificate the test JVM trusts (javax.net.ssl.trustStore in the
 * pom). The app's analytics SDK, set up by ZenApplication, is pointed at it.
 */
public final class LocalServer {

    public static LocalEventd start() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Port 0 takes any free port; getPort gives the one chosen.
        LocalEventd server = new LocalEventd(res.getString(R.string.analytics_app_token)).start(0,
                System.getProperty("javax.net.ssl.trustStore"), System.getProperty("javax.net.ssl.trustStorePassword"));
        // Set before the channel is dropped, so the rebuilt channel uses this port.
        Analyticer.setServerPort(server.getPort());
        // The senders build their one channel once; the next send builds it again for this port.
        // Twice: the app's own start-up events may build a channel to the old port meanwhile.
        for (int i = 0; i < 2; i++) {
            if (BaseSender.channel != null) {
                BaseSender.channel.shutdownNow();
                BaseSender.channel = null;
            }
            // Only the first pass waits; the second drops any channel a start-up send built to the
            // old port in those 2 s.
            Thread.sleep(i == 0 ? 2000 : 0);
        }
        return server;
    }

    /** The first received event that matches, waiting up to 60 s (a loaded machine is slow to open TLS); null if none came. */
    public static EventRequest awaitEvent(LocalEventd server, Predicate<EventRequest> match) throws InterruptedException {
        // 1200 polls of 50 ms make the 60 s; every poll rescans all events, so one received before
        // this call also matches.
        for (int i = 0; i < 1200; i++) {
            for (EventRequest request : server.events) {
                if (match.test(request)) {
                    return request;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    public static EventRequest awaitEvent(LocalEventd server, String name) throws InterruptedException {
        // Matches on name only; of several with that name, the first received wins.
        return awaitEvent(server, r -> r.getEvent().getName().equals(name));
    }
}
