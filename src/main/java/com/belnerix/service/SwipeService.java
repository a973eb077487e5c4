/*
 * Runs in the background and watches the screen edges with six catcher views, three on each side.
 * A swipe or release on a catcher opens a swipe layout whose angle view lists recent tasks,
 * favorite apps and tool shortcuts. onCreate sizes the catchers from a stored area value, inflates
 * the layout and sets this service as the listener for edge swipes, item clicks, edit dialogs and
 * drags. It also registers a receiver and a settings observer that refresh the tool icons when
 * wifi, ringer, bluetooth, mobile data, rotation or brightness change. onStartCommand asks the
 * launcher model to load, and its callbacks fill the angle view. Closing system dialogs (home key,
 * recents, lock, assist) dismisses the angle layout.
 */
package com.belnerix.service;

import android.app.ActivityManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import co.dorlevio.dorlevio_base.analytics.GaEventSender;

import com.belnerix.BootReceiver;
import com.belnerix.FavoriteApp;
import com.belnerix.LauncherModel;
import com.belnerix.SwipeItem;
import com.belnerix.action.BluetoothToggle;
import com.belnerix.action.SwipeActions;
import com.belnerix.action.SwipeSettings;
import com.belnerix.action.WifiHelper;
import com.belnerix.core.PreferenceStore;
import com.belnerix.view.AngleItemStartUp;
import com.belnerix.view.AngleLayout;
import com.belnerix.view.AngleView;
import com.belnerix.view.CatchView;
import com.belnerix.view.DialogLayout;
import com.belnerix.view.SwipeLayout;

import java.util.ArrayList;
import java.util.Calendar;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.ZenApplication;

