/*
 * Shows a vertical list of tool suggestion cards and routes each tap to the matching tool screen.
 * initViews creates the permission requester and then calls initGuideList, which picks the card
 * set and order from the TYPE intent extra and wires a click handler keyed on each card's image
 * resource. The app locker and app manager cards are gated by permissions: usage access is granted
 * in system settings and rechecked in onActivityResult under request code 2222, while storage
 * permission goes through RxPermissions. An interstitial ad is shown as soon as it finishes
 * loading.
 */
package phone.clean.android.optimize.common;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.dorlevio.dorlevio_base.helper.DialogUtils;
import co.dorlevio.dorlevio_base.helper.PermissionUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;
import phone.clean.android.optimize.boost.BoostActivity;
import phone.clean.android.optimize.clean.adapter.expandable.QuickCleanExpandableActivity;
import phone.clean.android.optimize.clear_notify.activity.ClearNotificationsActivity;
import phone.clean.android.optimize.clear_notify.activity.ClearNotificationsPermissionActivity;
import phone.clean.android.optimize.home.HomeGuideAdapter;
import phone.clean.android.optimize.home.HomeGuideItem;
import phone.clean.android.optimize.hot_tools.battery.BatteryScanActivity;
import phone.clean.android.optimize.hot_tools.cooler.CPUCoolerActivity;
import phone.clean.android.optimize.hot_tools.game.GameBoostActivity;
import phone.clean.android.optimize.storages.big_files.BigFilesActivity;
import phone.clean.android.optimize.storages.duplicate_photo.DuplicatePhotosActivity;
import phone.clean.android.optimize.storages.packages.AppsManagerActivity;
import phone.clean.android.optimize.ui.PermissionToast;

import top.lanletia.applock.AppLockService;
import top.lanletia.applock.lock.CreateGestureActivity;
import top.lanletia.applock.lock.UnlockSelfActivity;
import top.lanletia.applock.utils.PreferenceHelper;

import co.dorlevio.adloader.callback.AdLoadCallback;

public class CommonOptimizedActivity extends ToolbarBaseActivity {

    /**
     * Intent extra read by initGuideList to choose the card set; openLockScreen also reuses this
     * name when starting the gesture screen, passing 0.
     */
    public static final String KEY_TYPE = "TYPE";
    /**
     * Values for KEY_TYPE; any other value matches no case in initGuideList and leaves the list
     * empty.
     */
    public static final int TYPE_BOOST = 0;
    public static final int TYPE_CPU_COOLER = 1;
    public static final int TYPE_BOOST_2 = 2;
    public static final int TYPE_BATTERY = 3;

    @BindView(R.id.recycler_optimized_guide_ad)
    RecyclerView recyclerView;

    /**
     * Built once in initGuideList; the click handler looks items up in guideItems by adapter
     * position, so it relies on the adapter showing this list in the same order.
     */
    HomeGuideAdapter guideAdapter;
    List<HomeGuideItem> guideItems;
    /**
     * Created in initViews; clickManageApps dereferences it, so it is null until initViews has
     * run.
     */
    RxPermissions permissionRequester;

