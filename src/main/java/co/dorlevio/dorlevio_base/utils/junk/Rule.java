/*
 * Describes one cleanup rule for a path: its dir, the owning package and title, flags such as
 * ignore, willClean and needUninstall, a size and a junkType. When built with the full constructor
 * it is a checkable junk item typed APP_JUNK. Rules compare and hash by getBaseDir, which trims
 * the dir's leading and trailing slashes down to one leading slash, so spelling variants of one
 * path count as one rule. RuleDao stores every field except size, while the parcel form also
 * carries size and the check state, in one order shared by writeToParcel and the Parcel
 * constructor.
 */
package co.dorlevio.dorlevio_base.utils.junk;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * <pre>
 *    desc   : 垃圾清理规则 1.App的名字 2.App残留的地址
 *</pre>
 */
@SuppressWarnings("AlibabaUndefineMagicConstant")
public class Rule extends JunkItem implements Parcelable {

    /**
     * 规则的缓存类别
     */
    public final static int MODE_CACHE = 100;

    public final static int MODE_CACHE_PIC = 101;

    public final static int MODE_CACHE_VIDEO = 102;

    public final static int MODE_CACHE_AD = 103;

    public final static int MODE_CACHE_MUSIC = 104;

    /**
     * 日志
     */
    public final static int MODE_LOG = 200;
    /**
     * 临时文件
     */
    public final static int MODE_TEMP = 300;
    /**
     * 无法分类的文件
     */
    public final static int MODE_UNKNOWN = 400;
    /**
     * 缩略图
     */
    public final static int MODE_THUMBNAIL = 500;

    /**
     * Rule 的 id
     */
    private int id;

    /**
     * 垃圾清理的路径信息
     */
    private String dir;

    /**
     * 该目录是否是忽略的
     */
    private boolean ignore = false;

    /**
     * 是否是文件
     */
    private boolean isFile;

    /**
     * 路径占用的大小
     */
    private long size;

    /**
     * 该路径是否需要卸载
     */
    private boolean needUninstall = false;

    /**
     * 清理的时候不替换
     */
    private boolean notReplace = false;

    /**
     * Rule对应的包名
     */
    private String pkg;

    /**
     * 清理是否需要替换
     */
    private boolean replaced = false;

    /**
     * 是否支持正则表达
     */
    private boolean supportRegular = false;

    /**
     * app名称
     */
    private String title;

    /**
     * 该Rule对应的文件是否需要执行删除的逻辑
     * <p>
     * 参数
     * 1、 true 需要删除
     * 2、 false 不需要删除
     */
    private boolean willClean = true;

    /**
     * 垃圾的类型
     */
    private int junkType;

    /**
     * Two rules are equal when their normalised dirs match. For example, "x//" and "/x" both
     * become "/x". Any other object, null included, goes to the parent's equals. Each call logs at
     * error level, and getBaseDir logs again for both sides.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (obj instanceof Rule) {
            result = ((Rule) obj).getBaseDir().equals(getBaseDir());
        } else {
            result = super.equals(obj);
        }
        // The log joins both rules through toString, that is, their raw dirs.
        Log.e("Rule", "equals:" + this + obj + "=" + result);
        return result;
    }

    // 用于返回对象的哈希码
    @Override
    public int hashCode() {
        // The hash uses the normalised dir, as equals does, so "a/b/" and "/a/b" hash alike in
        // sets and maps. A null dir throws.
        int hashCode = getBaseDir().hashCode();
        // Logs the raw dir, not the normalised one used for the hash.
        Log.e("Rule", "Rule:" + dir + ";HashCode:" + hashCode);
        return hashCode;
    }


    /**
     * Field order must match writeToParcel exactly: the type from JunkItem first, junkType last.
     * Booleans are stored as bytes, with any non-zero value read as true.
     */
    protected Rule(Parcel in) {
        super(in);
        id = in.readInt();
        dir = in.readString();
        ignore = in.readByte() != 0;
        isFile = in.readByte() != 0;
        size = in.readLong();
        // checked is the inherited check state, so unlike the full constructor the parcel keeps
        // whatever the sender had.
        checked = in.readByte() != 0;
        needUninstall = in.readByte() != 0;
        notReplace = in.readByte() != 0;
        pkg = in.readString();
        replaced = in.readByte() != 0;
        supportRegular = in.readByte() != 0;
        title = in.readString();
        willClean = in.readByte() != 0;
        // junkType is the rule's own kind and is separate from the inherited type read by
        // super(in).
        junkType = in.readInt();
    }

    public static final Creator<Rule> CREATOR = new Creator<Rule>() {
        @Override
        public Rule createFromParcel(Parcel in) {
            return new Rule(in);
        }

        @Override
        public Rule[] newArray(int size) {
            return new Rule[size];
        }
    };

    public String getAbsoluteDir() {
        // The normalised dir always starts with one slash, so "a/" and "/a" both give "/sdcard/a".
        return Environment.getExternalStorageDirectory().getPath() + getBaseDir();
    }

