/*
 * Butter Knife binding for ResidualCleanActivity. The constructor sets cleanNotice and wires the
 * cancel and clean buttons to cancel and clean through debouncing listeners. It keeps both button
 * views so unbind can detach them. unbind may run only once.
 */
package phone.clean.android.optimize.clean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.dorlevio.dorlevio_base.DorlevioBaseActivity_ViewBinding;

import phone.clean.android.optimize.R;

public  class ResidualCleanActivity_ViewBinding extends DorlevioBaseActivity_ViewBinding {
  private ResidualCleanActivity target;

  private View cancelButton;

  private View cleanButton;

  @UiThread
  public ResidualCleanActivity_ViewBinding(ResidualCleanActivity activity) {
    // Uses the window's decor view as the root for every lookup.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    ResidualCleanActivity target = this.target;
    if (target == null) {
      // A second unbind throws here instead of clearing fields twice.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.cleanNotice = null;

    // Detaching each listener drops its captured reference to the activity.
    cancelButton.setOnClickListener(null);
    cancelButton = null;

    cleanButton.setOnClickListener(null);
    cleanButton = null;

    super.unbind();
  }

  @UiThread
  public ResidualCleanActivity_ViewBinding(final ResidualCleanActivity activity, View view) {
    super(activity, view);

    this.target = activity;

    activity.cleanNotice = Utils.findRequiredViewAsType(view, R.id.tv_clean_notice, "field 'cleanNotice'", TextView.class);

    // Cancel uses its own local variable, so the root view is still there for the clean lookup
    // below.
    View cancelView = Utils.findRequiredView(view, R.id.btn_cancel, "method 'cancel'");
    cancelButton = cancelView;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.cancel();
      }
    });

    // This replaces the root with the clean button, so any lookup placed after this line would
    // search only inside the button.
    view = Utils.findRequiredView(view, R.id.btn_clean, "method 'clean'");
    cleanButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clean();
      }
    });
  }
}
