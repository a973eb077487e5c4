/*
 * Butter Knife binding for StaySafeActivity. It assigns the safe_root LinearLayout into the
 * activity's field and wires the app-lock and clean-virus views to their click methods through
 * debouncing listeners. It keeps those views so that unbind can detach the listeners.
 */
package phone.clean.android.optimize.safe;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class StaySafeActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    private StaySafeActivity target;

    private View appLockView;
    private View cleanVirusView;

    @UiThread
    public StaySafeActivity_ViewBinding(StaySafeActivity target) {
        // The window's decor view is the search root, so every bound id must be in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StaySafeActivity_ViewBinding(final StaySafeActivity target, View view) {
        super(target, view);
        this.target = target;

        View clickView;
        // This throws if safe_root is missing or is not a LinearLayout.
        target.linearLayout = Utils.findRequiredViewAsType(view, R.id.safe_root, "field 'linearLayout'", LinearLayout.class);
        clickView = Utils.findRequiredView(view, R.id.layout_stay_safe_app_lock, "method 'clickAppLock'");
        appLockView = clickView;
        // The debouncing listener ignores taps that come in too quickly after one already being
        // handled, so a double tap does not run clickAppLock twice.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAppLock();
            }
        });

        clickView = Utils.findRequiredView(view, R.id.layout_stay_safe_clean_virus, "method 'clickCleanVirus'");
        cleanVirusView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCleanVirus();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for clearing its field after this.target has
        // already been nulled. A second unbind sees null and throws.
        StaySafeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the field and the listeners breaks the references between the activity and its
        // views.
        target.linearLayout = null;
        appLockView.setOnClickListener(null);
        appLockView = null;
        cleanVirusView.setOnClickListener(null);
        cleanVirusView = null;

        super.unbind();
    }
}
