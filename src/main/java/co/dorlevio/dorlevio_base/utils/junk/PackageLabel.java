package co.dorlevio.dorlevio_base.utils.junk;

/**
 * An app's label by package name, kept in "package_info" so the app can still be named after it is
 * uninstalled.
 */
public class PackageLabel {

    private String appName;

    /**
     * cacheAppNames stores one row per installed package.
     */
    private String pkg;

    /**
     * The label comes first and the package second. Both are stored as given.
     */
    public PackageLabel(String appName, String pkg) {
        this.appName = appName;
        this.pkg = pkg;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }
}
