/*
 * Butter Knife binding for CloseShortcutActivity. It looks up the turn-off and not-now views under
 * the given root and wires each one to the matching activity method through a debouncing click
 * listener. It keeps both views so that unbind can detach those listeners again.
 */
package phone.clean.android.optimize.notifications.shortcut;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.dorlevio.dorlevio_base.DorlevioBaseActivity_ViewBinding;

import phone.clean.android.optimize.R;

public class CloseShortcutActivity_ViewBinding extends DorlevioBaseActivity_ViewBinding {
    private CloseShortcutActivity target;

    private View turnOffView;
    private View notNowView;

    @UiThread
    public CloseShortcutActivity_ViewBinding(CloseShortcutActivity activity) {
        // The window's decor view is used as the root, so both ids must exist in the activity's
        // inflated layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CloseShortcutActivity_ViewBinding(final CloseShortcutActivity activity, View view) {
        super(activity, view);
        target = activity;

        View clickView;
        // If the id is missing, findRequiredView throws an error that names this method.
        clickView = Utils.findRequiredView(view, R.id.text_close_shortcut_turn_off, "method 'clickTurnOff'");
        turnOffView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.clickTurnOff();
            }
        });

        clickView = Utils.findRequiredView(view, R.id.text_close_shortcut_not_now, "method 'clickNotNow'");
        notNowView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.clickNotNow();
            }
        });

    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: the first unbind nulls it, so any later call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners drops their references to the activity, so these views can no
        // longer call into it after unbind.
        turnOffView.setOnClickListener(null);
        turnOffView = null;
        notNowView.setOnClickListener(null);
        notNowView = null;

        super.unbind();
    }
}
