/*
 * Display bean for one installed app. Name, package, version and icon are fixed at construction,
 * and appSize is the only field that changes afterwards.
 */
package co.dorlevio.dorlevio_base.utils.packages;

import android.graphics.drawable.Drawable;

import co.dorlevio.dorlevio_base.bean.BaseCheckBean;

/**
 * An installed app as the lists show it; appSize is 0 until PackageUtils.loadStorageStats fills it.
 */
public class AppInfo extends BaseCheckBean {
    private final String appName;
    private final String packageName;
    private final String versionName;
    private final Drawable icon;
    private long appSize;

    public AppInfo(String appName, String packageName, String versionName, Drawable icon) {
        this.appName = appName;
        this.packageName = packageName;
        this.versionName = versionName;
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getAppSize() {
        return appSize;
    }

    /**
     * PackageUtils.loadStorageStats passes the sum of app, data and cache bytes here. When its
     * query throws, this is not called and the old value stays.
     */
    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }
}
