/*
 * Child row holder for junk rules in the expandable list. Its base class is not checkable, so the
 * selection lives only in the rule. bindRule first syncs and wires the check box. Then, for a rule
 * that names a package, it fills in the size and builds a title from the installed app's name
 * followed by a label for the rule's junk type.
 */
package phone.clean.android.optimize.clean.adapter.expandable;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import co.dorlevio.dorlevio_base.DorlevioBaseApplication;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;
import co.dorlevio.dorlevio_base.utils.junk.Rule;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import phone.clean.android.optimize.R;

public class JunkRuleViewHolder extends ChildViewHolder {

    /**
     * Views of the shared item layout, found once and reused on every rebind of this holder.
     */
    private TextView         titleView;
    private TextView         contentView;
    private View             dividerView;
    private CheckBox         checkBox;
    private TextView         rightContentView;
    private ImageView        iconView;

    public JunkRuleViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.text_item_title);
        this.contentView = view.findViewById(R.id.text_item_content);
        this.dividerView = view.findViewById(R.id.divider);
        this.checkBox = view.findViewById(R.id.check_item_selected);
        this.rightContentView = view.findViewById(R.id.text_item_right_content);
        this.iconView = view.findViewById(R.id.image_item_icon);
    }
    
    public void bindRule(Rule rule) {
        checkBox.setChecked(rule.isChecked());
        // Each tap writes the box's state into the rule, so the rule rather than the view holds
        // the selection that the clean step reads.
        checkBox.setOnClickListener(view -> rule.setChecked(checkBox.isChecked()));

        // Rules without a package bind only the check box, leaving the other previous contents in
        // a recycled row.
        if (rule.getPkg() != null && !rule.getPkg().isEmpty()) {

            contentView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);

            rightContentView.setVisibility(View.VISIBLE);
            rightContentView.setText(FileUtils.formatSize(itemView.getContext(), rule.getSize()));

            // Stays "unknown" for any junk type the switch below does not list.
            String type = "unknown";
            // Maps each rule mode to a readable label that follows the app name in the title.
            switch (rule.getJunkType()) {
                case Rule.MODE_LOG:
                    type = "logs";
                    break;
                case Rule.MODE_TEMP:
                    type = "temp files";
                    break;
                case Rule.MODE_THUMBNAIL:
                    type = "thumbnail files";
                    break;
                case Rule.MODE_UNKNOWN:
                    type = "junk file";
                    break;
                case Rule.MODE_CACHE:
                    type = "cache";
                    break;
                case Rule.MODE_CACHE_PIC:
                    type = "picture cache";
                    break;
                case Rule.MODE_CACHE_VIDEO:
                    type = "video cache";
                    break;
                case Rule.MODE_CACHE_AD:
                    type = "ad cache";
                    break;
                case Rule.MODE_CACHE_MUSIC:
                    type = "music cache";
                    break;
            }

            AppInfo appInfo = PackageUtils.getAppInfo(DorlevioBaseApplication.getContext(), rule.getPkg());
            // When the package does not resolve, the icon and title keep whatever the row showed
            // before.
            if (appInfo != null) {
                iconView.setImageDrawable(appInfo.getIcon());
                // For example, an app named Gallery with MODE_CACHE_PIC gives the title "Gallery
                // picture cache".
                titleView.setText(String.format("%s %s", appInfo.getAppName(), type));
            }

        }
    }

}
