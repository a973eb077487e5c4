/*
 * Sets up a fake device for the boost tests: three installed packages and an ActivityManager
 * shadow whose stop call adds 100 MB of free memory, so the freed amount follows from how many
 * apps are stopped. setUp must run before each test. The shadow only takes effect in test classes
 * that list it in their @Config.
 */
package phone.clean.android.optimize.boost;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;

/** A 4000 MB phone with 1500 MB free where stopping an app's processes frees 100 MB. */
public final class BoostTestDevice {
    /**
     * Package names installed by setUp; the tests loop over it to fill their app lists.
     */
    public static final String[] APPS = {"com.example.game", "com.example.chat", "com.example.maps"};

    @Implements(ActivityManager.class)
    public static class FreeingActivityManager extends ShadowActivityManager {
        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            // Reads the current memory info through the manager, adds 100,000,000 bytes and stores
            // it back. Repeated stops add up: three stops starting from 1,500,000,000 bytes leave
            // 1,800,000,000 bytes available.
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ActivityManager am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
            am.getMemoryInfo(info);
            info.availMem += 100_000_000L;
            setMemoryInfo(info);
        }
    }

    public static void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        for (String pkg : APPS) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        // 4,000,000,000 bytes total with 1,500,000,000 available; freed amounts are measured
        // against this starting point.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4_000_000_000L;
        memory.availMem = 1_500_000_000L;
        ((ShadowActivityManager) Shadow.extract(context.getSystemService(ActivityManager.class))).setMemoryInfo(memory);
    }

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private BoostTestDevice() {
    }
}
