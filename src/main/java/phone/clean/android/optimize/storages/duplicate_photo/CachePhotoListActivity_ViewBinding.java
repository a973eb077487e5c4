/*
 * Connects the cache photo list screen to its layout. It finds the recycler by id, assigns it to
 * the activity's field, and sends debounced clicks on the delete button to clickDelete. The button
 * itself is kept only in viewButtonDelete, so unbind can detach its listener. unbind throws if
 * called a second time.
 */
package phone.clean.android.optimize.storages.duplicate_photo;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class CachePhotoListActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  private CachePhotoListActivity target;

  private View viewButtonDelete;

  @UiThread
  public CachePhotoListActivity_ViewBinding(CachePhotoListActivity target) {
    // Uses the window's decor view as the source, so lookups cover the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CachePhotoListActivity_ViewBinding(final CachePhotoListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The button is found only to attach the click handler, because the activity declares no field
    // for it.
    view = Utils.findRequiredView(source, R.id.button_delete, "method 'clickDelete'");
    viewButtonDelete = view;
    // Debouncing drops rapid repeat taps, so a burst of taps leads to one clickDelete call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    CachePhotoListActivity target = this.target;
    // target is set to null just below, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewButtonDelete.setOnClickListener(null);
    viewButtonDelete = null;

    super.unbind();
  }
}
