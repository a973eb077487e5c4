/*
 * Binds the activity's recycler view field after the base class binds its own views. unbind clears
 * that field and can run only once.
 */
package top.lanletia.applock;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import top.lanletia.applock.base.AppLockBaseActivity_ViewBinding;

public class AppLockActivity_ViewBinding extends AppLockBaseActivity_ViewBinding {
    private AppLockActivity target;
    @UiThread
    public AppLockActivity_ViewBinding(AppLockActivity target) {
        // With no explicit root, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public AppLockActivity_ViewBinding(AppLockActivity target, View source) {
        super(target, source);
        this.target = target;
        // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_package_list, "field 'recyclerView'", RecyclerView.class);
    }
    @Override
    public void unbind() {
        AppLockActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
            super.unbind();
        }
    }
}
