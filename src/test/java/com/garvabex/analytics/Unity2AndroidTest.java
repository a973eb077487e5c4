/*
 * Checks that events sent through the Unity2Android bridge reach a local event server with their
 * parameters. A UnityPlayer is built on a set-up activity before the bridge is used. The server is
 * stopped in a finally block, so a failed assertion doesn't leave it running for later tests.
 */
package com.garvabex.analytics;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garvabex.analytics.event.LocalServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import phone.clean.android.optimize.R;
import protocol.ErrCodeOuterClass.EventRequest;
import protocol.LocalEventd;

/** The Unity host's part: its player runs in an activity, and the game calls the bridge. */
@RunWith(RobolectricTestRunner.class)
public class Unity2AndroidTest {

    @Test
    public void eventsOfTheUnityGameArrive() throws Exception {
        LocalEventd server = LocalServer.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            new UnityPlayer(activity);
            Unity2Android bridge = new Unity2Android();
            bridge.initCrashReporter(activity.getString(R.string.analytics_app_token));
            bridge.sendCustomEvent();
            bridge.sendAdShow();

            // Events are looked up by name among everything received, so the two sends may arrive
            // in either order.
            EventRequest custom = LocalServer.awaitEvent(server, "event name");
            assertTrue(custom.getEvent().getParam().contains("\"para2\":10086"));
            EventRequest adShow = LocalServer.awaitEvent(server, "ev_ads_show");
            assertTrue(adShow.getEvent().getParam().contains("\"ad_source\":\"ad source\""));
        } finally {
            server.stop();
        }
    }
}
