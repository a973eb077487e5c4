/*
 * Connects BigFilesActivity to its layout: each annotated field gets the view found by ID under a
 * root view, and five layouts get click listeners that call the activity's click methods.
 * findRequiredView and findRequiredViewAsType throw when a view is missing or has another type,
 * naming the field or method in the message. unbind reverses all of this once: it nulls the
 * fields, removes the listeners and then lets the base class clear the toolbar bindings. A second
 * call throws.
 */
package phone.clean.android.optimize.storages.big_files;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import net.qiujuer.genius.ui.widget.Loading;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class BigFilesActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; null here marks the binding as already cleared.
     */
    private BigFilesActivity target;

    /**
     * Kept only so that unbind can remove the listeners. The four category layouts have no field
     * in the activity.
     */
    private View view2131296559;
    private View view2131296561;
    private View view2131296560;
    private View view2131296557;
    private View view2131296558;

    @UiThread
    public BigFilesActivity_ViewBinding(BigFilesActivity target) {
        // Searches from the window's decor view, so any view in the activity window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BigFilesActivity_ViewBinding(BigFilesActivity target, View source) {
        // The base class binds its own views before this class binds the activity's.
        super(target, source);

        this.target = target;

        target.textViewBigSize = Utils.findRequiredViewAsType(source, R.id.text_big_files_size, "field 'textViewBigSize'", TextView.class);
        target.textViewFree = Utils.findRequiredViewAsType(source, R.id.text_free, "field 'textViewFree'", TextView.class);
        target.textViewOthers = Utils.findRequiredViewAsType(source, R.id.text_others, "field 'textViewOthers'", TextView.class);
        target.textViewTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'textViewTotal'", TextView.class);
        target.loadingUsed = Utils.findRequiredViewAsType(source, R.id.progress_used, "field 'loadingUsed'", Loading.class);
        target.loadingBig = Utils.findRequiredViewAsType(source, R.id.progress_big, "field 'loadingBig'", Loading.class);
        target.textViewVideoSize = Utils.findRequiredViewAsType(source, R.id.text_big_files_vidoe_size, "field 'textViewVideoSize'", TextView.class);
        target.textViewPictureSize = Utils.findRequiredViewAsType(source, R.id.text_big_files_picture_size, "field 'textViewPictureSize'", TextView.class);
        target.textViewAudioSize = Utils.findRequiredViewAsType(source, R.id.text_big_files_audio_size, "field 'textViewAudioSize'", TextView.class);
        target.textViewDocSize = Utils.findRequiredViewAsType(source, R.id.text_big_files_doc_size, "field 'textViewDocSize'", TextView.class);
        // One view is both the viewHeavyApps field and the clickHeavyApps target, so it is looked
        // up once and the same reference is stored for unbind.
        target.viewHeavyApps = Utils.findRequiredView(source, R.id.layout_big_files_heavy_apps, "field 'viewHeavyApps' and method 'clickHeavyApps'");
        view2131296559 = target.viewHeavyApps;
        // DebouncingOnClickListener drops a click that arrives before an earlier click on any
        // debounced view has been handled, so a double tap starts the next screen once.
        view2131296559.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHeavyApps();
            }
        });
        target.textViewHeavyAppsSize = Utils.findRequiredViewAsType(source, R.id.text_big_files_heavy_apps_size, "field 'textViewHeavyAppsSize'", TextView.class);
        target.textViewHeaviestApp = Utils.findRequiredViewAsType(source, R.id.text_big_files_heaviest_app, "field 'textViewHeaviestApp'", TextView.class);
        target.linearLayoutHeavyAppsIcons = Utils.findRequiredViewAsType(source, R.id.layout_heavy_apps_icons, "field 'linearLayoutHeavyAppsIcons'", LinearLayout.class);
        // The category layouts are looked up only to attach listeners, and each handler starts the
        // detail screen with its own type code.
        view2131296561 = Utils.findRequiredView(source, R.id.layout_big_files_video, "method 'clickVideo'");
        view2131296561.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickVideo();
            }
        });
        view2131296560 = Utils.findRequiredView(source, R.id.layout_big_files_picture, "method 'clickPicture'");
        view2131296560.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPicture();
            }
        });
        view2131296557 = Utils.findRequiredView(source, R.id.layout_big_files_audio, "method 'clickAudio'");
        view2131296557.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAudio();
            }
        });
        view2131296558 = Utils.findRequiredView(source, R.id.layout_big_files_documents, "method 'clickDocuments'");
        view2131296558.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDocuments();
            }
        });
    }

    @Override
    public void unbind() {
        BigFilesActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit already-nulled view
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // The activity object can outlive this binding, so nulling the fields leaves no views
        // reachable through it.
        target.textViewBigSize = null;
        target.textViewFree = null;
        target.textViewOthers = null;
        target.textViewTotal = null;
        target.loadingUsed = null;
        target.loadingBig = null;
        target.textViewVideoSize = null;
        target.textViewPictureSize = null;
        target.textViewAudioSize = null;
        target.textViewDocSize = null;
        target.viewHeavyApps = null;
        target.textViewHeavyAppsSize = null;
        target.textViewHeaviestApp = null;
        target.linearLayoutHeavyAppsIcons = null;

        // Removing the listeners drops each anonymous listener's reference to the activity, even
        // if the views outlive the binding.
        view2131296559.setOnClickListener(null);
        view2131296559 = null;

        view2131296561.setOnClickListener(null);
        view2131296561 = null;
        view2131296560.setOnClickListener(null);
        view2131296560 = null;
        view2131296557.setOnClickListener(null);
        view2131296557 = null;
        view2131296558.setOnClickListener(null);
        view2131296558 = null;

        // The base class clears its own bindings last, the reverse of the constructor's order.
        super.unbind();
    }
}
