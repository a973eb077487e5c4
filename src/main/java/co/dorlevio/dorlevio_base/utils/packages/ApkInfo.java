package co.dorlevio.dorlevio_base.utils.packages;

import android.graphics.drawable.Drawable;

import co.dorlevio.dorlevio_base.bean.BaseCheckBean;

/**
 * An APK file on storage. type 0 is a file row; 1 and 2 are the list's headers of the installed
 * and not-installed groups.
 */
public class ApkInfo extends BaseCheckBean {
    /**
     * Defaults to 0, so an ApkInfo is a file row unless set otherwise.
     */
    private int type;
    private String fileName;
    private String versionName;
    /**
     * Text already formatted for display, not a byte count.
     */
    private String fileSize;
    private String filePath;
    private Drawable icon;
    /**
     * True when a package of the same name is installed. Only the name is compared, not the
     * version.
     */
    private boolean installed;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public String getVersionName() {
        return versionName;
    }

    /** Size in MB, as FileUtils.formatFileSizeMb gives it. */
    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isInstalled() {
        return installed;
    }

    /**
     * Package-private; getApkInfo fills it from the parsed archive.
     */
    void set(String fileName, String versionName, Drawable icon, boolean installed) {
        this.fileName = fileName;
        this.versionName = versionName;
        this.icon = icon;
        this.installed = installed;
    }
}
