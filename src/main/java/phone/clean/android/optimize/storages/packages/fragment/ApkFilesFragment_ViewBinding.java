/*
 * Connects ApkFilesFragment to its layout. It sets the recyclerView field, wires the install and
 * delete buttons to the fragment's install and delete methods, and undoes all of this on unbind.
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

public class ApkFilesFragment_ViewBinding implements Unbinder {
    private ApkFilesFragment target;

    /**
     * The button references are kept so that unbind can remove their listeners.
     */
    private View installButton;
    private View deleteButton;

    @UiThread
    public ApkFilesFragment_ViewBinding(ApkFilesFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_package_list, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.button_install, "method 'install'");
        installButton = view;
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap calls install once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.install();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_delete, "method 'delete'");
        deleteButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApkFilesFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the field drops the fragment's hold on the view tree.
        target.recyclerView = null;

        installButton.setOnClickListener(null);
        installButton = null;
        deleteButton.setOnClickListener(null);
        deleteButton = null;

    }
}
