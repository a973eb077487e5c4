/*
 * Reads the Play install referrer once and splits it into utm fields. When utm_content is present,
 * it records a campaign flag and an AdClientBean and sends an install postback over HTTP.
 * fetchInstallReferrer is the entry point; parseReferrer runs only from its OK branch and only for
 * a non-empty referrer. Results are written to MMKV under AppPrefKeys and to AdClientManager for
 * other code to read.
 */
package phone.clean.android.optimize.store;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import co.dorlevio.dorlevio_base.helper.CommonUtils;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import phone.clean.android.optimize.admob.AdClientBean;
import phone.clean.android.optimize.admob.AdClientManager;
import phone.clean.android.optimize.common.AppPrefKeys;

public class InstallReferrer {


    /**
     * Splits on '&' and matches each part by prefix; unmatched parts are ignored, and a repeated
     * key keeps its last value. For example, "utm_source=google&utm_content=42" gives source
     * "google" and content "42". Values are not URL-decoded, and replace strips every occurrence
     * of the prefix text, not just the leading one.
     */
    private static void parseReferrer(Context context, String referrer) {
        String[] parts = referrer.split("&");
        String source = "";
        String medium = "";
        String keyword = "";
        String content = "";
        String name = "";
        for (String part : parts) {
            Log.d("2222", "onReceive: u " + part);
            if (part.startsWith("utm_source=")) {
                source = part.replace("utm_source=", "");
            } else if (part.startsWith("utm_medium=")) {
                medium = part.replace("utm_medium=", "");
            } else if (part.startsWith("utm_term=")) {
                keyword = part.replace("utm_term=", "");
            } else if (part.startsWith("utm_content=")) {
                content = part.replace("utm_content=", "");
                // utm_content is persisted the moment it is seen, so each repeat overwrites the
                // stored value before any later check.
                MMKV.defaultMMKV().encode(AppPrefKeys.KEY_UTM_CONTENT, content);
            } else if (part.startsWith("utm_campaign=")) {
                name = part.replace("utm_campaign=", "");
            }
        }
        Log.d("2222", "1 " + source);
        Log.d("2222", "2 " + medium);
        Log.d("2222", "3 " + keyword);
        Log.d("2222", "5 " + name);

        // All recording and the postback need non-empty content; a referrer without utm_content is
        // only logged.
        if (!TextUtils.isEmpty(content)) {
            // The campaign flag is only ever set to true here, never cleared.
            if (CommonUtils.shouldMarkCampaign(context)) {
                MMKV.defaultMMKV().encode(AppPrefKeys.KEY_CAMPAIGN, true);
            }
            AdClientBean adClientBean = new AdClientBean();
            adClientBean.setApp_id("YOUR_APP_ID");
            // Preset to empty so a failed version lookup leaves "" in the bean; on success a
            // versionName of "1.2" becomes "v1.2".
            adClientBean.setApp_version("");
            try {
                adClientBean.setApp_version("v" + PackageUtils.getAppInfo(context, context.getPackageName()).getVersionName());
            } catch (Exception ignored) {
            }
            // first_open is the epoch-millisecond time of this parse, not of the install itself.
            adClientBean.setFirst_open(System.currentTimeMillis());
            adClientBean.setUtm_source(source);
            adClientBean.setUtm_medium(medium);
            adClientBean.setUtm_term(keyword);
            adClientBean.setUtm_content(content);
            AdClientManager.save(adClientBean);

            // content is placed into the query string as it is, so "42" gives
            // ...?cid=42&attribution=1.
            // The setting under the tracker's name gives its address; unset, it is this machine.
            String url = "http://" + MMKV.defaultMMKV().getString("api.tracker.example", "127.0.0.1")
                    + "/pb/install?cid=" + content + "&attribution=1";
            // A new client is built per postback; enqueue runs the request off the calling thread,
            // and both callbacks only log the outcome.
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("2222", "onFailure: " + e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.d("2222", "onResponse: " + response.code());
                }
            });
        }
    }

    /**
     * Runs asynchronously: the result arrives later in the listener, and the caller gets nothing
     * back. FEATURE_NOT_SUPPORTED and SERVICE_UNAVAILABLE are only logged, with no retry.
     */
    public static void fetchInstallReferrer(Context context) {
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        Log.d("2222", "Connection established");
                        try {
                            // getInstallReferrer may throw RemoteException; it is printed, and the
                            // finally block still ends the connection on this path.
                            ReferrerDetails referrerDetails = referrerClient.getInstallReferrer();
                            String referrer = referrerDetails.getInstallReferrer();

                            Log.d("2222", "referrer=" + referrer);
                            if (!TextUtils.isEmpty(referrer)) {
                                parseReferrer(context, referrer);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        } finally {
                            referrerClient.endConnection();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Log.d("2222", "API not available on the current Play Store app");
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Log.d("2222", "Connection could not be established");
                        break;
                }
            }

            // A disconnect is ignored, so the referrer is not fetched again in this run.
            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });

    }
}
