/*
 * Hosts the home screen: a navigation drawer, a row of feature tiles that each open another
 * activity, a storage usage line and a junk-size badge. initViews wires the views, starts two
 * foreground services, kicks off background jobs for the app-lock lists, the hidden notifications
 * and database setup, and reads the campaign flag that gates the swipe service and its guide. Each
 * onStart asks for storage permission and, if granted, rescans junk on an io thread and posts the
 * total back to the main thread. The swipe service is started, bound and stopped from several
 * paths (campaign flag, overlay permission result, EventBus events), all sharing the swipe toggle
 * kept in MMKV.
 */
package phone.clean.android.optimize;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.db.DbResourceCrypto;
import app.core.startup.StartupTasks;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.dorlevio_base.db.hidden_notifications.HiddenNotification;
import co.dorlevio.dorlevio_base.db.hidden_notifications.NotificationDao;
import co.dorlevio.dorlevio_base.db.hidden_notifications.NotificationDatabaseProvider;
import co.dorlevio.dorlevio_base.db.ignore_package.IgnorePackageDatabase;
import co.dorlevio.dorlevio_base.db.ignore_package.IgnorePackageDatabaseProvider;
import co.dorlevio.dorlevio_base.db.ignore_package.IgnorePackage;
import co.dorlevio.dorlevio_base.helper.DialogUtils;
import co.dorlevio.dorlevio_base.helper.PermissionUtils;
import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import co.dorlevio.dorlevio_base.analytics.GaEventSender;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;
import co.dorlevio.dorlevio_base.helper.file.StorageUtils;
import co.dorlevio.dorlevio_base.utils.junk.AppCacheInfo;
import co.dorlevio.dorlevio_base.utils.junk.JunkScanner;
import co.dorlevio.dorlevio_base.utils.junk.LogsInfo;
import co.dorlevio.dorlevio_base.utils.junk.Rule;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.google.android.material.navigation.NavigationView;
import com.belnerix.action.SwipeSettings;
import com.belnerix.activitys.AlertWindowDialog;
import com.belnerix.event.StartBelneRixEvent;
import com.belnerix.event.StopBelneRixEvent;
import com.belnerix.service.SwipeService;
import com.belnerix.view.SwipeGuideDialog;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import phone.clean.android.optimize.about.AboutActivity;
import phone.clean.android.optimize.admob.UnlockScreenConfigManager;
import phone.clean.android.optimize.base.ToolbarBaseWithPermissionActivity;
import phone.clean.android.optimize.boost.BoostActivity;
import phone.clean.android.optimize.clean.adapter.expandable.QuickCleanExpandableActivity;
import phone.clean.android.optimize.clear_notify.HiddenNotificationNotifier;
import phone.clean.android.optimize.clear_notify.activity.ClearNotificationsActivity;
import phone.clean.android.optimize.clear_notify.activity.ClearNotificationsPermissionActivity;
import phone.clean.android.optimize.common.AppPrefKeys;
import phone.clean.android.optimize.common.CleanTimeKeys;
import phone.clean.android.optimize.common.RateHelper;
import phone.clean.android.optimize.hot_tools.HotToolsActivity;
import phone.clean.android.optimize.hot_tools.battery.BatteryScanActivity;
import phone.clean.android.optimize.hot_tools.cooler.CPUCoolerActivity;
import phone.clean.android.optimize.safe.virus.VirusScanActivity;
import phone.clean.android.optimize.service.GuardService;
import phone.clean.android.optimize.service.ZenService;
import phone.clean.android.optimize.settings.RateActivity;
import phone.clean.android.optimize.settings.SettingsActivity;
import phone.clean.android.optimize.storages.FreeUpSpaceActivity;
import phone.clean.android.optimize.storages.packages.AppsManagerActivity;
import phone.clean.android.optimize.ui.PermissionToast;

import top.lanletia.applock.AppLockService;
import top.lanletia.applock.LockManager;
import top.lanletia.applock.db.package_locked.LockedPackage;
import top.lanletia.applock.lock.CreateGestureActivity;
import top.lanletia.applock.lock.UnlockSelfActivity;
import top.lanletia.applock.utils.PreferenceHelper;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 主界面
 *
 */
