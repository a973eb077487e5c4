/*
 * Reports user actions to two analytics sinks at once: Firebase Analytics and the Tracker
 * singleton from Tracker.getInstance(). Most send methods take a page or action string, put it
 * under one parameter key in a new Bundle for Firebase, and put the same pair in a HashMap for the
 * Tracker. The public strings are the values and keys callers pass in, and the private strings are
 * the event names. setFirebaseAnalytics must run before any send method, because every one of them
 * calls logEvent on the shared static field. sendLog and sendFirebaseEvent report to Firebase
 * only.
 */
package co.dorlevio.dorlevio_base.analytics;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garvabex.analytics.Tracker;

import java.util.HashMap;

public class FirebaseEventSender {

    /**
     * Page values that callers pass as the key argument. They are public and not final, so
     * reassigning one changes every later event that uses it.
     */
    public static String enterNotificationBlackList = "enter_notification_black_list";
    public static String enterBelneRix = "enter_quick_swipe";
    public static String enterFreeUpSpace = "enter_free_up_space";
    public static String enterHotTools = "enter_hot_tools";
    public static String enterBrowser = "enter_browser";
    public static String enterBookmark = "enter_bookmark";
    public static String enterHistory = "enter_history";
    public static String enterClipboard = "enter_clipboard";
    public static String enterFeedback = "enter_feedback";
    public static String cleanQuickClean = "clean_quick_clean";
    public static String clearCpuCooler = "clear_cpu_cooler";
    public static String clearNotifications = "clear_notifications";
    public static String extendBatteryLife = "extend_battery_life";
    public static String clearCachePhone = "clear_cache_phone";
    public static String deleteScreenshots = "delete_screenshots";
    public static String deleteApkFiles = "delete_apk_files";
    public static String deletePictures = "delete_pictures";
    public static String deleteVideo = "delete_video";
    public static String deleteAudio = "delete_audio";
    public static String deleteDocument = "delete_document";
    public static String addGameBooster = "add_game_booster";
    public static String boostBooster = "boost_booster";
    public static String enableNotification = "enable_notification";
    public static String addBookmark = "add_bookmark";
    public static String darkMode = "dark_mode";
    public static String incognito = "incognito";
    public static String createShortcut = "create_shortcut";

    /**
     * Set once through setFirebaseAnalytics and shared by every send method. While it is null,
     * each send method throws NullPointerException at its logEvent call.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    public static void setFirebaseAnalytics(FirebaseAnalytics firebaseAnalytics) {
        FirebaseEventSender.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Event names. Each method uses the same name for the Firebase event and the Tracker event.
     */
    private static String backEvent = "BACK";
    private static String browserEvent = "BROWSER";
    private static String clearEvent = "CLEAR";
    private static String addEvent = "ADD";
    private static String boostEvent = "BOOST";
    private static String permissionEvent = "PERMISSION";
    private static String logInfoEvent = "log_info";
    private static String enterEvent = "ENTER";

    /**
     * Parameter keys. The page and action methods store their single value under one of these in
     * both the Bundle and the map.
     */
    public static String pageKey = "page";
    public static String directionKey = "direction";
    public static String actionKey = "action";
    public static String cardKey = "card";

    /**
     * Unlike sendEnterPage, this writes "page" into the caller's Bundle, so that Bundle must not
     * be null. Any extras it already holds go to Firebase along with the page, and an existing
     * "page" entry is overwritten. The Tracker gets only the page.
     */
    public static void sendEnterEvent(String key, Bundle bundle) {
        bundle.putString(pageKey, key);
        firebaseAnalytics.logEvent(enterEvent, bundle);

        HashMap<String, Object> para = new HashMap<String, Object>();
        para.put(pageKey, key);

        Tracker.getInstance().sendEvent(enterEvent, para);
    }

    /**
     * Reports the action under actionKey rather than pageKey, and the event name is BROWSER.
     */
    public static void sendBrowserAction(String action) {
        Bundle bundle = new Bundle();
        bundle.putString(actionKey, action);
        firebaseAnalytics.logEvent(browserEvent, bundle);

        HashMap<String, Object> para = new HashMap<String, Object>();
        para.put(actionKey, action);

        Tracker.getInstance().sendEvent(browserEvent, para);
    }

