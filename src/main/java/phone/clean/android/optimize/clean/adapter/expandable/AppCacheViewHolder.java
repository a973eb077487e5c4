/*
 * Child row holder for an expandable, checkable list of cached-app entries. The constructor looks
 * up the row's views once, and bindAppCache fills them for one entry by resolving its package to
 * an app name and icon. getCheckable hands the check box to the base holder so the library can
 * track the row's checked state. A click listener also copies the box's state into the entry, so
 * the entry's own checked flag is what later code reads.
 */
package phone.clean.android.optimize.clean.adapter.expandable;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import co.dorlevio.dorlevio_base.DorlevioBaseApplication;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;
import co.dorlevio.dorlevio_base.utils.junk.AppCacheInfo;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;

import phone.clean.android.optimize.R;

public class AppCacheViewHolder extends CheckableChildViewHolder {

    /**
     * Views of the shared item layout, found once in the constructor and reused on every bind.
     */
    private TextView titleView;
    private TextView contentView;
    private View dividerView;
    private CheckBox checkBox;
    private TextView rightContentView;
    private ImageView iconView;

    public AppCacheViewHolder(View view) {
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
        // The base holder reads and toggles this box to track the library's checked children.
        return checkBox;
    }

    public void bindAppCache(final AppCacheInfo item) {

        // Uses the application context because the holder keeps no activity reference; a null
        // result shows the package name and no icon.
        AppInfo appInfo = PackageUtils.getAppInfo(DorlevioBaseApplication.getContext(), item.getPackageName());

        // Hides the subtitle and divider and shows the size on every bind, because a recycled row
        // may carry another entry's visibility.
        contentView.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);

        checkBox.setChecked(item.isChecked());

        rightContentView.setVisibility(View.VISIBLE);
        rightContentView.setText(FileUtils.formatSize(itemView.getContext(), item.getSize()));

        if (appInfo != null) {
            titleView.setText(appInfo.getAppName());
            iconView.setImageDrawable(appInfo.getIcon());
        } else {
            titleView.setText(item.getPackageName());
            iconView.setImageDrawable(null);
        }

        // A new listener replaces the old one on each bind, so a recycled row only updates the
        // entry it currently shows.
        checkBox.setOnClickListener(view -> item.setChecked(checkBox.isChecked()));
    }

}
