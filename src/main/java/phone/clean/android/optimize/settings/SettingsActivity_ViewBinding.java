/*
 * Binds SettingsActivity's four view fields and three listeners to its layout. The two-argument
 * constructor finds each required view by id and casts the switches to Switch. The notification
 * switch gets a debounced click listener, while the quick swipe and charge switches get
 * checked-change listeners that pass the new state on. The bound views are also kept in private
 * fields so unbind can remove the listeners, null the activity's fields and hand off to the parent
 * binding.
 */
package phone.clean.android.optimize.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseWithPermissionActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends ToolbarBaseWithPermissionActivity_ViewBinding {
    private SettingsActivity target;

    private View notiToggleView;

    private View belneRixView;

    private View chargeView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable after this.target is nulled, so its fields
        // can still be cleared.
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchNoti = null;
        target.mBelneRixSetting = null;
        target.switchBelneRix = null;
        target.switchRalsaNo = null;

        // Each listener is removed the same way it was set: a click listener here, checked-change
        // listeners on the other two switches.
        notiToggleView.setOnClickListener(null);
        notiToggleView = null;
        ((CompoundButton) belneRixView).setOnCheckedChangeListener(null);
        belneRixView = null;
        ((CompoundButton) chargeView).setOnCheckedChangeListener(null);
        chargeView = null;

        super.unbind();
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View view) {
        super(target, view);

        this.target = target;

        View boundView;
        // Because this is a click listener, clickNotiToggle runs on user taps only, not when the
        // activity calls setChecked on this switch.
        boundView = Utils.findRequiredView(view, R.id.switch_settings_noti_toggle, "field 'switchNoti' and method 'clickNotiToggle'");
        // castView fails with an error naming switchNoti if the view with this id is not a Switch.
        target.switchNoti = Utils.castView(boundView, R.id.switch_settings_noti_toggle, "field 'switchNoti'", Switch.class);
        notiToggleView = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNotiToggle();
            }
        });
        target.mBelneRixSetting = Utils.findRequiredViewAsType(view, R.id.rl_quick_swipe, "field 'mBelneRixSetting'", RelativeLayout.class);
        boundView = Utils.findRequiredView(view, R.id.switch_settings_quick_swipe, "field 'switchBelneRix' and method 'checkBelneRix'");
        target.switchBelneRix = Utils.castView(boundView, R.id.switch_settings_quick_swipe, "field 'switchBelneRix'", Switch.class);
        // Checked-change listeners also fire on setChecked calls that change the state, so each
        // such call on this switch in the activity runs checkBelneRix.
        belneRixView = boundView;
        ((CompoundButton) boundView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.checkBelneRix(p1);
            }
        });
        boundView = Utils.findRequiredView(view, R.id.switch_settings_charge, "field 'switchRalsaNo' and method 'clickCharge'");
        target.switchRalsaNo = Utils.castView(boundView, R.id.switch_settings_charge, "field 'switchRalsaNo'", Switch.class);
        chargeView = boundView;
        ((CompoundButton) boundView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.clickCharge(p1);
            }
        });
    }
}
