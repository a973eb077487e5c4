/*
 * Connects RateActivity's three click handlers to views in its layout and detaches them again on
 * unbind. The one-argument constructor passes the activity's window decor view as the root. The
 * two-argument constructor looks up each required view by id, keeps it in a field so unbind can
 * reach it, and installs a debouncing listener that forwards the click to the activity. unbind may
 * run once: it clears the listeners and fields, then lets the parent binding release its own
 * views.
 */
package phone.clean.android.optimize.settings;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.dorlevio.dorlevio_base.DorlevioBaseActivity_ViewBinding;

import phone.clean.android.optimize.R;

public class RateActivity_ViewBinding extends DorlevioBaseActivity_ViewBinding {
    /**
     * Nulled by unbind, so it also serves as the already-unbound marker.
     */
    private RateActivity target;

    private View closeView;

    private View starsView;

    private View adviceView;

    @UiThread
    public RateActivity_ViewBinding(RateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws rather than touching views that are
        // gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        closeView.setOnClickListener(null);
        closeView = null;
        starsView.setOnClickListener(null);
        starsView = null;
        adviceView.setOnClickListener(null);
        adviceView = null;

        super.unbind();
    }

    @UiThread
    public RateActivity_ViewBinding(final RateActivity target, View view) {
        super(target, view);

        this.target = target;

        View clickView;
        // findRequiredView fails with an error naming clickClose if the layout has no view with
        // this id.
        clickView = Utils.findRequiredView(view, R.id.image_rate_close, "method 'clickClose'");
        closeView = clickView;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a double tap does not run the handler twice.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.button_rate_stars, "method 'clickStars'");
        starsView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickStars();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.button_rate_advice, "method 'clickAdvice'");
        adviceView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAdvice();
            }
        });
    }
}
