/*
 * Shows junk scan results as an expandable, checkable list. Each JunkGenre is a header row, and
 * each of its JunkItems is a child row whose holder is picked by the item's own type. When a
 * header's check changes, the genre's checked flag is copied to all its items and the header is
 * redrawn, together with its children when the group is expanded. When a child's check changes,
 * its flat position is turned into group and child indexes for the ChildCheckController and the
 * optional listener. The base class's expandableList is shared with that controller, and its
 * groups list is saved to and restored from a Bundle.
 */
package phone.clean.android.optimize.clean.adapter.expandable;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.dorlevio.dorlevio_base.utils.junk.AppCacheInfo;
import co.dorlevio.dorlevio_base.utils.junk.JunkGenre;
import co.dorlevio.dorlevio_base.utils.junk.JunkItem;
import co.dorlevio.dorlevio_base.utils.junk.LogsInfo;
import co.dorlevio.dorlevio_base.utils.junk.OtherJunk;
import co.dorlevio.dorlevio_base.utils.junk.Rule;

import com.thoughtbot.expandablecheckrecyclerview.ChildCheckController;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildCheckChangedListener;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildrenCheckStateChangedListener;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablerecyclerview.ExpandableListSync;
import com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.listeners.OnGroupCheckChangedListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;

