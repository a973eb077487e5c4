/*
 * Storage cleanup hub with four entries: clear notifications, manage apps, duplicate photos and
 * big files. Each click sends GaEventSender analytics events and then opens its screen. The
 * notification entry picks the cleaner or its permission screen depending on notification access.
 * The other three first ask for write storage permission through RxPermissions, which is created
 * in initAds, and open their screen only when it is granted. While the inherited adsEnabled flag
 * is true, the first entry tapped also sends a first-click event and sets the flag to false, so
 * later taps skip that event.
 */
package phone.clean.android.optimize.storages;

import android.Manifest;
import android.content.Intent;
import android.widget.Toast;

import butterknife.OnClick;

import co.dorlevio.adloader.DorlevioAdSize;
import co.dorlevio.dorlevio_base.helper.PermissionUtils;
import co.dorlevio.dorlevio_base.analytics.GaEventSender;

import com.tbruyelle.rxpermissions2.RxPermissions;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;
import phone.clean.android.optimize.clear_notify.activity.ClearNotificationsActivity;
import phone.clean.android.optimize.clear_notify.activity.ClearNotificationsPermissionActivity;
import phone.clean.android.optimize.storages.big_files.BigFilesActivity;
import phone.clean.android.optimize.storages.duplicate_photo.DuplicatePhotosActivity;
import phone.clean.android.optimize.storages.packages.AppsManagerActivity;

public class FreeUpSpaceActivity extends ToolbarBaseActivity {

    /**
     * Created in initAds; the three storage entries read it and would find it null if clicked
     * before that hook runs.
     */
    private RxPermissions rxPermissions;

    @Override
    public void onBack(long stayTime) {
        super.onBack(stayTime);
        // The time on screen from getDuration() is sent as the event value when the user goes
        // back.
        GaEventSender.sendEventWithValue(GaEventSender.labelFreeUpSpaceTab, GaEventSender.labelBackHome, GaEventSender.labelStayTime, getDuration());
    }

    @OnClick(R.id.layout_free_up_clear_notifications)
    public void clickClearNotifications() {
        // Only the first entry tapped while adsEnabled is true sends the first-click event;
        // clearing the flag stops later taps from sending it.
        if (adsEnabled) {
            GaEventSender.sendEvent(GaEventSender.labelFirstClick, GaEventSender.labelCleanNotifications);
            adsEnabled = false;
        }
        GaEventSender.sendEventWithLabel(GaEventSender.labelFreeUpSpaceTab, GaEventSender.labelEnter, GaEventSender.labelCleanNotifications);
        // Without notification access, the user is sent to the permission screen instead of the
        // cleaner.
        if (PermissionUtils.hasNotificationAccess(this)) {
            startActivity(ClearNotificationsActivity.class);
        } else {
            startActivity(ClearNotificationsPermissionActivity.class);
        }
    }

    @OnClick(R.id.layout_free_up_manage_apps)
    public void clickManageApps() {
        if (adsEnabled) {
            GaEventSender.sendEvent(GaEventSender.labelFirstClick, GaEventSender.labelManageBigFiles);
            adsEnabled = false;
        }
        GaEventSender.sendEventWithLabel(GaEventSender.labelFreeUpSpaceTab, GaEventSender.labelEnter, GaEventSender.labelManageApps);
        // The result arrives asynchronously; RxPermissions emits true at once when the permission
        // is already held. The subscription goes into the inherited disposable field, and each tap
        // overwrites it.
        disposable = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        openAppsManager();
                    } else {
                        // On refusal the user stays on this screen and only sees the storage
                        // permission hint.
                        Toast.makeText(FreeUpSpaceActivity.this, getString(R.string.permission_tip_storage), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.layout_free_up_duplicate_photos)
    public void clickDupPhotos() {
        if (adsEnabled) {
            GaEventSender.sendEvent(GaEventSender.labelFirstClick, GaEventSender.labelPhotosManager);
            adsEnabled = false;
        }
        GaEventSender.sendEventWithLabel(GaEventSender.labelFreeUpSpaceTab, GaEventSender.labelEnter, GaEventSender.enterDuplicatePhotos);
        // Same permission flow as manage apps, opening the duplicate photos screen when granted.
        disposable = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        openDuplicatePhotos();
                    } else {
                        Toast.makeText(FreeUpSpaceActivity.this, getString(R.string.permission_tip_storage), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.layout_free_up_big_files)
    public void clickBigFiles() {
        if (adsEnabled) {
            GaEventSender.sendEvent(GaEventSender.labelFirstClick, GaEventSender.labelManageBigFiles);
            adsEnabled = false;
        }
        GaEventSender.sendEventWithLabel(GaEventSender.labelFreeUpSpaceTab, GaEventSender.labelEnter, GaEventSender.labelManageBigFiles);
        // Same permission flow again, opening the big files screen when granted.
        disposable = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        openBigFiles();
                    } else {
                        Toast.makeText(FreeUpSpaceActivity.this, getString(R.string.permission_tip_storage), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void initAds() {
        super.initAds();
        // Built here with this activity; all three storage entries share this one instance.
        rxPermissions = new RxPermissions(this);
    }

    private void openAppsManager() {
        Intent intent = new Intent(this, AppsManagerActivity.class);
        startActivity(intent);
    }

    private void openDuplicatePhotos() {
        Intent intent = new Intent(this, DuplicatePhotosActivity.class);
        startActivity(intent);
    }

    private void openBigFiles() {
        Intent intent = new Intent(this, BigFilesActivity.class);
        startActivity(intent);
    }

    @Override
    protected DorlevioAdSize getAdSize() {
        return DorlevioAdSize.height_250;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_free_up_space;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }
}
