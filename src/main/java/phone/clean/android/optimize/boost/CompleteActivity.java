/*
 * Shows the result screen after a cleanup task. It reads the TYPE and RESULT_VALUE extras from the
 * launching intent to pick the result text and a list of other tools to suggest. initViews sets
 * that text and runs the entrance animations: the Lottie view hides itself when its animation
 * ends, and the result panel fades in and slides up once it has been laid out. initGuideList
 * builds a guide list whose order depends on the type, and routes each tap to another screen. App
 * lock and app manager pass a permission check first, and the usage-access answer comes back
 * through onActivityResult with request code 2222.
 */
package phone.clean.android.optimize.boost;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;

import co.dorlevio.adloader.callback.AdLoadCallback;

import co.dorlevio.dorlevio_base.helper.CommonUtils;
import co.dorlevio.dorlevio_base.helper.DialogUtils;
import co.dorlevio.dorlevio_base.helper.PermissionUtils;
import co.dorlevio.dorlevio_base.memory.DeviceMemoryUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;
import phone.clean.android.optimize.boost.shortcut.BoostShortcutActivity;
import phone.clean.android.optimize.boost.shortcut.BoostShortcutReceiver;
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

public class CompleteActivity extends ToolbarBaseActivity  {

    /**
     * Intent extra key for the result. It is read as an int for memory clean and notification
     * clear, and as a String for quick clean, so the sender must put the matching type.
     */
    public static final String RESULT_VALUE = "result_value";
    /**
     * Intent extra key for the task type. Both readers default to 0, so a missing extra is treated
     * as TYPE_MEMORY_CLEAN.
     */
    public static final String TYPE = "type";
    /**
     * These values are the switch keys in initViews and initGuideList. Any other TYPE leaves
     * the result text unset and the guide list empty.
     */
    public static final int TYPE_MEMORY_CLEAN = 0;
    public static final int TYPE_NOTIFICATION_CLEAR = 1;
    /**
     * 快速清理
     */
    public static final int TYPE_QUICK_CLEAN = 2;

