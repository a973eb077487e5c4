// Stand-in for the project's fork of thoughtbot expandablerecyclerview's GroupViewHolder (library not served), with its group check box.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.OnGroupCheckChangedListener;
import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;

public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onGroupClick(getAdapterPosition());
        }
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    public void expand() {
    }

    public void collapse() {
    }

    /** The header's check box for the whole group. */
    public abstract CheckBox getCheckBox();

    public void setGroupChecked(boolean checked) {
        getCheckBox().setChecked(checked);
    }

    /** Reports clicks on the check box, after the box has toggled. */
    public void setOnGroupCheckChangedListener(OnGroupCheckChangedListener listener) {
        getCheckBox().setOnClickListener(v -> listener.onGroupCheckChanged(v, getCheckBox().isChecked(), getAdapterPosition()));
    }
}