public class SwipeService extends Service implements CatchView.EdgeSlideListener,
        LauncherModel.LauncherListener,
        AngleView.AngleClickListener,
        DialogLayout.DialogListener,
        AngleLayout.DragItemListener {

    /**
     * Returned by onBind, so a client bound in the same process can call getService and then the
     * public catcher methods directly.
     */
    IBinder binder = new LocalBinder();

    /**
     * Three catchers per edge; scaleCatchViews gives the left ones side 1 and the right ones side
     * 2, and onCatchViewReleased reads that side back.
     */
    private CatchView catchViewLeft1, catchViewRight1, catchViewLeft2, catchViewRight2,
            catchViewLeft3, catchViewRight3;
    /**
     * Base pixel sizes read from dimension resources in onCreate, before any growth factor is
     * applied.
     */
    private int catchViewBroadSize;
    private int catchViewWidth;
    private int catchViewHeight;
    private SwipeLayout swipeLayout;
    private ConnectivityReceiver connectivityReceiver;
    private SettingsObserver settingsObserver;
    /**
     * Time in milliseconds of the last tool click that isClickDebounced accepted; starting at 0
     * lets the first click through.
     */
    private long lastClickTime = 0;
    /**
     * Created on the thread that builds the service, which is the main thread, so
     * SettingsObserver.onChange runs there too.
     */
    private Handler handler = new Handler();
    /**
     * Built when the field is set so that onDestroy unregisters the same instance that onCreate
     * registered.
     */
    private HomeKeyReceiver homeKeyReceiver = new HomeKeyReceiver();
    ZenApplication application;
    LauncherModel launcher;


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Hands the running service itself to a bound client, with no interface or copying in between.
     */
    public class LocalBinder extends Binder {
        public SwipeService getService() {
            return SwipeService.this;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.i("SwipeService", "onCreate");
        // The three sizes must be read before scaleCatchViews, which multiplies them by the growth
        // factor.
        catchViewWidth = this.getResources().getDimensionPixelSize(R.dimen.catch_view_width);
        catchViewHeight = this.getResources().getDimensionPixelSize(R.dimen.catch_view_height);
        catchViewBroadSize = this.getResources().getDimensionPixelSize(
                R.dimen.catch_view_broad_size_base);

        // initialize launch model
        application = (ZenApplication) getApplication();
        // The launcher model is kept in a field because onStartCommand, refreshAngleView and the
        // edit and dialog handlers all read from it.
        launcher = application.setLauncher(this);

        // catch view area
        int areaProgress = PreferenceStore.getInstance(this).getInt(SwipeSettings.KEY_SWIPE_AREA_PROGRESS, 5);
        // The stored progress becomes the growth factor: the default 5 gives 0.5, so every catcher
        // is 1.5 times its base size, and 0 keeps the base size.
        float growth = ((float) areaProgress) / 10.0f;
        catchViewLeft1 = new CatchView(getBaseContext());
        catchViewLeft1.setOnEdgeSlidingListener(this);
        catchViewLeft2 = new CatchView(getBaseContext());
        catchViewLeft2.setOnEdgeSlidingListener(this);
        catchViewLeft3 = new CatchView(getBaseContext());
        catchViewLeft3.setOnEdgeSlidingListener(this);

        catchViewRight1 = new CatchView(getBaseContext());
        catchViewRight1.setOnEdgeSlidingListener(this);
        catchViewRight2 = new CatchView(getBaseContext());
        catchViewRight2.setOnEdgeSlidingListener(this);
        catchViewRight3 = new CatchView(getBaseContext());
        catchViewRight3.setOnEdgeSlidingListener(this);
        // Sizes are set before setSwipeArea shows any catcher.
        scaleCatchViews(growth);
        // Area type 0 shows both edges, 1 only the left and 2 only the right; any other value
        // shows nothing.
        setSwipeArea(PreferenceStore.getInstance(this).getInt(SwipeSettings.KEY_SWIPE_AREA));

        // Inflated with no parent, so the returned root view is the SwipeLayout itself.
        swipeLayout = (SwipeLayout) LayoutInflater.from(getBaseContext()).inflate(R.layout.swipe_layout,
                null);
        // Registers this service for angle item clicks, for confirm and cancel on both edit
        // dialogs, and for drag and edit events from the angle layout.
        swipeLayout.getAngleLayout().getAngleView().setOnAngleClickListener(this);
        swipeLayout.getEditFavoriteLayout().setOnDialogListener(this);
        swipeLayout.getEditToolsLayout().setOnDialogListener(this);
        swipeLayout.getAngleLayout().setOnDragItemListener(this);

        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // A single receiver handles all four actions, and ConnectivityReceiver tells them apart by
        // action string.
        this.registerReceiver(connectivityReceiver, intentFilter);

        // One observer serves all four settings URIs, and onChange does not tell them apart;
        // notifyForDescendants is false, so only the exact URIs are watched.
        settingsObserver = new SettingsObserver(this, handler);
        // The mobile data setting is watched through its raw Secure key name.
        getContentResolver().
                registerContentObserver(Settings.Secure.getUriFor("mobile_data"),
                        false, settingsObserver
                );
        getContentResolver().
                registerContentObserver(Settings.System.getUriFor(
                        Settings.System.ACCELEROMETER_ROTATION),
                        false, settingsObserver
                );
        getContentResolver().
                registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                        false, settingsObserver
                );
        getContentResolver().
                registerContentObserver(
                        Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE),
                        false, settingsObserver
                );

        // register homekey receiver
        final IntentFilter homeKeyFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered for the close-system-dialogs broadcast, whose reason extra HomeKeyReceiver
        // inspects.
        registerReceiver(homeKeyReceiver, homeKeyFilter);
    }

    /**
     * The first argument selects the side, 1 for left and 2 for right, matching the state values
     * read back in onCatchViewReleased. Each size is base * (1 + growth), truncated to int; the third
     * catcher casts first and then multiplies, so it is 2x by 4x the scaled broad size, e.g. 30px
     * becomes 60 by 120.
     */
    public void scaleCatchViews(float growth) {
        // left catcher
        catchViewLeft1.setArea(1, 0, 0, (int) (
                catchViewBroadSize + growth * catchViewBroadSize), (int) (
                catchViewHeight + growth * catchViewHeight));
        catchViewLeft1.applyArea();
        // Catcher 2 takes the width dimension as its first size and the broad size as its second,
        // while catcher 1 pairs the broad size with the height.
        catchViewLeft2.setArea(1, 0, 0, (int) (
                catchViewWidth + growth * catchViewWidth), (int) (
                catchViewBroadSize + growth * catchViewBroadSize));
        catchViewLeft2.applyArea();

        catchViewLeft3.setArea(1, 0, 0, (int) (
                catchViewBroadSize + growth * catchViewBroadSize) * 2, (int) (
                catchViewBroadSize + growth * catchViewBroadSize) * 4);
        catchViewLeft3.applyArea();
        // right catcher
        catchViewRight1.setArea(2, 0, 0, (int) (
                catchViewBroadSize + growth * catchViewBroadSize), (int) (
                catchViewHeight + growth * catchViewHeight));
        catchViewRight1.applyArea();
        catchViewRight2.setArea(2, 0, 0, (int) (
                catchViewWidth + growth * catchViewWidth), (int) (
                catchViewBroadSize + growth * catchViewBroadSize));
        catchViewRight2.applyArea();

        catchViewRight3.setArea(2, 0, 0, (int) (
                catchViewBroadSize + growth * catchViewBroadSize) * 2, (int) (
                catchViewBroadSize + growth * catchViewBroadSize) * 4);
        catchViewRight3.applyArea();
    }

    /**
     * Recolors all six catchers whether or not they are shown.
     */
    public void setCatchViewColor(int color) {
        catchViewLeft1.setColor(color);
        catchViewLeft2.setColor(color);
        catchViewLeft3.setColor(color);

        catchViewRight1.setColor(color);
        catchViewRight2.setColor(color);
        catchViewRight3.setColor(color);
    }

    /**
     * Unlike setSwipeArea, types 1 and 2 also hide the opposite edge, so the active side can be
     * switched while the service runs; any other type changes nothing.
     */
    public void updateCatchViews(int type) {
        // 0: both sides, 1: left side only, 2: right side only
        if (type == 0) {
            enableCatchViews();
        } else if (type == 1) {
            catchViewLeft1.show();
            catchViewLeft2.show();
            catchViewLeft3.show();
            catchViewRight1.hide();
            catchViewRight2.hide();
            catchViewRight3.hide();
        } else if (type == 2) {
            catchViewLeft1.hide();
            catchViewLeft2.hide();
            catchViewLeft3.hide();
            catchViewRight1.show();
            catchViewRight2.show();
            catchViewRight3.show();
        }
    }

    /**
     * Only shows catchers and never hides any, so switching from 0 to 1 through this method leaves
     * the right catchers visible.
     */
    public void setSwipeArea(int areaType) {
        if (areaType == 0) {
            catchViewLeft1.show();
            catchViewLeft2.show();
            catchViewLeft3.show();
            catchViewRight1.show();
            catchViewRight2.show();
            catchViewRight3.show();
        } else if (areaType == 1) {
            catchViewLeft1.show();
            catchViewLeft2.show();
            catchViewLeft3.show();
        } else if (areaType == 2) {
            catchViewRight1.show();
            catchViewRight2.show();
            catchViewRight3.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides every catcher and undoes the three registrations made in onCreate; the one
        // unregisterContentObserver call removes the observer from all four URIs.
        catchViewLeft1.hide();
        catchViewLeft2.hide();
        catchViewLeft3.hide();
        catchViewRight1.hide();
        catchViewRight2.hide();
        catchViewRight3.hide();
        unregisterReceiver(connectivityReceiver);
        getContentResolver().unregisterContentObserver(settingsObserver);
        unregisterReceiver(homeKeyReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags,
                              int startId) {
        // Each start command begins a new load, and its results come back through
        // onShortcutsLoaded, onItemsLoaded and onReady.
        launcher.startLoading();
        // Keeps the base class's default restart behavior.
        return super.onStartCommand(intent, flags, startId);
    }

    public void disableCatchViews() {
        catchViewLeft1.hide();
        catchViewLeft2.hide();
        catchViewLeft3.hide();
        catchViewRight1.hide();
        catchViewRight2.hide();
        catchViewRight3.hide();
    }

    public void enableCatchViews() {
        catchViewLeft1.show();
        catchViewLeft2.show();
        catchViewLeft3.show();
        catchViewRight1.show();
        catchViewRight2.show();
        catchViewRight3.show();
    }

    /**
     * Needs no work when loading begins; the angle view is filled by the later callbacks.
     */
    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onSwipeRight() {

        // Analytics are sent before the enabled check, so every swipe is counted; the value 1
        // marks a right swipe and 0 a left swipe.
        Bundle action = new Bundle();
        action.putString(FirebaseEventSender.directionKey, "right");
        FirebaseEventSender.sendEnterEvent(FirebaseEventSender.enterBelneRix, action);

        GaEventSender.sendEventWithValue(GaEventSender.labelBelneRix, GaEventSender.labelEnter,
                GaEventSender.labelQuickQuickTitle, 1L);

        if (!isSwipeEnabled()) {
            return;
        }

        swipeLayout.openRight();
    }

    /**
     * Always returns true, so the guards in the swipe and release handlers never return early.
     */
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void onSwipeLeft() {

        Bundle action = new Bundle();
        action.putString(FirebaseEventSender.directionKey, "left");
        FirebaseEventSender.sendEnterEvent(FirebaseEventSender.enterBelneRix, action);

        GaEventSender.sendEventWithValue(GaEventSender.labelBelneRix, GaEventSender.labelEnter,
                GaEventSender.labelQuickQuickTitle, 0L);

        if (!isSwipeEnabled()) {
            return;
        }

        swipeLayout.openLeft();
    }

    @Override
    public void onSwipeProgress(float progress) {
        // Scales and fades only while the layout is closed and allows scaling; the raw progress
        // serves as both the scale and the alpha.
        if (swipeLayout.canScale() && swipeLayout.isClosed()) {
            swipeLayout.getAngleLayout().setAngleLayoutScale(progress);
            swipeLayout.setSwipeBackgroundViewAlpha(progress);
        }
    }

    @Override
    public void onCatchViewReleased(View v, boolean positive) {
        // A release opens the side stored in the catcher: 1 opens left and 2 opens right. The
        // positive flag then picks the open or close animation, and the items are reloaded with
        // recent tasks and apps.
        if (isSwipeEnabled() && swipeLayout.isClosed()) {
            int state = ((CatchView) v).getState();
            if (state == 1) {
                swipeLayout.openLeft();
            } else if (state == 2) {
                swipeLayout.openRight();
            }
            if (positive) {
                swipeLayout.getAngleLayout().animateOpen();
            } else {
                swipeLayout.getAngleLayout().animateClose();
            }
            refreshAngleView();
        }
    }

    @Override
    public void onItemClick(View v) {
        // The cast comes before the tag check, so any view passed here must be an
        // AngleItemStartUp; otherwise the catch block shows the failure toast.
        try {
            Object o = v.getTag();
            AngleItemStartUp startUpBtn = (AngleItemStartUp) v;
            if (o instanceof ActivityManager.RecentTaskInfo) {
                // The package comes from the button's recentTask, not from the tag. When
                // PackageManager has no launch intent for it, nothing happens and the layout stays
                // open.
                String pkgName = startUpBtn.recentTask.baseIntent.getComponent().getPackageName();
                PackageManager manager = this.getPackageManager();
                Intent intent = manager.getLaunchIntentForPackage(pkgName);
                if (null != intent) {
                    startActivity(intent);
                    swipeLayout.close();
                }
            } else if (o instanceof FavoriteApp) {
                // A favorite launches from its stored intent, and the layout closes only after
                // startActivity returns.
                startActivity(((FavoriteApp) v.getTag()).launchIntent);
                swipeLayout.close();
            } else if (o instanceof SwipeItem) {
                // Tool actions are debounced, so a second click within 600 ms is ignored. After an
                // accepted action the tool states are refreshed and laid out again.
                if (isClickDebounced()) {
                    SwipeItem swipeItem = (SwipeItem) v.getTag();
                    SwipeActions.getInstance().performSwipeAction(this, startUpBtn, swipeItem,
                            swipeLayout);
                    swipeLayout.getAngleLayout().getAngleView().refreshToolStates();
                    swipeLayout.getAngleLayout().getAngleView().requestLayout();
                }
            }
        } catch (Exception e) {
            // Any exception from the branches above, such as a failed startActivity, ends here;
            // close was not reached, so the layout stays open.
            Toast.makeText(this, "launcher the app failed!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Accepts a click and records its time only when more than 600 ms have passed since the last
     * accepted click. With the last click at 1000, a click at 1500 gives 500 and is rejected
     * without moving the window, and a click at 1601 is accepted.
     */
    public boolean isClickDebounced() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 600) {
            lastClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onReady() {
        // Called once loading is ready, to redraw the angle view with the lists that the earlier
        // callbacks stored.
        swipeLayout.getAngleLayout().getAngleView().refreshItems();
    }

    /**
     * The loaded app list is not used here; favorites reach the angle view through onItemsLoaded.
     */
    @Override
    public void onAppsLoaded(ArrayList<FavoriteApp> applications) {
    }

    @Override
    public void onShortcutsLoaded(ArrayList<SwipeItem> shortcuts) {
        // Replaces the angle view's tool list with the loaded shortcuts.
        swipeLayout.getAngleLayout().getAngleView().setToolsArrayList(shortcuts);
    }

    @Override
    public void onItemsLoaded(ArrayList<FavoriteApp> items) {
        // Replaces the angle view's favorites with the loaded items.
        swipeLayout.getAngleLayout().getAngleView().setItemApplications(items);
    }

    @Override
    public void onDialogConfirm(View dialog) {
        // Dialogs are matched by identity. The dialog is hidden first, and the list is reloaded
        // from the launcher, redrawn and the edit state reset to 0 only when the editor reports a
        // change.
        if (dialog == swipeLayout.getEditFavoriteLayout()) {
            swipeLayout.hideEditFavoriteLayout();
            // update the angle view if the favorites changed
            if (swipeLayout.getEditFavoriteLayout().isChanged()) {
                swipeLayout.getAngleLayout().getAngleView().setItemApplications(launcher.getApps(this));
                swipeLayout.getAngleLayout().getAngleView().refreshItems();
                swipeLayout.getAngleLayout().setEditState(0);
            }
        } else if (dialog == swipeLayout.getEditToolsLayout()) {
            swipeLayout.hideEditToolsLayout();
            // update the angle view if any item changed
            if (swipeLayout.getEditToolsLayout().isChanged()) {
                swipeLayout.getAngleLayout().getAngleView().setToolsArrayList(launcher.getShortcuts(this));
                swipeLayout.getAngleLayout().getAngleView().refreshItems();
                swipeLayout.getAngleLayout().setEditState(0);
            }
        }
    }

    @Override
    public void onDialogCancel(View dialog) {
        // Cancel only hides the dialog, so the angle view keeps its current lists.
        if (dialog == swipeLayout.getEditFavoriteLayout()) {
            swipeLayout.hideEditFavoriteLayout();
        } else if (dialog == swipeLayout.getEditToolsLayout()) {
            swipeLayout.hideEditToolsLayout();
        }
    }

    @Override
    public void onItemLongClick(View v) {
        // A long click deletes the tagged favorite or tool, and the view refreshes only when the
        // delete returns a positive id.
        Object o = v.getTag();
        if (o instanceof FavoriteApp) {
            int id = ((FavoriteApp) o).deleteItem(this);
            if (id > 0) {
                swipeLayout.getAngleLayout().getAngleView().refreshAfterDelete();
            }
        } else if (o instanceof SwipeItem) {
            int id = ((SwipeItem) o).deleteByAction(this);
            if (id > 0) {
                swipeLayout.getAngleLayout().getAngleView().refreshAfterDelete();
            }
        }
    }

    /**
     * Passes the angle view's current list to the matching editor's saveItems, together with the
     * launcher's stored list for that page.
     */
    @Override
    public void onEditRequested(int editState) {
        // 1: tools, 2: favorites
        if (editState == AngleView.PAGE_TOOLS) {
            ArrayList<SwipeItem> tools = swipeLayout.getAngleLayout().getAngleView().getToolsArrayList();
            swipeLayout.getEditToolsLayout().saveItems(this, launcher.getShortcuts(this), tools);
        } else if (editState == AngleView.PAGE_FAVORITES) {
            ArrayList<FavoriteApp> items = swipeLayout.getAngleLayout().getAngleView().getItemApplications();
            swipeLayout.getEditFavoriteLayout().saveItems(this, launcher.getApps(this), items);
        }
    }

    @Override
    public void onEditFinished(int editState) {
        // Shows the matching editor and then fills it. The tools editor gets every tool as its
        // grid with the current shortcuts selected. The favorites editor gets the full app list
        // with the current favorites as its header.
        if (editState == AngleView.PAGE_TOOLS) {

            GaEventSender.sendEventWithLabel(GaEventSender.labelBelneRix, GaEventSender.labelAdd,
                    GaEventSender.labelToolbox);

            swipeLayout.showEditToolsLayout();
            swipeLayout.getEditToolsLayout().setGridData(launcher.getAllTools());
            swipeLayout.getEditToolsLayout().setSelectedData(launcher.getShortcuts(this));
        } else if (editState == AngleView.PAGE_FAVORITES) {
            GaEventSender.sendEventWithLabel(GaEventSender.labelBelneRix, GaEventSender.labelAdd,
                    GaEventSender.labelFavorite);

            swipeLayout.showEditFavoriteLayout();
            swipeLayout.getEditFavoriteLayout().setData(launcher.getAppList().apps);
            swipeLayout.getEditFavoriteLayout().setHeaderData(launcher.getApps(this));
        }
    }

    /**
     * Runs on the main thread, since it is registered without a handler. Each action it handles
     * refreshes the tool icons and requests a new layout.
     */
    class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // action can be null on an intent without one; equals is called on it directly, so
                // only intents matching the registered filter are expected here.
                if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {

                    swipeLayout.getAngleLayout().getAngleView().refreshToolStates();
                    swipeLayout.getAngleLayout().getAngleView().requestLayout();
                    // A wifi state change is also passed on to WifiHelper.
                    WifiHelper.onWifiStateChanged(context);
                } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                        || action.equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                    swipeLayout.getAngleLayout().getAngleView().refreshToolStates();
                    swipeLayout.getAngleLayout().getAngleView().requestLayout();
                } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    swipeLayout.getAngleLayout().getAngleView().refreshToolStates();
                    swipeLayout.getAngleLayout().getAngleView().requestLayout();
                    BluetoothToggle.getInstance().isEnabled();
                }
            }
        }
    }

    /**
     * Any change on any watched setting refreshes all tool states, and selfChange is ignored.
     */
    class SettingsObserver extends ContentObserver {
        private Context context;

        public SettingsObserver(Context context, Handler handler) {
            super(handler);
            this.context = context;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            swipeLayout.getAngleLayout().getAngleView().refreshToolStates();
            swipeLayout.getAngleLayout().getAngleView().requestLayout();
        }
    }

    /**
     * Calls the BootReceiver base first so its handling still runs. Each of the four listed
     * reasons dismisses the angle layout, and any other or missing reason leaves it open.
     */
    class HomeKeyReceiver extends BootReceiver {
        private static final String TAG_HOME_WATCH = "HomeWatchReceiver";
        private static final String EXTRA_REASON = "reason";
        private static final String REASON_RECENT_APPS = "recentapps";
        private static final String REASON_HOME_KEY = "homekey";
        private static final String REASON_LOCK = "lock";
        private static final String REASON_ASSIST = "assist";

        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            // The reason strings are compared as constants.equals(reason), so a missing extra
            // simply matches none of them.
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(EXTRA_REASON);
                if (REASON_HOME_KEY.equals(reason)) {// HOME_KEY
                    swipeLayout.getAngleLayout().dismiss();
                } else if (REASON_RECENT_APPS.equals(reason)) {
                    swipeLayout.getAngleLayout().dismiss();
                } else if (REASON_LOCK.equals(reason)) {
                    swipeLayout.getAngleLayout().dismiss();
                } else if (REASON_ASSIST.equals(reason)) {
                    swipeLayout.getAngleLayout().dismiss();
                }
            }
        }
    }

    /**
     * Reads recent tasks and the full app list from the launcher on every call, which happens on
     * each catcher release, so the angle view shows current data whenever it opens.
     */
    public void refreshAngleView() {
        // refresh angle view items
        swipeLayout.getAngleLayout().getAngleView().
                updateItems(launcher.getRecentTasks(this), launcher.getAppList().apps);
    }
}
