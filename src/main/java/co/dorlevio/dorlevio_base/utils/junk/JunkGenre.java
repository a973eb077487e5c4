/*
 * Groups junk items under a titled header for an expandable, multi-check list, and adds its own
 * expanded flag and header check state. Both constructors, the Parcel one included, open the group
 * by setting expanded to true, which overrides the false field default.
 */
package co.dorlevio.dorlevio_base.utils.junk;

import android.os.Parcel;

import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import java.util.List;

public class JunkGenre extends MultiCheckExpandableGroup {

    private boolean expanded = false;

    /** The header's check box; all items start checked, so the group does too. */
    private boolean checked = true;

    public JunkGenre(String title, List<JunkItem> items) {
        super(title, items);
        setExpanded(true);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    protected JunkGenre(Parcel in) {
        super(in);
        setExpanded(true);
    }
}
