/*
 * Plain mutable holder for one file's name, path, size and flags, filled field by field through
 * its setters; FileUtils.queryFilesByExtension sets only name, path and size.
 */
package co.dorlevio.dorlevio_base.helper.file;

public class FileInfo {
    /** 文件名 */
    private String name;
    /** 文件路径 */
    private String path;
    /**
     * Size in bytes. When set from FileUtils.getFileSize, a folder's size is the sum of its files.
     * It is 0 when the query had no extension.
     */
    private long size;
    private int type;
    private boolean directory;
    private boolean hidden;

    public FileInfo() {
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public int getType() {
        return this.type;
    }

    public long getSize() {
        return this.size;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isDirectory() {
        return this.directory;
    }

    @Override
    public String toString() {
        // Prints only name and path, e.g. "[ a.jpg, /x/a.jpg ]".
        return "[ " + this.name + ", " + this.path + " ]";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
