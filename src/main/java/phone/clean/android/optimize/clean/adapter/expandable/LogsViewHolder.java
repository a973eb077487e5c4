/*
 * Child row holder for the single log-files entry of the expandable list. bindLogs shows a title
 * counting the log files, plus the total size, a fixed log icon and the checked state. It also
 * wires the check box so that taps update the entry itself.
 */
package phone.clean.android.optimize.clean.adapter.expandable;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import co.dorlevio.dorlevio_base.DorlevioBaseApplication;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;
import co.dorlevio.dorlevio_base.utils.junk.LogsInfo;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import phone.clean.android.optimize.R;

public class LogsViewHolder extends ChildViewHolder {

    private TextView titleView;
    private TextView contentView;
    private View dividerView;
    private CheckBox checkBox;
    private TextView rightContentView;
    private ImageView iconView;

    public LogsViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.text_item_title);
        this.contentView = view.findViewById(R.id.text_item_content);
        this.dividerView = view.findViewById(R.id.divider);
        this.checkBox = view.findViewById(R.id.check_item_selected);
        this.rightContentView = view.findViewById(R.id.text_item_right_content);
        this.iconView = view.findViewById(R.id.image_item_icon);
    }

    public void bindLogs(LogsInfo logs) {

        // The number of log paths fills the quick_clean_items format string; three collected paths
        // pass 3 as its argument.
        titleView.setText(DorlevioBaseApplication.getContext().getString(R.string.quick_clean_items,
                logs.getLogFileList().size()));

        contentView.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);

        checkBox.setChecked(logs.isChecked());

        rightContentView.setVisibility(View.VISIBLE);
        rightContentView.setText(FileUtils.formatSize(itemView.getContext(), logs.getSize()));

        iconView.setImageResource(R.mipmap.ic_quick_clean_useless_log);

        // Replaced on every bind, so taps only ever update the entry this row currently shows.
        checkBox.setOnClickListener(v -> logs.setChecked(checkBox.isChecked()));
    }

}
