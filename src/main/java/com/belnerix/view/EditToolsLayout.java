/*
 * Fills the shared grid with every tool, checks those the panel holds, and tells tools apart by
 * their action string.
 */
package com.belnerix.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belnerix.SwipeItem;
import com.belnerix.action.SwipeActions;

import java.util.ArrayList;

/**
 * The tools edit dialog: every tool, those of the panel checked.
 */
public class EditToolsLayout extends DialogLayout<SwipeItem> {

    public EditToolsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridData(ArrayList<SwipeItem> tools) {
        setItems(tools);
    }

    public void setSelectedData(ArrayList<SwipeItem> tools) {
        setSaved(tools);
    }

    @Override
    protected String key(SwipeItem item) {
        return item.action;
    }

    @Override
    protected void bindIcon(GridLayoutItemView cell, SwipeItem item) {
        // Icons come from SwipeActions, the same source the fan uses, so a cell shows the tool's
        // state on the device.
        SwipeActions.getInstance().updateItemIcon(getContext(), cell, item);
    }

    @Override
    public void saveItems(Context context, ArrayList<SwipeItem> saved, ArrayList<SwipeItem> current) {
        // Saved tools are deleted by action before the checked ones are inserted at 0, 1, 2 in
        // grid order, so unchecked tools drop out and order follows the grid.
        for (SwipeItem tool : saved) {
            tool.deleteByAction(context);
        }
        for (int i = 0; i < current.size(); i++) {
            current.get(i).insertAction(context, i);
        }
    }
}