    /**
     * Starts the lock service as a foreground service only when the stored app_lock_state flag is
     * true, then opens either the gesture setup screen or the self-unlock screen. is_lock defaults
     * to true, so with no stored value the user goes to CreateGestureActivity.
     */
    private void openLockScreen() {
        if (PreferenceHelper.getInstance().getBoolean("app_lock_state", false)) {
            ContextCompat.startForegroundService(this, new Intent(this, AppLockService.class));
        }
        if (PreferenceHelper.getInstance().getBoolean("is_lock", true)) {
            Intent intent = new Intent(this, CreateGestureActivity.class);
            intent.putExtra(KEY_TYPE, 0);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // The extras tell the unlock screen which package it guards and which entry point
            // opened it.
            Intent intent = new Intent(this, UnlockSelfActivity.class);
            intent.putExtra("lock_package_name", "phone.clean.android.optimize");
            intent.putExtra("lock_from", "lock_from_lock_main_activity");
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private void openAppsManager() {
        startActivity(AppsManagerActivity.class);
    }

    /**
     * Builds all ten candidate cards, keeps the subset and order for the requested type, and
     * attaches the adapter. Each card's first constructor argument is only passed through; routing
     * uses the image resource id.
     */
    private void initGuideList() {
        guideItems = new ArrayList<>();
        HomeGuideItem guideItemBOOST = new HomeGuideItem(
                -1285577,
                R.mipmap.ic_home_guide_boost_phone,
                getString(R.string.home_guide_boost_title),
                getString(R.string.home_guide_boost_description),
                getString(R.string.home_guide_boost_button)
        );
        HomeGuideItem guideItemBATTERY = new HomeGuideItem(
                -12479352,
                R.mipmap.ic_home_guide_battery,
                getString(R.string.home_guide_battery_title),
                getString(R.string.home_guide_battery_description),
                getString(R.string.home_guide_battery_button)
        );
        HomeGuideItem guideItemCPU = new HomeGuideItem(
                -943048,
                R.mipmap.ic_home_guide_cpu,
                getString(R.string.home_guide_cpu_title),
                getString(R.string.home_guide_cpu_description),
                getString(R.string.home_guide_cpu_button)
        );
        HomeGuideItem guideItemQuickClean = new HomeGuideItem(
                -12756226,
                R.mipmap.ic_home_guide_quick_clean,
                getString(R.string.home_guide_quick_title),
                getString(R.string.home_guide_quick_description),
                getString(R.string.home_guide_quick_button)
        );
        HomeGuideItem guideItemNotification = new HomeGuideItem(
                -12561489,
                R.mipmap.ic_home_guide_notification,
                getString(R.string.home_guide_notification_title),
                getString(R.string.home_guide_notification_description),
                getString(R.string.home_guide_notification_button)
        );
        HomeGuideItem guideItemBigFiles = new HomeGuideItem(
                -10468944,
                R.mipmap.ic_home_guide_big_files,
                getString(R.string.home_guide_big_files_title),
                getString(R.string.home_guide_big_files_description),
                getString(R.string.home_guide_big_files_button)
        );
        HomeGuideItem guideItemAppLocker = new HomeGuideItem(
                -7391574,
                R.mipmap.ic_home_guide_app_locker,
                getString(R.string.home_guide_app_locker_title),
                getString(R.string.home_guide_app_locker_description),
                getString(R.string.home_guide_app_locker_button)
        );
        HomeGuideItem guideItemApps = new HomeGuideItem(
                -9982885,
                R.mipmap.ic_home_guide_manage_apps,
                getString(R.string.home_guide_app_manager_title),
                getString(R.string.home_guide_app_manager_description),
                getString(R.string.home_guide_app_manager_button)
        );
        HomeGuideItem guideItemGame = new HomeGuideItem(
                -13025211,
                R.mipmap.ic_home_guide_game_boost,
                getString(R.string.home_guide_game_title),
                getString(R.string.home_guide_game_description),
                getString(R.string.home_guide_game_button)
        );
        HomeGuideItem guideItemPhotos = new HomeGuideItem(
                -834506,
                R.mipmap.ic_home_guide_photos,
                getString(R.string.home_guide_photos_title),
                getString(R.string.home_guide_photos_description),
                getString(R.string.home_guide_photos_button)
        );

        // A missing extra falls back to TYPE_BOOST.
        int type = getIntent().getIntExtra(KEY_TYPE, TYPE_BOOST);
        // Each of the first three types leaves out its own tool's card, while TYPE_BOOST_2 keeps
        // all ten. For example, TYPE_CPU_COOLER yields BOOST, the placeholder, then eight more
        // cards, ten entries in all, while TYPE_BOOST_2 yields eleven. Every case puts a
        // no-argument HomeGuideItem at index 1.
        switch (type) {
            case TYPE_BOOST:
                guideItems.add(guideItemQuickClean);
                guideItems.add(new HomeGuideItem());
                guideItems.add(guideItemAppLocker);
                guideItems.add(guideItemNotification);
                guideItems.add(guideItemApps);
                guideItems.add(guideItemCPU);
                guideItems.add(guideItemBATTERY);
                guideItems.add(guideItemBigFiles);
                guideItems.add(guideItemGame);
                guideItems.add(guideItemPhotos);
                break;
            case TYPE_CPU_COOLER:
                guideItems.add(guideItemBOOST);
                guideItems.add(new HomeGuideItem());
                guideItems.add(guideItemQuickClean);
                guideItems.add(guideItemAppLocker);
                guideItems.add(guideItemNotification);
                guideItems.add(guideItemApps);
                guideItems.add(guideItemBATTERY);
                guideItems.add(guideItemBigFiles);
                guideItems.add(guideItemGame);
                guideItems.add(guideItemPhotos);
                break;
            case TYPE_BATTERY:
                guideItems.add(guideItemBOOST);
                guideItems.add(new HomeGuideItem());
                guideItems.add(guideItemCPU);
                guideItems.add(guideItemQuickClean);
                guideItems.add(guideItemNotification);
                guideItems.add(guideItemBigFiles);
                guideItems.add(guideItemAppLocker);
                guideItems.add(guideItemApps);
                guideItems.add(guideItemGame);
                guideItems.add(guideItemPhotos);
                break;
            case TYPE_BOOST_2:
                guideItems.add(guideItemBOOST);
                guideItems.add(new HomeGuideItem());
                guideItems.add(guideItemQuickClean);
                guideItems.add(guideItemNotification);
                guideItems.add(guideItemBigFiles);
                guideItems.add(guideItemAppLocker);
                guideItems.add(guideItemApps);
                guideItems.add(guideItemCPU);
                guideItems.add(guideItemBATTERY);
                guideItems.add(guideItemGame);
                guideItems.add(guideItemPhotos);
                break;
        }

        guideAdapter = new HomeGuideAdapter(R.layout.item_home_guide_list, guideItems, guideAdHolder);
        guideAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeGuideItem item = guideItems.get(position);
            // The image resource id serves as the card's identity, so two cards sharing an icon
            // would open the same screen, and an id matching no case does nothing.
            switch (item.getImageResId()) {
                case R.mipmap.ic_home_guide_boost_phone:
                    startActivity(BoostActivity.class);
                    break;
                case R.mipmap.ic_home_guide_battery:
                    startActivity(BatteryScanActivity.class);
                    break;
                case R.mipmap.ic_home_guide_cpu:
                    startActivity(CPUCoolerActivity.class);
                    break;
                case R.mipmap.ic_home_guide_quick_clean:
                    startActivity(QuickCleanExpandableActivity.class);
                    break;
                case R.mipmap.ic_home_guide_notification:
                    // Without notification access the user is sent to the screen that asks for it
                    // instead of the cleaner.
                    if (PermissionUtils.hasNotificationAccess(this)) {
                        startActivity(ClearNotificationsActivity.class);
                    } else {
                        startActivity(ClearNotificationsPermissionActivity.class);
                    }
                    break;
                case R.mipmap.ic_home_guide_big_files:
                    startActivity(BigFilesActivity.class);
                    break;
                case R.mipmap.ic_home_guide_app_locker:
                    clickAppLock();
                    break;
                case R.mipmap.ic_home_guide_manage_apps:
                    clickManageApps();
                    break;
                case R.mipmap.ic_home_guide_photos:
                    startActivity(DuplicatePhotosActivity.class);
                    break;
                case R.mipmap.ic_home_guide_game_boost:
                    startActivity(GameBoostActivity.class);
                    break;
            }
        });
        guideAdapter.openLoadAnimation();
        guideAdapter.setNotDoAnimationCount(0);
        guideAdapter.openLoadAnimation(3);
        guideAdapter.isFirstOnly(true);
        // A vertical LinearLayoutManager stacks the cards in list order; it is set before the
        // adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(guideAdapter);
    }

