/*
 * Wires the four entry rows of FreeUpSpaceActivity's layout to its click handlers. When only the
 * activity is given, the root view is its window decor view. Each row is looked up as a required
 * view, kept in a field and given a debouncing listener that calls the matching handler. unbind
 * clears the target, removes and drops every listener, then lets the parent binding release its
 * own views.
 */
package phone.clean.android.optimize.storages;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class FreeUpSpaceActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    private FreeUpSpaceActivity target;

    private View clearNotificationsView;

    private View manageAppsView;

    private View duplicatePhotosView;

    private View bigFilesView;

    @UiThread
    public FreeUpSpaceActivity_ViewBinding(FreeUpSpaceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        clearNotificationsView.setOnClickListener(null);
        clearNotificationsView = null;
        manageAppsView.setOnClickListener(null);
        manageAppsView = null;
        duplicatePhotosView.setOnClickListener(null);
        duplicatePhotosView = null;
        bigFilesView.setOnClickListener(null);
        bigFilesView = null;

        // The parent binding is released only after this class's listeners are removed.
        super.unbind();
    }

    @UiThread
    public FreeUpSpaceActivity_ViewBinding(final FreeUpSpaceActivity target, View view) {
        super(target, view);

        this.target = target;

        View clickView;
        // findRequiredView fails with an error naming clickClearNotifications if the layout lacks
        // this id.
        clickView = Utils.findRequiredView(view, R.id.layout_free_up_clear_notifications, "method 'clickClearNotifications'");
        clearNotificationsView = clickView;
        // Debouncing drops a repeat tap that comes before the first is handled, so one tap starts
        // one screen or one permission request.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClearNotifications();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.layout_free_up_manage_apps, "method 'clickManageApps'");
        manageAppsView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickManageApps();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.layout_free_up_duplicate_photos, "method 'clickDupPhotos'");
        duplicatePhotosView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDupPhotos();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.layout_free_up_big_files, "method 'clickBigFiles'");
        bigFilesView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBigFiles();
            }
        });
    }
}
