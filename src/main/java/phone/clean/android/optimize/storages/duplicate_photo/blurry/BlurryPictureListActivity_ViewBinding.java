/*
 * Wires the list screen's views with Butter Knife: the constructor fills recyclerView and gives
 * the delete button a debouncing listener that calls clickDelete. unbind nulls the fields, removes
 * the listener and runs the parent unbind. A second unbind throws IllegalStateException.
 */
package phone.clean.android.optimize.storages.duplicate_photo.blurry;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class BlurryPictureListActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    private BlurryPictureListActivity target;

    private View deleteButton;

    @UiThread
    public BlurryPictureListActivity_ViewBinding(BlurryPictureListActivity target) {
        // Uses the window's decor view as the root that views are looked up in.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        BlurryPictureListActivity target =  this.target;
        // Clearing target first is what makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        deleteButton.setOnClickListener(null);
        deleteButton = null;

        super.unbind();
    }

    @UiThread
    public BlurryPictureListActivity_ViewBinding(BlurryPictureListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        deleteButton = Utils.findRequiredView(source, R.id.button_delete, "method 'clickDelete'");
        // DebouncingOnClickListener ignores taps that come too soon after another one, so quick
        // repeat taps do not open several delete dialogs.
        deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDelete();
            }
        });
    }

}
