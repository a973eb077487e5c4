package phone.clean.android.optimize.safe.virus;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.db.DbResourceCrypto;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;

/**
 * Checks the installed apps against the "virus" database that DbResourceCrypto installs from
 * R.raw.virus, and lists the apps found there or tells that the device is clean.
 */
public class VirusScanActivity extends ToolbarBaseActivity {

    private TextView resultView;
    private TextView listView;

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_virus_scan;
    }

    @Override
    protected void initViews() {
        super.initViews();
        resultView = findViewById(R.id.virus_scan_result);
        listView = findViewById(R.id.virus_scan_list);
    }

    @Override
    protected void initData() {
        super.initData();
        resultView.setText(R.string.virus_scanning);
        // The scan opens a database and runs one query per installed app, so it runs off the main
        // thread. The result is posted back to the main thread.
        runNewThread(() -> {
            List<String> found = scan();
            runOnUiThread(() -> showResult(found));
        });
    }

    /** Returns "label (package): virus name" for each installed app whose package is in the table. */
    private List<String> scan() {
        // Opened from a notification or Stay safe, the scan may come before MainActivity installed it.
        DbResourceCrypto.installDatabase(this);
        List<String> found = new ArrayList<>();
        PackageManager pm = getPackageManager();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(getDatabasePath("virus").getPath(), null,
                SQLiteDatabase.OPEN_READONLY)) {
            // Flags 0 returns only the basic application info, which is enough for the package
            // name and the label.
            for (ApplicationInfo app : pm.getInstalledApplications(0)) {
                try (Cursor cursor = db.rawQuery("SELECT name FROM virus WHERE package = ?",
                        new String[]{app.packageName})) {
                    // Only the first matching row is used, so a package listed twice still gives
                    // one line.
                    if (cursor.moveToFirst()) {
                        found.add(app.loadLabel(pm) + " (" + app.packageName + "): " + cursor.getString(0));
                    }
                }
            }
        }
        return found;
    }

    private void showResult(List<String> found) {
        // The scan may end after the user has left, and a finishing or destroyed activity gets no
        // update.
        if (isFinishing() || isDestroyed()) return;
        if (found.isEmpty()) {
            resultView.setText(R.string.virus_device_clean);
        } else {
            resultView.setText(getString(R.string.virus_found, found.size()));
            listView.setText(android.text.TextUtils.join("\n", found));
        }
    }
}
