/*
 * Connects the big-files detail screen to its layout. It finds the recycler and the delete button
 * in a source view, assigns them to the activity's package-visible fields, and routes debounced
 * button clicks to clickDelete. unbind clears those fields and the click listener, and it throws
 * if called twice.
 */
package phone.clean.android.optimize.storages.big_files;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class BigFilesDetailActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  private BigFilesDetailActivity target;

  private View viewButtonDelete;

  @UiThread
  public BigFilesDetailActivity_ViewBinding(BigFilesDetailActivity target) {
    // Uses the window's decor view as the source, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigFilesDetailActivity_ViewBinding(final BigFilesDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // The required-view lookups fail with the quoted field description when the id is absent from
    // the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_big_files, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The button is looked up once and used both for the field and for the click wiring. It is
    // also kept in viewButtonDelete so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'clickDelete'");
    target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", Button.class);
    viewButtonDelete = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps opens a single
    // confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    BigFilesDetailActivity target = this.target;
    // target is nulled first, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.buttonDelete = null;

    viewButtonDelete.setOnClickListener(null);
    viewButtonDelete = null;

    super.unbind();
  }
}
