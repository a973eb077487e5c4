package com.garvabex.analytics.event;

import android.content.res.Resources;

import io.grpc.ConnectivityState;
import java.util.function.Predicate;
import org.robolectric.RuntimeEnvironment;
import phone.clean.android.optimize.R;
import protocol.ErrCodeOuterClass.EventRequest;
import protocol.LocalEventd;

/**
 * Test helper: the local event server where the app's setting points, with the certificate the
 * test JVM trusts (javax.net.ssl.trustStore in the pom).
 */
public final class LocalServer {

    public static LocalEventd start() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        LocalEventd server = new LocalEventd(res.getString(R.string.analytics_app_token)).start(
                res.getInteger(R.integer.analytics_server_port),
                System.getProperty("javax.net.ssl.trustStore"), System.getProperty("javax.net.ssl.trustStorePassword"));
        // The app's one channel may still wait out a reconnect backoff from sends while no server ran.
        if (BaseSender.channel != null) {
            BaseSender.channel.resetConnectBackoff();
            for (int i = 0; i < 200 && BaseSender.channel.getState(true) != ConnectivityState.READY; i++) {
                Thread.sleep(50);
            }
        }
        return server;
    }

    /** The first received event that matches, waiting up to 10 s; null if none came. */
    public static EventRequest awaitEvent(LocalEventd server, Predicate<EventRequest> match) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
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
        return awaitEvent(server, r -> r.getEvent().getName().equals(name));
    }
}
