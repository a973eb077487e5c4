/*
 * Checkable child row holder for package junk rules. getCheckable gives the check box to the base
 * holder, which tracks the checked state for the library. bindRule fills the row only when the
 * rule names a package, using either the rule's title or the installed app's name, together with
 * the app's icon. This holder sets no click listener, so taps do not write into the rule.
 */
package phone.clean.android.optimize.clean.adapter.expandable;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import co.dorlevio.dorlevio_base.DorlevioBaseApplication;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;
import co.dorlevio.dorlevio_base.utils.junk.Rule;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;

import phone.clean.android.optimize.R;

public class PackageRuleViewHolder extends CheckableChildViewHolder {

    private TextView titleView;
    private TextView contentView;
    private View dividerView;
    private CheckBox checkBox;
    private TextView rightContentView;
    private ImageView iconView;

    public PackageRuleViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.text_item_title);
        this.contentView = view.findViewById(R.id.text_item_content);
        this.dividerView = view.findViewById(R.id.divider);
        this.checkBox = view.findViewById(R.id.check_item_selected);
        this.rightContentView = view.findViewById(R.id.text_item_right_content);
        this.iconView = view.findViewById(R.id.image_item_icon);
    }

    @Override
    public Checkable getCheckable() {
        return checkBox;
    }

    public void bindRule(final Rule rule) {
        // A rule without a package binds nothing, so a recycled row keeps what it showed before.
        if (rule.getPkg() != null && !rule.getPkg().isEmpty()) {

            AppInfo appInfo = PackageUtils.getAppInfo(DorlevioBaseApplication.getContext(), rule.getPkg());
            // An empty rule title shows the app name instead. appInfo is used without a check, so
            // the package is expected to be installed.
            titleView.setText(rule.getTitle().isEmpty() ? appInfo.getAppName() : rule.getTitle());
            titleView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);

            checkBox.setChecked(rule.isChecked());

            // The size text is filled in, but the view is hidden, so these rows do not show it.
            rightContentView.setVisibility(View.GONE);
            rightContentView.setText(FileUtils.formatSize(itemView.getContext(), rule.getSize()));

            iconView.setImageDrawable(appInfo.getIcon());
        }
    }

}
