/*
 * Connects InstalledFragment to its layout. It sets recyclerView and routes clicks on the
 * uninstall button to the fragment's uninstall method, undoing both on unbind.
 */
package phone.clean.android.optimize.storages.packages.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import phone.clean.android.optimize.R;

public class InstalledFragment_ViewBinding implements Unbinder {
    private InstalledFragment target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View uninstallButton;

    @UiThread
    public InstalledFragment_ViewBinding(InstalledFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_package_list, "field 'recyclerView'", RecyclerView.class);
        uninstallButton = Utils.findRequiredView(source, R.id.button_uninstall, "method 'uninstall'");
        // The debouncing listener ignores a click that comes right after another, so a double tap
        // starts one round of uninstall requests.
        uninstallButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uninstall();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InstalledFragment target = this.target;
        // Throws when called a second time, since target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;

        uninstallButton.setOnClickListener(null);
        uninstallButton = null;

    }
}
