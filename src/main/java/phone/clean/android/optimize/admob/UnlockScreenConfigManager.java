/*
 * Builds a protobuf request that describes the device, the app and the stored campaign value,
 * posts it over HTTP to the configured host, and writes each returned key-value pair into the
 * default MMKV store. The call is asynchronous on OkHttp's threads, so the values reach MMKV only
 * some time after fetchAdConfig returns. A failure or a non-success status leaves the stored
 * values as they were.
 */
package phone.clean.android.optimize.admob;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import phone.clean.android.optimize.ZenApplication;
import phone.clean.android.optimize.common.AppPrefKeys;
import remote_config.RemoteConfigOuterClass.ParameterData;
import remote_config.RemoteConfigOuterClass.RemoteConfigRequest;
import remote_config.RemoteConfigOuterClass.RemoteConfigResponse;

/**
 * Asks the config service (AppPrefKeys.API_HOST) for the unlock-screen ad config of a campaign
 * install and keeps each parameter in MMKV under its key (e.g. "register_a" for ScreenListener).
 */
public class UnlockScreenConfigManager {
    private static final String TAG = "UnlockScreenConfig";

    public static void fetchAdConfig() {
        Context context = ZenApplication.getContext();
        // The campaign is sent empty when nothing is stored under KEY_UTM_CONTENT yet.
        RemoteConfigRequest configRequest = RemoteConfigRequest.newBuilder()
                .setTimestamp(System.currentTimeMillis())
                .setAcquisitionCampaign(MMKV.defaultMMKV().getString(AppPrefKeys.KEY_UTM_CONTENT, ""))
                .setOS("android")
                .setOsVersion(Build.VERSION.RELEASE)
                .setPackageName(context.getPackageName())
                .setDeviceModel(Build.MODEL)
                .setDeviceBrand(Build.BRAND)
                .setLocale(Locale.getDefault().toString())
                .build();
        // The setting under the service's name gives its address; unset, it is this machine.
        String host = MMKV.defaultMMKV().getString(AppPrefKeys.API_HOST, "127.0.0.1");
        Request request = new Request.Builder()
                .url("http://" + host + "/remote_config")
                .post(RequestBody.create(MediaType.parse("application/x-protobuf"), configRequest.toByteArray()))
                .build();
        // A new client is made for each call, and the callback runs on OkHttp's background thread,
        // not the main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.code());
                    return;
                }
                RemoteConfigResponse config = RemoteConfigResponse.parseFrom(response.body().bytes());
                for (ParameterData parameter : config.getParametersList()) {
                    // Each key overwrites its earlier value, and a key the response leaves out
                    // keeps its old value.
                    MMKV.defaultMMKV().encode(parameter.getKey(), parameter.getValue());
                }
            }
        });
    }
}
