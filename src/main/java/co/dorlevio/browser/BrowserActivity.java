/*
 * Runs an in-app web browser around a FastWebView that is created in code and added to a bound
 * container, with a sliding settings panel below. On start, initAds keeps an http or https URI
 * from the launching intent as pendingUrl, then setupWebView builds the view, restores the
 * incognito and dark-mode looks from AppPrefs, applies the web settings, loads that pending
 * address and wires the address bar. The web view stays hidden until something is loaded, and
 * home() hides it again. Page-finished and progress callbacks dim or restore the back and forward
 * buttons and write history entries unless incognito is on.
 */
package co.dorlevio.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.pm.ShortcutManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.browser.prefs.AppPrefs;
import co.dorlevio.browser.view.BrowserSettingItemView;
import co.dorlevio.browser.view.FastWebView;
import co.dorlevio.dorlevio_base.DorlevioBaseActivity;
import co.dorlevio.dorlevio_base.DorlevioBaseApplication;
import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import co.dorlevio.dorlevio_base.analytics.GaEventSender;
import co.dorlevio.dorlevio_base.bean.Bookmark;
import co.dorlevio.dorlevio_base.bean.History;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;

public class BrowserActivity extends DorlevioBaseActivity {

    /**
     * Created in setupWebView rather than bound by ButterKnife, so it stays null until initAds has
     * run; back(), forward(), onKeyDown and onDestroy check for that.
     */
    FastWebView webView;


    private static final String EXTRA_URL = "url";
    private static final String HOME_URL = "http://app.html5.qq.com/navi/index";
    private static final String TWITTER_URL = "http://twitter.com";
    private static final String FACEBOOK_URL = "http://facebook.com";
    private static final String SKYPE_URL = "http://skype.com";
    private static final String WHATSAPP_URL = "http://whatsapp.com";

    @BindView(R.id.btn_back)
    ImageButton mBack;

    @BindView(R.id.btn_forward)
    ImageButton mForward;

    @BindView(R.id.btn_home)
    ImageButton mHome;

    @BindView(R.id.btn_setting)
    ImageButton mSetting;

    @BindView(R.id.editText)
    EditText mUrl;

    @BindView(R.id.setting_view)
    View mSettingView;

    @BindView(R.id.rl_setting)
    View mSettingItem;

    @BindView(R.id.webView)
    ViewGroup mViewParent;


    @BindView(R.id.root)
    RelativeLayout mRoot;

    @BindView(R.id.iv_icon)
    ImageView mIcon;

    @BindView(R.id.bsiv_incognito)
    BrowserSettingItemView mIncognitoView;

    @BindView(R.id.bsiv_dark_mode)
    BrowserSettingItemView mDarkModeView;

    @BindView(R.id.tv_tw)
    TextView mTw;

    @BindView(R.id.tv_fb)
    TextView mFb;

    @BindView(R.id.tv_sk)
    TextView mSk;

    @BindView(R.id.tv_wa)
    TextView mWa;

    private boolean loaded = false;
    /**
     * Image alpha on a 0 to 255 scale: 120 only dims a navigation button and does not disable its
     * clicks, so back() and forward() test the history again themselves.
     */
    private final int DISABLED_ALPHA = 120;
    private final int ENABLED_ALPHA = 255;

    /**
     * Set by initAds from the launching intent and read once by setupWebView, which runs right
     * after it; null means the browser opens with no page shown.
     */
    private URL pendingUrl;