public class JunkGroupAdapter
        extends MultiTypeExpandableRecyclerViewAdapter<GroupHeaderViewHolder, ChildViewHolder>
        implements OnChildCheckChangedListener, OnChildrenCheckStateChangedListener, OnGroupCheckChangedListener, GroupExpandCollapseListener {
    /**
     * Bundle key under which onSaveInstanceState stores the groups list and onRestoreInstanceState
     * looks for it.
     */
    private static final String checkedStateKey = "child_check_controller_checked_state_map";
    /**
     * Optional listener for child checkbox changes; onChildCheckChanged skips it while it is null.
     */
    private OnCheckChildClickListener checkListener;
    /**
     * The check controller is built from the field expandableList, the same object whose flat-position lookups
     * and checked-state list are used throughout this class.
     */
    private ChildCheckController checkController = new ChildCheckController(expandableList, this);

    /**
     * Adds the given genres as groups and registers this adapter for expand and collapse
     * callbacks, whose handlers here do nothing.
     */
    public JunkGroupAdapter(List<JunkGenre> groups) {
        super(groups);
        setOnGroupExpandCollapseListener(this);
    }


    /**
     * The check controller was given this adapter as its listener, so its range updates land here
     * and redraw exactly those rows.
     */
    @Override
    public void updateChildrenCheckState(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // All four child holder types inflate the same row layout and differ only in how they
        // bind; a type with no case throws IllegalArgumentException.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_list, parent, false);
        switch (viewType){
            case JunkItem.SYSTEM_CACHE:
                return new AppCacheViewHolder(v);
            case JunkItem.APP_JUNK:
                return new JunkRuleViewHolder(v);
            case JunkItem.USELESS_LOG:
                return new LogsViewHolder(v);
            case JunkItem.EMPTY_DIRECTORY:
                return new OtherJunkViewHolder(v);
            default:
                throw new IllegalArgumentException(viewType + " is an Invalid viewType");
        }
    }

    /**
     * Any view type of 100 or more is treated as a child row, and any lower one as a group header.
     */
    @Override
    public boolean isChild(int viewType) {
        return viewType >= 100;
    }

    @Override
    public GroupHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_quick_clean, parent, false);
        GroupHeaderViewHolder headerViewHolder = new GroupHeaderViewHolder(v);
        // Header clicks go to this adapter, and header check changes reach onGroupCheckChanged
        // below.
        headerViewHolder.setOnGroupClickListener(this);
        headerViewHolder.setOnGroupCheckChangedListener(this);
        return headerViewHolder;
    }

    /**
     * 刷新列表
     */
    public void refreshCheckedState(){
        // Only groups for which isGroupExpanded(...) returns true are redrawn, each as a block that starts at
        // the group's flat position.
        checkController.clearCheckStates();
        // Each index i is also the group index that getFlattenedGroupIndex turns into the header's
        // flat position.
        for (int i = 0; i < getGroups().size(); i++) {
            ExpandableGroup checkedGroup = getGroups().get(i);
            if (isGroupExpanded(checkedGroup)){
                notifyItemRangeChanged(expandableList.getFlattenedGroupIndex(i), checkedGroup.getItemCount());
            }
        }
    }


    /**
     * The groups list is copied into an ArrayList so it can be stored as a parcelable list before
     * the base class saves its own state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(checkedStateKey, new ArrayList<>(expandableList.groups));
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // For child rows getItemViewType returns the type from getChildViewType, so each cast
        // below matches the holder made for that same type in onCreateChildViewHolder.
        int viewType = getItemViewType(flatPosition);

        switch (viewType){
            // cache
            case JunkItem.SYSTEM_CACHE:
                AppCacheInfo cacheInfo = (AppCacheInfo) group.getItems().get(childIndex);
                ((AppCacheViewHolder)holder).bindAppCache(cacheInfo);
                break;
            // rule
            case JunkItem.APP_JUNK:
                Rule rule = (Rule) group.getItems().get(childIndex);
                ((JunkRuleViewHolder)holder).bindRule(rule);
                break;
            // logs
            case JunkItem.USELESS_LOG:
                LogsInfo info = (LogsInfo) group.getItems().get(childIndex);
                ((LogsViewHolder)holder).bindLogs(info);
                break;
            // other junk
            case JunkItem.EMPTY_DIRECTORY:
                OtherJunk otherJunk = (OtherJunk) group.getItems().get(childIndex);
                ((OtherJunkViewHolder)holder).bind(otherJunk);
                break;
            // Types without a case leave the holder unbound; onCreateChildViewHolder already
            // throws for them.
            default:
                break;
        }
    }

    @Override
    public void onChildCheckChanged(View v, boolean isChecked, int flatPos) {
        // The flat position is turned into group and child indexes first, because both the
        // controller and the listener work with those.
        ExpandableListPosition groupPos = expandableList.getUnflattenedPosition(flatPos);
        checkController.onChildCheckChanged(isChecked, groupPos);
        if (checkListener != null) {
            // groupPos.childPos is passed to the listener as the child index inside the group.
            checkListener.onCheckChildCLick(v, isChecked, (CheckedExpandableGroup) expandableList.getExpandableGroup(groupPos), groupPos.childPos);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Checked state is restored only when the saved key is present, and super.onRestoreInstanceState runs only in
        // that case too.
        if (savedInstanceState != null && savedInstanceState.containsKey(checkedStateKey)) {
            // The restored list replaces the groups list inside expandableList, the same object
            // the check controller holds, so both see the restored groups.
            expandableList.groups = savedInstanceState.getParcelableArrayList(checkedStateKey);
            super.onRestoreInstanceState(savedInstanceState);
        }
    }


    @Override
    public void onBindGroupViewHolder(GroupHeaderViewHolder holder, int flatPosition, ExpandableGroup group) {
        // Every group must be a JunkGenre, or this cast throws ClassCastException.
        JunkGenre genre = (JunkGenre) group;
        holder.bindGroup(group);
        // The old listener is dropped before the box is set and replaced after, so a recycled
        // header never writes into the genre it showed before.
        holder.getCheckBox().setOnCheckedChangeListener(null);
        holder.setGroupChecked(genre.isChecked());
        holder.getCheckBox().setChecked(genre.isChecked());
        holder.getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> genre.setChecked(isChecked));
    }

    @Override
    public int getChildViewType(int viewType, ExpandableGroup group, int childIndex) {
        // The viewType argument is not used; the child's own JunkItem type decides, so every item
        // in a group must be a JunkItem.
        JunkItem junkItem = (JunkItem) group.getItems().get(childIndex);
        return junkItem.getType();
    }


    @Override
    public void onGroupExpanded(ExpandableGroup group) {
    }

    @Override
    public void onGroupCollapsed(ExpandableGroup group) {
    }



    @Override
    public void onGroupCheckChanged(View v, boolean isChecked, int flatPos) {
        // flatPos is the header's position, so only groupPos of the unflattened result is used.
        ExpandableListPosition listPos = expandableList.getUnflattenedPosition(flatPos);
        List<?extends ExpandableGroup> groups = getGroups();
        int which = listPos.groupPos;
        Log.e("TAG"," which group " + which + " flatPos " + flatPos);
        JunkGenre genre = (JunkGenre) groups.get(which);
        List<JunkItem> items = genre.getItems();
        // Every item takes the genre's own checked flag, not the isChecked argument, so the genre
        // must already hold the new value when this runs; for example, a checked genre with three
        // items sets all three checked.
        for (int i = 0; i < items.size(); i++) {
            JunkItem junkItem = items.get(i);
            junkItem.setChecked(genre.isChecked());
        }
        // When the group is expanded the range covers the header and its genre.getItemCount()
        // children. Otherwise only one row, the header, is redrawn.
        notifyItemRangeChanged(expandableList.getFlattenedGroupIndex(which), isGroupExpanded(flatPos) ? genre.getItemCount() + 1 : 1);
    }

    /**
     * Appends the genres after the existing groups, so current flat positions stay the same; the
     * sync and the full redraw follow the append.
     */
    public void addJunkGroups(List<JunkGenre> junkItems) {
        getGroups().addAll(junkItems);
        ExpandableListSync.syncExpandedGroups(this);
        notifyDataSetChanged();
    }
}
