/*
 * Runs the quick-clean screen against files created on emulated external storage and checks the
 * grouped, expandable list: sizes, headers, per-group check boxes and the clean button. open
 * builds and shows the screen. relayout idles the main looper and lays the list out at 1080 x
 * 5000, so every row becomes a real child view. rows and headerOf read only those children, so a
 * relayout is needed after each change before reading. Cleaning starts the result screen with the
 * checked total, and the test then polls until the checked files are deleted.
 */
package phone.clean.android.optimize.clean.adapter.expandable;

import static co.dorlevio.dorlevio_base.utils.junk.JunkScannerTest.file;
import static co.dorlevio.dorlevio_base.utils.junk.JunkScannerTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.boost.CompleteActivity;

@RunWith(RobolectricTestRunner.class)
public class QuickCleanExpandableActivityTest {

    private QuickCleanExpandableActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // Runs io-scheduled scan work on the calling thread, so the results are in place once the
        // looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Granted so the screen can read and delete the test files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void open() {
        activity = Robolectric.buildActivity(QuickCleanExpandableActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.recycler_app_cache_list);
        // The first layout turns the scanned groups into child views.
        relayout();
    }

    private void relayout() {
        shadowOf(Looper.getMainLooper()).idle();
        // A tall exact size keeps every group and item on screen at once, so no row is recycled
        // while it is being read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    /** Each row as "title|size|checked", headers as "title|checked". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView header = row.findViewById(R.id.text_header_title);
            if (header != null) {
                // Header rows are told apart from item rows by having a header title view.
                rows.add(header.getText() + "|" + ((CheckBox) row.findViewById(R.id.check_select_all)).isChecked());
            } else {
                // Item rows start with two spaces so they stand out from headers in the expected
                // lists.
                rows.add("  " + ((TextView) row.findViewById(R.id.text_item_title)).getText() + "|"
                        + ((TextView) row.findViewById(R.id.text_item_right_content)).getText() + "|"
                        + ((CheckBox) row.findViewById(R.id.check_item_selected)).isChecked());
            }
        }
        return rows;
    }

    private View headerOf(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView header = list.getChildAt(i).findViewById(R.id.text_header_title);
            if (header != null && title.contentEquals(header.getText())) {
                return list.getChildAt(i);
            }
        }
        // Only laid-out children are searched, so a group scrolled off screen is not found.
        throw new AssertionError("no group " + title);
    }

    @Test
    public void listsGroupsChecksByGroupAndCleansTheCheckedItems() throws Exception {
        // install and file come from JunkScannerTest; the App junk row is expected to carry the
        // second package's name.
        install("com.example.cached", "com.whatsapp");
        File cache = file("Android/data/com.example.cached/cache/c.bin", 4096);
        File log1 = file("logs/a.log", 1000);
        File log2 = file("x/b.log", 500);
        File empty = new File(Environment.getExternalStorageDirectory(), "Empty");
        empty.mkdirs();
        // The trash folder itself, not the file inside it, is what must be deleted.
        File trash = file("WhatsApp/.trash/t.bin", 2048).getParentFile();

        open();
        // The total is 4096 + 1000 + 500 + 0 + 2048 = 7644 bytes, and 7644 / 1024 ≈ 7.46, shown as
        // 7.5KB.
        assertEquals("7.5KB", ((TextView) activity.findViewById(R.id.text_quick_clean_total_size)).getText().toString());
        // the first group is opened when the scan ends; open the others
        for (String group : new String[]{"Useless logs", "Empty folders", "App junk"}) {
            // Clicking a header toggles its group open; each click needs a relayout before the
            // next header is looked up.
            headerOf(group).performClick();
            relayout();
        }
        // The two logs fold into one "2 items" row of 1.5KB (1500 / 1024 ≈ 1.46), and the
        // empty-folder row shows no size.
        assertEquals(List.of(
                "System cache|true", "  com.example.cached|4.0KB|true",
                "Useless logs|true", "  2 items|1.5KB|true",
                "Empty folders|true", "  1 items||true",
                "App junk|true", "  com.whatsapp junk file|2.0KB|true"), rows());

        // a group's box checks and unchecks all its items
        headerOf("Useless logs").findViewById(R.id.check_select_all).performClick();
        // App junk is unchecked and then checked again, so it must end where it started, while
        // Useless logs stays unchecked.
        headerOf("App junk").findViewById(R.id.check_select_all).performClick();
        relayout();
        headerOf("App junk").findViewById(R.id.check_select_all).performClick();
        relayout();
        List<String> logsUnchecked = List.of(
                "System cache|true", "  com.example.cached|4.0KB|true",
                "Useless logs|false", "  2 items|1.5KB|false",
                "Empty folders|true", "  1 items||true",
                "App junk|true", "  com.whatsapp junk file|2.0KB|true");
        assertEquals(logsUnchecked, rows());

        // headers scrolled away and reused for other groups keep each group's own box
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // At 100 px tall only a few rows fit, so scrolling to the end and back makes header views
        // get rebound to other groups.
        list.layout(0, 0, 1080, 100);
        list.scrollBy(0, 5000);
        list.scrollBy(0, -5000);
        relayout();
        // The rebound headers must show each group's own state, so the rows must match the list
        // from before the scroll.
        assertEquals(logsUnchecked, rows());

        // Clean acts only on checked items: 4096 + 0 + 2048 = 6144 bytes, passed on as 6.0KB with
        // type 2, while the logs are kept.
        activity.findViewById(R.id.button_clean).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("type", 0));
        assertEquals("6.0KB", started.getStringExtra("result_value"));
        assertTrue(activity.isFinishing());

        // The deletion finishes apart from the click, so the test polls up to 100 × 50 ms, about 5
        // s, for the files to go.
        for (int i = 0; i < 100 && (cache.exists() || empty.exists() || trash.exists()); i++) {
            Thread.sleep(50);
        }
        assertFalse(cache.exists());
        assertFalse(empty.exists());
        assertFalse(trash.exists());
        // The unchecked log files must survive the clean.
        assertTrue(log1.exists() && log2.exists());
    }
}
