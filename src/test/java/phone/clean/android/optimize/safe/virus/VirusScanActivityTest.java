/*
 * Robolectric tests of the virus scan screen: each installs a fake app, starts the scan, waits for
 * the headline to leave its scanning text, then compares the headline and threat list. One test
 * edits the installed virus database between two scans to show the later scan reads that copy, and
 * one checks that the stay-safe screen's virus tile opens the scan.
 */
package phone.clean.android.optimize.safe.virus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.safe.StaySafeActivity;

@RunWith(RobolectricTestRunner.class)
public class VirusScanActivityTest {
    // A row of tools/make_virus_db.py
    private static final String FLAGGED = "com.example.fake.cleaner";

    /**
     * Installs a package under the given name, always labelled Fake Cleaner, the label the threat
     * list then shows.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = "Fake Cleaner";
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Starts the scan and returns its headline and list once the background scan has shown them. */
    private static String[] scan() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(VirusScanActivity.class).setup().get();
        TextView result = activity.findViewById(R.id.virus_scan_result);
        String scanning = activity.getString(R.string.virus_scanning);
        // Polls up to 100 times, each a 50 ms sleep plus a main looper idle, so the wait tops out
        // near 5 s; if the scan never finishes, the scanning text is returned and the caller's
        // comparison fails.
        for (int i = 0; i < 100 && scanning.equals(result.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView list = activity.findViewById(R.id.virus_scan_list);
        return new String[]{result.getText().toString(), list.getText().toString()};
    }

    @Test
    public void reportsAnInstalledAppListedInTheVirusTable() throws Exception {
        install(FLAGGED);
        String[] shown = scan();
        assertEquals("Threats found in 1 app(s):", shown[0]);
        // Each threat line reads label, package in parentheses, then the threat name from the
        // table.
        assertEquals("Fake Cleaner (" + FLAGGED + "): Sample.Trojan", shown[1]);
    }

    @Test
    public void reportsTheDeviceCleanWhenNoAppIsListed() throws Exception {
        install("com.example.notes");
        assertEquals("No threats found. Your device is clean.", scan()[0]);
    }

    @Test
    public void copiesTheDatabaseOnceAndReadsTheInstalledCopyLater() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        install(FLAGGED);
        assertTrue(scan()[0].startsWith("Threats found"));
        // Changing the installed copy shows that later starts neither copy it again nor read the raw one
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("virus").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE)) {
            // Deleting the flagged row from the app's database named virus makes the next scan
            // report clean, which it can only do by reading that copy.
            db.delete("virus", "package = ?", new String[]{FLAGGED});
        }
        assertEquals("No threats found. Your device is clean.", scan()[0]);
    }

    @Test
    public void staySafeVirusTileOpensTheScan() {
        StaySafeActivity activity = Robolectric.buildActivity(StaySafeActivity.class).setup().get();
        activity.findViewById(R.id.layout_stay_safe_clean_virus).performClick();
        assertEquals(VirusScanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
