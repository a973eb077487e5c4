/*
 * Looks up MainActivity's views in the given root, assigns the ones the activity keeps as fields,
 * and wires each home tile to its click method through a debouncing listener. Tile views are also
 * kept here so unbind can detach their listeners. The anti-virus and notification tiles are both
 * activity fields and clickable. The constructor needs the layout already set, since every lookup
 * is required. unbind may run only once: it clears the activity's fields and the tile listeners,
 * then lets the superclass clear its own.
 */
package phone.clean.android.optimize;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;

import phone.clean.android.optimize.base.ToolbarBaseWithPermissionActivity_ViewBinding;

/**
 * Binds MainActivity's views and the click handlers of its tiles.
 */
public class MainActivity_ViewBinding extends ToolbarBaseWithPermissionActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private MainActivity target;

  /**
   * These tile references are held only so unbind can remove the listener set on each tile.
   */
  private View quickCleanView;
  private View manageAppsView;
  private View appLockView;
  private View boostView;
  private View hotToolsView;
  private View storageView;
  private View antiVirusView;
  private View notificationView;
  private View batterySaverView;
  private View cpuCoolerView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, every lookup searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The superclass binds the fields it declares first, against the same root.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing from the root or the
    // view has another type.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.viewJunk = Utils.findRequiredViewAsType(source, R.id.layout_home_junk, "field 'viewJunk'", View.class);
    target.textViewJunk = Utils.findRequiredViewAsType(source, R.id.text_home_junk, "field 'textViewJunk'", TextView.class);
    target.textViewStorageInfo = Utils.findRequiredViewAsType(source, R.id.text_home_storage_info, "field 'textViewStorageInfo'", TextView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.layout_quick_clean, "method 'clickQuickClean'");
    quickCleanView = view;
    // The debouncing listener keeps rapid repeated taps from calling the click method several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuickClean();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_manage_apps, "method 'clickManageApps'");
    manageAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickManageApps();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_app_lock, "method 'clickAppLock'");
    appLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAppLock();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_boost, "method 'clickBoost'");
    boostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBoost();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hot_tools, "method 'clickHotTools'");
    hotToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHotTools();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_home_storage, "method 'clickStorage'");
    storageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStorage();
      }
    });
    // This tile is both stored on the activity and clickable, so it is assigned in two places, and
    // unbind nulls both.
    view = Utils.findRequiredView(source, R.id.layout_anti_virus, "field 'antiVirusView' and method 'clickAntiVirus'");
    target.antiVirusView = view;
    antiVirusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAntiVirus();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_notification, "field 'notificationView' and method 'clickNotification'");
    target.notificationView = view;
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_battery_saver, "method 'clickBatterySaver'");
    batterySaverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBatterySaver();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cpu_cooler, "method 'clickCpuCooler'");
    cpuCoolerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCpuCooler();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second call; the target is cleared before anything else is undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views of this layout.
    target.drawer = null;
    target.toolbar = null;
    target.navigationView = null;
    target.viewJunk = null;
    target.textViewJunk = null;
    target.textViewStorageInfo = null;
    target.antiVirusView = null;
    target.notificationView = null;
    target.lottieAnimationView = null;

    // Listeners are removed before the references are dropped, so the tiles no longer call into
    // the activity.
    quickCleanView.setOnClickListener(null);
    quickCleanView = null;
    manageAppsView.setOnClickListener(null);
    manageAppsView = null;
    appLockView.setOnClickListener(null);
    appLockView = null;
    boostView.setOnClickListener(null);
    boostView = null;
    hotToolsView.setOnClickListener(null);
    hotToolsView = null;
    storageView.setOnClickListener(null);
    storageView = null;
    antiVirusView.setOnClickListener(null);
    antiVirusView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    batterySaverView.setOnClickListener(null);
    batterySaverView = null;
    cpuCoolerView.setOnClickListener(null);
    cpuCoolerView = null;

    // The superclass unbinds last, after this class's own bindings are gone.
    super.unbind();
  }
}