    public static void sendClearPage(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(pageKey, key);
        firebaseAnalytics.logEvent(clearEvent, bundle);

        HashMap<String, Object> para = new HashMap<String, Object>();
        para.put(pageKey, key);

        Tracker.getInstance().sendEvent(clearEvent, para);
    }

    /**
     * Same ENTER event as sendEnterEvent, but with a fresh Bundle, so Firebase sees only the page
     * parameter.
     */
    public static void sendEnterPage(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(pageKey, key);
        firebaseAnalytics.logEvent(enterEvent, bundle);

        HashMap<String, Object> para = new HashMap<String, Object>();
        para.put(pageKey, key);

        Tracker.getInstance().sendEvent(enterEvent, para);
    }

    public static void sendPermissionPage(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(pageKey, key);
        firebaseAnalytics.logEvent(permissionEvent, bundle);

        HashMap<String, Object> para = new HashMap<String, Object>();
        para.put(pageKey, key);

        Tracker.getInstance().sendEvent(permissionEvent, para);
    }

    public static void sendAddPage(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(pageKey, key);
        firebaseAnalytics.logEvent(addEvent, bundle);

        HashMap<String, Object> para = new HashMap<String, Object>();
        para.put(pageKey, key);

        Tracker.getInstance().sendEvent(addEvent, para);
    }

    public static void sendBoostPage(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(pageKey, key);
        firebaseAnalytics.logEvent(boostEvent, bundle);

        HashMap<String, Object> para = new HashMap<String, Object>();
        para.put(pageKey, key);

        Tracker.getInstance().sendEvent(boostEvent, para);
    }

    /**
     * Carries no parameters. Firebase gets an empty Bundle, and the Tracker uses its sendEvent
     * overload that takes no map.
     */
    public static void sendUnlockScreen(){
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("unlock_screen",bundle);
        Tracker.getInstance().sendEvent("unlock_screen");
    }

    /**
     * Same pattern as sendUnlockScreen, under the event name "uls_show".
     */
    public static void sendUlsShow(){
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("uls_show",bundle);
        Tracker.getInstance().sendEvent("uls_show");
    }

    public static void sendUlsRequest(){
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("uls_request",bundle);
        Tracker.getInstance().sendEvent("uls_request");
    }


    /**
     * The caller chooses the parameter name. The pair goes to Firebase under the fixed event
     * "log_info" and is echoed to logcat, but nothing is sent to the Tracker.
     */
    public static void sendLog(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        Log.d("2222", "sendLog: key=" + key + ", value=" + value);
        firebaseAnalytics.logEvent(logInfoEvent, bundle);
    }

    /**
     * Passes the caller's Bundle through unchanged, to Firebase only. The event name is then
     * written to logcat.
     */
    public static void sendFirebaseEvent(String event, Bundle bundle) {
        firebaseAnalytics.logEvent(event, bundle);
        Log.d("FilebaseEventSender", "action: " + event);
    }

    /**
     * A second group of page values, used with the same send methods as the group at the top of
     * the class.
     */
    public static String enterQuickClean = "enter_quick_clean";
    public static String enterBoostPhone = "enter_boost_phone";
    public static String enterStaySafe = "enter_stay_safe";
    public static String enterAppLock = "enter_app_lock";
    public static String enterVirus = "enter_virus";
    public static String enterSetting = "enter_setting";
    public static String enterCpuCooler = "enter_cpu_cooler";
    public static String enterBatterySaver = "enter_battery_saver";
    public static String enterGameBooster = "enter_game_booster";
    public static String enterNotifications = "enter_notifications";
    public static String enterManagerApps = "enter_manager_apps";
    public static String enterDuplicatePhotos = "enter_duplicate_photos";
    public static String enterFiles = "enter_files";
    public static String enterFilesVideo = "enter_files_video";
    public static String enterFilesPicture = "enter_files_picture";
    public static String enterFilesAudio = "enter_files_audio";
    public static String enterFilesDocument = "enter_files_document";

}
