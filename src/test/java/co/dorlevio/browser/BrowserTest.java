/*
 * Robolectric tests that drive the browser's activities through their views and check the outcome
 * both in the views and in the app's database. Helpers type an address and press Go, click views
 * and drain the main looper, open the tab activity the browser started, and read the title line of
 * each list row. The shadow below makes every load count as complete and adds it to the WebView
 * history, so pages load, are stored and can be gone back to without a network. Test pages are
 * local files.
 */
package co.dorlevio.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.dorlevio.browser.bookmark.BookmarkFragment;
import co.dorlevio.browser.history.HistoryFragment;
import co.dorlevio.browser.view.BrowserSettingItemView;
import co.dorlevio.dorlevio_base.DorlevioBaseApplication;
import co.dorlevio.dorlevio_base.bean.DaoSession;
import co.dorlevio.dorlevio_base.bean.History;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The h1000dp qualifier gives a tall screen; rows() reads only the rows the RecyclerView has laid
 * out, so a short screen could leave some out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowserTest.LoadedWebView.class, qualifiers = "h1000dp")
public class BrowserTest {

    /** Robolectric's WebView loads nothing; a page it "loads" counts as fully loaded and enters its history. */
    @Implements(WebView.class)
    public static class LoadedWebView extends ShadowWebView {
        @Implementation
        protected int getProgress() {
            return 100;
        }

        @Implementation
        protected void loadUrl(String url) {
            super.loadUrl(url);
            pushEntryToHistory(url);
        }
    }

    /**
     * The session the application itself uses, so the tests see exactly what the activities
     * stored.
     */
    private final DaoSession db = ((DorlevioBaseApplication) RuntimeEnvironment.getApplication()).getDaoSession();