    /**
     * 还原到前清理文件目录格式【路径删除格式】
     *
     * @return 返回生成File对象的路径格式
     */
    public String getBaseDir() {
        // 减少计算的时间
        if (!dir.startsWith("/")||dir.startsWith("//")||dir.endsWith("/")) {
            // 首先去除首位的 斜杠
            String flagDir = dir;

            // Both loops strip whole runs of slashes, so "//a//" becomes "a" and then "/a".
            // Slashes inside the path, as in "a//b", are kept.
            while (flagDir.startsWith("/")) {
                flagDir = flagDir.substring(1);
            }

            while (flagDir.endsWith("/")) {
                flagDir = flagDir.substring(0, flagDir.length() - 1);
            }

            // An empty or all-slash dir ends up as "/" here. For example, "" fails the first test
            // and "///" starts with "//".
            flagDir = "/" + flagDir;
            Log.e("Rule","Format from "+dir+" to "+flagDir);
            return flagDir;
        }else {
            // A dir with one leading slash and none at the end is already in this form, so the
            // same string is returned.
            Log.e("Rule", "Need not format: " + dir);
            return dir;
        }

    }

    public String getDir() {
        return dir;
    }

    public int getId() {
        return id;
    }

    public boolean getIgnore() {
        return ignore;
    }

    public boolean getIsFile() {
        return isFile;
    }

    public int getJunkType() {
        return junkType;
    }

    public boolean getNeedUninstall() {
        return needUninstall;
    }

    /**
     * @return 非格式化的文件路径
     */
    public String getNonFormatBaseDir() {
        // Same value as getDir. getBaseDir is the normalised form.
        return dir;
    }

    public boolean getNotReplace() {
        return notReplace;
    }

    public String getPkg() {
        // A null pkg reads as an empty string, so RuleDao binds "" and never leaves the pkg column
        // NULL.
        return pkg == null ? "" : pkg;
    }

    public boolean getReplaced() {
        return replaced;
    }

    public long getSize() {
        return size;
    }

    public boolean getSupportRegular() {
        return supportRegular;
    }

    public String getTitle() {
        return title;
    }

    /**
     * @return true 需要删除
     * false 不需要删除
     */
    public boolean getWillClean() {
        return willClean;
    }

    /**
     * Same flag as getIsFile. Both read isFile, and both setFile and setIsFile write it.
     */
    public boolean isFile() {
        return isFile;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public boolean isNeedUninstall() {
        return needUninstall;
    }

    public boolean isNotReplace() {
        return notReplace;
    }

    public boolean isReplaced() {
        return replaced;
    }

    public boolean isSupportRegular() {
        return supportRegular;
    }

    public boolean isWillClean() {
        return willClean;
    }

    /**
     * Lists the descriptive fields only. The id, size, junkType and check state are left out.
     */
    public String println() {
        return "Rule{" +
                "title='" + title + '\'' +
                ", pkg='" + pkg + '\'' +
                ", dir='" + dir + '\'' +
                ", needUninstall=" + needUninstall +
                ", isFile=" + isFile +
                ", willClean=" + willClean +
                ", notReplace=" + notReplace +
                ", replaced=" + replaced +
                ", supportRegular=" + supportRegular +
                ", ignore=" + ignore +
                '}';
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setFile(boolean file) {
        isFile = file;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public void setIsFile(boolean isFile) {
        this.isFile = isFile;
    }

    public void setJunkType(int junkType) {
        this.junkType = junkType;
    }

    public void setNeedUninstall(boolean needUninstall) {
        this.needUninstall = needUninstall;
    }

    public void setNotReplace(boolean notReplace) {
        this.notReplace = notReplace;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setReplaced(boolean replaced) {
        this.replaced = replaced;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSupportRegular(boolean supportRegular) {
        this.supportRegular = supportRegular;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWillClean(boolean willClean) {
        this.willClean = willClean;
    }

    @Override
    public String toString() {
        // Returns the raw dir, which may be null and may differ from the normalised form that
        // equals uses.
        return dir;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type from JunkItem is written first, as JunkItem.writeToParcel lays it out.
        super.writeToParcel(dest, flags);
        // The Parcel constructor matches each field below one for one. Adding or moving one here
        // without the same change there shifts every later read.
        dest.writeInt(id);
        dest.writeString(dir);
        dest.writeByte((byte) (ignore ? 1 : 0));
        dest.writeByte((byte) (isFile ? 1 : 0));
        dest.writeLong(size);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (needUninstall ? 1 : 0));
        dest.writeByte((byte) (notReplace ? 1 : 0));
        dest.writeString(pkg);
        dest.writeByte((byte) (replaced ? 1 : 0));
        dest.writeByte((byte) (supportRegular ? 1 : 0));
        dest.writeString(title);
        dest.writeByte((byte) (willClean ? 1 : 0));
        dest.writeInt(junkType);
    }

    /**
     * Runs only the parent constructor: checked is true, type stays 0 and every other field keeps
     * its default, dir included as null. Until setDir is called, getBaseDir, equals and hashCode
     * throw.
     */
    public Rule() {

    }

    /**
     * Builds a rule from stored columns, as RuleDao.readEntity does. Size is not a parameter and
     * stays 0, and the item is marked checked and typed APP_JUNK whatever its junkType.
     */
    public Rule(int id, String dir, boolean ignore, boolean isFile, boolean needUninstall, boolean notReplace, String pkg, boolean replaced, boolean supportRegular, String title, boolean willClean, int junkType) {
        this.id = id;
        this.dir = dir;
        this.ignore = ignore;
        this.isFile = isFile;
        this.needUninstall = needUninstall;
        this.notReplace = notReplace;
        this.pkg = pkg;
        this.replaced = replaced;
        this.supportRegular = supportRegular;
        this.title = title;
        this.willClean = willClean;
        this.junkType = junkType;
        setChecked(true);
        setType(APP_JUNK);
    }
}