    @BindView(R.id.animation_view)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.layout_boost_result)
    View viewResult;
    @BindView(R.id.text_boost_memory_cleaned)
    TextView textViewResult;

    /**
     * Fades viewResult from alpha 0 to 1. It is created in initViews, but it starts only inside
     * the post callback, together with slideAnimator.
     */
    ObjectAnimator entranceAnimator;
    /**
     * Built only inside viewResult.post, because its travel distance needs measured heights.
     */
    ObjectAnimator slideAnimator;
    @BindView(R.id.recycler_complete_guide_ad)
    RecyclerView recyclerView;
    /**
     * guideItems backs the adapter. The click listener reads it by position, so it must hold the
     * same list the adapter shows.
     */
    HomeGuideAdapter guideAdapter;
    List<HomeGuideItem> guideItems;
    /**
     * Holds the int result for memory clean and notification clear. The quick clean case does not
     * touch it.
     */
    int result;
    String rocketCleanResultString;
    RxPermissions rxPermissions;
    /**
     * Gates the interstitial in createInterstitialCallback: a loaded ad is shown only while this
     * is true.
     */
    boolean showAdOnFinish = false;

    /**
     * 添加捷径
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    final void addBoostShortcut() {
        ShortcutManager shortcutManager = (ShortcutManager) getSystemService(
            Context.SHORTCUT_SERVICE); //获取管理器
        // When the launcher cannot pin shortcuts, the method does nothing at all.
        if (shortcutManager.isRequestPinShortcutSupported()) {
            boolean isInstalled = false;
            // Scans the pinned shortcuts for the same id passed to the Builder below, so the pin
            // request is not made again once the shortcut exists.
            List<ShortcutInfo> shortcutInfos = shortcutManager.getPinnedShortcuts();//获取已经添加的快捷的
            if (shortcutInfos.size() > 0) {
                for (ShortcutInfo info : shortcutInfos) {
                    if (info.getId().equals("boost_shortcut")) {
                        isInstalled = true;
                        break;
                    }
                }
            }
            if (!isInstalled) {
                // ShortcutInfo requires its intent to carry an action, which is why ACTION_VIEW is
                // set here.
                Intent shortcutIntent = new Intent(this, BoostShortcutActivity.class);
                shortcutIntent.setAction(Intent.ACTION_VIEW);
                ShortcutInfo shortcut = new ShortcutInfo.Builder(this, "boost_shortcut")
                    .setIcon(Icon.createWithResource(this, R.mipmap.ic_shortcut_boost_logo))
                    .setShortLabel("Boost")
                    .setIntent(shortcutIntent) //设置Action启动
                    .build();
                // The broadcast reaches BoostShortcutReceiver after the user confirms the pin.
                // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later, and
                // FLAG_UPDATE_CURRENT reuses the request-code-0 entry.
                Intent pinnedShortcutCallbackIntent = new Intent(this, BoostShortcutReceiver.class);
                PendingIntent pinnedShortcutCallbackPendingIntent = PendingIntent
                    .getBroadcast(this, 0, pinnedShortcutCallbackIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                //快捷方式创建成功后的回调intent
                shortcutManager.requestPinShortcut(shortcut,
                    pinnedShortcutCallbackPendingIntent.getIntentSender());
            }
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boost_complete;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

    /**
     * Called only after usage access is confirmed, either directly from clickAppLock or from
     * onActivityResult.
     */
    private void enforceAppLock() {
        //App Lock
        if (PreferenceHelper.getInstance().getBoolean("app_lock_state", false)) ContextCompat.startForegroundService(this,
            new Intent(this, AppLockService.class));
        //APP LOCK END:
        if (PreferenceHelper.getInstance().getBoolean("is_lock", true)) {
            Intent intent = new Intent(this, CreateGestureActivity.class);
            intent.putExtra(CreateGestureActivity.KEY_TYPE, CreateGestureActivity.TYPE_CREATE);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // The unlock screen gets this app's own package name and a lock_from tag as extras.
            Intent intent = new Intent(this, UnlockSelfActivity.class);
            intent.putExtra("lock_package_name", "phone.clean.android.optimize");
            intent.putExtra("lock_from", "lock_from_lock_main_activity");
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private void openAppManager() {
        startActivity(AppsManagerActivity.class);
    }

    /**
     * Builds ten guide entries for the current TYPE, wires their clicks and attaches them to
     * recyclerView. Any type not covered by the switch leaves the list empty.
     */
    final void initGuideList() {
        guideItems = new ArrayList<>();
        HomeGuideItem memoryItem = new HomeGuideItem(
            0xFFEC6237,
                R.mipmap.ic_home_guide_boost_phone,
                getString(R.string.home_guide_boost_title),
                getString(R.string.home_guide_boost_description),
                getString(R.string.home_guide_boost_button)
        );
        HomeGuideItem gameBoostItem;

        HomeGuideItem batteryItem = new HomeGuideItem(
            0xFF419488,
            R.mipmap.ic_home_guide_battery,
            getString(R.string.home_guide_battery_title),
            getString(R.string.home_guide_battery_description),
            getString(R.string.home_guide_battery_button)
        );
        HomeGuideItem cpuCoolerItem = new HomeGuideItem(
            0xFFF19C38,
            R.mipmap.ic_home_guide_cpu,
            getString(R.string.home_guide_cpu_title),
            getString(R.string.home_guide_cpu_description),
            getString(R.string.home_guide_cpu_button)
        );
        HomeGuideItem quickCleanItem = new HomeGuideItem(
            0xFF3D5AFE,
            R.mipmap.ic_home_guide_quick_clean,
            getString(R.string.home_guide_quick_title),
            getString(R.string.home_guide_quick_description),
            getString(R.string.home_guide_quick_button)
        );
        HomeGuideItem notificationItem = new HomeGuideItem(
            0xFF4053AF,
            R.mipmap.ic_home_guide_notification,
            getString(R.string.home_guide_notification_title),
            getString(R.string.home_guide_notification_description),
            getString(R.string.home_guide_notification_button)
        );
        HomeGuideItem bigFileItem = new HomeGuideItem(
            0xFF6041B0,
            R.mipmap.ic_home_guide_big_files,
            getString(R.string.home_guide_big_files_title),
            getString(R.string.home_guide_big_files_description),
            getString(R.string.home_guide_big_files_button)
        );
        HomeGuideItem appsLockerItem = new HomeGuideItem(
            0xFF8F36AA,
            R.mipmap.ic_home_guide_app_locker,
            getString(R.string.home_guide_app_locker_title),
            getString(R.string.home_guide_app_locker_description),
            getString(R.string.home_guide_app_locker_button)
        );

        HomeGuideItem appsManagerItem = new HomeGuideItem(
            0xFF67AC5B,
            R.mipmap.ic_home_guide_manage_apps,
            getString(R.string.home_guide_app_manager_title),
            getString(R.string.home_guide_app_manager_description),
            getString(R.string.home_guide_app_manager_button)
        );

         gameBoostItem = new HomeGuideItem(
            0xFF394045,
                R.mipmap.ic_home_guide_game_boost,
                getString(R.string.home_guide_game_title),
                getString(R.string.home_guide_game_description),
                getString(R.string.home_guide_game_button)
        );
        HomeGuideItem duplicatePhotos = new HomeGuideItem(
            0xFFF34436,
            R.mipmap.ic_home_guide_photos,
            getString(R.string.home_guide_photos_title),
            getString(R.string.home_guide_photos_description),
            getString(R.string.home_guide_photos_button)
        );
        // Same default as in initViews, so both methods agree on a missing TYPE.
        final int type = this.getIntent().getIntExtra(TYPE, 0);
        // Each case leaves out the tool that just finished: memory clean drops memoryItem, quick
        // clean drops quickCleanItem, and notification clear drops notificationItem. The other
        // nine keep the same relative order.
        switch (type) {
            case TYPE_MEMORY_CLEAN:
                guideItems.add(batteryItem);
                // In every case a no-argument HomeGuideItem sits at position 1, between the first
                // suggestion and the rest.
                guideItems.add(new HomeGuideItem());
                guideItems.add(cpuCoolerItem);
                guideItems.add(quickCleanItem);
                guideItems.add(notificationItem);
                guideItems.add(bigFileItem);
                guideItems.add(appsLockerItem);
                guideItems.add(appsManagerItem);
                guideItems.add(gameBoostItem);
                guideItems.add(duplicatePhotos);
                break;
            case TYPE_QUICK_CLEAN:
                guideItems.add(memoryItem);
                guideItems.add(new HomeGuideItem());
                guideItems.add(batteryItem);
                guideItems.add(cpuCoolerItem);
                guideItems.add(notificationItem);
                guideItems.add(bigFileItem);
                guideItems.add(appsLockerItem);
                guideItems.add(appsManagerItem);
                guideItems.add(gameBoostItem);
                guideItems.add(duplicatePhotos);
                break;
            case TYPE_NOTIFICATION_CLEAR:
                guideItems.add(memoryItem);
                guideItems.add(new HomeGuideItem());
                guideItems.add(batteryItem);
                guideItems.add(cpuCoolerItem);
                guideItems.add(quickCleanItem);
                guideItems.add(bigFileItem);
                guideItems.add(appsLockerItem);
                guideItems.add(appsManagerItem);
                guideItems.add(gameBoostItem);
                guideItems.add(duplicatePhotos);
                break;
        }

        // guideAdHolder is handed to the adapter together with the list, with no field of that
        // name declared in this class.
        guideAdapter = new HomeGuideAdapter(R.layout.item_home_guide_list, guideItems, guideAdHolder);
        guideAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are dispatched on the item's image resource id rather than on its position, so
            // the per-type ordering above does not change where a tap leads. An id that matches no
            // case does nothing.
            switch (guideItems.get(position).getImageResId()) {
                case R.mipmap.ic_home_guide_cpu:
                    startActivity(CPUCoolerActivity.class);
                    break;
                case R.mipmap.ic_home_guide_battery:
                    startActivity(BatteryScanActivity.class);
                    break;
                case R.mipmap.ic_home_guide_boost_phone:
                    startActivity(BoostActivity.class);
                    break;
                case R.mipmap.ic_home_guide_quick_clean:
                    startActivity(QuickCleanExpandableActivity.class);
                    break;
                case R.mipmap.ic_home_guide_notification:
                    // Clearing notifications needs notification listener access. Without it, the
                    // tap opens the permission explanation screen instead.
                    if (PermissionUtils.hasNotificationAccess(CompleteActivity.this)) {
                        startActivity(ClearNotificationsActivity.class);
                    } else{
                        startActivity(ClearNotificationsPermissionActivity.class);
                    }
                    break;
                case R.mipmap.ic_home_guide_big_files:
                    startActivity(BigFilesActivity.class);
                    break;
                case R.mipmap.ic_home_guide_app_locker:
                    clickAppLock();
                    break;
                case R.mipmap.ic_home_guide_game_boost:
                    startActivity(GameBoostActivity.class);
                    break;
                case R.mipmap.ic_home_guide_manage_apps:
                    clickManageApps();
                    break;
                case R.mipmap.ic_home_guide_photos:
                    startActivity(DuplicatePhotosActivity.class);
                    break;
            }
        });

        guideAdapter.openLoadAnimation();
        guideAdapter.setNotDoAnimationCount(0);
        guideAdapter.openLoadAnimation(3);
        guideAdapter.isFirstOnly(true);

        // The null check lets the list be built without crashing if the RecyclerView binding is
        // absent.
        if (null != recyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(guideAdapter);
        }

    }

    /**
     * App lock needs usage access. If access is missing, the dialog's confirm button opens the
     * system settings page, and the outcome is handled in onActivityResult.
     */
    public void clickAppLock() {
        if (PermissionUtils.hasUsageAccess(this)) {
            enforceAppLock();
        } else {
            DialogUtils.showConfirmDialog(this,
                getString(R.string.app_lock_permission),
                null,
                (dialog, which) -> {
                    // Request code 2222 must match the check in onActivityResult.
                    startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 2222);
                    PermissionToast.showEnablePermissionToast(getApplicationContext());
                });
        }
    }

    public void clickManageApps() {
        // The subscription is added to disposables. rxPermissions must already be set by
        // initViews, or this call throws a NullPointerException.
        disposables.add(
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // If storage permission is denied, only a short toast is shown and the app
                    // manager is not opened.
                    if (granted) {
                        openAppManager();
                    } else {
                        Toast.makeText(this,
                            getString(R.string.permission_tip_storage),
                            Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    @Override
    protected AdLoadCallback createInterstitialCallback() {
        // Overrides only onAdLoaded. A loaded interstitial is shown only while showAdOnFinish is
        // true, otherwise it stays loaded and unshown.
        return new AdLoadCallback(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (showAdOnFinish) {
                    showInterstitialAd();
                }
            }
        };
    }

    @Override
    protected void initViews() {
        super.initViews();
        // rxPermissions is created here, so clickManageApps relies on initViews having run
        // first.
        rxPermissions = new RxPermissions(this);
        // Selects the result text. An unknown type leaves textViewResult with its layout text.
        int type = this.getIntent().getIntExtra(TYPE, 0);
        switch (type) {
            case TYPE_MEMORY_CLEAN:
                // When the extra is absent, 234 is used and passed to formatMemorySize for
                // display.
                result = getIntent().getIntExtra(RESULT_VALUE, 234);
                textViewResult.setText(getString(R.string.boost_memory_cleaned,
                    DeviceMemoryUtils.formatMemorySize(this, result)));
                break;
            case TYPE_NOTIFICATION_CLEAR:
                result = this.getIntent().getIntExtra(RESULT_VALUE, 0);
                textViewResult
                    .setText(getString(R.string.hidden_notification_cleaned_count, result));
                break;
            case TYPE_QUICK_CLEAN:
                // getStringExtra returns null when the extra is absent, and string formatting then
                // prints the word null.
                rocketCleanResultString = this.getIntent().getStringExtra(RESULT_VALUE);
                textViewResult.setText(getString(R.string.quick_clean_cleaned,
                    rocketCleanResultString));
                break;
        }

        // Hides the Lottie view once its animation ends. INVISIBLE keeps its space in the layout,
        // so nothing around it moves.
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                CompleteActivity.this.lottieAnimationView.setVisibility(View.INVISIBLE);
            }
        });

        // The fade runs for 1533 ms after an 835 ms delay, counted from the start call inside
        // post.
        entranceAnimator = ObjectAnimator.ofFloat(viewResult, "alpha", 0.0f, 1.0f);
        entranceAnimator
            .setDuration(1533).setStartDelay(835);

        // post defers this until after layout, so the measured heights are real. The null check
        // returns early if the binding was cleared first.
        this.viewResult.post(() -> {
            if (viewResult == null) {
                return;
            }
            // The panel moves up by the parent's height, minus its own height, minus 100 dp.
            // Example: parent 1800 px, panel 600 px and dpToPx giving 300 px yield -900 px.
            slideAnimator = ObjectAnimator.ofFloat(CompleteActivity.this.viewResult, "translationY",
                new float[]{
                    0.0f,
                    (float) (-(((View) CompleteActivity.this.viewResult.getParent()).getMeasuredHeight() -
                        CompleteActivity.this.viewResult.getMeasuredHeight() -
                        CommonUtils.dpToPx(CompleteActivity.
                            this, 100.0f)))});
            // 2 + 733 gives a 735 ms delay, so the slide begins 100 ms before the fade and ends at
            // 1735 ms, while the fade runs until 2368 ms.
            CompleteActivity.this.slideAnimator.setDuration(1000).setStartDelay(2 + 733);
            CompleteActivity.this.slideAnimator.addListener(new CompleteAnimatorListener(this));
            CompleteActivity.this.entranceAnimator.start();
            CompleteActivity.this.slideAnimator.start();

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored. Access is checked again directly, because the settings screen is
        // the only source of the answer.
        if (requestCode == 2222) {
            if (PermissionUtils.hasUsageAccess(this)) {
                this.enforceAppLock();
            } else {
                Toast.makeText(this, getString(R.string.no_permission_tip), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a view field that has already been cleared by the binding's
        // unbind.
        if (null != lottieAnimationView) {
            lottieAnimationView.cancelAnimation();
        }
    }

}
