/*
 * Header row holder for one group of the expandable junk list. bindGroup puts the group's title in
 * the header, and getCheckBox exposes the header's select-all box to the base holder. expand and
 * collapse are the library's callbacks for when the group opens or closes. Each one builds a
 * half-turn rotation that lasts 300 ms and keeps its end state.
 */
package phone.clean.android.optimize.clean.adapter.expandable;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import phone.clean.android.optimize.R;

// holds the group title
public class GroupHeaderViewHolder extends GroupViewHolder {

    private TextView titleView;

    /**
     * Looked up once, so getCheckBox returns the same instance on every call.
     */
    private final CheckBox selectAllBox;

    public GroupHeaderViewHolder(View v) {
        super(v);
        this.titleView = v.findViewById(R.id.text_header_title);
        this.selectAllBox = v.findViewById(R.id.check_select_all);
    }

    private void rotateToExpanded() {
        // Pivot values of 0.5 relative to self put the centre of rotation in the middle of the
        // view's width and height.
        RotateAnimation animation = new RotateAnimation(180f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(true);
    }

    private void rotateToCollapsed() {
        RotateAnimation animation = new RotateAnimation(360f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(true);
    }

    /**
     * Shows only the group title; the select-all box is exposed through getCheckBox() for the base class.
     */
    public void bindGroup(ExpandableGroup genre) {
        titleView.setText(genre.getTitle());
    }

    @Override
    public void collapse() {
        rotateToCollapsed();
    }

    @Override
    public CheckBox getCheckBox() {
        return selectAllBox;
    }

    @Override
    public void expand() {
        rotateToExpanded();
    }
}
