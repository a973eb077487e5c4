/*
 * Binds CPUCoolerActivity. It looks up the recycler view and wires the cool button to clickCooler
 * through a debouncing listener. unbind releases both and then calls the base unbind. unbind works
 * once; a second call throws IllegalStateException because target is already null. The
 * one-argument constructor searches from the window decor view.
 */
package phone.clean.android.optimize.hot_tools.cooler;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class CPUCoolerActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    private CPUCoolerActivity target;

    private View coolButton;

    @UiThread
    public CPUCoolerActivity_ViewBinding(CPUCoolerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CPUCoolerActivity_ViewBinding(CPUCoolerActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or holds another type, and the quoted
        // field name appears in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_running_list, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.button_cool, "method 'clickCooler'");
        this.coolButton = view;
        // The debouncing listener ignores clicks that come before the previous one has been
        // handled, so a double tap does not run clickCooler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCooler();
            }
        });
    }

    @Override
    public void unbind() {
        CPUCoolerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // The listener refers to the activity, so it is removed before the button reference is
        // dropped.
        this.coolButton.setOnClickListener(null);
        this.coolButton = null;

        super.unbind();
    }
}
