/*
 * Finds media and document files on shared storage by querying the MediaStore files table one
 * extension at a time, and offers size formatting, deletion, media-scan and asset-copy helpers.
 * Each list method loops over one static extension list and joins the results of
 * queryFilesByExtension. That method skips rows whose file is gone and asks the media scanner to
 * refresh them. getScreenshotPaths picks a screenshot folder, first from fixed folder names and
 * then from the query results, and lists the images in it. The size formatters share the binary
 * ONE_MB and ONE_GB constants.
 */
package co.dorlevio.dorlevio_base.helper.file;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import co.dorlevio.dorlevio_base.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class FileUtils {
    /**
     * Folders relative to the external storage root, tried in this order; the first one that
     * exists is used.
     */
    private static final java.util.ArrayList<String> SCREENSHOT_DIRS = new ArrayList<String>() {
        {
            this.add("Pictures/Screenshots");
            this.add("DCIM/Screenshots");
        }
    };
    /**
     * Extensions without the dot. Each entry becomes its own "%.ext" query, so a list of n
     * extensions costs n MediaStore queries.
     */
    private static final java.util.ArrayList<String> IMAGE_EXTENSIONS = new ArrayList<String>() {
        {
            this.add("bmp");
            this.add("jpg");
            this.add("jpeg");
            this.add("png");
            this.add("tiff");
            this.add("gif");
            this.add("svg");
            this.add("psd");
            this.add("webp");
            this.add("cr2");
            this.add("nef");
            this.add("arw");
            this.add("dng");
        }
    };
    private static final java.util.ArrayList<String> AUDIO_EXTENSIONS = new ArrayList<String>() {
        {
            this.add("mp3");
            this.add("midi");
            this.add("mid");
            this.add("m4a");
            this.add("ogg");
            this.add("acc");
            this.add("aac");
            this.add("wma");
            this.add("wav");
            this.add("ape");
            this.add("flac");
        }
    };
    private static final java.util.ArrayList<String> VIDEO_EXTENSIONS = new ArrayList<String>() {
        {
            this.add("mp4");
            this.add("avi");
            this.add("mkv");
            this.add("rm");
            this.add("rmvb");
            this.add("vob");
            this.add("mov");
            this.add("3gp");
            this.add("wmv");
            this.add("flv");
            this.add("swf");
            this.add("ts");
        }
    };
    private static final java.util.ArrayList<String> DOCUMENT_EXTENSIONS = new ArrayList<String>() {
        {
            this.add("txt");
            this.add("ppt");
            this.add("pptx");
            this.add("doc");
            this.add("docx");
            this.add("xls");
            this.add("xlsx");
            this.add("pdf");
            this.add("pages");
            this.add("numbers");
            this.add("key");
            this.add("wps");
            this.add("et");
            this.add("dps");
        }
    };
    /**
     * 2^20 and 2^30 bytes, the binary units used by formatSize and formatFileSizeMb.
     */
    private static long ONE_MB = 1048576L;
    private static long ONE_GB = 1073741824L;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_DOCUMENT = 2;
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_VIDEO = 4;

    /**
     * 查询所有音频文件
     */
    public static List<FileInfo> listAudioFiles(Context context) {
        List<FileInfo> resList = new ArrayList<>();

        // Results come grouped by extension in list order, each group sorted by title, rather than
        // as one overall sorted list.
        for (String str : AUDIO_EXTENSIONS) {
            resList.addAll(queryFilesByExtension(context, str));
        }

        return resList;
    }

    /**
     * 获取所有文档
     */
    public static List<FileInfo> listDocuments(Context context) {
        List<FileInfo> resList = new ArrayList<>();

        for (String str : DOCUMENT_EXTENSIONS) {
            resList.addAll(queryFilesByExtension(context, str));
        }

        return resList;
    }

    /**
     * 现对所有类型图片
     */
    public static List<FileInfo> listImages(Context context) {
        List<FileInfo> resList = new ArrayList<>();

        for (String str : IMAGE_EXTENSIONS) {
            resList.addAll(queryFilesByExtension(context, str));
        }

        return resList;
    }

    /**
     * Returns absolute paths of the image files directly inside the chosen screenshot folder, or
     * an empty list when no folder is found.
     */
    public static List<String> getScreenshotPaths(Context context) {
        List<String> result = new ArrayList<>();
        final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        Log.d("2222", "getScreenshots: " + storageRoot);
        String screenshotDir = "";
        Iterator<String> dirIterator = SCREENSHOT_DIRS.iterator();

        while (dirIterator.hasNext()) {
            String dir = dirIterator.next();
            // Paths are built by joining the storage root and the folder with "/", e.g. root +
            // "/Pictures/Screenshots".
            if ((new File(storageRoot + "/" + dir)).exists()) {
                screenshotDir = storageRoot + "/" + dir;
                break;
            }
        }

        String name;
        // The labeled block lets the search loop leave with "break search" when no image matches.
        // That skips the assignment, so screenshotDir stays empty.
        search:
        {
            if (TextUtils.isEmpty(screenshotDir)) {
                // fall back to the folder of a jpg whose name and folder mention "screenshot"
                List<FileInfo> images = queryFilesByExtension(context, "jpg");
                if (images != null && images.size() > 0) {
                    Iterator<FileInfo> imageIterator = images.iterator();

                    String parentPath;
                    // Loops until an image is found whose lower-cased name and folder both contain
                    // "screenshot". E.g. ".../Screenshots/Screenshot_1.jpg" matches, and its
                    // folder ".../Screenshots" is kept in its original case.
                    do {
                        if (!imageIterator.hasNext()) {
                            break search;
                        }

                        FileInfo image = imageIterator.next();
                        name = image.getName().toLowerCase();
                        parentPath = getParentPath(image.getPath());
                    } while (TextUtils.isEmpty(name) || !name.contains("screenshot") || TextUtils.isEmpty(parentPath) || !parentPath.toLowerCase().contains("screenshot"));

                    screenshotDir = parentPath;
                }
            }
        }

        if (!TextUtils.isEmpty(screenshotDir)) {
            File dirFile = new File(screenshotDir);
            if (dirFile.exists()) {
                // Only files directly in the folder are listed, not subfolders. The suffix test
                // has no dot and ignores case, so "a.JPG" passes.
                File[] files = dirFile.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String fileName) {
                        return fileName.toLowerCase().endsWith("jpg") || fileName.toLowerCase().endsWith("png") || fileName.toLowerCase().endsWith("jpeg") || fileName.toLowerCase().endsWith("bmp");
                    }
                });
                // listFiles returns null when the folder cannot be read, which leaves the result
                // empty.
                if (files != null) {
                    for (File file : files) {
                        result.add(file.getAbsolutePath());
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns everything before the last '/', e.g. "/a/b/c.jpg" gives "/a/b". A path with no '/',
     * or with only a leading one such as "/c.jpg", gives "".
     */
    public static String getParentPath(String path) {
        final int index = path.lastIndexOf('/');
        return index != -1 ? path.substring(0, index) : "";
    }

    public static List<FileInfo> listVideos(Context context) {
        List<FileInfo> resList = new ArrayList<>();

        for (String str : VIDEO_EXTENSIONS) {
            resList.addAll(queryFilesByExtension(context, str));
        }

        return resList;
    }

    /**
     * 格式化大小
     */
    public static String formatSize(Context context, long size) {
        // Below 1 KB the byte count is printed as an integer. Larger sizes get one decimal in the
        // device locale, so the separator may be a comma. E.g. 1536 gives 1536 / 1024 = "1.5" plus
        // the KB suffix, and 1048575 rounds to "1024.0" KB because it is still below ONE_MB.
        if (size < 1024L) {
            return size + context.getResources().getString(R.string.storage_b);

        } else if (size < ONE_MB) {
            return String.format(Locale.getDefault(), "%1.1f", (float) size / 1024.0F) + context.getResources().getString(R.string.storage_kb);
        } else if (size < ONE_GB) {
            return String.format(Locale.getDefault(), "%1.1f", (float) size / ONE_MB) + context.getResources().getString(R.string.storage_mb);
        } else {
            return String.format(Locale.getDefault(), "%1.1f", (float) size / ONE_GB) + context.getResources().getString(R.string.storage_gb);
        }
    }

    /**
     * 根据扩展名查询对应类型文件
     */
    public static List<FileInfo> queryFilesByExtension(Context context, String extension) {
        // Matches rows whose stored path ends in "." plus the extension, e.g. "jpg" becomes the
        // pattern "%.jpg". An empty or null extension uses "%", which matches every row.
        List<FileInfo> resList = new ArrayList<>();

        String[] projections = {MediaStore.Files.FileColumns.DATA};
        String[] selectionArgs;

        if (TextUtils.isEmpty(extension)) {
            selectionArgs = new String[]{"%"};
        } else {
            selectionArgs = new String[]{"%." + extension};
        }

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(Uri.parse("content://media/external/file"),
                            projections, MediaStore.Files.FileColumns.DATA + " like ?",
                            selectionArgs, MediaStore.Files.FileColumns.TITLE + " asc");

            if (cursor == null) {
                return resList;
            } else {
                while (cursor.moveToNext()) {
                    final FileInfo fileInfo = new FileInfo();
                    final String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    // 检查文件是否存在，不存在就进行扫描
                    if (!new File(path).exists()) {
                        // The row is left out of this result because the broadcast returns without
                        // waiting for the scan.
                        scanMediaFile(context, path);
                        continue;
                    }
                    // The name is the text after the last "/", or the whole path if it has none.
                    fileInfo.setName(path.substring(path.lastIndexOf("/") + 1));
                    fileInfo.setPath(path);

                    // With no extension every row is returned, so the size walk is skipped and
                    // every size stays 0.
                    if (TextUtils.isEmpty(extension)) {
                        fileInfo.setSize(0L);
                    } else {
                        fileInfo.setSize(getFileSize(path));
                    }

                    resList.add(fileInfo);
                }
            }
        } catch (Exception ep) {
            // a failed query yields whatever was collected so far
        } finally {
            if (cursor != null) cursor.close();
        }
        return resList;
    }

    /**
     * 获取Android某个目录大小
     */
    public static long getFileSize(final String path) {
        // Sums file lengths recursively through subfolders. A missing path gives 0, and an
        // unreadable folder, whose listFiles is null, adds 0.
        long result = 0;
        File file = new File(path);
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        result += getFileSize(f.getAbsolutePath());
                    }
                }
            } else {
                result = file.length();
            }
        }
        return result;
    }

    /**
     * Empty or null paths and missing files are ignored. The result of delete is only logged, and
     * a non-empty folder stays because File.delete fails on it.
     */
    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                boolean success = file.delete();
                Log.e("FileUtil", "delete: " + path + " " + success);
            }
        }

    }

    /**
     * Broadcasts a media-scan request for the path so the MediaStore can refresh its row for it;
     * the call returns without waiting for the scan.
     */
    public static void scanMediaFile(Context context, final String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    /**
     * 递归删除文件
     */
    public static void deleteRecursively(File file) {
        // Children are deleted first because File.delete cannot remove a folder that still has
        // entries. Any exception, including one from a null file or a null listFiles result, is
        // printed and ends the deletion at that point.
        try {
            if (file != null && file.exists() && file.isDirectory()) {
                for (File child : file.listFiles()) {
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                    } else {
                        child.delete();
                    }
                }
            }
            // Also reached for plain files, so a single file is deleted directly.
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据文件绝对路径获取文件大小  转为 MB
     */
    public static String formatFileSizeMb(String filePath) {
        // Converts bytes to binary megabytes with one decimal and no unit, e.g. 5242880 bytes
        // gives "5.0". A missing file gives "0".
        File mFile = new File(filePath);
        if (mFile.exists()) {
            return String.format(Locale.getDefault(), "%1.1f",
                    ((float) mFile.length()) / ONE_MB);
        } else {
            return "0";
        }

    }

    /**
     * Same broadcast as the path overload, taking the File directly.
     */
    public static void scanMediaFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /**
     * 复制拷贝数据库到应用目录
     *
     * @return 1, or 0 when the copy failed (its partial file is removed)
     */
    public static int copyDatabase(Context context, String dbName) {
        Log.e("tag", "copyDataBase start");
        // The copy runs only when the database file is absent, so an existing database is never
        // overwritten and the call just returns 1.
        File dbFile = context.getDatabasePath(dbName);
        if (false == dbFile.exists()) {
            // Creates the databases folder first, since FileOutputStream fails if its parent
            // folder does not exist.
            dbFile.getParentFile().mkdirs();
            try (InputStream is = context.getAssets().open(dbName); FileOutputStream os = new FileOutputStream(dbFile)) {
                byte[] buffer = new byte[1024];
                int read;
                // Copies in 1 KB chunks until read returns -1 at the end of the stream;
                // try-with-resources closes both streams.
                while ((read = is.read(buffer)) > 0) {
                    os.write(buffer, 0, read);
                }
                os.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // Removing the partial file stops a later call from seeing that it exists and
                // skipping the copy.
                dbFile.delete();
                return 0;
            }
        }
        Log.e("tag", "copyDataBase finish");
        return 1;
    }

    public static String getFileName(String fileName) {
        // Text after the last "/", e.g. "a/b.txt" gives "b.txt". With no "/" the whole string is
        // returned, and a trailing "/" gives "".
        return fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
    }
}
