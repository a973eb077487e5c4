/*
 * Binds CreateGestureActivity's three text views and its pattern view from a root view, and wires
 * the reset text to clickReset through a debouncing click listener. A lookup fails if an id is
 * missing or has the wrong type. unbind reverses the binding once by clearing the fields and the
 * listener; a second call throws.
 */
package top.lanletia.applock.lock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.lanletia.applock.R;
import top.lanletia.applock.base.AppLockBaseActivity_ViewBinding;

public class CreateGestureActivity_ViewBinding extends AppLockBaseActivity_ViewBinding {
    private CreateGestureActivity target;

    private View resetView;

    @UiThread
    public CreateGestureActivity_ViewBinding(CreateGestureActivity target) {
        // With no root given, the window's decor view is searched, so the layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateGestureActivity_ViewBinding(final CreateGestureActivity target, View source) {
        super(target, source);

        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_create_pattern_title, "field 'textViewTitle'", TextView.class);
        target.textViewTip = Utils.findRequiredViewAsType(source, R.id.text_create_pattern_tip, "field 'textViewTip'", TextView.class);
        target.mLockPatternView = Utils.findRequiredViewAsType(source, R.id.lock_pattern_view, "field 'mLockPatternView'", LockPatternView.class);
        // The reset view is both a field and a click target, so it is looked up once, cast, and
        // kept in resetView for unbind.
        View view = Utils.findRequiredView(source, R.id.text_reset, "field 'textViewReset' and method 'clickReset'");
        target.textViewReset = Utils.castView(view, R.id.text_reset, "field 'textViewReset'", TextView.class);
        this.resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReset();
            }
        });
    }

    @Override
    public void unbind() {
        CreateGestureActivity target = this.target;
        // Because target is cleared right after this check, any repeated unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.textViewTitle = null;
        target.textViewTip = null;
        target.mLockPatternView = null;
        target.textViewReset = null;

        this.resetView.setOnClickListener(null);
        this.resetView = null;

        super.unbind();
    }
}
