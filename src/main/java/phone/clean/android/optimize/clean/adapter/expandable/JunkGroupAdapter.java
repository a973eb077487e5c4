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

import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;

import d.f.a.e.a_2;
import d.f.a.e.c_2;
import d.f.b.e_2;
import d.f.b.g.d_2;
import d.f.b.h.b_2;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;

/**
 * Adapter for the junk list: each JunkGenre is a group header and its JunkItems are child rows
 * whose view type comes from the item's own type value.
 */
public class JunkGroupAdapter
        extends e_2<GroupHeaderViewHolder, b_2>
        implements d.f.a.e.b_2, c_2, d.f.b.g.c_2, d.f.b.g.b_2 {
    private static final String checkedStateKey = "child_check_controller_checked_state_map";
    private a_2 checkListener;
    /**
     * The check controller is built from the field a, the same object whose flat-position lookups
     * and checked-state list are used throughout this class.
     */
    private d.f.a.c_2 checkController = new d.f.a.c_2(a, this);

    public JunkGroupAdapter(List<JunkGenre> groups) {
        super(groups);
        // Registers this adapter as its own listener on the base class, so the callbacks below
        // receive group events.
        a((d.f.b.g.b_2) this);
    }


    @Override
    public void c(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public b_2 a(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_list, parent, false);
        // Every child type inflates the same row layout; only the holder class differs. An item
        // type outside 100, 200, 300 or 400 fails here with IllegalArgumentException.
        switch (viewType){
            case 100:
                return new AppCacheViewHolder(v);
            case 200:
                return new JunkRuleViewHolder(v);
            case 300:
                return new LogsViewHolder(v);
            case 400:
                return new OtherJunkViewHolder(v);
            default:
                throw new IllegalArgumentException(viewType + " is an Invalid viewType");
        }
    }

    @Override
    public boolean d(int viewType) {
        // Child row types all start at 100, so any view type below 100 is not treated as a child.
        return viewType >= 100;
    }

    @Override
    public GroupHeaderViewHolder b(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_quick_clean, parent, false);
        GroupHeaderViewHolder headerViewHolder = new GroupHeaderViewHolder(v);
        // The header holder reports back to this adapter through both interfaces, so header clicks
        // and check changes reach the methods below.
        headerViewHolder.a((d_2)this);
        headerViewHolder.a((d.f.b.g.c_2)this);
        return headerViewHolder;
    }

    /**
     * 刷新列表
     */
    public void refreshCheckedState(){
        // Only groups for which c(...) returns true are redrawn, each as a block that starts at
        // the group's flat position.
        checkController.b();
        for (int i = 0; i < b().size(); i++) {
            ExpandableGroup checkedGroup = b().get(i);
            if (c(checkedGroup)){
                notifyItemRangeChanged(a.a(i), checkedGroup.f());
            }
        }
    }


    @Override
    public void b(Bundle outState) {
        // The list is copied into a new ArrayList before it is stored in the Bundle.
        outState.putParcelableArrayList(checkedStateKey, new ArrayList<>(a.a));
        super.b(outState);
    }


    @Override
    public void a(b_2 holder, int flatPosition, ExpandableGroup group, int childIndex) {
        int viewType = getItemViewType(flatPosition);

        switch (viewType){
            // cache
            case 100:
                // Each cast assumes the child's getType() agrees with its class. If they disagree,
                // the cast throws ClassCastException.
                AppCacheInfo cacheInfo = (AppCacheInfo) group.g().get(childIndex);
                ((AppCacheViewHolder)holder).bindAppCache(cacheInfo);
                break;
            // rule
            case 200:
                Rule rule = (Rule) group.g().get(childIndex);
                ((JunkRuleViewHolder)holder).bindRule(rule);
                break;
            // logs
            case 300:
                LogsInfo info = (LogsInfo) group.g().get(childIndex);
                ((LogsViewHolder)holder).bindLogs(info);
                break;
            // other junk
            case 400:
                OtherJunk otherJunk = (OtherJunk) group.g().get(childIndex);
                ((OtherJunkViewHolder)holder).bind(otherJunk);
                break;
            default:
                break;
        }
    }

    @Override
    public void a(View v, boolean isChecked, int flatPos) {
        // Converts the flat adapter position to a group and child position before the check change
        // is recorded.
        ExpandableListPosition groupPos = a.c(flatPos);
        checkController.a(isChecked, groupPos);
        if (checkListener != null) {
            // groupPos.b is passed to the listener as the child index inside the group.
            checkListener.a(v, isChecked, (CheckedExpandableGroup) a.a(groupPos), groupPos.b);
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // Checked state is restored only when the saved key is present, and super.a runs only in
        // that case too.
        if (savedInstanceState != null && savedInstanceState.containsKey(checkedStateKey)) {
            a.a = savedInstanceState.getParcelableArrayList(checkedStateKey);
            super.a(savedInstanceState);
        }
    }


    @Override
    public void a(GroupHeaderViewHolder holder, int flatPosition, ExpandableGroup group) {
        JunkGenre genre = (JunkGenre) group;
        holder.bindGroup(group);
        holder.setGroupChecked(((JunkGenre) group).isChecked());
        holder.getCheckBox().setChecked(genre.isChecked());
        // The listener is replaced on every bind, so a recycled header never writes into the genre
        // it showed before.
        holder.getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> ((JunkGenre) group).setChecked(isChecked));
    }

    @Override
    public int a(int viewType, ExpandableGroup group, int childIndex) {
        JunkItem junkItem = (JunkItem) group.g().get(childIndex);
        return junkItem.getType();
    }


    @Override
    public void a(ExpandableGroup group) {
    }

    @Override
    public void b(ExpandableGroup group) {
    }



    @Override
    public void b(View v, boolean isChecked, int flatPos) {
        // Applies the header's checked state to every child of that group and then redraws the
        // affected range.
        ExpandableListPosition listPos = a.c(flatPos);
        List<?extends ExpandableGroup> groups = b();
        int which = listPos.a;
        Log.e("TAG"," which group " + which + " flatPos " + flatPos);
        JunkGenre genre = (JunkGenre) groups.get(which);
        List<JunkItem> items = genre.g();
        for (int i = 0; i < items.size(); i++) {
            JunkItem junkItem = items.get(i);
            // Children copy genre.isChecked() rather than the isChecked argument, so the genre
            // must already have been updated by the checkbox listener set in the header bind.
            junkItem.setChecked(genre.isChecked());
        }
        // When b(flatPos) is true the range covers genre.f() rows. Otherwise only one row, the
        // header, is redrawn.
        notifyItemRangeChanged(a.a(which), b(flatPos) ? genre.f() : 1);
    }

    public void addJunkGroups(List<JunkGenre> junkItems) {
        b().addAll(junkItems);
        // Called after the new groups are appended, so the helper sees the full group list before
        // the data-set refresh.
        d.f.b.c_2.a(this);
        notifyDataSetChanged();
    }
}
