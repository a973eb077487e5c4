/*
 * Binds the activity's pager and tab views by id on top of the base toolbar bindings, and clears
 * them again on unbind; a lookup throws if the layout lacks either id.
 */
package phone.clean.android.optimize.storages.packages;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class AppsManagerActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    private AppsManagerActivity target;

    @UiThread
    public AppsManagerActivity_ViewBinding(AppsManagerActivity target) {
        // Uses the window's decor view as the root, so both ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        AppsManagerActivity target = this.target;
        // A second unbind call finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.viewPager = null;
            target.tabLayout = null;
            super.unbind();
        }
    }

    @UiThread
    public AppsManagerActivity_ViewBinding(AppsManagerActivity target, View view) {
        super(target, view);
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.container, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    }
}
