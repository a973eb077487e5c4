/*
 * Toolbar base with overlay ("draw over other apps") support added. haveFloatPermission reports
 * whether the app can add overlay windows, and startPermission sends the user to the system page
 * that grants it. The check combines Settings.canDrawOverlays with a live probe that adds and
 * removes an invisible zero-size window. initAds and Up handling match the plain toolbar base line
 * for line.
 */
package phone.clean.android.optimize.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import co.dorlevio.dorlevio_base.db.BaseDao;

import com.google.android.material.appbar.AppBarLayout;

import phone.clean.android.optimize.R;

public abstract class ToolbarBaseWithPermissionActivity<T extends BaseDao> extends ZenAdBaseActivity<T> {


    @BindView(R.id.toolbar)
    @Nullable
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    @Nullable
    AppBarLayout appBarLayout;
    /**
     * Request code given to startActivityForResult in startPermission; the settings result comes
     * back to onActivityResult under this value, 7. It is static and not final, so changing it
     * affects every instance.
     */
    protected static int overlayPermissionRequestCode = 7;


    protected abstract boolean isShowHomeAsUp();

    protected abstract boolean isToolbarActionBarEnabled();

    public Toolbar getToolbar() {
        return toolbar;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Below API 23 (M), where Settings.canDrawOverlays does not exist, it returns true unchecked.
     * From M on, a granted flag returns true even if the probe throws. A denied flag returns true
     * only when the probe window is added. A missing WindowManager returns false in both branches.
     */
    public boolean haveFloatPermission() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Confirm the permission by actually attaching and removing an empty overlay view
        if (Settings.canDrawOverlays(this)) {
            try {
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                if (windowManager == null)
                    return false;
                View toastView = new View(this);
                WindowManager.LayoutParams layoutParams;

                // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY; older
                // versions use TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams = new WindowManager.LayoutParams(
                            0, 0,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                            PixelFormat.TRANSPARENT);

                } else {
                    layoutParams = new WindowManager.LayoutParams(
                            0, 0,
                            WindowManager.LayoutParams.TYPE_PHONE,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                            PixelFormat.TRANSPARENT);

                }
                toastView.setLayoutParams(layoutParams);
                // Adding and at once removing the zero-size transparent view leaves nothing on
                // screen; only whether addView throws matters.
                windowManager.addView(toastView, layoutParams);
                windowManager.removeView(toastView);
                return true;
            } catch (Exception e) {
                Log.e("test", "don't do that~");
                // With the flag granted, a failed probe still counts as permission held.
                return true;
            }
        } else {
            // Flag denied: the same probe, with the window type chosen inline, decides the answer,
            // so a successful add still returns true.
            try {
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                if (windowManager == null)
                    return false;
                View toastView = new View(this);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                        0, 0,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                                WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSPARENT);
                toastView.setLayoutParams(layoutParams);
                windowManager.addView(toastView, layoutParams);
                windowManager.removeView(toastView);
                return true;
            } catch (Exception e) {
                Log.e("test", "don't do that~");
                // Flag denied and the probe failed, so the result is no overlay permission.
                return false;
            }
        }
    }

    @Override
    protected void initAds() {
        super.initAds();

        if (isToolbarActionBarEnabled()) {
            setSupportActionBar(toolbar);
        }

        if (isShowHomeAsUp()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

    }

    protected View inflateEmptyView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_common_empty, null);
    }

    protected View inflateLoadingView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_common_loading, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBack(getDuration());
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Opens the system overlay-permission screen for this app through a package: URI. Nothing is
     * returned here, so callers re-check with haveFloatPermission once the result arrives.
     */
    public void startPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + this.getPackageName()));
        this.startActivityForResult(intent, overlayPermissionRequestCode);
    }


}
