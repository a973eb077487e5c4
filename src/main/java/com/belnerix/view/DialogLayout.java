package com.belnerix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belnerix.BaseItem;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;

/**
 * An edit dialog of the swipe panel: a grid of checkable items, the saved ones checked. OK saves
 * the checked items in grid order when they differ from the saved ones, then reports
 * onDialogConfirm; Cancel reports onDialogCancel.
 */
public abstract class DialogLayout<T extends BaseItem> extends SwipeEditDialog {

    public interface DialogListener {
        void onDialogConfirm(View dialog);

        void onDialogCancel(View dialog);
    }

    private DialogListener listener;

    private GridLayout grid;

    private ArrayList<T> saved = new ArrayList<T>();

    private boolean changed;

    public DialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createContent() {
        ScrollView scroll = new ScrollView(getContext());
        scroll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        grid = new GridLayout(getContext());
        // Four cells per row.
        grid.setColumnCount(4);
        scroll.addView(grid);
        return scroll;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerTitle.setText(headerTitleText);
        okButton.setOnClickListener(v -> {
            ArrayList<T> selection = new ArrayList<T>();
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Every grid child is a cell made by setItems and tagged with its item.
                GridLayoutItemView cell = (GridLayoutItemView) grid.getChildAt(i);
                if (cell.getCheckBox().isChecked()) {
                    selection.add((T) cell.getTag());
                }
            }
            // Keys are compared in order, so a new order alone counts as a change, and an
            // unchanged selection skips the save.
            changed = !keys(selection).equals(keys(saved));
            if (changed) {
                saveItems(getContext(), saved, selection);
            }
            // Confirm is reported whether or not anything was saved; isChanged tells which.
            listener.onDialogConfirm(this);
        });
        cancelButton.setOnClickListener(v -> listener.onDialogCancel(this));
    }

    public void setOnDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    /** Whether the last OK saved a new selection. */
    public boolean isChanged() {
        return changed;
    }

    /** One cell per item; a tap checks or unchecks it. */
    protected void setItems(List<T> items) {
        grid.removeAllViews();
        for (T item : items) {
            final GridLayoutItemView cell = (GridLayoutItemView) LayoutInflater.from(getContext())
                    .inflate(R.layout.swipe_grid_item, grid, false);
            cell.setTag(item);
            cell.setTitle(item.title);
            bindIcon(cell, item);
            cell.setOnClickListener(v -> cell.setChecked(!cell.getCheckBox().isChecked()));
            grid.addView(cell);
        }
    }

    /** Checks the cells of the saved items. */
    protected void setSaved(ArrayList<T> saved) {
        // Kept as the list whose rows saveItems deletes on the next OK.
        this.saved = saved;
        List<String> keys = keys(saved);
        for (int i = 0; i < grid.getChildCount(); i++) {
            GridLayoutItemView cell = (GridLayoutItemView) grid.getChildAt(i);
            // Cells match the saved items by key, not by identity, so new item objects still find
            // their saved state.
            cell.setChecked(keys.contains(key((T) cell.getTag())));
        }
    }

    private List<String> keys(List<T> items) {
        List<String> keys = new ArrayList<String>();
        for (T item : items) {
            keys.add(key(item));
        }
        return keys;
    }

    /** What tells two items apart. */
    protected abstract String key(T item);

    protected abstract void bindIcon(GridLayoutItemView cell, T item);

    /** Replaces the rows of saved with those of current, in current's order. */
    public abstract void saveItems(Context context, ArrayList<T> saved, ArrayList<T> current);
}
