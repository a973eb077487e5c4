/*
 * Robolectric tests for install-referrer attribution and for fetching the unlock-screen remote
 * config. A loopback HttpServer stands in for both the tracker and the config service, and setUp
 * stores its host and port under both MMKV host keys. Each handler pushes what it received onto a
 * queue. Tests poll that queue with a 10 s timeout because the requests are made on other threads.
 */
package phone.clean.android.optimize.store;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.clean.android.optimize.admob.UnlockScreenConfigManager;
import phone.clean.android.optimize.common.AppPrefKeys;
import remote_config.RemoteConfigOuterClass.ParameterData;
import remote_config.RemoteConfigOuterClass.RemoteConfigRequest;
import remote_config.RemoteConfigOuterClass.RemoteConfigResponse;

@RunWith(RobolectricTestRunner.class)
public class CampaignTest {
    /**
     * This queue is shared by the server's handler threads and the test thread. Install requests
     * arrive as URI strings and config requests as parsed RemoteConfigRequest objects.
     */
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
    private Application app;
    private HttpServer server;

    /** The tracker and the config service, both on loopback: the install GET is recorded, the config request parsed and answered. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pb/install", exchange -> {
            received.add(exchange.getRequestURI().toString());
            // A length of -1 sends a 200 reply with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.createContext("/remote_config", exchange -> {
            received.add(RemoteConfigRequest.parseFrom(exchange.getRequestBody()));
            // Every config request is answered with version 1 and one parameter, register_a =
            // "uls".
            byte[] body = RemoteConfigResponse.newBuilder().setVersion(1)
                    .addParameters(ParameterData.newBuilder().setKey("register_a").setValue("uls")).build().toByteArray();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String address = "127.0.0.1:" + server.getAddress().getPort();
        // Both hosts are stored as host:port only.
        MMKV.defaultMMKV().encode("api.tracker.example", address);
        MMKV.defaultMMKV().encode(AppPrefKeys.API_HOST, address);
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
    }

    /** The Play Store's referrer service, answering with the given referrer. */
    private void playStoreReferrer(String referrer) {
        // Registers the store package, the referrer service, and the intent filter that binding
        // looks for. bindService then hands back the stub below.
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        Bundle details = new Bundle();
        details.putString("install_referrer", referrer);
        // The stub's one override returns the same details bundle for any request, so the referrer
        // string is the only input to vary.
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                return details;
            }
        });
    }

    @Test
    public void referrerWithUtmContentMarksCampaignAndReportsInstall() throws Exception {
        // The campaign flag is set before fetching, as it stands for the app's first start.
        MMKV.defaultMMKV().encode(AppPrefKeys.KEY_FIRST_START_FOR_CAMPAIGN, true);
        playStoreReferrer("utm_source=google-play&utm_medium=cpc&utm_content=42");
        InstallReferrer.fetchInstallReferrer(app);
        // Service-connection callbacks are posted to the main looper, so idling delivers the
        // referrer.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MMKV.defaultMMKV().decodeBool(AppPrefKeys.KEY_CAMPAIGN, false));
        assertEquals("42", MMKV.defaultMMKV().getString(AppPrefKeys.KEY_UTM_CONTENT, ""));
        assertTrue(MMKV.defaultMMKV().getString("ad_client", "").contains("\"utm_source\":\"google-play\""));
        // cid is taken from utm_content=42, and attribution=1 matches the campaign flag asserted
        // above.
        assertEquals("/pb/install?cid=42&attribution=1", received.poll(10, SECONDS));
    }

    @Test
    public void campaignFetchesTheUnlockScreenConfig() throws Exception {
        // The stored utm_content becomes the request's acquisition campaign.
        MMKV.defaultMMKV().encode(AppPrefKeys.KEY_UTM_CONTENT, "42");
        UnlockScreenConfigManager.fetchAdConfig();

        RemoteConfigRequest request = (RemoteConfigRequest) received.poll(10, SECONDS);
        assertEquals("42", request.getAcquisitionCampaign());
        assertEquals(app.getPackageName(), request.getPackageName());
        // The response is applied off the test thread, so the test waits up to 100 × 50 ms, that
        // is 5 s, for register_a to be stored.
        for (int i = 0; i < 100 && MMKV.defaultMMKV().getString("register_a", "").isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("uls", MMKV.defaultMMKV().getString("register_a", ""));
    }
}