    /**
     * Opens the lock flow directly when usage access is already granted; otherwise a confirm
     * dialog sends the user to the system usage-access settings. That result returns to
     * onActivityResult under request code 2222, which must match the value checked there.
     */
    public void clickAppLock() {
        if (PermissionUtils.hasUsageAccess(this)) {
            openLockScreen();
        } else {
            DialogUtils.showConfirmDialog(this, getString(R.string.app_lock_permission), null, (dialog, which) -> {
                startActivityForResult(new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS), 2222);
                // The toast is shown right after settings is launched to tell the user which
                // permission to enable.
                PermissionToast.showEnablePermissionToast(getApplicationContext());
            });
        }
    }

    /**
     * Requests storage write permission through RxPermissions and opens the app manager only when
     * it is granted; a denial shows a toast. The subscription is kept in the inherited disposables
     * container.
     */
    public void clickManageApps() {
        disposables.add(permissionRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        openAppsManager();
                    } else {
                        Toast.makeText(CommonOptimizedActivity.this, getString(R.string.permission_tip_storage), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Shows the interstitial as soon as it reports loaded, rather than waiting for a later
     * trigger.
     */
    @Override
    protected AdLoadCallback createInterstitialCallback() {
        return new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                CommonOptimizedActivity.this.showInterstitialAd();
            }
        };
    }

    /**
     * The super call runs first, then permissionRequester is created before the list is built, so
     * any card tap that reaches clickManageApps finds it set.
     */
    @Override
    protected void initViews() {
        super.initViews();
        permissionRequester = new RxPermissions(this);
        initGuideList();
    }

    /**
     * Rechecks usage access directly rather than trusting resultCode, then either opens the lock
     * flow or shows a tip; other request codes fall through to default.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2222:
                if (PermissionUtils.hasUsageAccess(this)) {
                    openLockScreen();
                } else {
                    Toast.makeText(this, getString(R.string.no_permission_tip), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    /**
     * This layout must contain recycler_optimized_guide_ad, because the view binding looks it up
     * as required.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_optimized;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

}
