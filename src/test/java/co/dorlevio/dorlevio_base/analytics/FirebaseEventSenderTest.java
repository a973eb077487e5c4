/*
 * Starts a local event server before each test and stops it afterwards, then checks that sending
 * the enter-page event for the browser reaches that server. The event must arrive with name ENTER,
 * a JSON param naming the page "enter_browser", and the app's package name in its extra info.
 */
package co.dorlevio.dorlevio_base.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.garvabex.analytics.event.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import protocol.ErrCodeOuterClass.EventRequest;
import protocol.LocalEventd;

@RunWith(RobolectricTestRunner.class)
public class FirebaseEventSenderTest {
    private LocalEventd server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void eventArrivesAtTheEventServerWithNameAndParams() throws Exception {
        FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterBrowser);

        // awaitEvent takes a predicate on each received request. Only a request whose event name
        // and exact param string both match is returned.
        EventRequest got = LocalServer.awaitEvent(server, r -> r.getEvent().getName().equals("ENTER")
                && r.getEvent().getParam().equals("{\"page\":\"enter_browser\"}"));
        assertNotNull(got);
        assertEquals("phone.clean.android.optimize", got.getExtInfo().getPackageName());
    }
}