    /**
     * Shows the hidden web view before loading, so a page requested from the home layout becomes
     * visible; the four site links use this.
     */
    private void loadUrl(String url) {
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    /**
     * The scheme test ignores case, so "HTTPS" is accepted; a URI with no scheme gives null, which
     * matches neither string, and schemes such as file or mailto are refused.
     */
    private static boolean isWebUrl(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Older launchers take a shortcut through this broadcast; createShort uses it only below API
     * 26, and the "duplicate" extra set to false asks the launcher not to add a second copy.
     */
    private void addLegacyShortcut() {
        Intent shortcutIntent = new Intent(getApplicationContext(), BrowserActivity.class);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent addIntent = new Intent();
        addIntent.putExtra("duplicate", false);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Phone Clean Browser");
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.ic_hot_tools_browser);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(addIntent);

    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private void createShortcutApi25() {
        ShortcutInfo shortcut = new ShortcutInfo.Builder(this, "aresShortcutId")
                .setShortLabel("Phone Clean Browser")
                .setLongLabel("Open Phone Clean Browser")
                .setIcon(Icon.createWithResource(this, R.drawable.ic_hot_tools_browser))
                .setIntent(new Intent(this, BrowserActivity.class)
                        .setAction(Intent.ACTION_MAIN)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                .build();
    }

    /**
     * Runs only from createShort on API 26 and up, where ShortcutInfo and ShortcutManager exist;
     * when the launcher cannot pin shortcuts nothing happens at all.
     */
    private void requestPinnedShortcut() {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            ShortcutInfo pinShortcutInfo =
                    new ShortcutInfo.Builder(this, "aresShortcutId")
                            .setIcon(Icon.createWithResource(this, R.drawable.ic_hot_tools_browser))
                            .setShortLabel("Phone Clean Browser")
                            .setIntent(new Intent(this, BrowserActivity.class)
                                    .setAction(Intent.ACTION_MAIN)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            .build();

            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            // Passing null as the callback means no result comes back, so the caller cannot tell
            // whether the user accepted the pin.
            shortcutManager.requestPinShortcut(pinShortcutInfo, null);


        }
    }

    /**
     * The order matters: the view must exist before the theme and settings are applied, the
     * settings come before the first load so that load uses them, and setupUrlBar goes last
     * because its listener loads into this view.
     */
    private void setupWebView() {
        webView = new FastWebView(this, null);
        mViewParent.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Hidden until a URL is loaded, so the layout under it shows through at launch.
        webView.setVisibility(View.GONE);
        updateIncognitoView(AppPrefs.isIncognitoMode());
        updateDarkModeView(AppPrefs.isDarkMode());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Refreshing the buttons here and in onProgressChanged is the only place they
                // update after a page loads or the user moves back or forward with the buttons.
                updateNavButtons(view);
                // The history write happens once a page finishes, and saveHistoryEntry decides
                // whether this load counts.
                saveHistoryEntry();
                Log.d("onPageFinished", url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load every link itself instead of passing it
                // to another app.
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            View customView;
            View previousView;

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress events arrive many times during a load, so the buttons follow the
                // history while a page is still loading.
                updateNavButtons(view);
            }

            @Override
            public void onHideCustomView() {
                // swap the custom view back for the previous one
                if (customView != null) {
                    ViewGroup parent = (ViewGroup) customView.getParent();
                    parent.removeView(customView);
                    parent.addView(previousView);
                }
            }
        });

        // JavaScript, DOM storage, zoom and geolocation are turned on for ordinary sites;
        // Long.MAX_VALUE sets no practical cap on the app cache size.
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // MODE_PRIVATE makes private directories under the app's data folder. They are created if
        // missing, so these paths always exist.
        webSettings.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE)
                .getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        System.currentTimeMillis();

        // Loaded only after every setting above is in place, so the first page gets them.
        if (pendingUrl != null) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(pendingUrl.toString());
        }
        // createInstance must come before getInstance, which throws if no instance has been
        // created.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        setupUrlBar();

    }

    private void setupUrlBar() {
        // Both buttons start dimmed because a new view has no history yet; updateNavButtons
        // changes them once pages load.
        mBack.setImageAlpha(DISABLED_ALPHA);
        mForward.setImageAlpha(DISABLED_ALPHA);
        mUrl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    String url = mUrl.getText().toString();

                    // Whitespace-only input is rejected with a toast and nothing loads. Other text
                    // goes to loadUrl as typed, with "http://" put before an address of no known
                    // scheme, such as "example.com".
                    if (url.trim().isEmpty()) {
                        Toast.makeText(BrowserActivity.this, "Can't load this URL", Toast.LENGTH_SHORT).show();
                    } else {
                        webView.setVisibility(View.VISIBLE);
                        webView.loadUrl(URLUtil.isValidUrl(url) ? url : "http://" + url);
                        // The field is cleared after each load, so it shows only the hint and not
                        // the current address.
                        mUrl.setText("");
                        return false;
                    }
                }
                // Both branches return false, so the editor still runs its own handling of the key
                // after this listener.
                return false;
            }
        });

    }

    /**
     * An entry is written only when the view reports a finished load with a usable title and URL
     * and incognito is off; the time is formatted as year-month-day hour:minute:second with the
     * device's default time zone.
     */
    private void saveHistoryEntry() {
        if (webView.isProgressComplete() && webView.hasValidTitleAndUrl() && !AppPrefs.isIncognitoMode()) {
            String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
            History item = new History(webView.getTitle(), webView.getUrl(), currentTime);
            ((DorlevioBaseApplication) DorlevioBaseApplication.getContext()).getDaoSession().getHistoryDao().insert(item);

        }
    }

    /**
     * The address goes into the intent data, which initAds reads through isWebUrl, so only http or
     * https addresses get loaded; FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this
     * screen.
     */
    public static void start(Context context, String url) {
        FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterBrowser);
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }


    @OnClick(R.id.btn_back)
    public void back() {
        GaEventSender.sendEventWithLabel(GaEventSender.labelBrowser, GaEventSender.labelClick, GaEventSender.labelBack);
        // Guarded because the buttons can be clicked before initAds has created the view; when
        // there is no history the click only sends the analytics event.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                // A page hidden by home() stays in the history, so going back shows the view
                // again.
                if (webView.getVisibility() != View.VISIBLE) {
                    webView.setVisibility(View.VISIBLE);
                }
            }
        }


    }

    @OnClick(R.id.bsiv_create_shortcut)
    public void createShort() {
        FirebaseEventSender.sendBrowserAction(FirebaseEventSender.createShortcut);
        // The pin request needs API 26, and devices below that use the launcher broadcast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestPinnedShortcut();
        } else {
            addLegacyShortcut();
        }
        // The toast appears as soon as the request or broadcast is sent; neither path returns an
        // outcome here.
        Toast.makeText(this, "create shortcut succeeded!", Toast.LENGTH_SHORT).show();
        hideSetting();
    }

    @OnClick(R.id.bsiv_exit)
    public void exit() {
        GaEventSender.sendEventWithLabel(GaEventSender.labelBrowser, GaEventSender.labelEnter, GaEventSender.labelExit);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_browser;
    }

    @OnClick(R.id.bsiv_favorite)
    public void favorite() {
        FirebaseEventSender.sendBrowserAction(FirebaseEventSender.addBookmark);
        GaEventSender.sendEventWithLabel(GaEventSender.labelBrowser, GaEventSender.labelClick, GaEventSender.labelAddBookmark);

        // With no page loaded yet there is nothing to save, and this early return leaves the
        // settings panel open with no toast.
        if (webView.getUrl() == null) {
            return;
        }
        ((DorlevioBaseApplication)getApplication()).getDaoSession().getBookmarkDao().insert(new Bookmark(webView.getTitle(), webView.getUrl(), ""));
        hideSetting();
        Toast.makeText(this, "collection succeeded", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn_forward)
    public void forward() {
        GaEventSender.sendEventWithLabel(GaEventSender.labelBrowser, GaEventSender.labelClick, GaEventSender.labelForward);
        // The same as back(), but forward through the history.
        if (webView != null) {
            if (webView.canGoForward()) {
                webView.goForward();
                if (webView.getVisibility() != View.VISIBLE) {
                    webView.setVisibility(View.VISIBLE);
                }
            }
        }


    }

    @OnClick(R.id.bsiv_bookmark)
    public void goFavorite() {
        FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterBookmark);
        GaEventSender.sendEventWithLabel(GaEventSender.labelBrowser, GaEventSender.labelEnter, GaEventSender.labelBookmark);
        // The bookmark entry passes 0 and the history entry in goHistory passes 1 to the same
        // screen.
        UrlContainerActivity.start(this, 0);
        hideSetting();
    }

    @OnClick(R.id.rl_fb)
    public void goFb() {
        loadUrl(FACEBOOK_URL);
    }

    @OnClick(R.id.bsiv_history)
    public void goHistory() {
        FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterHistory);
        GaEventSender.sendEventWithLabel(GaEventSender.labelBrowser, GaEventSender.labelEnter, GaEventSender.labelHistory);
        UrlContainerActivity.start(this, 1);
        hideSetting();
    }

    @OnClick(R.id.rl_sk)
    public void goSk() {
        loadUrl(SKYPE_URL);
    }

    @OnClick(R.id.rl_tw)
    public void goTw() {
        loadUrl(TWITTER_URL);
    }

    @OnClick(R.id.rl_wa)
    public void goWa() {
        loadUrl(WHATSAPP_URL);
    }

    /**
     * Also bound to the outer area, so a tap outside the panel closes it.
     */
    @OnClick(R.id.outer)
    public void hideSetting() {
        // Slides the panel item down by its own full height, from 0 to 1.0 of itself, over 300 ms,
        // and fill-after keeps it off-screen once the slide ends.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setInterpolator(new DecelerateInterpolator());
        mHiddenAction.setDuration(300);
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Turning the overlay to GONE only when the slide ends keeps the fade visible and
                // makes onKeyDown see the panel as closed.
                mSettingView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mSettingItem.startAnimation(mHiddenAction);
        // The fade runs alongside the slide with the same 300 ms length, so the overlay is fully
        // clear just as onAnimationEnd hides it.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(300);
        mSettingView.startAnimation(alphaAnimation);
    }

    @OnClick(R.id.btn_home)
    public void home() {
        GaEventSender.sendEventWithLabel(GaEventSender.labelBrowser, GaEventSender.labelClick, GaEventSender.labelHomeButton);
        // Hides the page and stops any load but keeps the history, so back or forward can bring
        // the page back.
        webView.setVisibility(View.GONE);
        webView.stopLoading();
    }

    /**
     * Serves as this screen's setup step: the launching intent is read first so setupWebView can
     * load its address.
     */
    @Override
    protected void initAds() {
        super.initAds();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                Uri data = intent.getData();
                // Only http or https data is kept; anything else, or a failure while parsing,
                // leaves pendingUrl null and the view stays hidden.
                if (isWebUrl(data)) {
                    pendingUrl = new URL(data.toString());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {

            }
        }
        setupWebView();


    }

    @Override
    protected void onDestroy() {
        // Null when initAds never ran; the view is destroyed before the superclass finishes
        // tearing down the activity.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes an open settings panel first, then steps back in the web history,
        // and only after that falls through to the default handling, which leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSettingView.getVisibility() == View.VISIBLE) {
                hideSetting();
                return true;
            }
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    // As with the back button, a page hidden by home() is shown again.
                    webView.setVisibility(View.VISIBLE);
                    // Updated here right away, without waiting for the progress callbacks.
                    updateNavButtons(webView);
                    return true;
                }
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a new address sent to a running instance, for example through start(); it does
        // nothing until setupWebView has created the view.
        if (intent != null && webView != null) {
            Uri data = intent.getData();
            if (data != null && isWebUrl(data)) {
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(data.toString());
            }
        }
    }

    @OnClick(R.id.btn_setting)
    public void showSetting() {
        GaEventSender.sendEventWithLabel(GaEventSender.labelBrowser, GaEventSender.labelEnter, GaEventSender.labelSettingTitle);
        // Made visible before the animations start, because a GONE view does not draw them.
        mSettingView.setVisibility(View.VISIBLE);
        // Slides the panel item up from half its own height to its resting place while the overlay
        // fades in from 0 to 1 over 300 ms; fill-after keeps the end state.
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.0f);
        mShowAction.setInterpolator(new DecelerateInterpolator());
        mShowAction.setDuration(300);
        mShowAction.setFillAfter(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        mSettingView.startAnimation(alphaAnimation);
        mSettingItem.startAnimation(mShowAction);
    }

    @OnClick(R.id.bsiv_incognito)
    public void switchIncognito() {
        // Reads the old value first. For example, when it is off, the event value is 1, true is
        // stored, the icon turns to its on form and the "turn on" toast is shown.
        boolean mode = AppPrefs.isIncognitoMode();
        FirebaseEventSender.sendBrowserAction(FirebaseEventSender.incognito);
        GaEventSender.sendEventWithValue(GaEventSender.labelBrowser, GaEventSender.labelSwitch, GaEventSender.labelIncognito, mode ? 0L : 1L);
        AppPrefs.setIncognitoMode(!mode);
        updateIncognitoView(!mode);
        Toast.makeText(this, mode ? "turn off incognito succeeded!" : "turn on incognito succeeded!", Toast.LENGTH_LONG).show();
        hideSetting();
    }

    @OnClick(R.id.bsiv_dark_mode)
    public void switchMode() {
        // The look is redrawn for the new value before it is saved; setupWebView restores it from
        // AppPrefs on the next launch.
        boolean mode = AppPrefs.isDarkMode();
        FirebaseEventSender.sendBrowserAction(FirebaseEventSender.darkMode);
        GaEventSender.sendEventWithValue(GaEventSender.labelBrowser, GaEventSender.labelSwitch, GaEventSender.labelDarkMode, mode ? 0L : 1L);
        updateDarkModeView(!mode);
        AppPrefs.setDarkMode(!mode);
        hideSetting();


    }

    /**
     * Changes every themed view in one place: logo, panel icon, toolbar buttons, background,
     * site-link labels and the address bar's text and hint. Each branch sets the same set of views
     * so that switching back and forth leaves nothing behind.
     */
    public void updateDarkModeView(boolean darkMode) {
        if (darkMode) {
            mIcon.setImageResource(R.drawable.icon_zeno_white);
            mDarkModeView.setIconResource(R.drawable.ic_dark_mode_black);
            mBack.setImageResource(R.drawable.ic_browser_back_white);
            mForward.setImageResource(R.drawable.ic_browser_forward_white);
            mHome.setImageResource(R.drawable.ic_browser_home_white);
            mSetting.setImageResource(R.drawable.ic_browser_setting_black);
            mRoot.setBackgroundColor(getResources().getColor(R.color.darkBackground));
            mFb.setTextColor(getResources().getColor(R.color.darkText));
            mTw.setTextColor(getResources().getColor(R.color.darkText));
            mSk.setTextColor(getResources().getColor(R.color.darkText));
            mWa.setTextColor(getResources().getColor(R.color.darkText));
            mUrl.setTextColor(getResources().getColor(R.color.darkText));
            mUrl.setHintTextColor(getResources().getColor(R.color.darkText));
        } else {
            mIcon.setImageResource(R.drawable.ic_zeno_black);
            mBack.setImageResource(R.drawable.ic_browser_back);
            mForward.setImageResource(R.drawable.ic_browser_forward);
            mHome.setImageResource(R.drawable.ic_browser_home);
            mSetting.setImageResource(R.drawable.ic_browser_setting);
            mRoot.setBackgroundColor(getResources().getColor(R.color.whiteBackground));
            mFb.setTextColor(getResources().getColor(R.color.dayText));
            mTw.setTextColor(getResources().getColor(R.color.dayText));
            mSk.setTextColor(getResources().getColor(R.color.dayText));
            mWa.setTextColor(getResources().getColor(R.color.dayText));
            mUrl.setTextColor(getResources().getColor(R.color.dayText));
            mUrl.setHintTextColor(getResources().getColor(R.color.dayText));
            mDarkModeView.setIconResource(R.drawable.ic_dark_mode);
        }
    }


    /**
     * Only the panel icon changes, while saveHistoryEntry reads the stored preference itself.
     */
    public void updateIncognitoView(boolean incognito) {
        if (incognito) {
            mIncognitoView.setIconResource(R.drawable.ic_incognito_black);
        } else {
            mIncognitoView.setIconResource(R.drawable.ic_incognito);
        }

    }


    /**
     * Dims each button whose direction has no history and shows the other at full strength, so
     * after one page load back stays at 120 and forward at 120, and after a second page back goes
     * to 255.
     */
    private void updateNavButtons(WebView view) {
        if (view.canGoBack()) {
            mBack.setImageAlpha(ENABLED_ALPHA);
        } else {
            mBack.setImageAlpha(DISABLED_ALPHA);
        }
        if (view.canGoForward()) {
            mForward.setImageAlpha(ENABLED_ALPHA);
        } else {
            mForward.setImageAlpha(DISABLED_ALPHA);
        }
    }


}
