/*
 * Wires the photos hub to its layout. The constructor looks up three required count views and
 * writes them straight into the activity's package-visible fields. It then puts a debouncing click
 * listener on each of the three entry layouts, which calls the matching click method. The entry
 * views are kept so that unbind can detach their listeners before handing over to the parent
 * binding.
 */
package phone.clean.android.optimize.storages.duplicate_photo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

/**
 * Binds the hub's three counts and its three entries.
 */
public class DuplicatePhotosActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    private DuplicatePhotosActivity target;

    private View similarView;

    private View blurryView;

    private View cacheView;

    @UiThread
    public DuplicatePhotosActivity_ViewBinding(DuplicatePhotosActivity target) {
        // Binds against the window's decor view, so views are found anywhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DuplicatePhotosActivity_ViewBinding(final DuplicatePhotosActivity target, View view) {
        super(target, view);

        this.target = target;

        // A required lookup throws at bind time if the id is missing or has another type, and the
        // message names the field.
        target.similarCount = Utils.findRequiredViewAsType(view, R.id.text_similar_count, "field 'similarCount'", TextView.class);
        target.blurryCount = Utils.findRequiredViewAsType(view, R.id.text_blurry_count, "field 'blurryCount'", TextView.class);
        target.cacheCount = Utils.findRequiredViewAsType(view, R.id.text_cache_count, "field 'cacheCount'", TextView.class);
        View clickView;
        clickView = Utils.findRequiredView(view, R.id.layout_similar_photos, "method 'clickSimilar'");
        similarView = clickView;
        // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
        // quick double tap opens the screen once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSimilar();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.layout_blurry_photos, "method 'clickBlurry'");
        blurryView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBlurry();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.layout_cache_photos, "method 'clickCache'");
        cacheView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCache();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of working on views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.similarCount = null;
        target.blurryCount = null;
        target.cacheCount = null;
        target = null;

        // Removing the listeners stops these views from holding the activity through their click
        // callbacks.
        similarView.setOnClickListener(null);
        similarView = null;
        blurryView.setOnClickListener(null);
        blurryView = null;
        cacheView.setOnClickListener(null);
        cacheView = null;

        super.unbind();
    }
}