public class MainActivity extends ToolbarBaseWithPermissionActivity<NotificationDao>
    implements NavigationView.OnNavigationItemSelectedListener {
  @BindView(R.id.drawer_layout)
  DrawerLayout drawer;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.nav_view)
  NavigationView navigationView;

  @BindView(R.id.layout_home_junk)
  View viewJunk;

  @BindView(R.id.text_home_junk)
  TextView textViewJunk;

  @BindView(R.id.text_home_storage_info)
  TextView textViewStorageInfo;

  @BindView(R.id.layout_anti_virus)
  View antiVirusView;

  @BindView(R.id.layout_notification)
  View notificationView;

  @BindView(R.id.animation_view)
  LottieAnimationView lottieAnimationView;

  /**
   * Read once from MMKV in initViews; onStart uses this cached value to decide whether to show the
   * swipe guide.
   */
  private boolean campaignEnabled = false;

  /**
   * Handle to the current junk scan only; onStop disposes it, the other subscriptions go through
   * the base class's disposables.
   */
  Disposable junkDisposable;

  /**
   * Stays null until the bound connection reports in, so onPause checks it before use.
   */
  private SwipeService swipeService;

  private RxPermissions rxPermissions;

  /**
   * Kept in a field so the dialog's own button listeners can dismiss it.
   */
  private AlertWindowDialog floatPermissionDialog;

  /**
   * Filled on an io thread in loadHiddenNotifications and read only in the main-thread callback
   * that the same chain runs afterwards.
   */
  private List<HiddenNotification> hiddenNotifications;

  @Override
  protected boolean isShowHomeAsUp() {
    return false;
  }

  @Override
  protected boolean isToolbarActionBarEnabled() {
    return false;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_main;
  }

  /**
   * Returns false both for a null intent and for an intent without the extra, so callers need no
   * null check.
   */
  private boolean hasCameraPermissionExtra(Intent intent) {
    if (intent != null) {
      return intent.getBooleanExtra("REQUEST_CAMERA_PERMISSION", false);
    }
    return false;
  }

  private boolean hasBluetoothPermissionExtra(Intent intent) {
    if (intent != null) {
      return intent.getBooleanExtra("REQUEST_BLUETOOTH_PERMISSION", false);
    }
    return false;
  }

  /**
   * Logs the page view to both analytics senders, then opens a mail composer with a preset
   * subject.
   */
  private void sendFeedbackEmail() {
    FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterFeedback);
    GaEventSender.sendEventWithLabel(GaEventSender.labelHomeButton,
        GaEventSender.labelEnter, GaEventSender.labelFeedback);
    Uri payload = Uri.parse("mailto:feedback@mail.example");
    Intent intent = new Intent(Intent.ACTION_SENDTO, payload);
    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
    // ACTION_SENDTO with a mailto URI throws ActivityNotFoundException when no mail app is
    // installed; the toast replaces a crash.
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(this, getString(R.string.nav_feedback_no_email),
          Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Order matters here: the action bar must be set before the drawer toggle is built on the
   * toolbar, and rxPermissions must exist before onStart runs its request.
   */
  @Override
  protected void initViews() {
    super.initViews();
    // Registered before any other setup so that start and stop events for the swipe service,
    // handled below, are received from the start.
    EventBus.getDefault().register(this);

    setSupportActionBar(toolbar);
    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
        R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    drawer.addDrawerListener(toggle);
    // Sets the drawer arrow to a fixed ARGB colour given as a signed int.
    toggle.getDrawerArrowDrawable().setColor(-16108188);
    toggle.syncState();
    // A null tint list leaves each menu icon in its own colours instead of tinting all of them
    // alike.
    navigationView.setItemIconTintList(null);
    navigationView.setNavigationItemSelectedListener(this);
    lottieAnimationView.setRenderMode(RenderMode.HARDWARE);
    lottieAnimationView.playAnimation();

    // Reads storage sizes synchronously on the main thread; it runs once here and is not refreshed
    // on resume.
    updateStorageInfo();

    ContextCompat.startForegroundService(this, new Intent(this, ZenService.class));
    ContextCompat.startForegroundService(this, new Intent(this, GuardService.class));

    rxPermissions = new RxPermissions(this);

    // Runs on an io thread; the two calls after it also start background work, so none of the
    // three waits for the others.
    initAppLockData();

    loadHiddenNotifications();

    // Database install runs on a separate thread so the main thread is not blocked while the
    // activity is created.
    runNewThread(()->{
      DbResourceCrypto.installDatabase(MainActivity.this);
    });

    emptySetup();

    // The swipe service starts here only if the campaign is on and overlay permission is already
    // held; without the permission the guide shown from onStart leads the user to grant it.
    campaignEnabled = MMKV.defaultMMKV().decodeBool(AppPrefKeys.KEY_CAMPAIGN, false);
    if (campaignEnabled) {
      if (haveFloatPermission()) {
        startSwipeService();
      }
    }

    // Launch intents can carry these extras to ask for a permission on arrival; onNewIntent
    // repeats the same checks for intents sent to a running instance.
    if (hasCameraPermissionExtra(getIntent())) {
      requestCameraPermission();
    }

    if (hasBluetoothPermissionExtra(getIntent())) {
      requestBluetoothPermission();
    }

    if (RateHelper.shouldShowRateDialog()) {
      startActivity(RateActivity.class);
    }

    // Reads the campaign key from MMKV again rather than using campaignEnabled; both hold the same
    // value at this point.
    if (MMKV.defaultMMKV().decodeBool(AppPrefKeys.KEY_CAMPAIGN, false)) {
      UnlockScreenConfigManager.fetchAdConfig();
    }

    runNewThread(() -> StartupTasks.run());
  }

  private void emptySetup() {
  }

  /**
   * The request repeats on every onStart, so junk totals and the swipe guide are rechecked each
   * time the screen becomes visible; errors from the request are dropped.
   */
  @SuppressLint("CheckResult")
  @Override
  protected void onStart() {
    super.onStart();
    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(
            granted -> {
              if (granted) {
                loadJunkInfo();
                ZenApplication.getBlurWallpaper();
              }
              // Runs whether or not storage was granted; showBelneRixGuide itself returns early
              // once the guide has been seen.
              if (campaignEnabled) {
                showBelneRixGuide();
              }
            },
            // errors are ignored
            throwable -> {
            }
        );
  }

  /**
   * Written by the io thread during a scan and read in the main-thread subscriber after onNext, so
   * the subscriber sees the finished sum.
   */
  long junkSize = 0;

  /**
   * Sums three sources into junkSize: app caches, the log scan and the installed rule junk. For
   * caches of 10 MB and 20 MB, logs of 5 MB and no rule junk, the badge shows the formatted size
   * of 35 MB.
   */
  private void loadJunkInfo() {
    junkDisposable = Observable.create(emitter -> {
      // Reset at the start of each scan, since onStart can run this many times and the field would
      // otherwise keep adding.
      junkSize = 0;

      List<AppCacheInfo> appCacheInfos = JunkScanner.listAppCaches(MainActivity.this);
      long totalCacheSize = 0;
      for (int i = 0 ; i < appCacheInfos.size(); i ++) {
        totalCacheSize += appCacheInfos.get(i).getSize();
      }
      junkSize += totalCacheSize;

      // The log scan may return null, which then adds nothing to the total.
      LogsInfo logsInfo = JunkScanner.scanLogs(this);
      if (logsInfo != null) {
        junkSize += logsInfo.getSize();
      }

      List<Rule> ruleJunks = JunkScanner.listInstalledRuleJunk();

      long ruleSize = 0;
      for (int i = 0 ; i < ruleJunks.size(); i ++) {
        ruleSize += ruleJunks.get(i).getSize();
      }
      junkSize += ruleSize;

      // The emitted value is only a signal; the result travels through the junkSize field.
      emitter.onNext(1);
      emitter.onComplete();
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o -> {
          // INVISIBLE rather than GONE keeps the badge's space in the layout, so the tiles do not
          // move when the badge appears.
          if (junkSize == 0L) {
            viewJunk.setVisibility(View.INVISIBLE);
          } else {
            String szInfo = FileUtils.formatSize(MainActivity.this, junkSize);
            textViewJunk.setText(szInfo);
            viewJunk.setVisibility(View.VISIBLE);
            shake(viewJunk);
          }
        });
    // The scan is kept in junkDisposable as well as in disposables, so onStop can cancel a
    // scan still running. The next onStart then starts a new one.
    disposables.add(junkDisposable);
  }

  /**
   * Opens the notification database on an io thread, stores it in the base class's database field
   * and loads every hidden notification.
   */
  private void loadHiddenNotifications() {
    disposables.add(Observable.create(e -> {
      database = NotificationDatabaseProvider.getInstance().getDatabase(getApplicationContext());
      hiddenNotifications = database.getDao().getAll();
      // Reverses the order getAll returns before the list is handed to the notifier.
      Collections.reverse(hiddenNotifications);
      e.onNext(0);
      e.onComplete();
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o -> {
          // Runs on the main thread, after the io step has filled hiddenNotifications.
          HiddenNotificationNotifier.getInstance().showNotification(MainActivity.this, hiddenNotifications);
        }));
  }

  @SuppressLint("CheckResult")
  @Override
  protected void onResume() {
    super.onResume();

    GaEventSender.sendEventWithLabel(GaEventSender.labelHomeButton,
        GaEventSender.labelEnter, GaEventSender.labelHomeTab);
  }

  /**
   * Shown only while the guide flag in MMKV is false; the flag is set only from the guide's click,
   * so cancelling leaves it false and the guide appears again on a later onStart.
   */
  private void showBelneRixGuide() {
    if (!MMKV.defaultMMKV().decodeBool(AppPrefKeys.KEY_SHOW_QUICK_SWIPE_GUIDE, false)) {
      SwipeGuideDialog guideDialog = new SwipeGuideDialog();
      guideDialog.setOnGuideClickListener(new SwipeGuideDialog.OnGuideClickListener() {

        @Override
        public void onClick() {
          // Marked as seen before the permission check, so the guide does not come back even if
          // the user then refuses the overlay permission.
          MMKV.defaultMMKV().encode(AppPrefKeys.KEY_SHOW_QUICK_SWIPE_GUIDE, true);
          // When overlay permission is missing, a second dialog offers to request it through the
          // base class's startPermission; with the permission already held nothing more happens
          // here.
          if (!haveFloatPermission()) {
            floatPermissionDialog = new AlertWindowDialog(guideDialog.getContext());
            floatPermissionDialog
                .setTitle(getString(R.string.request_windows_title))
                .setContent(getString(R.string.request_windows_content))
                .setOkText(getString(R.string.request_windows_pos))
                .setCancelText(getString(R.string.request_windows_nev))
                .setOkListener(view -> {
                  floatPermissionDialog.dismiss();
                  startPermission();
                }).setCancelListener(view -> {
                  floatPermissionDialog.dismiss();
                }).show();
          }
        }

        @Override
        public void onCancel() {

        }
      });
      guideDialog.show(getSupportFragmentManager(), "swipe guide");
    }
  }

  /**
   * Does nothing while the swipe toggle is false. The toggle defaults to true when absent, and the
   * encode stores that default explicitly.
   */
  private void startSwipeService() {
    if (MMKV.defaultMMKV().decodeBool(SwipeSettings.KEY_SWIPE_TOGGLE, true)) {
      MMKV.defaultMMKV().encode(SwipeSettings.KEY_SWIPE_TOGGLE, true);
      // Skips both start and bind if the service is already running, so repeated calls do not
      // start it twice.
      if (!ZenApplication.isServiceRunning(this, SwipeService.class.getName())) {
        startService(new Intent(getBaseContext(), SwipeService.class));
        // Binding waits 1000 ms after startService; the Handler is created on the main thread, so
        // bindSwipeService runs there.
        new Handler().postDelayed(MainActivity.this::bindSwipeService, 1000);
      }
    }
  }

  /**
   * BIND_AUTO_CREATE creates the service if it is not running; the connection below stores the
   * service instance for onPause.
   */
  public void bindSwipeService() {
    Intent intent = new Intent(MainActivity.this, SwipeService.class);
    MainActivity.this.bindService(intent, swipeServiceConnection, Context.BIND_AUTO_CREATE);
  }

  /**
   * Resets the service's catch view colour to 0 whenever the home screen is paused, but only once
   * the service is bound.
   */
  @Override
  protected void onPause() {
    super.onPause();
    if (swipeService != null) {
      swipeService.setCatchViewColor(0);
    }
  }

  /**
   * Casts the binder to the service's LocalBinder, which works only for an in-process bind;
   * nothing is cleared on disconnect.
   */
  private ServiceConnection swipeServiceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      swipeService = ((SwipeService.LocalBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
  };

  /**
   * Disposes the running scan before the superclass stops, so no result is posted to views of a
   * stopped activity.
   */
  @Override
  protected void onStop() {
    if (junkDisposable != null && !junkDisposable.isDisposed()) {
      junkDisposable.dispose();
    }
    super.onStop();
  }

  /**
   * Back first closes an open drawer; only with the drawer closed does it leave the activity.
   */
  @Override
  public void onBackPressed() {
    if (drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawer(GravityCompat.START);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Unbinds on every destroy, bound or not; unbindSwipeService absorbs the exception thrown when
   * there is no binding.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbindSwipeService();
  }

  /**
   * unbindService throws IllegalArgumentException for a connection that is not bound; it is logged
   * instead of crashing.
   */
  public void unbindSwipeService() {
    try {
      unbindService(swipeServiceConnection);
    } catch (Exception ex) {
      Log.e("MainActivity", ex.toString());
    }
  }

  /**
   * Handles results from two settings screens: usage access, requested with code 2222 from
   * clickAppLock, and overlay permission, requested with the base class's code.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The user can return from settings without granting access, so access is checked again
    // instead of trusting the result code.
    if (requestCode == 2222) {
      if (PermissionUtils.hasUsageAccess(this)) {
        checkAppLock();
      } else {
        Toast.makeText(this, getString(R.string.no_permission_tip), Toast.LENGTH_SHORT).show();
      }
    } else if (requestCode == ToolbarBaseWithPermissionActivity.overlayPermissionRequestCode) {
      // Starts the swipe service only if the overlay permission is now held; the toggle check
      // inside startSwipeService still applies.
      if (haveFloatPermission()) {
        Log.d("tag", "StartBelneRixEvent start");
        startSwipeService();
        Log.d("tag", "StartBelneRixEvent end");
      } else {
        Log.e("tag", "StartBelneRixEvent failed");
      }
    }
    Log.d("tag", "on activity result end");
  }

  /**
   * Runs on an io thread and saves every listed installed app to LockManager. If it already has
   * packages, only the missing ones are added; for apps A, B and C with A stored, B and C are
   * saved. With an empty or null list, all apps are saved and the list is refreshed.
   */
  private void initAppLockData() {
    disposables.add(Observable.create(e -> {
      List<AppInfo> allApps = PackageUtils.listAppInfos(this, false);
      List<LockedPackage> lockedPackages = LockManager.getInstance(getApplication()).getLockedPackages();
      if (lockedPackages != null && lockedPackages.size() != 0) {
        for (AppInfo info : allApps) {
          boolean isLocked = false;
          for (LockedPackage locked : lockedPackages) {
            if (info.getPackageName().equals(locked.getPackageName())) {
              isLocked = true;
              break;
            }
          }
          // Save errors are swallowed per package, so one failing app does not stop the loop for
          // the rest.
          if (!isLocked) {
            LockedPackage lockedPackage = new LockedPackage(info.getPackageName());
            try {
              LockManager.getInstance(getApplication()).savePackages(lockedPackage);
            } catch (Exception e1) {
            }
          }
        }
      } else {
        for (AppInfo info : allApps) {
          LockedPackage lockedPackage = new LockedPackage(info.getPackageName());
          try {
            LockManager.getInstance(getApplication()).savePackages(lockedPackage);
          } catch (Exception e1) {
          }
        }
        // The refresh runs only after a save into an empty store, not after adding missing
        // packages to an existing list.
        try {
          LockManager.getInstance(getApplication()).refreshLockedPackages();
        } catch (Exception e1) {

        }
      }
      // on first start, every installed app is added to the ignore list
      if (MMKV.defaultMMKV().decodeBool(AppPrefKeys.KEY_FIRST_START, true)) {
        // The first-start flag defaults to true, so a fresh install inserts every listed app into
        // the ignore database once.
        IgnorePackageDatabase ignorePackageDatabase = IgnorePackageDatabaseProvider.getInstance().build(getApplicationContext());
        if (ignorePackageDatabase != null) {
          for (AppInfo info : allApps) {
            IgnorePackage packageEntity = new IgnorePackage(info.getPackageName());
            try {
              ignorePackageDatabase.packageDao().insertAll(packageEntity);
            } catch (Exception e1) {

            }
          }
        }
        // The database built here is closed after use, and the flag is cleared even when the build
        // returned null, so this block is never retried.
        if (ignorePackageDatabase != null && ignorePackageDatabase.isOpen()) {
          ignorePackageDatabase.close();
        }
        MMKV.defaultMMKV().encode(AppPrefKeys.KEY_FIRST_START, false);
      }
      e.onComplete();
    }).subscribeOn(Schedulers.io()).subscribe());
  }

  /**
   * Starts AppLockService only when the stored app-lock state is true, then opens one of two
   * screens.
   */
  private void checkAppLock() {
    if (PreferenceHelper
        .getInstance()
        .getBoolean("app_lock_state", false)) {
      ContextCompat.startForegroundService(MainActivity.this, new Intent(MainActivity.this, AppLockService.class));
    }
    // With is_lock absent or true, gesture creation opens in create mode; otherwise the unlock
    // screen opens for this app's own package.
    if (PreferenceHelper.getInstance().getBoolean("is_lock", true)) {
      Intent i = new Intent(MainActivity.this, CreateGestureActivity.class);
      i.putExtra(CreateGestureActivity.KEY_TYPE, CreateGestureActivity.TYPE_CREATE);
      startActivity(i);
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    } else {
      Intent i = new Intent(MainActivity.this, UnlockSelfActivity.class);
      i.putExtra("lock_package_name", "phone.clean.android.optimize");
      i.putExtra("lock_from", "lock_from_lock_main_activity");
      startActivity(i);
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
  }

  /**
   * Opens quick clean only after storage permission; the subscription is stored in the base
   * class's single disposable field.
   */
  @OnClick(R.id.layout_quick_clean)
  public void clickQuickClean() {
    FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterQuickClean);
    GaEventSender.sendEventWithLabel(GaEventSender.labelHomeButton, GaEventSender.labelEnter, GaEventSender.labelQuickClean);
    disposable = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(granted -> {
          if (granted) {
            startActivity(new Intent(this, QuickCleanExpandableActivity.class));
          } else {
            Toast.makeText(this, getString(R.string.permission_tip_storage),
                Toast.LENGTH_SHORT).show();
          }
        });
  }

  /**
   * Same permission gate as quick clean, but the subscription joins the disposables collection.
   */
  @OnClick(R.id.layout_manage_apps)
  public void clickManageApps() {
    FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterManagerApps);
    GaEventSender.sendEventWithLabel(GaEventSender.labelHomeButton, GaEventSender.labelEnter, GaEventSender.labelManageApps);
    disposables.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(granted -> {
          if (granted) {
            openAppsManager();
          } else {
            Toast.makeText(this, getString(R.string.permission_tip_storage),
                Toast.LENGTH_SHORT).show();
          }
        }));
  }

  private void openAppsManager() {
    startActivity(new Intent(this, AppsManagerActivity.class));
  }

  /**
   * Without usage access, a confirm dialog sends the user to the system usage-access settings; the
   * result comes back in onActivityResult with code 2222.
   */
  @OnClick(R.id.layout_app_lock)
  public void clickAppLock() {
    FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterAppLock);
    GaEventSender.sendEventWithLabel(GaEventSender.labelHomeButton,
        GaEventSender.labelEnter, GaEventSender.labelAppLockerTitle);
    if (!PermissionUtils.hasUsageAccess(this)) {
      DialogUtils.showConfirmDialog(
          this,
          getString(R.string.app_lock_permission),
          null,
          (d, w) -> {
            startActivityForResult(
                new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                2222);
            // The toast is shown with the application context because this activity is left for
            // the settings screen at that moment.
            PermissionToast.showEnablePermissionToast(getApplicationContext());
          });
    } else {
      checkAppLock();
    }
  }

  @OnClick(R.id.layout_boost)
  public void clickBoost() {
    FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterBoostPhone);
    GaEventSender.sendEventWithLabel(GaEventSender.labelHomeButton,
        GaEventSender.labelEnter, GaEventSender.labelQuickBoost);
    startActivity(BoostActivity.class);
  }

  @OnClick(R.id.layout_hot_tools)
  public void clickHotTools() {

    FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterHotTools);
    GaEventSender.sendEventWithLabel(GaEventSender.labelHomeButton,
        GaEventSender.labelEnter, GaEventSender.labelHotTools);
    startActivity(new Intent(this, HotToolsActivity.class));
  }

  @OnClick(R.id.layout_home_storage)
  public void clickStorage() {
    FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterFreeUpSpace);
    GaEventSender.sendEventWithLabel(GaEventSender.labelHomeButton,
        GaEventSender.labelEnter, GaEventSender.labelFreeUpSpace);
    startActivity(new Intent(this, FreeUpSpaceActivity.class));
  }

  @OnClick(R.id.layout_anti_virus)
  public void clickAntiVirus() {
    FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterVirus);
    startActivity(VirusScanActivity.class);
  }

  /**
   * Opens the notification cleaner directly when notification access is held, otherwise its
   * permission screen first.
   */
  @OnClick(R.id.layout_notification)
  public void clickNotification() {
    FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterNotifications);
    GaEventSender.sendEventWithLabel(GaEventSender.labelHomeButton,
        GaEventSender.labelEnter, GaEventSender.labelCleanNotifications);
    if (PermissionUtils.hasNotificationAccess(this)) {
      startActivity(ClearNotificationsActivity.class);
    } else {
      startActivity(ClearNotificationsPermissionActivity.class);
    }
  }

  @OnClick(R.id.layout_battery_saver)
  public void clickBatterySaver() {
    FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterBatterySaver);
    startActivity(BatteryScanActivity.class);
  }

  /**
   * Resets the stored last cooler time to 0 before opening, so the cooler screen starts from a
   * cleared time.
   */
  @OnClick(R.id.layout_cpu_cooler)
  public void clickCpuCooler() {
    FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterCpuCooler);
    PreferenceHelper.getInstance().putInt(CleanTimeKeys.KEY_LAST_CPU_COOLER_TIME, 0);
    startActivity(CPUCoolerActivity.class);
  }

  /**
   * getIntent keeps the launching intent, so extras on a later intent delivered to this instance
   * are checked here.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (hasCameraPermissionExtra(intent)) {
      requestCameraPermission();
    }
    if (hasBluetoothPermissionExtra(intent)) {
      requestBluetoothPermission();
    }
  }

  /**
   * Explains the request with a toast first; a refusal only shows another toast.
   */
  public void requestCameraPermission() {
    Toast.makeText(this, getString(R.string.need_camera_permission), Toast.LENGTH_SHORT).show();
    disposable = rxPermissions.request(Manifest.permission.CAMERA)
        .subscribe(granted -> {
          if (!granted) {
            Toast.makeText(this, getString(R.string.no_flash_light_permission),
                Toast.LENGTH_SHORT).show();
          }
        });
  }

  /**
   * Same flow as the camera request, for the Bluetooth permission.
   */
  public void requestBluetoothPermission() {
    Toast.makeText(this, getString(R.string.need_bluetooth_permission), Toast.LENGTH_SHORT).show();
    disposable = rxPermissions.request(Manifest.permission.BLUETOOTH)
        .subscribe(granted -> {
          if (!granted) {
            Toast.makeText(this, getString(R.string.no_bluetooth_permission),
                Toast.LENGTH_SHORT).show();
          }
        });
  }

  /**
   * Any item closes the drawer afterwards, and returning true marks it as handled; ids not in the
   * switch only close the drawer.
   */
  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      case R.id.nav_settings:
        FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterSetting);
        startActivity(SettingsActivity.class);
        break;
      case R.id.nav_feedback:
        sendFeedbackEmail();
        break;
      case R.id.nav_about:
        startActivity(new Intent(this, AboutActivity.class));
        break;
      // Shares a fixed text through a system chooser, so the user picks the target app each time.
      case R.id.nav_share:
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.nav_share_info));
        sendIntent.setType("text/plain");
        startActivity(
            Intent.createChooser(sendIntent, getString(R.string.nav_share_title)));
        break;
    }
    drawer.closeDrawer(GravityCompat.START);
    return true;
  }

  /**
   * Fills the storage line from the used and total sizes, both formatted by StorageUtils.
   */
  private void updateStorageInfo() {
    String sdTotalSize = StorageUtils.formatTotalGb();
    String sdUsedSize = StorageUtils.formatUsedGb();
    textViewStorageInfo.setText(
        getString(R.string.home_storage_usage_value, sdUsedSize, sdTotalSize));
  }

  /**
   * Delivered on the main thread; it forces the toggle true first so startSwipeService does not
   * skip on a stored false.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void startSwipe(StartBelneRixEvent event) {
    MMKV.defaultMMKV().encode(SwipeSettings.KEY_SWIPE_TOGGLE, true);
    startSwipeService();
  }

  /**
   * Runs on an EventBus background thread; the toggle is written before the service is stopped and
   * unbound.
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void stopSwipe(StopBelneRixEvent event) {
    // With the toggle false, later startSwipeService calls skip the service until a
    // StartBelneRixEvent sets it true again.
    MMKV.defaultMMKV().encode(SwipeSettings.KEY_SWIPE_TOGGLE, false);
    // Stopping alone does not end a bound service, so it is unbound as well.
    stopService(new Intent(this, SwipeService.class));
    unbindSwipeService();
  }
}
