/*
 * Resolves which activity to start from the activity property and fills ActivityManager's memory
 * figures from this machine. It then builds and shows the activity, lays out its window at a phone
 * size, prints its view tree and draws it to a PNG. Native graphics mode makes the draw produce
 * real pixels. The memory is set before the activity is built, so anything read while the activity
 * is created already sees the figures.
 */
package phone.clean.android.optimize;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start command (host's part): Robolectric creates ZenApplication and starts one activity,
 * prints the views it shows and saves the window as target/screens/&lt;Activity&gt;.png.
 * <pre>mvn -B test -Dtest=Start [-Dactivity=.settings.RateActivity]</pre>
 * Without -Dactivity it starts the manifest's launcher activity (or, while there is none, the
 * first activity the manifest declares).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // An empty property means no activity was named. A leading dot is taken as relative to the
        // package, so .settings.RateActivity becomes the package name followed by
        // .settings.RateActivity.
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            name = launcherActivity(pkg);
        } else if (name.startsWith(".")) {
            name = pkg + name;
        }
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Activity: " + name);

        deviceMemory();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // The intent names this package and class, as an explicit start would.
        Activity activity = Robolectric.buildActivity(cls, new Intent().setClassName(pkg, name)).setup().visible().get();

        View root = activity.getWindow().getDecorView();
        // As on a device: a full-screen window is measured exactly (DrawerLayout requires it), a
        // floating (dialog) one wraps its content.
        int mode = activity.getWindow().isFloating() ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, mode),
                View.MeasureSpec.makeMeasureSpec(1920, mode));
        // Layout uses the measured size, so a dialog's window ends up only as large as its
        // content.
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        print(root, 0);

        // At least 1 × 1, since a bitmap can't be created with a zero side, which an empty
        // measured window would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs leaves an existing directory as it
        // is.
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, cls.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }

    /** As a device does, ActivityManager reports this machine's memory (total, available). */
    private static void deviceMemory() throws Exception {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            // A line such as "MemTotal:  8000000 kB" splits into MemTotal, 8000000 and kB. The
            // value is in kB, so 8000000 × 1024 = 8,192,000,000 bytes.
            String[] kv = line.split(":?\\s+");
            if (kv[0].equals("MemTotal")) info.totalMem = Long.parseLong(kv[1]) * 1024;
            if (kv[0].equals("MemAvailable")) info.availMem = Long.parseLong(kv[1]) * 1024;
        }
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        Shadows.shadowOf(am).setMemoryInfo(info);
    }

    private static String launcherActivity(String pkg) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        // With several launcher activities, the first one the package manager returns is used.
        List<ResolveInfo> launchers = pm.queryIntentActivities(main, 0);
        if (!launchers.isEmpty()) {
            return launchers.get(0).activityInfo.name;
        }
        ActivityInfo[] activities = pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities;
        return activities[0].name;
    }

    /** One line per shown view that has an id or a text. */
    private static void print(View view, int depth) {
        // A view that isn't visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? idName(view) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        // A view with neither an id nor a text prints nothing, but its children are still visited
        // one level deeper.
        if (id != null || (text != null && text.length() > 0)) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) line.append("  ");
            line.append(view.getClass().getSimpleName());
            if (id != null) line.append(" #").append(id);
            if (text != null && text.length() > 0) line.append(" \"").append(text).append('"');
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    private static String idName(View view) {
        try {
            // Ids with no resource entry make this throw, so the number is printed instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return String.valueOf(view.getId());
        }
    }
}