    /**
     * Runs the tasks queued on the main looper, so posted work such as dialog button handlers and
     * list refreshes finishes before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Writes a tiny HTML page titled with the name into the cache directory, overwriting any file
     * of the same name, and returns its file URI.
     */
    private static String page(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileWriter out = new FileWriter(file)) {
            out.write("<html><title>" + name + "</title><body>hi</body></html>");
        }
        return Uri.fromFile(file).toString();
    }

    /** Types the address and presses Go; the shadow runs the page-load callbacks. */
    private static void go(BrowserActivity browser, String url) {
        // Set before Go, so the load that follows calls the WebViewClient's page-started and
        // page-finished callbacks as a real load would.
        shadowOf(browser.webView).performSuccessfulPageLoadClientCallbacks();
        EditText bar = browser.findViewById(R.id.editText);
        bar.setText(url);
        // Runs the address bar's editor-action handling as if the keyboard's Go key were pressed.
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
    }

    private static UrlContainerActivity openTabs(Intent intent) {
        // setup() takes the activity through to the resumed state, creating its fragments.
        UrlContainerActivity tabs = Robolectric.buildActivity(UrlContainerActivity.class, intent).setup().get();
        idle();
        return tabs;
    }

    private static View tab(UrlContainerActivity tabs, Class<? extends Fragment> type) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // Fails the test and names the fragment type that is missing.
        throw new AssertionError(type.getSimpleName());
    }

    /** The title line of each row the list shows (day headers have only that). */
    private static List<String> rows(View tab) {
        RecyclerView list = tab.findViewById(R.id.recyclerview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return rows;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static Intent started(Activity activity) {
        // Takes the next started intent off Robolectric's queue, so each call returns a later one,
        // or null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loadedPagesGoToHistoryUnlessIncognitoAndClearAllEmptiesTheTab() throws IOException {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        String first = page("first.html");
        go(browser, first);
        assertEquals(View.VISIBLE, browser.webView.getVisibility());

        // Incognito is on from here, so the next page must not reach the history table.
        click(browser, R.id.bsiv_incognito);
        go(browser, page("secret.html"));
        List<History> stored = db.getHistoryDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals(first, stored.get(0).getUrl());

        click(browser, R.id.bsiv_history);
        View history = tab(openTabs(started(browser)), HistoryFragment.class);
        // The first row is the day header, the date part (the first ten characters) of the stored
        // entry's date; the entry row follows, and its title line shows the URL.
        assertEquals(List.of(stored.get(0).getDate().substring(0, 10), first), rows(history));

        history.findViewById(R.id.btn_clean_all).performClick();
        confirm();
        assertEquals(List.of(), rows(history));
        assertEquals(0, db.getHistoryDao().count());
    }

    @Test
    public void aBookmarkedPageIsListedAndDeletingItRemovesIt() throws IOException {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        click(browser, R.id.bsiv_favorite);
        assertEquals(0, db.getBookmarkDao().count()); // nothing loaded yet
        String url = page("saved.html");
        go(browser, url);
        click(browser, R.id.bsiv_favorite);

        click(browser, R.id.bsiv_bookmark);
        UrlContainerActivity tabs = openTabs(started(browser));
        View bookmarks = tab(tabs, BookmarkFragment.class);
        assertEquals(List.of(url), rows(bookmarks));

        // a row opens the page in the browser
        RecyclerView list = bookmarks.findViewById(R.id.recyclerview);
        list.getChildAt(0).performClick();
        // Clicking the row starts an activity whose data is the bookmarked URL.
        assertEquals(Uri.parse(url), started(tabs).getData());

        // cancel leaves edit mode with the Edit button back in place
        View edit = bookmarks.findViewById(R.id.btn_edit);
        edit.performClick();
        bookmarks.findViewById(R.id.btn_cancle).performClick();
        idle();
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        idle();
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        bookmarks.findViewById(R.id.btn_delete).performClick();
        confirm();
        assertEquals(List.of(), rows(bookmarks));
        assertEquals(0, db.getBookmarkDao().count());
        // edit mode is left with the Edit button back in place
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertEquals(View.GONE, bookmarks.findViewById(R.id.rl_edit).getVisibility());
    }

    @Test
    public void aBareDomainLoadsAsAWebAddressAndBackAfterHomeShowsThePreviousPage() throws IOException {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        go(browser, "localhost/page");
        assertEquals("http://localhost/page", shadowOf(browser.webView).getLastLoadedUrl());
        go(browser, page("next.html"));
        click(browser, R.id.btn_home);
        assertEquals(View.GONE, browser.webView.getVisibility());

        browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        // The first back after Home brings the page view back through a single goBack call.
        assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
        assertEquals(View.VISIBLE, browser.webView.getVisibility());
    }

    private static int iconOf(BrowserActivity browser, int settingItem) {
        BrowserSettingItemView item = browser.findViewById(settingItem);
        // Index 0 of the relative drawables is the start drawable, which is the setting item's
        // icon.
        return shadowOf(item.getCompoundDrawablesRelative()[0]).getCreatedFromResId();
    }

    @Test
    public void darkModeAndIncognitoSwitchAndStaySwitchedOnTheNextStart() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertEquals(R.drawable.ic_dark_mode, iconOf(browser, R.id.bsiv_dark_mode));
        assertEquals(R.drawable.ic_incognito, iconOf(browser, R.id.bsiv_incognito));
        click(browser, R.id.bsiv_dark_mode);
        click(browser, R.id.bsiv_incognito);
        click(browser, R.id.bsiv_exit);
        // Exit finishes the browser; the new instance below must still show dark mode and
        // incognito, so both settings outlast the activity.
        assertTrue(browser.isFinishing());

        BrowserActivity again = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertEquals(again.getColor(R.color.darkBackground),
                ((ColorDrawable) again.findViewById(R.id.root).getBackground()).getColor());
        assertEquals(again.getColor(R.color.darkText), ((TextView) again.findViewById(R.id.tv_fb)).getCurrentTextColor());
        assertEquals(R.drawable.icon_zeno_white,
                shadowOf(((ImageView) again.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_dark_mode_black, iconOf(again, R.id.bsiv_dark_mode));
        assertEquals(R.drawable.ic_incognito_black, iconOf(again, R.id.bsiv_incognito));

        click(again, R.id.bsiv_dark_mode);
        assertEquals(again.getColor(R.color.whiteBackground),
                ((ColorDrawable) again.findViewById(R.id.root).getBackground()).getColor());
        assertEquals(R.drawable.ic_dark_mode, iconOf(again, R.id.bsiv_dark_mode));
    }

    @Test
    public void historyIsGroupedByDayInDateOrder() {
        // Entries go in out of date order; the list must sort them by date and put one header row
        // before each day's entries.
        db.getHistoryDao().insert(new History("b1", "http://b/1", "2024-03-02 10:00:00"));
        db.getHistoryDao().insert(new History("a", "http://a", "2024-03-01 23:59:59"));
        db.getHistoryDao().insert(new History("b2", "http://b/2", "2024-03-02 08:00:00"));
        // Opens the tab activity directly with WHICH_PAGE 1 rather than through the browser.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrlContainerActivity.class).putExtra("WHICH_PAGE", 1);
        View history = tab(openTabs(intent), HistoryFragment.class);
        assertEquals(List.of("2024-03-01", "a", "2024-03-02", "b1", "b2"), rows(history));
    }

    @Test
    public void theShortcutItemPinsTheBrowserToTheHomeScreen() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        click(browser, R.id.bsiv_create_shortcut);
        ShortcutInfo pinned = browser.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("aresShortcutId", pinned.getId());
        assertEquals(BrowserActivity.class.getName(), pinned.getIntent().getComponent().getClassName());
    }

    @Test
    public void onlyWebAddressesOfTheIntentAreOpened() {
        // An empty address yields an intent with no data, and a browser built from it stays on its
        // home view and loads nothing.
        BrowserActivity.start(RuntimeEnvironment.getApplication(), "");
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, home).setup().get();
        assertEquals(View.GONE, browser.webView.getVisibility());
        assertNull(shadowOf(browser.webView).getLastLoadedUrl());

        // The same intent with an http address as its data opens that address at once.
        Intent web = new Intent(home).setData(Uri.parse("http://localhost/page"));
        BrowserActivity opened = Robolectric.buildActivity(BrowserActivity.class, web).setup().get();
        assertEquals("http://localhost/page", shadowOf(opened.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, opened.webView.getVisibility());
    }
}
