/*
 * Wires the seven tool entries of HotToolsActivity's layout to its click methods. The constructor
 * looks up each required view, stores it and sets a debouncing listener that calls the matching
 * click method on the target. unbind detaches all seven listeners and drops the references, and it
 * must be called only once, since a second call throws.
 */
package phone.clean.android.optimize.hot_tools;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class HotToolsActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * window.
     */
    @UiThread
    public HotToolsActivity_ViewBinding(HotToolsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private HotToolsActivity target;

    /**
     * These views are kept only so that unbind can remove their listeners.
     */
    private View cpuCoolerView;
    private View boostView;
    private View appLockView;
    private View batterySaverView;
    private View gameBoosterView;
    private View browserView;
    private View clipboardView;

    @UiThread
    public HotToolsActivity_ViewBinding(HotToolsActivity target, View source) {
        super(target, source);

        this.target = target;

        View viewSource;

        // findRequiredView throws if the id is absent from the layout. The quoted text names the
        // click method in that error message.
        viewSource = Utils.findRequiredView(source, R.id.layout_cpu_cooler, "method 'clickCPUCooler'");
        cpuCoolerView = viewSource;
        // DebouncingOnClickListener drops further clicks on any bound view until a reset posted to
        // the main thread has run, so a double tap starts one screen, not two.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickCPUCooler();
            }
        });

        viewSource = Utils.findRequiredView(source, R.id.layout_booster, "method 'clickBoost'");
        boostView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBoost();
            }
        });

        viewSource = Utils.findRequiredView(source, R.id.layout_app_lock, "method 'clickAppLock'");
        appLockView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickAppLock();
            }
        });

        viewSource = Utils.findRequiredView(source, R.id.layout_battery_saver, "method 'clickBatterySaver'");
        batterySaverView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBatterySaver();
            }
        });

        viewSource = Utils.findRequiredView(source, R.id.layout_game_booster, "method 'clickGameBooster'");
        gameBoosterView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickGameBooster();
            }
        });

        viewSource = Utils.findRequiredView(source, R.id.layout_browser, "method 'clickBrowser'");
        browserView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBrowser();
            }
        });

        viewSource = Utils.findRequiredView(source, R.id.layout_clipboard, "method 'clickClipboard'");
        clipboardView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickClipboard();
            }
        });
    }

    /**
     * Because target is cleared first, a repeated call hits this check and throws instead of
     * touching the view fields, which are null by then.
     */
    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        cpuCoolerView.setOnClickListener(null);
        cpuCoolerView = null;
        boostView.setOnClickListener(null);
        boostView = null;
        appLockView.setOnClickListener(null);
        appLockView = null;
        batterySaverView.setOnClickListener(null);
        batterySaverView = null;
        gameBoosterView.setOnClickListener(null);
        gameBoosterView = null;
        browserView.setOnClickListener(null);
        browserView = null;
        clipboardView.setOnClickListener(null);
        clipboardView = null;

        // Base-class views are unbound after this class's own, the reverse of the constructor,
        // where super runs first.
        super.unbind();
    }
}
