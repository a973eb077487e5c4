/*
 * Binds an OtherJunk item into the shared common list row, showing only a title with the count of
 * its locations, a fixed empty-directory icon and a checkbox tied to the item.
 */
package phone.clean.android.optimize.clean.adapter.expandable;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import co.dorlevio.dorlevio_base.DorlevioBaseApplication;
import co.dorlevio.dorlevio_base.utils.junk.OtherJunk;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import phone.clean.android.optimize.R;

public class OtherJunkViewHolder extends ChildViewHolder {
    private TextView titleView;
    private TextView contentView;
    private View divider;
    private CheckBox checkBox;
    private TextView rightContentView;
    private ImageView iconView;

    public OtherJunkViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text_item_title);
        contentView = itemView.findViewById(R.id.text_item_content);
        divider = itemView.findViewById(R.id.divider);
        checkBox = itemView.findViewById(R.id.check_item_selected);
        rightContentView = itemView.findViewById(R.id.text_item_right_content);
        iconView = itemView.findViewById(R.id.image_item_icon);
    }

    public void bind(OtherJunk junk) {
        // The count of junk.getLocation() entries is passed as the format argument, so
        // getLocation() must not return null.
        titleView.setText(DorlevioBaseApplication.getContext().getString(R.string.quick_clean_items, junk.getLocation().size()));
        // Content text and divider are hidden because this row type shows only the title.
        contentView.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        checkBox.setChecked(junk.isChecked());
        iconView.setImageResource(R.mipmap.ic_quick_clean_empty_dir);
        // This is a click listener, not a change listener, so the setChecked call above during
        // binding never writes to the item; only a user tap copies the box state into it.
        checkBox.setOnClickListener(v -> junk.setChecked(checkBox.isChecked()));
    }
}
