/*
 * Routes events to one shared Google Analytics Tracker through three send methods, which build an
 * EventBuilder hit with two, three or four fields and send it. setTracker must be called before
 * any send method, because each one dereferences the static tracker. The rest of the class is
 * public string constants for callers to pass as category, action or label. Many of them repeat
 * another constant's value exactly, so hits sent with either constant are indistinguishable in
 * reports.
 */
package co.dorlevio.dorlevio_base.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Static holder of category, action, label and value strings for events built through
 * HitBuilders.EventBuilder. The string values are what reports group by, so changing one splits
 * old data from new.
 */
public class GaEventSender {

    /**
     * Public and not final, so code outside this class can replace it directly. While it is null,
     * every send method throws NullPointerException.
     */
    public static Tracker tracker;

    public static void setTracker(Tracker ga) {
        tracker = ga;
    }

    /**
     * Builds a hit with only category and action set. Label and value stay unset rather than
     * empty.
     */
    public static void sendEvent(String category, String action) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }

    /**
     * Adds a label to the category and action, for example labelOn or labelOff after a switch
     * event.
     */
    public static void sendEventWithLabel(String category, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * Adds a numeric value that reports can sum or average, such as a count or a duration. It
     * takes a long, so a wider number must be narrowed by the caller before the call.
     */
    public static void sendEventWithValue(String category, String action, String label, long value) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .build());
    }

    /**
     * Upper-case category names, readable only inside this class. They match the event names in
     * FirebaseEventSender, plus SWITCH.
     */
    private static String backEvent = "BACK";
    private static String enterEvent = "ENTER";
    private static String clearEvent = "CLEAR";
    private static String addEvent = "ADD";
    private static String boostEvent = "BOOST";
    private static String permissionEvent = "PERMISSION";
    private static String browserEvent = "BROWSER";
    private static String switchEvent = "SWITCH";

    // A. Notification Black List
    public static String enterNotificationBlackList = "enter_notification_black_list";
    /**
     * Section labels in this file are display-style names with spaces or capitals, unlike the
     * snake_case enter_ strings.
     */
    public static String labelNotifications = "Notifications";

    // B. Quick Swipe
    public static String enterBelneRix = "enter_quick_swipe";
    public static String labelManagerApps = "ManagerApps";
    /**
     * The trailing space is part of the value, so a label written without it counts as a separate
     * label in reports.
     */
    public static String labelCachePhotos = "Cache Photos ";

    // C. Free Up Space
    public static String enterFreeUpSpace = "enter_free_up_space";
    public static String labelBatterySaver = "BatterySaver";
    public static String labelBlurryPhotos = "Blurry Photos";
    /**
     * Ends with two spaces, which are part of the label value.
     */
    public static String labelSimilarPhotos = "Similar Photos  ";

    // D. Hot Tools
    public static String enterHotTools = "enter_hot_tools";
    /**
     * Holds the same "Boost" value as labelBoostAction and labelBoostTool, so hits using any of
     * the three are grouped together.
     */
    public static String labelBoost = "Boost";
    public static String labelCpuCooler = "CpuCooler";
    /**
     * The same words as labelCachePhotos but without spaces or a trailing space, so the two are
     * counted apart.
     */
    public static String labelCachePhotosTab = "CachePhotos";
    public static String labelScreenshots = "Screenshots";
    public static String labelGameBooster = "GameBooster";
    public static String labelAppLocker = "AppLocker";
    public static String labelBrowser = "Browser";
    /**
     * Differs from enterBelneRix, whose value is "enter_quick_swipe", and from
     * labelQuickQuickTitle, whose value is "Quick Swipe". Reports treat these three as unrelated
     * strings.
     */
    public static String labelBelneRix = "BelneRix";
    public static String labelSelect = "Select";

    // E. Browser
    public static String enterBrowser = "enter_browser";
    /**
     * Labels for the stages of one browser cleaning flow, which can be sent in order as start,
     * then cancel or confirm.
     */
    public static String labelCleanStart = "Clean Start";
    public static String labelCleanCancel = "Clean Cancel";
    public static String labelCleanConfirm = "Clean Confirm";

    // F. Bookmark
    public static String enterBookmark = "enter_bookmark";
    public static String labelBookmark = "Bookmark";
    // G. History
    public static String enterHistory = "enter_history";
    public static String labelHistory = "History";

    // H. Clipboard Manager
    public static String enterClipboard = "enter_clipboard";

    // I. Feedback
    public static String enterFeedback = "enter_feedback";

    // J. Home
    public static String enterHome = "enter_home";

    public static String labelSetting = "Setting";
    /**
     * Differs from labelQuickQuickTitle, "Quick Swipe", so the two are counted separately.
     */
    public static String labelQuickQuick = "QuickQuick";
    public static String labelBoostAction = "Boost";

    // K. Me
    public static String enterMe = "enter_me";

    // L.Hot Tools
    public static String enterHotToolsAlt = "enter_hot_tools";

    // M.Quick Clean
    public static String cleanQuickClean = "clean_quick_clean";

    // A. Clear cpu Cooler
    public static String clearCpuCooler = "clear_cpu_cooler";

    // B. Clear Notification
    public static String clearNotifications = "clear_notifications";

    // C. Extend Battery Life
    public static String extendBatteryLife = "extend_battery_life";

    // D. Clear Cache Phone
    public static String clearCachePhone = "clear_cache_phone";

    // E.   Delete Screenshots
    public static String deleteScreenshots = "delete_screenshots";

    // F.  Delete Apk Files
    public static String deleteApkFiles = "delete_apk_files";

    // G. Delete Pictures
    public static String deletePictures = "delete_pictures";

    // H  Delete Video
    public static String deleteVideo = "delete_video";

    // I. Delete Audio
    public static String deleteAudio = "delete_audio";

    // J. delete Document
    public static String deleteDocument = "delete_document";

    // K.Add Game Booster
    public static String addGameBooster = "add_game_booster";

    // L.Boost Booster
    public static String boostBooster = "boost_booster";

    // M.ENABLE_NOTIFICATION
    public static String enableNotification = "enable_notification";

    // N.Add Bookmark
    public static String addBookmark = "add_bookmark";

    // O.Dark Mode
    public static String darkMode = "dark_mode";

    // P.Incognito
    public static String incognito = "incognito";
    /**
     * The same values as the matching FirebaseEventSender constants, so both sinks report these
     * actions under the same names.
     */
    public static String createShortcut = "create_shortcut";
    /**
     * Switch names meant to go with switchKey and the labelOn or labelOff values.
     */
    public static String switchNotification = "switch_notification";
    public static String switchBelneRix = "switch_quick_swipe";
    public static String switchOneStop = "switch_one_stop";
    public static String switchOneStopShowMode = "switch_one_stop_show_mode";

    /**
     * Parameter keys. Four are shared with FirebaseEventSender, and switchKey exists only here.
     */
    public static String pageKey = "page";
    public static String cardKey = "card";
    public static String directionKey = "direction";
    public static String switchKey = "switch";
    public static String actionKey = "action";

    public static String labelClipboardManager = "ClipboardManager";
    public static String labelFirstClick = "FirstClick";
    /**
     * All upper case, unlike most labels. Because the values are case-sensitive, "Installed" would
     * be counted separately.
     */
    public static String labelInstalled = "INSTALLED";
    /**
     * Also upper case, and it differs from the "delete_apk_files" action string.
     */
    public static String labelApkFiles = "APK FILES";
    public static String labelPictureFiles = "Picture Files";
    public static String labelVideoFiles = "Video Files";
    public static String labelAudioFiles = "Audio Files";
    public static String labelDocuments = "Documents";
    public static String labelHeavyApps = "Heavy Apps";
    public static String labelBack = "Back";
    public static String labelSearch = "Search";
    public static String labelGo = "Go";
    public static String labelForward = "Forward";
    public static String labelDelete = "Delete";
    public static String labelDarkMode = "Dark Mode";
    public static String labelIncognito = "Incognito";
    public static String labelAdd = "Add";
    public static String labelAddBookmark = "Add Bookmark";
    public static String labelToolbox = "Toolbox";
    public static String labelRecent = "Recent";
    /**
     * Ends with a space that is part of the value.
     */
    public static String labelOneStop = "One Stop ";
    public static String labelStaySafe = "StaySafe";
    public static String labelSwitch = "Switch";
    public static String labelOn = "On";
    public static String labelOff = "Off";
    public static String labelSwitchPage = "SwitchPage";
    public static String labelEnter = "Enter";
    public static String labelClean = "Clean";
    /**
     * Same value as labelFreeUpSpaceTab, so the two cannot be told apart.
     */
    public static String labelFreeUpSpace = "FreeUpSpace";
    public static String labelQuickClean = "QuickClean";
    public static String labelStaySafeTitle = "Stay Safe";
    public static String labelStayTime = "Stay Time";
    public static String labelCleanVirus = "Clean Virus";
    public static String labelCleanNotifications = "Clean Notifications";
    public static String labelQuickQuickTitle = "Quick Swipe";
    /**
     * The third constant with the value "Boost".
     */
    public static String labelBoostTool = "Boost";
    public static String labelFavorite = "Favorite";
    public static String labelLock = "Lock";
    public static String labelClick = "Click";
    public static String labelRemove = "Remove";
    public static String labelRequestPermission = "RequestPermission";
    public static String labelInstall = "Install";
    public static String labelUninstall = "Uninstall";
    /**
     * Same value as labelBack, so a back press from home and any other back press are grouped
     * together.
     */
    public static String labelBackHome = "Back";
    public static String labelShowMode = "Show Mode";
    /**
     * Duplicates labelFreeUpSpace exactly.
     */
    public static String labelFreeUpSpaceTab = "FreeUpSpace";
    public static String labelClipboardManagerTitle = "Clipboard Manager";
    public static String labelManageBigFiles = "Manage Big Files";
    public static String labelManageBigFilesTab = "ManageBigFiles";
    /**
     * The capitalisation differs from labelAppLocker, which has no space, so they are counted as
     * two labels.
     */
    public static String labelAppLockerTitle = "APP Locker";
    public static String labelHotToolsTab = "HotTools";
    public static String labelMeTab = "Me";
    public static String labelBatterySaverTitle = "Battery Saver";
    public static String labelGameBoosterTitle = "Game Booster";
    public static String labelQuickBoost = "QuickBoost";
    public static String labelCpuCoolerTitle = "CPU Cooler";
    public static String labelNetwork = "Network";
    public static String labelBrowserTitle = "Browser";
    public static String labelExit = "Exit";
    public static String labelPhotoManager = "PhotoManager";
    public static String labelManageApps = "Manage Apps";
    public static String labelPhotosManager = "Photos Manager";
    public static String labelSettingTitle = "Setting";

    public static String labelShare = "Share";
    public static String labelFeedback = "Feedback";
    public static String labelLikeUs = "Like Us";
    public static String labelAbout = "About";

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
    /**
     * A page label placed among the enter_ values. It is used as a label, not as an enter action.
     */
    public static String labelHomePage = "HomePage";
    public static String enterManagerApps = "enter_manager_apps";

    public static String labelBlackList = "Black List";
    public static String labelCpu = "CPU";
    public static String labelLeft = "Left";
    public static String labelRight = "Right";

    /**
     * labelHomeButton and labelHomeTab both hold "Home", and labelMe duplicates labelMeTab.
     */
    public static String labelHomeButton = "Home";
    public static String labelHomeTab = "Home";
    public static String labelMe = "Me";

    /**
     * Duplicates labelHotToolsTab, and labelScreenshotsAlt below duplicates labelScreenshots.
     */
    public static String labelHotTools = "HotTools";
    public static String labelScreenshotsAlt = "Screenshots";

    public static String enterDuplicatePhotos = "enter_duplicate_photos";
    public static String enterFiles = "enter_files";

    /**
     * Each enter_files_ action is followed by the matching tab label, for example enterFilesVideo
     * with labelVideoFilesTab.
     */
    public static String enterFilesVideo = "enter_files_video";
    public static String labelVideoFilesTab = "VideoFiles";

    public static String enterFilesPicture = "enter_files_picture";
    /**
     * The spelling "PicturesFiles" differs from labelPictureFiles, "Picture Files", so they are
     * counted separately.
     */
    public static String labelPicturesFiles = "PicturesFiles";

    public static String enterFilesAudio = "enter_files_audio";
    public static String labelAudioFilesTab = "AudioFiles";

    public static String enterFilesDocument = "enter_files_document";
    public static String labelDocumentsFilesTab = "DocumentsFiles";
}
